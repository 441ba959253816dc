/*
 * Retrofit service with two POST calls to path "/". One sends a stop request and the other an
 * acceptance request, and both emit a ResponseObject carrying a String.
 */
package com.ixmedex.imscare.login.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.login.model.dao.StopPrivacyPolicyRequestDao;
import com.ixmedex.imscare.registration.model.dao.PrivacyPolicyRequest;

import retrofit2.http.POST;

public interface PrivacyPolicyApi {

    @POST("/")
    rx.Observable<ResponseObject<String>> stopPrivacyPolicy(@retrofit2.http.Body StopPrivacyPolicyRequestDao request);

    @POST("/")
    rx.Observable<ResponseObject<String>> acceptPrivacyPolicy(@retrofit2.http.Body PrivacyPolicyRequest request);
}
