/*
 * Takes an EULA version and an updated flag, plus the view that shows progress and outcome.
 */
package com.ixmedex.imscare.registration.model;

public interface EulaUpdatePresenter {

    void updateEula(String version, boolean updated, EulaUpdateView view);
}
