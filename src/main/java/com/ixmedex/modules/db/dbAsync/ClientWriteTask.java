/*
 * Writes the ClientDataModel from getInstance() to the database in encrypted form on a background
 * thread, with a modal progress dialog up while it runs, then notifies the observer with true. The
 * dialog that onPreExecute builds is the one onPostExecute dismisses, and AsyncTask runs the two
 * in that order on the UI thread. Strings passed to execute are ignored.
 */
package com.ixmedex.modules.db.dbAsync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.dbModels.ClientDataUtils;
import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.Observable;
import java.util.Observer;

public class ClientWriteTask extends AsyncTask<String, Void, Boolean> {
    private WriteChangeNotifier notifier = new WriteChangeNotifier();
    private ProgressDialog progressDialog;
    private Context context;
    ClientDao dao;

    public ClientWriteTask(ClientDao dao, Observer observer, Context context) {
        notifier.addObserver(observer);
        this.context = context;
        this.dao = dao;
    }

    @Override
    protected Boolean doInBackground(String... s) {

        // The save is delegated to ClientDataUtils, which receives the DAO to write through.
        ClientDataUtils.saveEncryptedClient(ClientDataModel.getInstance(),dao);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        progressDialog.dismiss();
        notifier.setChanged();
        notifier.notifyObservers(aBoolean);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(ResourceIds.progressMessage));
    }

    /**
     * Makes Observable's protected setChanged callable here; without the flag, notifyObservers
     * would deliver nothing.
     */
    class WriteChangeNotifier extends Observable {
        @Override
        public void clearChanged() {
            super.clearChanged();
        }

        @Override
        public void setChanged() {
            super.setChanged();
        }
    }
}
