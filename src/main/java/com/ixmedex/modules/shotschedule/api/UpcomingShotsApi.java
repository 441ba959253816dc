/*
 * Retrofit endpoint that POSTs an UpcomingShotReqDao body to the root path and returns an RxJava
 * Observable wrapping the list of upcoming shots.
 */
package com.ixmedex.modules.shotschedule.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.shotschedule.datamodel.DmUpcomingShots;
import com.ixmedex.modules.shotschedule.datamodel.UpcomingShotReqDao;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UpcomingShotsApi {

    @POST("/")
    Observable<ResponseObject<ArrayList<DmUpcomingShots>>> fetchUpcomingShots(@Body UpcomingShotReqDao reqDao);
}
