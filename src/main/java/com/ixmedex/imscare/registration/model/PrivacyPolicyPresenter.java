package com.ixmedex.imscare.registration.model;

import com.ixmedex.imscare.registration.model.dao.PrivacyPolicyRequest;

/**
 * Presenter abstraction for privacy policy state and user consent handling.
 */
public interface PrivacyPolicyPresenter {
    /**
     * The view is supplied on every call rather than bound at construction.
     */
    void requestPrivacyPolicy(PrivacyPolicyRequest request, PrivacyPolicyView view);
    void submitConsent(boolean agreed, PrivacyPolicyView view);
}
