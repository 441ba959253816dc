package com.ixmedex.modules.patientpendingphotos.fragments;

import com.ixmedex.modules.patientpendingphotos.presenter.PatientPendingPhotosPresenter;

import dagger.a;

/**
 * Writes the presenter straight into the fragment's field and touches nothing else on the
 * fragment.
 */
public final class PendingPhotosFragmentMembersInjector implements a<PatientPendingPhotosFragment> {
    public static void injectPresenter(PatientPendingPhotosFragment instance,
                                       PatientPendingPhotosPresenter presenter) {
        instance.presenter = presenter;
    }
}
