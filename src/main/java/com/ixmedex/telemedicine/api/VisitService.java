/*
 * Declares four Retrofit POST calls, each sent to the relative path "/" with a JSON content-type
 * header and the string map as request body, each returning an RxJava Observable of
 * ResponseObject. With path and headers identical, only the map's contents and the declared
 * response type set the calls apart.
 */
package com.ixmedex.telemedicine.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.telemedicine.datamodels.CheckEndResponseDao;
import com.ixmedex.telemedicine.datamodels.JoinVisitResponseDao;

import java.util.Map;

import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface VisitService {
    @Headers({"Content-Type: application/json"})
    @POST("/")
    Observable<ResponseObject<JoinVisitResponseDao>> joinTelevisit(@retrofit2.http.Body Map<String, String> headers);
    @Headers({"Content-Type: application/json"})
    @POST("/")
    Observable<ResponseObject<Object>> endTelevisit(@retrofit2.http.Body Map<String, String> headers);
    @Headers({"Content-Type: application/json"})
    @POST("/")
    Observable<ResponseObject<CheckEndResponseDao>> checkEndTelevisit(@retrofit2.http.Body Map<String, String> headers);
    @Headers({"Content-Type: application/json"})
    @POST("/")
    Observable<ResponseObject<Object>> sendTelevisitNotification(@retrofit2.http.Body Map<String, String> headers);
}
