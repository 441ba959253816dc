/*
 * Declares three Retrofit calls that each POST a body to the root path "/" and return an RxJava
 * Observable. Because the path is the same for all of them, the COMMAND value carried in each
 * request body is what tells the calls apart.
 */
package com.ixmedex.modules.documents.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.documents.datamodels.dao.DocumentFileRequestDao;
import com.ixmedex.modules.documents.datamodels.dao.DocumentReadRequestDao;
import com.ixmedex.modules.documents.datamodels.dao.DocumentRequestDao;
import com.ixmedex.modules.documents.datamodels.dao.DocumentsResponseDao;

import retrofit2.http.POST;

import rx.Observable;

public interface DocumentsApi {


  @POST("/")
  Observable<ResponseObject<DocumentsResponseDao>> getDocumentList(@retrofit2.http.Body DocumentRequestDao periods);

  /**
   * The file call and the read-flag call both receive a plain String payload wrapped in
   * ResponseObject.
   */
  @POST("/")
  Observable<ResponseObject<String>> getDocumentFile(@retrofit2.http.Body DocumentFileRequestDao file_request);

  @POST("/")
  Observable<ResponseObject<String>> setDocumentRead(@retrofit2.http.Body DocumentReadRequestDao document_request);

}
