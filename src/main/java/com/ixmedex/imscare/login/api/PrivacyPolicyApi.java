package com.ixmedex.imscare.login.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.imscare.login.model.dao.StopPrivacyPolicyRequestDao;
import com.ixmedex.imscare.registration.model.dao.PrivacyPolicyRequest;

import retrofit2.http.o;

public interface PrivacyPolicyApi {

    /**
     * Both calls here share the "/" path value and the String response type. Only the request type
     * tells them apart.
     */
    @o("/")
    rx.c<ResponseObject<String>> stopPrivacyPolicy(@retrofit2.http.a StopPrivacyPolicyRequestDao request);

    @o("/")
    rx.c<ResponseObject<String>> acceptPrivacyPolicy(@retrofit2.http.a PrivacyPolicyRequest request);
}
