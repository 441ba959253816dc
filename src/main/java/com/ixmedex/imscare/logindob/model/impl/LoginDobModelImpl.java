/*
 * Sends the login request over Retrofit and maps the network wrapper's three outcomes onto the
 * callback's three methods. requestLogin creates the LoginDobApi service and passes its login call
 * to ApiRequestHandler.executeWrapped. An error goes to onRequestError and a server error to
 * onRequestFailure. A success goes to onLoginSuccess together with the televisit response the
 * caller handed in. Results are delivered to the callback given as an argument to requestLogin.
 */
package com.ixmedex.imscare.logindob.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.imscare.logindob.api.LoginDobApi;
import com.ixmedex.imscare.logindob.model.LoginDobModel;
import com.ixmedex.imscare.logindob.model.LoginDobModelCallback;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitLoginRequestDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;

import retrofit2.Retrofit;

/***
 * Login Dob Model Class Implementing Login Dob Model Interface
 */
public class LoginDobModelImpl implements LoginDobModel {

    private Context context;
    private Retrofit retrofit;
    private ApiRequestHandler networkClient;
    private LoginDobModelCallback callback;

    /***
     *
     * @param context
     * @param retrofit
     * @param networkClient
     */
    public LoginDobModelImpl(Context context, Retrofit retrofit, ApiRequestHandler networkClient) {
        this.context = context;
        this.retrofit = retrofit;
        this.networkClient = networkClient;
    }

    /***
     * Accept Login Dob Model Callback
     * @param modelCallback
     */
    @Override
    public void accept(LoginDobModelCallback modelCallback) {
           callback =modelCallback;
    }

    /**@param loginDaoRequest
     *
     * @param televisitResponseDao
     * @param modelCallback
     */
    @Override
    public void requestLogin(TelevisitLoginRequestDao loginDaoRequest, final TelevisitResponseDao televisitResponseDao, final LoginDobModelCallback modelCallback) {
        // A new LoginDobApi proxy is created from retrofit on each call, so every request is built
        // from the same Retrofit configuration that was injected at construction.
        networkClient.executeWrapped(retrofit.create(LoginDobApi.class)
                .login(loginDaoRequest), new ResponseCallback<AppointmentResponseDao>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // The error code is dropped here; only the message reaches the callback.
                modelCallback.onRequestError(errorMessage);
            }

            @Override
            public void onSuccess(AppointmentResponseDao appointmentResponseDao, String message) {
                // The same televisitResponseDao reference given to requestLogin is passed back
                // beside the server's appointment response, so the receiver gets both in one call.
                modelCallback.onLoginSuccess(appointmentResponseDao,televisitResponseDao);
            }

            @Override
            public void onServerError(int errorCode, String errorMessage, AppointmentResponseDao serverError) {
                // The code and the parsed error body are both ignored, and only the message is
                // reported, through onRequestFailure rather than onRequestError.
                modelCallback.onRequestFailure(errorMessage);
            }
        });
    }
}
