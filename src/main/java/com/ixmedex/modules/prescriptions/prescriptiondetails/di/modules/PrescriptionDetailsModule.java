/*
 * Supplies the concrete pieces of the prescription details screen for one
 * PrescriptionDetailsFragment: its layout id, its context, a Retrofit-backed API service, and the
 * model and presenter implementations. The factory classes call these package-private methods, and
 * the component chains their results together.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.prescriptions.api.Prescription1020Api;
import com.ixmedex.modules.prescriptions.prescriptiondetails.fragments.PrescriptionDetailsFragment;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.model.PrescriptionDetailsModel;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.model.impl.PrescriptionDetailsModelImpl;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.presenter.PrescriptionDetailsPresenter;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.presenter.impl.PrescriptionDetailsPresenterImpl;

import retrofit2.Retrofit;

public class PrescriptionDetailsModule {
  private PrescriptionDetailsFragment fragment;

  public PrescriptionDetailsModule(PrescriptionDetailsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Retrofit builds a runtime implementation of the API interface from its declarations.
   */
  Prescription1020Api provideApiService(Retrofit retrofit) {
    return retrofit.create(Prescription1020Api.class);
  }

  Context provideContext() {
    // Returns null if the fragment is not attached; ContextFactory turns that into an exception.
    return fragment.getContext();
  }

  /**
   * Each call constructs a new presenter, so any reuse comes only from the component's caching.
   */
  PrescriptionDetailsPresenter providePresenter(PrescriptionDetailsModel model) {
    return new PrescriptionDetailsPresenterImpl(model);
  }

  PrescriptionDetailsModel provideModel(Context context, Prescription1020Api apiService,
      ApiRequestHandler client) {
    return new PrescriptionDetailsModelImpl(context, apiService, client);
  }

  int provideLayoutResId() {
    return LayoutIds.prescriptionDetailsLayout;
  }
}
