/*
 * Supplies the prescription screen's dependencies from the fragment it was created with: that
 * fragment's Context, the list layout id, and a model and presenter whose classes are picked by
 * AndroidVersionChecker.isVersionAtLeast12. The factory classes in this package reach these
 * package-private methods, and the model returned by provideModel is what providePresenter
 * receives.
 */
package com.ixmedex.modules.prescriptions.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.prescriptions.fragments.PrescriptionListFragment;
import com.ixmedex.modules.prescriptions.mvp.model.PrescriptionModel;
import com.ixmedex.modules.prescriptions.mvp.model.impl.PrescriptionModelImpl;
import com.ixmedex.modules.prescriptions.mvp.model.impl.PrescriptionModelImpl1020;
import com.ixmedex.modules.prescriptions.mvp.presenter.PrescriptionPresenter;
import com.ixmedex.modules.prescriptions.mvp.presenter.impl.BasePrescriptionPresenter;
import com.ixmedex.modules.prescriptions.mvp.presenter.impl.PrescriptionPresenterImpl;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import retrofit2.Retrofit;

public class PrescriptionModule {

    private PrescriptionListFragment fragment;

    public PrescriptionModule(PrescriptionListFragment prescriptionListFragment) {
        this.fragment = prescriptionListFragment;
    }

    Context provideContext(){
        // Returns whatever the fragment reports at call time; Fragment.getContext is null while
        // the fragment is detached, and ContextProvider rejects that null.
        return fragment.getContext();
    }

    PrescriptionModel provideModel(Context context, Retrofit retrofit,
                                   ApiRequestHandler apiRequestHandler) {
        // Uses the same check as providePresenter, so on one device PrescriptionModelImpl1020
        // pairs with PrescriptionPresenterImpl and PrescriptionModelImpl with
        // BasePrescriptionPresenter.
        if (AndroidVersionChecker.isVersionAtLeast12()) {
            return new PrescriptionModelImpl1020(context, retrofit, apiRequestHandler);
        } else {
            return new PrescriptionModelImpl(context, retrofit, apiRequestHandler);
        }
    }

    int provideLayoutResId() {
        return LayoutIds.fragmentPrescriptionList;
    }

    PrescriptionPresenter providePresenter(PrescriptionModel model) {
        if (AndroidVersionChecker.isVersionAtLeast12()) {
            return new PrescriptionPresenterImpl(model);
        } else {
            return new BasePrescriptionPresenter(model);
        }
    }
}
