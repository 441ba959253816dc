/*
 * Supplies the EULA text for display. loadEula returns at once through onSuccess when the user has
 * already agreed. Otherwise loadEula2 asks the server for the latest EULA details for product "92"
 * and stores the returned version under "eula_version", which EulaAgreement reads later. The text
 * reaches the caller through onFailure: the decoded server text when present, otherwise the
 * bundled EulaResponse.HTML_EULA.
 */
package com.ixmedex.imscare.registration.model.impl;

import android.text.TextUtils;
import android.util.Base64;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.registration.api.RegistrationService;
import com.ixmedex.imscare.registration.model.EulaFetchCallback;
import com.ixmedex.imscare.registration.model.EulaLoadCallback;
import com.ixmedex.imscare.registration.model.dao.EulaResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class EulaDetailsModel implements EulaLoadCallback {

    private SecurePreferences prefs;
    private ApiRequestHandler<EulaResponse> callback;
    private Retrofit retrofit;

    public EulaDetailsModel(SecurePreferences prefs, Retrofit retrofit, ApiRequestHandler callback) {
        this.prefs = prefs;
        this.callback = callback;
        this.retrofit = retrofit;
    }

    @Override
    public void loadEula(EulaFetchCallback callback) {
        // "agreedEULA" is the flag that EulaAgreement sets.
        if (prefs.getPrefBoolean("agreedEULA", false)) {
            callback.onSuccess();
        } else {
            this.loadEula2(callback);
        }
    }

    private void loadEula2(final EulaFetchCallback callback2) {
        RegistrationService service = retrofit.create(RegistrationService.class);

        Map<String, String> map_params = new HashMap<>();
        map_params.put("COMMAND", "GET_LATEST_EULA_DETAILS_BY_PRODUCT");
        map_params.put("PRODUCT", "92");
        this.callback.executeRaw(service.postRest(map_params), new ResponseCallback<EulaResponse>() {
            @Override
            public void onSuccess(EulaResponse response, String msg) {
                // A code of "1", matched case-insensitively, marks a usable reply. Only the first
                // entry is read: its key is the version and its value is Base64 text.
                if (response.getCode().equalsIgnoreCase("1")) {
                    EulaResponse.EulaEntry eulaEntry = response.getResponse().get(0);
                    prefs.putPrefString("eula_version", eulaEntry.getKey());
                    if (TextUtils.isEmpty(eulaEntry.getValue())) {
                        callback2.onFailure(EulaResponse.HTML_EULA);
                    } else {
                        // Flag 0 is Base64.DEFAULT, and the decoded bytes become a String using
                        // the platform default charset.
                        byte[] bytes = Base64.decode(eulaEntry.getValue(), 0);
                        String eulaTxt = new String(bytes);
                        callback2.onFailure(eulaTxt);
                    }

                } else {
                    // Any other response code falls back to the bundled HTML text, and the stored
                    // version is left unchanged.
                    callback2.onFailure(EulaResponse.HTML_EULA);
                }
            }

            @Override
            public void onServerError(int responseCode, String errorMsg, EulaResponse errorResponse) {
                // Server and transport errors also fall back to the bundled text.
                callback2.onFailure(EulaResponse.HTML_EULA);
            }

            @Override
            public void onError(int responseCode, String errorMsg) {
                callback2.onFailure(EulaResponse.HTML_EULA);
            }
        });
    }
}
