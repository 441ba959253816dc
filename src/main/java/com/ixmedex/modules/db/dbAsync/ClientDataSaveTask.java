/*
 * Deletes one client's stored rows on a background thread while a modal progress dialog is shown,
 * then tells the registered observer the result. The constructor registers the observer.
 * onPreExecute builds the dialog on the UI thread. doInBackground encrypts the portal id and
 * deletes by it. onPostExecute dismisses the dialog and notifies with the Boolean, which is true
 * once the delete returns.
 */
package com.ixmedex.modules.db.dbAsync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.ixmedex.commonutils.utils.Cipher;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.Observable;
import java.util.Observer;

public class ClientDataSaveTask extends AsyncTask<ClientDataModel, Void, Boolean> {
    private ChangeNotifier notifier = new ChangeNotifier();
    private ProgressDialog progressDialog;
    private Context context;
    ClientDao dao;
    public ClientDataSaveTask(ClientDao dao, Observer observer, Context context) {
        notifier.addObserver(observer);
        this.context = context;
        this.dao = dao;
    }

    @Override
    protected Boolean doInBackground(ClientDataModel... clientDataModels) {
        // Only the first argument is read, so extra models are ignored and a call with no
        // arguments throws ArrayIndexOutOfBoundsException.
        ClientDataModel clientDataModel = clientDataModels[0];

        // Stored ids are encrypted and then encoded, so the delete key has to go through the same
        // Cipher steps as the saved rows; a plain id would match no row.
        String portal_Id = Cipher.encode(new Cipher().encrypt(clientDataModel.getPortal_id()));
        dao.deleteByClientId(portal_Id);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        progressDialog.dismiss();
        // setChanged has to come first, because Observable.notifyObservers does nothing while the
        // changed flag is clear.
        notifier.setChanged();
        notifier.notifyObservers(aBoolean);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
        // Touches outside the dialog do not close it, so it stays up until onPostExecute dismisses
        // it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(ResourceIds.progressMessage));
    }

    class ChangeNotifier extends Observable{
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
