/*
 * Static setter that stores a PatientPendingPhotosPresenter in the fragment's
 * mPatientPendingPhotosPresenter field, and the component calls it from injectFragment. The value
 * is assigned as is, without a null check.
 */
package com.ixmedex.modules.patientpendingphotos.fragments;

import com.ixmedex.modules.patientpendingphotos.presenter.PatientPendingPhotosPresenter;

import dagger.MembersInjector;

public final class PendingPhotosFragmentMembersInjector implements MembersInjector<PatientPendingPhotosFragment> {
    public static void injectPresenter(PatientPendingPhotosFragment instance,
                                       PatientPendingPhotosPresenter presenter) {
        instance.mPatientPendingPhotosPresenter = presenter;
    }

    @Override
    public void injectMembers(PatientPendingPhotosFragment instance) {
    }
}
