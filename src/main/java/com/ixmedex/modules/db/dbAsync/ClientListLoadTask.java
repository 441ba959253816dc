/*
 * Loads and decrypts all stored clients off the UI thread and hands the resulting list to the
 * registered observer. A progress dialog is shown in onPreExecute and dismissed in onPostExecute.
 * It is on by default, and the four-argument constructor can turn it off. If building the dialog
 * throws, the error is caught and the load still runs without a dialog.
 */
package com.ixmedex.modules.db.dbAsync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.dbModels.ClientDataUtils;
import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ClientListLoadTask extends AsyncTask<String, Void, List<ClientDataModel>> {
    private final ListChangeNotifier notifier = new ListChangeNotifier();
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Defaults to true, so the three-argument constructor always asks for a dialog.
     */
    private boolean showProgress = true;
    ClientDao dao;
    public ClientListLoadTask(ClientDao dao, Observer observer, Context context) {
        notifier.addObserver(observer);
        this.context = context;
        this.dao = dao;
    }

    @Override
    protected List<ClientDataModel> doInBackground(String... strings) {
        return ClientDataUtils.decryptClients(dao);
    }

    @Override
    protected void onPostExecute(List<ClientDataModel> clientDataModels) {
        // The dialog is dismissed only when it was built and is still showing. The field is
        // cleared either way, so no dialog reference is kept after the task ends.
        if(showProgress) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        progressDialog = null;
        // Observable drops the notification unless the changed flag is set first. Observers get
        // the decrypted list as the argument, so a list that is not yet ready never reaches them.
        notifier.setChanged();
        notifier.notifyObservers(clientDataModels);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // The null check on context lets a caller with no UI context run the load without a
            // dialog instead of failing.
            if(showProgress && progressDialog == null && context != null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.show();
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(context.getString(ResourceIds.progressMessage));
            }
        }catch (Exception e){
            // If show or setMessage throws, any half-built dialog is dismissed and dropped, so
            // onPostExecute finds null and skips its own dismiss.
            if(showProgress) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            progressDialog = null;
            e.printStackTrace();
        }
    }
    static class ListChangeNotifier extends Observable {
        @Override
        public void clearChanged() {
            super.clearChanged();
        }

        @Override
        public void setChanged() {
            super.setChanged();
        }
    }
    public ClientListLoadTask(ClientDao dao, Observer observer, Context context,boolean showProgress) {
        notifier.addObserver(observer);
        this.context = context;
        this.showProgress = showProgress;
        this.dao = dao;
    }
}
