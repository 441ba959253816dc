/*
 * Retrofit endpoints for registration, each returning an RxJava Observable. One GET fetches
 * care-portal info with arbitrary query parameters. One POST sends a string map to rest.php and
 * yields an EulaResponse. Another POST exchanges a DmMOSTokenRequest for a token response.
 */
package com.ixmedex.imscare.registration.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.registration.model.dao.EulaResponse;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.modules.utils.DmMOSTokenRequest;
import com.ixmedex.modules.utils.DmMosTokenResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RegistrationService {

    /**
     * Each map entry becomes one query parameter. The relative paths resolve against the Retrofit
     * instance's base URL.
     */
    @GET("api/care-portal/info")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseObject<ClientDataModel>> getCareInfo(@QueryMap Map<String, String> query);


    @Headers({"Content-Type: application/json"})
    @POST("rest.php")
    Observable<EulaResponse> postRest(@Body Map<String, String> body);

    @Headers({"Content-Type: application/json"})
    @POST("oauth/token/project")
    Observable<DmMosTokenResponse> getToken(@Body DmMOSTokenRequest body);
}
