/*
 * Reports clinic updates, clinic loads and login results, each paired with the ClinicListView that
 * should react.
 */
package com.ixmedex.imscare.login.model;

public interface LoginModelCallback {

    void onClinicUpdated(int position, boolean isClinicDeleted, ClinicListView activity);

    void onClinicLoaded(int count, boolean isSearch, ClinicListView activity);

    void onLoginResult(ClinicListView activity);
}
