/*
 * Retrofit endpoint that POSTs a ShotHistReqDao as the JSON body to the root path and returns an
 * RxJava Observable of the wrapped shot-history list.
 */
package com.ixmedex.modules.shotschedule.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.shotschedule.datamodel.DmShotHistory;
import com.ixmedex.modules.shotschedule.datamodel.ShotHistReqDao;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ShotHistoryApi {

    @POST("/")
    Observable<ResponseObject<ArrayList<DmShotHistory>>> fetchShotHistory(@Body ShotHistReqDao reqDao);
}
