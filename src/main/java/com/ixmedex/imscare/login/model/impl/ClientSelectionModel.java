/*
 * Loads the stored clinics, keeps the default one apart from the rest, and handles the two-step
 * remove and select flows driven by a clinic list view. onLoginResult must run first, because its
 * background load fills clients and defaultClient, which the later calls read. The other two calls
 * treat view index 0 as the default clinic and index i as clients.get(i - 1). They act only when
 * called with confirmation set; otherwise they just ask the view to mark the row. Writes run in
 * background tasks whose observers update the view when they finish.
 */
package com.ixmedex.imscare.login.model.impl;

import android.app.Activity;
import android.content.Context;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.imscare.login.model.ClinicListView;
import com.ixmedex.imscare.login.model.LoginModelCallback;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.db.dbAsync.ClientDataSaveTask;
import com.ixmedex.modules.db.dbAsync.ClientListLoadTask;
import com.ixmedex.modules.db.dbAsync.ClientWriteTask;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ClientSelectionModel implements LoginModelCallback {
    private Context context;
    private ClientDao clientDao;
    /**
     * Non-default clinics in stored order, where list position is the view index minus one; null
     * until the load started by onLoginResult has completed.
     */
    private List<ClientDataModel> clients;
    /**
     * Row flagged as default; shown separately from the list and addressed as index 0.
     */
    private ClientDataModel defaultClient;
    public ClientSelectionModel(Context context, ClientDao clientDao) {
        this.context = context;
        this.clientDao = clientDao;
        logClinicChangeEvent();
    }

    private void logClinicChangeEvent(){

        FireBaseEvents firebaseEvent=new FireBaseEvents();
        firebaseEvent.setEventName(AnalyticsEvent.VIEW_CHANGE_CLINIC.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(firebaseEvent);
    }


    /**
     * Called after a selection is stored: shows progress while a custom app is active for the
     * current registration, otherwise hides it.
     */
    private void routeByCustomApp(ClinicListView view) {
        if(ClientDataModel.getInstance().isCustomAppActive()) {
            view.showProgress();
        } else {
            view.hideProgress();
        }
    }

    @Override
    public void onLoginResult(ClinicListView view) {
        //Read Dataset
        ClientListLoadTask clientTask = new ClientListLoadTask(clientDao, new Observer() {
            @Override
            public void update(Observable o, Object data) {
                // Rebuilt on every load so entries from an earlier load do not remain.
                clients = new ArrayList<>();
                for (ClientDataModel item :
                        (List<ClientDataModel>) data) {
                    // Any row flagged "Y" in any letter case is reported through onClientAdded
                    // instead of joining the list; if several are flagged, each is reported and
                    // the last one becomes defaultClient.
                    if(item.getIsDefault().equalsIgnoreCase("Y")) {
                        defaultClient = item;
                        view.onClientAdded(item);
                    } else {
                        clients.add(item);
                    }
                }
                // The view receives only the non-default clinics here.
                view.showClients(clients);
            }
        }, context);
        clientTask.execute();
    }

    @Override
    public void onClinicLoaded(int index, boolean isConfirmed, ClinicListView view) {
        // Tapping row 0 while other clinics exist shows the empty state; row 0 goes on only when
        // the list is empty. For example, index 0 with 3 clients reaches showEmptyState, while
        // index 0 with 0 clients continues.
        if(index != 0 || clients.size() == 0) {
            // The save runs only on a confirmed call; an unconfirmed one just tells the view which
            // row is being removed.
            if(!isConfirmed) {
                view.onClinicRemoved(index);
            } else {
                ClientDataModel clientDataModel;
                if(index == 0) {
                    clientDataModel = defaultClient;

                } else {
                    // Shifts past the default row: index 3 reads clients.get(2).
                    int selectedPosition = index - 1;
                    if(clients.size() < 1)return;
                    clientDataModel = clients.get(selectedPosition);
                }
                // After the clinic data is saved, row 0 clears the whole view list, while any
                // other row drops its entry and refreshes.
                ClientDataSaveTask saveTask = new ClientDataSaveTask(clientDao, new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                            if(index == 0) {
                                view.clearList();
                            } else {
                                // Uses the index captured when the call was made: index 2 removes
                                // clients.get(1).
                                clients.remove(index - 1);
                                view.refreshList();
                            }
                    }
                }, context);
                saveTask.execute(clientDataModel);
            }
        } else {
            view.showEmptyState();
        }
    }

    @Override
    public void onClinicUpdated(int index, boolean isConfirmation, ClinicListView view) {
        // The context passed to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        Activity hostActivity = ((Activity)context);
        PatientAppApplication appInstance = (PatientAppApplication) hostActivity.getApplication();
        // For a non-default row, an unconfirmed call only reports the selection; a confirmed one
        // stores that clinic as the registration, runs the write task, and routes once the write
        // finishes.
        if (index != 0 ) {
            if(!isConfirmation) {
                view.onClinicSelected(index);
            } else {
                ClientDataModel.setRegistrationData(clients.get(index - 1), context);
                ClientWriteTask task = new ClientWriteTask(clientDao, new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        routeByCustomApp(view);
                    }
                }, context);
                task.execute();
            }
        } else if (index == 0){
            // The default row is applied at once, with no confirmation step and no background
            // write.
            ClientDataModel.setRegistrationData(defaultClient, context);
            routeByCustomApp(view);
        }
    }
}
