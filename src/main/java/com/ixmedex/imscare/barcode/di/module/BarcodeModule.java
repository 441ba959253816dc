/*
 * Holds the BarcodeFragment and answers each dependency request from it: the fragment itself as
 * the screen, its activity as the context, a fixed layout id, and model and presenter objects
 * built from those.
 */
package com.ixmedex.imscare.barcode.di.module;

import android.content.Context;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.barcode.fragment.BarcodeFragment;
import com.ixmedex.imscare.barcode.model.BarcodeModel;
import com.ixmedex.imscare.barcode.model.impl.BarcodeModelImpl;
import com.ixmedex.imscare.barcode.presenter.BarcodePresenter;
import com.ixmedex.imscare.barcode.presenter.impl.BarcodePresenterImpl;
import com.ixmedex.imscare.barcode.view.BarcodeScreen;
import com.ixmedex.modules.application.PatientProfile;

public class BarcodeModule {
    private BarcodeFragment fragment;

    public BarcodeModule(BarcodeFragment fragmentObj) {
        fragment = fragmentObj;
    }

    /**
     * Returns null when the fragment is not attached to an activity, which ContextFactory turns
     * into a NullPointerException.
     */
    Context provideContext() {
        return fragment.getActivity();
    }

    BarcodeModel provideBarcodeModel(Context context, PatientProfile patientProfile) {
        BarcodeModel model = new BarcodeModelImpl(context, PatientProfile.get());
        return model;
    }

    BarcodePresenter providePresenter(BarcodeScreen barcodeScreen, BarcodeModel barcodeModel) {
        BarcodePresenter presenter = new BarcodePresenterImpl(barcodeScreen, barcodeModel);
        return presenter;
    }

    /**
     * The fragment serves as both the view and the injection target, so the presenter reports back
     * to the same object it is injected into.
     */
    BarcodeScreen provideView() {
        return fragment;
    }

    int provideLayout() {
        return R.layout.bar_code;
    }
}
