package com.ixmedex.imscare.registration.model;

/**
 * View contract for EULA consent actions.
 */
public interface EulaConsentView {
    void onAccepted();
    void onDeclined();
    /**
     * Cancelling is its own outcome, separate from declining the agreement.
     */
    void onCancelled();
}
