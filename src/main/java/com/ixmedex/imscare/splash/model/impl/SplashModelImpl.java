package com.ixmedex.imscare.splash.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.registration.model.EulaUpdateView;
import com.ixmedex.imscare.registration.model.impl.ClinicSearchModel;
import com.ixmedex.imscare.splash.model.SplashCallback;
import com.ixmedex.imscare.splash.model.SplashModel;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.db.dbAsync.ClientListLoadTask;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.modules.session.SessionPrefs;

import java.util.List;

import retrofit2.Retrofit;

/**
 * The clinics stored on the device (Room, ClientDao) decide where the splash goes: none to the
 * intro or registration, a clinic with a saved session to post-login, any other to login. A clinic
 * asked for by a link that is not stored is looked up on the server (ClinicSearchModel).
 */
public class SplashModelImpl implements SplashModel {
    private final Context context;
    private final ClientDao clientDao;
    private final Retrofit retrofit;
    private final ApiRequestHandler networkClient;
    private final BaseUrlInterceptor baseUrlInterceptor;

    public SplashModelImpl(Context context, ClientDao clientDao, Retrofit retrofit, ApiRequestHandler networkClient,
                           BaseUrlInterceptor baseUrlInterceptor) {
        this.context = context;
        this.clientDao = clientDao;
        this.retrofit = retrofit;
        this.networkClient = networkClient;
        this.baseUrlInterceptor = baseUrlInterceptor;
    }

    /**
     * An auto check-in launch (forceUpdate) goes on without stored clinics, since the clinic in
     * range comes with it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void loadClients(SplashCallback callback, boolean forceUpdate) {
        new ClientListLoadTask(clientDao, (observable, data) -> {
            List<ClientDataModel> clients = (List<ClientDataModel>) data;
            if (clients.isEmpty() && !forceUpdate) {
                callback.hideProgress();
            } else {
                callback.onClientsLoaded(clients);
            }
        }, context, false).execute();
    }

    /**
     * The clinic of the link (by portal id or ixmedex id) or else the default clinic (the first
     * stored one when none is marked). It becomes the registration clinic before the callback.
     */
    @Override
    public void selectClient(List<ClientDataModel> clients, SplashCallback callback, String clinicId, boolean isDynamicLink) {
        ClientDataModel client = null;
        if (!TextUtils.isEmpty(clinicId)) {
            for (ClientDataModel c : clients) {
                if (clinicId.equalsIgnoreCase(c.getPortal_id()) || clinicId.equalsIgnoreCase(c.getIxmedex_id())) {
                    client = c;
                    break;
                }
            }
            if (client == null) {
                fetchClientConfig(callback, clinicId);
                return;
            }
        } else {
            for (ClientDataModel c : clients) {
                if ("Y".equalsIgnoreCase(c.getIsDefault())) {
                    client = c;
                    break;
                }
            }
            if (client == null && !clients.isEmpty()) {
                client = clients.get(0);
            }
        }
        if (client == null) {
            callback.onClientFound(null);
            return;
        }
        // The device's table keeps a clinic's name, url and user only; the registration clinic's
        // other values (device id, upload and logo urls, ...) are in its stored copy.
        ClientDataModel registered = ClientDataModel.getSharedPrefObj(context);
        if (registered != null && client.getPortal_id().equalsIgnoreCase(registered.getPortal_id())) {
            registered.setIsDefault(client.getIsDefault());
            registered.setUsername(client.getUsername());
            client = registered;
        }
        if (SessionPrefs.isSignedIn(context)) {
            String sessionPortalId = SessionPrefs.getPortalId(context);
            boolean stored = false;
            for (ClientDataModel c : clients) {
                stored |= sessionPortalId.equalsIgnoreCase(c.getPortal_id());
            }
            if (!stored) {
                callback.onMismatchedClient();
                return;
            }
            ClientDataModel.setRegistrationData(client, context);
            if (sessionPortalId.equalsIgnoreCase(client.getPortal_id())) {
                callback.onClientFound(client);
            } else {
                callback.onNewClientFound(client);
            }
        } else {
            ClientDataModel.setRegistrationData(client, context);
            callback.onNewClientFound(client);
        }
    }

    /**
     * Looks the code up on the registration server. A failure reports the message after hiding
     * the progress, so the splash can offer a retry.
     */
    @Override
    public void fetchClientConfig(SplashCallback callback, String code) {
        baseUrlInterceptor.setBaseUrl("https://secure-api.portal.example/");
        new ClinicSearchModel(context, retrofit, networkClient).updateEula(code, true, new EulaUpdateView() {
            @Override
            public void onUpdateSuccess() {
                callback.onNoClientConfigured();
            }

            @Override
            public void showProgress() {
                callback.onRegistrationSuccess();
            }

            @Override
            public void showError(String errorMessage) {
                callback.hideProgress();
                callback.showError(errorMessage);
            }

            @Override
            public void hideProgress() {
                callback.onNoClientConfigured();
            }

            @Override
            public void showMessage(String errorMessage) {
                callback.onNoClientConfigured();
            }

            @Override
            public void onDismiss() {
                callback.onRegistrationSuccess();
            }
        });
    }
}
