/*
 * Resolves the EULA consent choice. A decline calls onDeclined. An acceptance calls onAccepted
 * only when the shared ClientDataModel reports the custom app as active; otherwise it calls
 * onCancelled.
 */
package com.ixmedex.imscare.registration.model.impl;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.registration.model.EulaConsentView;
import com.ixmedex.imscare.registration.model.EulaPresenter;
import com.ixmedex.modules.room.entity.ClientDataModel;

import retrofit2.Retrofit;

public class CustomAppCheckModel implements EulaPresenter {
    private Retrofit retrofit;
    private ApiRequestHandler callback;

    public CustomAppCheckModel(Retrofit retrofit, ApiRequestHandler callback) {
        this.retrofit = retrofit;
        this.callback = callback;
    }

    @Override
    public void submitEula(boolean agree, EulaConsentView view) {
        if(agree){
            // The custom-app state is read from the ClientDataModel singleton, which
            // ClinicSearchModel fills when a clinic is found.
            if(ClientDataModel.getInstance().isCustomAppActive()){
                view.onAccepted();
            }
            else {
                view.onCancelled();
            }
        }
        else {
            view.onDeclined();
        }
    }
}
