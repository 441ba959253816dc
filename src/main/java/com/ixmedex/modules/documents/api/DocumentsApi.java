package com.ixmedex.modules.documents.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.documents.datamodels.dao.DocumentFileRequestDao;
import com.ixmedex.modules.documents.datamodels.dao.DocumentReadRequestDao;
import com.ixmedex.modules.documents.datamodels.dao.DocumentRequestDao;
import com.ixmedex.modules.documents.datamodels.dao.DocumentsResponseDao;

import retrofit2.http.o;

import rx.c;

public interface DocumentsApi {


  /**
   * All three calls share the "/" route value. Each request object carries its own COMMAND, which
   * tells them apart.
   */
  @o("/")
  c<ResponseObject<DocumentsResponseDao>> getDocumentList(@retrofit2.http.a DocumentRequestDao periods);

  @o("/")
  c<ResponseObject<String>> getDocumentFile(@retrofit2.http.a DocumentFileRequestDao file_request);

  @o("/")
  c<ResponseObject<String>> setDocumentRead(@retrofit2.http.a DocumentReadRequestDao document_request);

}
