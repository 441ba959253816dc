/*
 * Takes the user's agree or decline choice on the EULA, plus the consent view to notify.
 */
package com.ixmedex.imscare.registration.model;

public interface EulaPresenter {

    void submitEula(boolean agreed, EulaConsentView view);
}
