/*
 * Fetches and saves subscription settings over the network and reports each outcome to the
 * callback given to setCallback. Construction logs a view analytics event. loadSubscriptions
 * checks connectivity before calling the API. updateSubscriptions turns the edited items into one
 * request entry per enabled channel. One handler, passed to the constructor, runs both requests,
 * and each response handler checks callback for null before using it.
 */
package com.ixmedex.modules.settings.subscriptions.mvp.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.settings.subscriptions.api.SubscriptionsApi;
import com.ixmedex.modules.settings.subscriptions.datamodels.SubscriptionsItem;
import com.ixmedex.modules.settings.subscriptions.datamodels.dao.GetSubscriptionRequestDao;
import com.ixmedex.modules.settings.subscriptions.datamodels.dao.GetSubscriptionsResponseDao;
import com.ixmedex.modules.settings.subscriptions.datamodels.dao.UpdateSubscriptionObjDao;
import com.ixmedex.modules.settings.subscriptions.datamodels.dao.UpdateSubscriptionRequestDao;
import com.ixmedex.modules.settings.subscriptions.mvp.model.SubscriptionsModel;
import com.ixmedex.modules.settings.subscriptions.mvp.model.SubscriptionsModelCallback;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionsModelImpl implements SubscriptionsModel {

    private Context context;
    private SubscriptionsApi api;
    /**
     * Both fields refer to the one handler given to the constructor, which is accepted as a raw
     * type so it fits both response types.
     */
    private ApiRequestHandler<GetSubscriptionsResponseDao> loadCallback ;
    private ApiRequestHandler<List> updateCallback;
    private SubscriptionsModelCallback callback;

    public SubscriptionsModelImpl(Context context, SubscriptionsApi api, ApiRequestHandler handler) {
        this.context = context;
        this.api = api;
        this.loadCallback = handler;
        this.updateCallback = handler;
        // Logged once per model instance, at construction, not on each load.
        trackViewEvent();
    }

    private void trackSaveEvent() {
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(AnalyticsEvent.ACTION_SAVE_SUBSCRIPTIONS.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(fireBaseEvents);
    }

    private void trackViewEvent() {
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(AnalyticsEvent.VIEW_SUBSCRIPTIONS.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(fireBaseEvents);
    }

    /**
     * Makes one entry per item and enabled channel: a B item gives an sms entry and an email
     * entry, an E item only an email entry, and an S item only an sms entry, each only when its
     * session feature flag is Y. rec_id becomes refType and tran_id is copied. Example: a B item
     * with SMS enabled and email disabled yields one sms entry carrying the item's sms value. An
     * item with any other getOther_value_1 yields nothing.
     */
    private List<UpdateSubscriptionObjDao> buildUpdateList(ArrayList<SubscriptionsItem> updateList) {

        List<UpdateSubscriptionObjDao> list = new ArrayList<UpdateSubscriptionObjDao>();

        for (int i = 0 ; i < updateList.size() ; i++){

            SubscriptionsItem item = updateList.get(i);
            if( item.getOther_value_1().equalsIgnoreCase("B") ) {
                if( Session.getInstance().getFeatures().getSmsEnabled().equalsIgnoreCase("Y") ) {
                    UpdateSubscriptionObjDao dao = new UpdateSubscriptionObjDao();
                    dao.setRefType(item.getRec_id());
                    dao.setServiceType("sms");
		            dao.setTran_id(item.getTran_id());
                    dao.setValue(item.getSms());
                    list.add(dao);
                }
                if( Session.getInstance().getFeatures().getEmailEnabled().equalsIgnoreCase("Y") ) {
                    UpdateSubscriptionObjDao dao = new UpdateSubscriptionObjDao();
                    dao.setRefType(item.getRec_id());
                    dao.setServiceType("email");
		            dao.setTran_id(item.getTran_id());
                    dao.setValue(item.getEmail());
                    list.add(dao);
                }
            } else if( item.getOther_value_1().equalsIgnoreCase("E") ) {
                if( Session.getInstance().getFeatures().getEmailEnabled().equalsIgnoreCase("Y") ) {
                    UpdateSubscriptionObjDao dao = new UpdateSubscriptionObjDao();
                    dao.setRefType(item.getRec_id());
                    dao.setServiceType("email");
		            dao.setTran_id(item.getTran_id());
                    dao.setValue(item.getEmail());
                    list.add(dao);
                }
            } else if( item.getOther_value_1().equalsIgnoreCase("S")  ) {
                if( Session.getInstance().getFeatures().getSmsEnabled().equalsIgnoreCase("Y") ) {
                    UpdateSubscriptionObjDao dao = new UpdateSubscriptionObjDao();
                    dao.setRefType(item.getRec_id());
                    dao.setServiceType("sms");
		            dao.setTran_id(item.getTran_id());
                    dao.setValue(item.getSms());
                    list.add(dao);
                }
            }

        }

        return list;
    }

    @Override
    public void loadSubscriptions() {
        // When offline, no request is made and the no-internet text goes straight to onLoadError.
        if (MiscUtils.isNetworkConnected(context)) {
            // A fresh, empty request object is sent on each load.
            loadCallback.executeWrapped(api.getSubscriptions(new GetSubscriptionRequestDao()), new ResponseCallback<GetSubscriptionsResponseDao>() {
                @Override
                public void onError(int i, String s) {
                    if(callback != null){
                        callback.onLoadError(s);
                    }
                }

                @Override
                public void onSuccess(GetSubscriptionsResponseDao getSubscriptionsResponseDao, String s) {
                    if(callback != null){
                        List<SubscriptionsItem> items = getSubscriptionsResponseDao.getSubscriptionsItems();
                        // A null or empty list goes to onEmptyList with the server message instead
                        // of to onSubscriptionsLoaded.
                        if( items != null && items.size() > 0 ) {
                            callback.onSubscriptionsLoaded(getSubscriptionsResponseDao.getSubscriptionsItems());
                        } else {
                            callback.onEmptyList(s);
                        }
                        // The module message is forwarded whether or not the list was empty.
                        if( getSubscriptionsResponseDao.getModuleMessage() != null )
                            callback.onModuleMessage(getSubscriptionsResponseDao.getModuleMessage());
                    }
                }

                @Override
                public void onServerError(int i, String s, GetSubscriptionsResponseDao getSubscriptionsResponseDao) {
                    if(callback != null){
                        callback.onLoadError(s);
                    }

                }
            });
	    } else {
            callback.onLoadError(context.getString(ResourceIds.noInternetMessage));
        }

    }

    @Override
    public void setCallback(SubscriptionsModelCallback callback) {
        // Must be set before responses arrive; without it, every response is ignored.
        this.callback = callback;
    }

    @Override
    public void updateSubscriptions(ArrayList<SubscriptionsItem> updateList) {
        // The request is sent even when the built list is empty, for example when both feature
        // flags are off.
        UpdateSubscriptionRequestDao requestDao = new UpdateSubscriptionRequestDao();
        requestDao.setUpdateList(buildUpdateList(updateList));
        updateCallback.executeWrapped(api.updateSubscriptions(requestDao), new ResponseCallback<List>() {
            @Override
            public void onError(int i, String s) {
                if(callback != null){
                    callback.onUpdateError(s);
                }
            }

            @Override
            public void onSuccess(List list, String s) {
                if(callback != null){
                    // Success is reported first, and then the save analytics event is logged.
                    callback.onUpdateSuccess(s);
                    trackSaveEvent();
                }
            }

            @Override
            public void onServerError(int i, String s, List list) {
                if(callback != null){
                    callback.onUpdateError(s);
                }
            }
        });

    }
}
