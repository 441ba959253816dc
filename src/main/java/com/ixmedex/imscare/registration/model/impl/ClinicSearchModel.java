/*
 * Looks up a clinic by portal id and, on success, copies the server's registration details into
 * the shared Session and into SessionPrefs. updateEula checks connectivity and the portal id, then
 * makes sure a stored access token exists and is not expired. If it needs to, it first fetches a
 * new token and saves it, so fetchClinic only runs once a usable token is in place. fetchClinic
 * reports the result to the EulaUpdateView and logs an analytics event marked success or failure.
 * The single handler passed to the constructor carries out both the token request and the clinic
 * request.
 */
package com.ixmedex.imscare.registration.model.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.EventParameter;
import com.ixmedex.commonutils.firebaseanalytics.EventValue;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.registration.api.RegistrationService;
import com.ixmedex.imscare.registration.model.EulaUpdatePresenter;
import com.ixmedex.imscare.registration.model.EulaUpdateView;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.utils.DmMOSTokenRequest;
import com.ixmedex.modules.utils.DmMosTokenResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class ClinicSearchModel implements EulaUpdatePresenter {
    private final Context context;
    private Retrofit retrofit;
    /**
     * Holds the same handler object as tokenCallback, typed for clinic responses.
     */
    private ApiRequestHandler<ClientDataModel> callback;
    private ApiRequestHandler<DmMosTokenResponse> tokenCallback;

    /**
     * The raw ApiRequestHandler parameter lets one handler be stored under both generic fields
     * without a cast.
     */
    public ClinicSearchModel(Context context, Retrofit retrofit, ApiRequestHandler callback) {
        this.context = context;
        this.retrofit = retrofit;
        this.callback = callback;
        this.tokenCallback = callback;
    }

    /**
     * Logs one clinic-search analytics event whose search-type parameter carries the given
     * outcome, such as SUCCESS or FAILURE.
     */
    private void trackClinicSearch(String eventValue) {
        FireBaseEvents event = new FireBaseEvents();
        event.setEventName(AnalyticsEvent.APP_CLINIC_SEARCH.toString());
        Bundle bundle = new Bundle();
        bundle.putString(EventParameter.APP_CLINIC_SEARCH_TYPE.toString(), eventValue);
        event.setEventProperties(bundle);
        AnalyticsManager.Companion.getInstance(context).logEvent(event);
    }

    /**
     * The map is the query sent with getCareInfo. dismissOnSuccess decides whether the view closes
     * through onDismiss or shows progress once the clinic data is stored.
     */
    private void fetchClinic(Map<String, String> map, EulaUpdateView view, boolean dismissOnSuccess){
        RegistrationService service = retrofit.create(RegistrationService.class);
        this.callback.executeWrapped(service.getCareInfo(map), new ResponseCallback<ClientDataModel>() {

            @Override
            public void onSuccess(ClientDataModel response, String msg) {
                // A successful response with an empty portal id counts as no clinic found.
                if (TextUtils.isEmpty(response.getPortal_id())){
                    view.showError(context.getString(R.string.msg_no_clinic_found));
                    trackClinicSearch(EventValue.FAILURE.toString());
                }
                else {
                    // App type "C" is matched case-insensitively. In that case the view gets the
                    // store URL through showMessage, nothing is saved to Session or prefs, and no
                    // analytics event is logged.
                    if (!TextUtils.isEmpty(response.getApp_type()) && response.getApp_type().equalsIgnoreCase("C")) {
                        view.showMessage(response.getStoreUrl());
                    } else {
                        // The Session setters map response fields onto differently named session
                        // fields; for example, the client secret becomes the facility id. Trace
                        // these lines to see where each value ends up.
                        ClientDataModel.setRegistrationData(response, context);
                        Session session = Session.getInstance();
                        session.setTargetClient(response.getTarget_client());
                        session.setDeviceId(response.getEnc_client_id());
                        session.setFacilityId(response.getClient_secret());
                        session.setProviderId(response.getAudience());
                        session.setCustomerName(response.getGrant_type());
                        session.setUploadBaseUrl(response.getAuth_url());
                        session.setLogoUrl(response.getBase_url());
                        session.setServerUrl(response.getUrl());
                        // These values are written to SessionPrefs, so they outlive the in-memory
                        // Session.
                        SessionPrefs.setPortalId(context, response.getPortal_id());
                        SessionPrefs.setUrl(context, response.getUrl());
                        SessionPrefs.setIxmedexId(context, response.getIxmedex_id());
                        // The same ixmedex id is saved as both primary and secondary.
                        SessionPrefs.setIxmedexIdSecondary(context, response.getIxmedex_id());

                        if(dismissOnSuccess){
                            view.onDismiss();
                        }
                        else {
                            view.showProgress();
                        }
                        trackClinicSearch(EventValue.SUCCESS.toString());
                    }
                }
            }

            @Override
            public void onServerError(int responseCode, String errorMsg, ClientDataModel errorResponse) {
                // Only response code 0 shows an error and logs a failure. Any other server-error
                // code leaves the view unchanged and logs no event.
                if (responseCode == 0) {
                    view.showError(context.getString(R.string.msg_no_clinic_found));
                    trackClinicSearch(EventValue.FAILURE.toString());
                }
            }

            @Override
            public void onError(int responseCode, String errorMsg) {
                // Codes 0 and 503 are reported as no clinic found, with a failure event. Any other
                // code shows a generic error and logs no analytics event.
                if (responseCode == 0 || responseCode == 503) {
                    trackClinicSearch(EventValue.FAILURE.toString());
                    view.showError(context.getString(R.string.msg_no_clinic_found));
                } else {
                    view.showError(context.getString(R.string.msg_some_error_occurred));
                }
            }
        });
    }

    @Override
    public void updateEula(final String portalId, final boolean dismissOnSuccess, final EulaUpdateView view) {

        // When offline, the error is shown and no request is made.
        if (!MiscUtils.isNetworkConnected(context)) {
            view.showError(context.getString(R.string.please_check_your_internet_connection));
            return;
        }

        // An empty or null portal id only hides progress; no message is shown and nothing is
        // requested.
        if (TextUtils.isEmpty(portalId)) {
            view.hideProgress();
            return;
        }

        final Map<String, String> map = new HashMap<>();
        map.put("portal_id", portalId);
        if (MiscUtils.isNetworkConnected(context)) {
            String token = SessionPrefs.getMosToken(context);
            // Obtain a new token first when none is stored or the stored one is no longer usable
            if (TextUtils.isEmpty(token) || AppUtils.isTokenExpired(token)) {
                DmMOSTokenRequest dmMosTokenRequest = new DmMOSTokenRequest();
                dmMosTokenRequest.setAuthId("YOUR_AUTH_ID");
                dmMosTokenRequest.setAuthSecret("YOUR_AUTH_SECRET");
                RegistrationService registrationService = this.retrofit.create(RegistrationService.class);
                // Token failures show an error on the view, and the clinic request is not sent.
                this.tokenCallback.executeRaw(registrationService.getToken(dmMosTokenRequest), new ResponseCallback<DmMosTokenResponse>() {
                    @Override
                    public void onSuccess(DmMosTokenResponse dmMosTokenResponse, String msg) {
                        // The new token is saved before fetchClinic runs, so later calls find it
                        // stored and skip the token request until it expires.
                        SessionPrefs.setMosToken(context, dmMosTokenResponse.getAccessToken());
                        fetchClinic(map, view, dismissOnSuccess);
                    }

                    @Override
                    public void onError(int responseCode, String errorMsg) {
                        view.showError(context.getString(R.string.msg_some_error_occurred));
                    }

                    @Override
                    public void onServerError(int responseCode, String errorMsg, DmMosTokenResponse errorResponse) {
                        view.showError(context.getString(R.string.msg_some_error_occurred));
                    }
                });
            }
            else {
                // A stored token that is still valid leads straight to the clinic lookup.
                fetchClinic(map, view, dismissOnSuccess);
            }
        } else {
            view.onUpdateSuccess();
        }
    }
}
