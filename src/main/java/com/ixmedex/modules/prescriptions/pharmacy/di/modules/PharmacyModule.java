package com.ixmedex.modules.prescriptions.pharmacy.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.prescriptions.pharmacy.api.PharmacyApi;
import com.ixmedex.modules.prescriptions.pharmacy.fragments.PharmacyFragment;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.model.PharmacyModel;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.model.impl.PharmacyModelImpl;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.presenter.PharmacyPresenter;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.presenter.impl.PharmacyPresenterImpl;

import retrofit2.Retrofit;

/**
 * The type Pharmacy module.
 */
public class PharmacyModule {
  /**
   * The fragment is read each time provideContext runs, so the result depends on whether the
   * fragment is attached at that moment.
   */
  private PharmacyFragment fragment;

  /**
   * Instantiates a new Pharmacy module.
   *
   * @param fragmentParam the fragment param
   */
  public PharmacyModule(PharmacyFragment fragmentParam) {
    this.fragment = fragmentParam;
  }

  /**
   * Provides the layout id.
   */
  int provideLimit() {
    // The value is the fragment's layout id, which the component injects through
    // PharmacyFragmentInjector.injectLayoutId.
    return LayoutIds.pharmacyFragment;
  }

  /**
   * Provide fragment usual context.
   *
   * Provide fragment usual context.
   */
  Context provideContext() {
    // Fragment.getContext() returns null while the fragment is not attached to a host.
    return fragment.getContext();
  }

  /**
   * Provide api pharmacy api.
   *
   * Provide api pharmacy api.
   *
   * @param retrofit the retrofit
   * @return the pharmacy api
   */
  PharmacyApi provideApi(Retrofit retrofit) {
    // Retrofit builds the PharmacyApi implementation from the interface's annotations, creating a
    // new proxy on each call.
    return retrofit.create(PharmacyApi.class);
  }

  /**
   * Provide presenter base presenter.
   *
   * Provide presenter base presenter.
   *
   * @param model the model
   * @return the base presenter
   */
  PharmacyPresenter providePresenter(PharmacyModel model) {
    // Builds a new presenter on each call around the given model.
    return new PharmacyPresenterImpl(model);
  }

  /**
   * Provide model base model.
   *
   * Provide model base model.
   *
   * @param context       the context
   * @param api           the api
   * @param networkClient the network client
   * @return the base model
   */
  PharmacyModel provideModel(Context context, PharmacyApi api, ApiRequestHandler networkClient) {
    // Builds a new model on each call from the context, API and network client passed in.
    return new PharmacyModelImpl(context, api, networkClient);
  }
}
