/*
 * Declares two Retrofit calls for visit forms: fetching the form list and uploading a signature.
 * Both post their request body to the root path, and the upload's payload is untyped Object.
 */
package com.ixmedex.modules.todaysvisit.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.todaysvisit.datamodels.dao.FormListRequest;
import com.ixmedex.modules.todaysvisit.datamodels.dao.FormListResponse;
import com.ixmedex.modules.todaysvisit.datamodels.dao.UploadSignRequestDao;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Form list and signature upload API
 */
public interface FormApi {


    @POST("/")
    Observable<ResponseObject <FormListResponse>> getFormList(@Body FormListRequest body);

    @POST("/")
    Observable<ResponseObject <Object>> uploadSignature(@Body UploadSignRequestDao body);

}
