/*
 * Saves the ClientDataModel from getInstance() as the default client for a given username, then
 * makes sure a row exists for its portal. doInBackground writes the model through ClientDataUtils
 * and reloads the decrypted list. It then updates the stored username for that portal, and inserts
 * a fully encrypted copy only when no stored client has the same portal id. The dialog and
 * notifier work as in the other client tasks, with showProgress able to turn the dialog off. The
 * observer receives the true returned at the end of doInBackground.
 */
package com.ixmedex.modules.db.dbAsync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.ixmedex.commonutils.utils.Cipher;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.dbModels.ClientDataUtils;
import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ClientSaveTask extends AsyncTask<String, Void, Boolean> {
    private SaveChangeNotifier notifier = new SaveChangeNotifier();
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Set once any stored client's portal id matches the model's, ignoring case; nothing in this
     * task sets it back to false.
     */
    private boolean hasMatch;
    private boolean showProgress = true;
    ClientDao dao;
    public ClientSaveTask(ClientDao dao, Observer observer, Context context) {
        notifier.addObserver(observer);
        this.context = context;
        this.dao = dao;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        String username = strings[0];
        ClientDataModel clientDataModel = ClientDataModel.getInstance();
        // Marks the model as the default and tags it with the username before the encrypted save
        // below.
        clientDataModel.setIsDefault("Y");
        clientDataModel.setUsername(username);
        ClientDataUtils.saveEncryptedClient(ClientDataModel.getInstance(),dao);

        // Reloaded after the save, so the match loop sees whatever saveEncryptedClient just wrote.
        List<ClientDataModel> clientDataModels = ClientDataUtils.decryptClients(dao);

        if (clientDataModels.size() >= 0) {
            // The username and portal id are both encrypted and then encoded, the same form the
            // stored rows use, so updateUserName can match the portal column.
            String username1 = Cipher.encode(new Cipher().encrypt(username));
            String portal_Id = Cipher.encode(new Cipher().encrypt(clientDataModel.getPortal_id()));
            dao.updateUserName(username1, portal_Id);

            for (ClientDataModel clientDataModel1 : clientDataModels) {
                // Portal ids are compared on their decrypted values, ignoring case; for example,
                // ABC and abc count as the same portal, so no insert follows.
                if (clientDataModel1.getPortal_id().equalsIgnoreCase(clientDataModel.getPortal_id())) {
                    hasMatch = true;
                }
            }
        }

        // Inserts only when the list is empty or no portal matched, so a portal already present is
        // not inserted a second time here.
        if (clientDataModels.size() == 0 || !hasMatch) {
            // A null field is stored as an empty string instead of being encrypted, so a model
            // without a url still inserts.
            String portal_id = clientDataModel.getPortal_id() == null ? "" : Cipher.encode(new Cipher().encrypt(clientDataModel.getPortal_id()));
            String client_name = clientDataModel.getClient_name() == null ? "" : Cipher.encode(new Cipher().encrypt(clientDataModel.getClient_name()));
            String url = clientDataModel.getUrl() == null ? "" : Cipher.encode(new Cipher().encrypt(clientDataModel.getUrl()));
            String isDefault = clientDataModel.getIsDefault() == null ? "" : Cipher.encode(new Cipher().encrypt(clientDataModel.getIsDefault()));
            // Only version and username are trimmed after encoding; the other four encoded values
            // are stored exactly as produced.
            String version = clientDataModel.getVersion() == null ? "" : Cipher.encode(new Cipher().encrypt(clientDataModel.getVersion())).trim();
            String username12 = clientDataModel.getUsername() == null ? "" : Cipher.encode(new Cipher().encrypt(clientDataModel.getUsername())).trim();

            ClientDataModel clientDataModel2 = new ClientDataModel();
            clientDataModel2.setPortal_id(portal_id);
            clientDataModel2.setClient_name(client_name);
            clientDataModel2.setUrl(url);
            clientDataModel2.setIsDefault(isDefault);
            clientDataModel2.setVersion(version);
            clientDataModel2.setUsername(username12);

            dao.insert(clientDataModel2);
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        if(showProgress && progressDialog != null) {
            // Skipped when onPreExecute could not build the dialog; if its show failed, this dismiss
            // is called on whatever it left behind.
            progressDialog.dismiss();
        }
        notifier.setChanged();
        notifier.notifyObservers(aBoolean);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // With showProgress false no dialog is created, so progressDialog stays null and
        // onPostExecute skips the dismiss.
        if(showProgress) {
            try {
                progressDialog = new ProgressDialog(context);
                progressDialog.show();
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(context.getString(ResourceIds.progressMessage));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Exposes Observable's protected setChanged so onPostExecute can set the flag that
     * notifyObservers needs.
     */
    class SaveChangeNotifier extends Observable {
        @Override
        public void clearChanged() {
            super.clearChanged();
        }
        @Override
        public void setChanged() {
            super.setChanged();
        }
    }
    public ClientSaveTask(ClientDao dao, Observer observer, Context context,boolean showProgress) {
        notifier.addObserver(observer);
        this.context = context;
        this.showProgress = showProgress;
        this.dao = dao;
    }
}
