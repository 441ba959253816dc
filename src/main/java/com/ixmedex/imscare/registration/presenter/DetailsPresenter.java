/*
 * Declares the single call a details screen makes to start loading its content.
 */
package com.ixmedex.imscare.registration.presenter;

public interface DetailsPresenter {
    void loadDetails();
}
