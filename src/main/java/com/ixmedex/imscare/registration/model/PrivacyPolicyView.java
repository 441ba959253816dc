package com.ixmedex.imscare.registration.model;

/**
 * View contract for displaying and completing privacy-policy acceptance flow.
 */
public interface PrivacyPolicyView {
    void onComplete();
    /**
     * The argument is markup, so the implementing screen must render HTML.
     */
    void showPrivacyPolicy(String html);
}
