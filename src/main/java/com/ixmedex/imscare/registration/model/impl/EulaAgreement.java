/*
 * Records the user's EULA agreement in SecurePreferences. When isAgree is true, it first posts the
 * stored EULA version through EulaApi and writes the agreement entries only after a successful
 * response. When isAgree is false, it writes the same entries at once with no request. Both paths
 * end by calling the given ErrorCallback with the errorMsg passed in.
 */
package com.ixmedex.imscare.registration.model.impl;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.registration.api.EulaApi;
import com.ixmedex.imscare.registration.model.ErrorCallback;
import com.ixmedex.imscare.registration.model.ResultCallback;
import com.ixmedex.imscare.registration.model.dao.EULARequestDao;

import java.util.Date;
import java.util.List;

import retrofit2.Retrofit;

public class EulaAgreement implements ResultCallback {

    private Retrofit retrofit;
    private ApiRequestHandler<List> callback;
    private SecurePreferences prefs;

    public EulaAgreement(SecurePreferences prefs, Retrofit retrofit, ApiRequestHandler callback) {
        this.retrofit = retrofit;
        this.callback = callback;
        this.prefs = prefs;
    }


    @Override
    public void onResult(boolean isAgree, ErrorCallback callback, String errorMsg) {
        if (isAgree) {
            final EULARequestDao eulaRequestDao = new EULARequestDao();
            // The version defaults to "1.0" when none is stored; EulaDetailsModel writes this key
            // when it loads the latest EULA.
            eulaRequestDao.setEulaVersion(prefs.getPrefString("eula_version", "1.0"));
            this.callback.executeWrapped(retrofit.create(EulaApi.class).getEula(eulaRequestDao), new ResponseCallback<List>() {
                @Override
                public void onSuccess(List response, String msg) {
                    // Four entries are written: the agreement flag, the device id, the version
                    // (rewritten with its current value) and the signing date in UTC as
                    // "yyyy-MM-dd HH:mm:ss".
                    prefs.putPrefBoolean("agreedEULA", true);
                    prefs.putPrefString("device_id", "device_id");
                    prefs.putPrefString("eula_version", prefs.getPrefString("eula_version", "1.0"));
                    prefs.putPrefString(
                            "eula_signed_date",
                            DateFormatUtils.formatDateWithZone(
                                    new Date(),
                                    "yyyy-MM-dd HH:mm:ss",
                                    "UTC"
                            )
                    );
                    // Here callback is the onResult ErrorCallback parameter, which shadows the
                    // handler field; the field is reached as this.callback.
                    callback.onError(errorMsg);
                }

                // On server or transport errors nothing is written and the ErrorCallback is not
                // called.
                @Override
                public void onServerError(int responseCode, String errorMsg, List errorResponse) {

                }

                @Override
                public void onError(int responseCode, String errorMsg) {

                }
            });
        } else {
            // Performs the same writes as the success path, without any network request.
            prefs.putPrefBoolean("agreedEULA", true);
            prefs.putPrefString("device_id", "device_id");
            prefs.putPrefString("eula_version", prefs.getPrefString("eula_version", "1.0"));
            prefs.putPrefString(
                    "eula_signed_date",
                    DateFormatUtils.formatDateWithZone(
                            new Date(),
                            "yyyy-MM-dd HH:mm:ss",
                            "UTC"
                    )
            );
            callback.onError(errorMsg);
        }
    }
}
