/*
 * Fetches shot history over Retrofit and turns each outcome into one call on the stored callback.
 * A caller first hands in the callback through accept, then calls loadShotHistory. The request
 * goes through the shared request handler, and its success, server error or error answer becomes
 * onLoaded, onEmpty or onError.
 */
package com.ixmedex.modules.shotschedule.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.shotschedule.api.ShotHistoryApi;
import com.ixmedex.modules.shotschedule.datamodel.DmShotHistory;
import com.ixmedex.modules.shotschedule.datamodel.ShotHistReqDao;
import com.ixmedex.modules.shotschedule.model.ShotHistoryCallback;
import com.ixmedex.modules.shotschedule.model.ShotHistoryModel;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class ShotHistoryModelImpl implements ShotHistoryModel {
    private Context context;
    private ApiRequestHandler<ArrayList<DmShotHistory>> networkCaller;
    private Retrofit retrofit;
    private ShotHistoryCallback callback;

    public ShotHistoryModelImpl(Context context, Retrofit retrofit, ApiRequestHandler networkCaller) {
        this.context = context;
        this.retrofit = retrofit;
        this.networkCaller = networkCaller;
    }

    @Override
    public void loadShotHistory() {
        // A new API proxy is built from the Retrofit instance on each load, and the request body
        // carries a fixed action string.
        rx.Observable<ResponseObject<ArrayList<DmShotHistory>>> objectObservable = retrofit
                .create(ShotHistoryApi.class).fetchShotHistory(new ShotHistReqDao("GET_SHOT_HISTORY"));

        networkCaller.executeWrapped(objectObservable, new ResponseCallback<ArrayList<DmShotHistory>>() {
            @Override
            public void onServerError(int eCode, String eMessage, ArrayList<DmShotHistory> content) {
                // Any content sent along with a server error is dropped; only the message reaches
                // the callback.
                callback.onError(eMessage);
            }

            @Override
            public void onError(int eCode, String eMessage) {
                callback.onError(eMessage);
            }

            @Override
            public void onSuccess(ArrayList<DmShotHistory> content, String contentCode) {
                // Both a null list and a zero-size list count as empty, so onLoaded only ever
                // receives at least one item.
                if (content == null || content.size() == 0) {
                    callback.onEmpty();
                } else {
                    callback.onLoaded(content);
                }
            }
        });
    }

    @Override
    public void accept(ShotHistoryCallback targetObject) {
        this.callback = targetObject;
    }
}
