/*
 * Dagger members injector for the details fragment. The static methods write the presenter and
 * layout id into its package-visible fields. injectMembers is empty, so only those two methods set
 * anything.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.fragments;

import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.presenter.PrescriptionDetailsPresenter;

public final class PrescriptionDetailsFragmentInjector implements dagger.MembersInjector<PrescriptionDetailsFragment> {
    public static void injectLayoutId(PrescriptionDetailsFragment instance, int layoutId) {
        instance.layoutId = layoutId;
    }

    public static void injectPresenter(PrescriptionDetailsFragment instance, PrescriptionDetailsPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(PrescriptionDetailsFragment instance) {
    }
}
