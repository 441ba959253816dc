/*
 * Sends privacy-policy acceptance and records consent. requestPrivacyPolicy posts the given
 * request; on success it calls onComplete on the view, and on failure it passes the error message
 * to showPrivacyPolicy. When consent is given, submitConsent stores a per-patient, per-portal
 * "Yes" entry, a global do-not-show-again flag and the privacy version taken from the
 * LoginResponseDao singleton. It then posts that version to the stop endpoint and ignores the
 * response. A false value does nothing.
 */
package com.ixmedex.imscare.registration.model.impl;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.login.api.PrivacyPolicyApi;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.imscare.login.model.dao.StopPrivacyPolicyRequestDao;
import com.ixmedex.imscare.registration.model.PrivacyPolicyPresenter;
import com.ixmedex.imscare.registration.model.PrivacyPolicyView;
import com.ixmedex.imscare.registration.model.dao.PrivacyPolicyRequest;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.room.entity.ClientDataModel;

import retrofit2.Retrofit;

public class PrivacyPolicyModel implements PrivacyPolicyPresenter {

    /**
     * This key is global and is not scoped to a patient or a portal.
     */
    final String doNotShowAgainKey = "doNotShowAgain";

    private Retrofit retrofit;
    private ApiRequestHandler<String> callback;
    private SecurePreferences prefs;

    public PrivacyPolicyModel(SecurePreferences prefs, Retrofit retrofit, ApiRequestHandler callback) {
        this.retrofit = retrofit;
        this.callback = callback;
        this.prefs = prefs;
    }

    @Override
    public void requestPrivacyPolicy(PrivacyPolicyRequest requestDao, PrivacyPolicyView view) {
        PrivacyPolicyApi api = retrofit.create(PrivacyPolicyApi.class);
        // On a transport or server error the view receives the error message.
        callback.executeWrapped(api.acceptPrivacyPolicy(requestDao), new ResponseCallback<String>() {

            @Override
            public void onError(int responseCode, String errorMsg) {
                view.showPrivacyPolicy(errorMsg);
            }

            @Override
            public void onSuccess(String result, String msg) {
                view.onComplete();
            }

            @Override
            public void onServerError(int responseCode, String errorMsg, String errorResponse) {
                view.showPrivacyPolicy(errorMsg);
            }
        });
    }

    @Override
    public void submitConsent(boolean val, PrivacyPolicyView view) {
        if (val) {
            String patientId = Session.getInstance().getPatientId();
            String portal = ClientDataModel.getInstance().getPortal_id();
            // The per-portal key is the patient id followed directly by the portal id, so consent
            // given on one portal does not carry over to another.
            String portalId = patientId + portal;
            // For example, patient "P1" on portal "42" gives the keys "P142" and
            // "P142privacy_version".
            String privacyVersion = patientId + portal + "privacy_version";
            prefs.getPrefString(portalId, "");
            prefs.putPrefString(portalId, "Yes");
            prefs.putPrefBoolean(doNotShowAgainKey, true);
            // The global privacy version is written only when the login response carries privacy
            // information.
            if (LoginResponseDao.getInstance().getPrivacy() != null)
                prefs.putPrefString("privacy_version", LoginResponseDao.getInstance().getPrivacy().getStrPrivacyVersion());
            // If getPrivacy() returns null, the NullPointerException is caught here. The
            // per-portal version is then not written, but the steps after this still run.
            try {
                prefs.putPrefString(privacyVersion, LoginResponseDao.getInstance().getPrivacy().getStrPrivacyVersion());
            } catch (Exception e) {
                e.printStackTrace();
            }
            StopPrivacyPolicyRequestDao stopPrivacyPolicyRequestDao = new StopPrivacyPolicyRequestDao();
            // The version is read back from the global entry, so without privacy information it is
            // whatever was stored earlier, or an empty string.
            stopPrivacyPolicyRequestDao.setPrivacy_version(prefs.getPrefString("privacy_version", ""));
            // The result of the stop request affects neither the stored prefs nor the view.
            this.callback.executeWrapped(retrofit.create(PrivacyPolicyApi.class).stopPrivacyPolicy(stopPrivacyPolicyRequestDao), new ResponseCallback<String>() {

                @Override
                public void onError(int responseCode, String errorMsg) {
                }

                @Override
                public void onSuccess(String result, String msg) {

                }

                @Override
                public void onServerError(int responseCode, String errorMsg, String errorResponse) {

                }
            });
        }
    }
}
