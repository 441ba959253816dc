package com.ixmedex.modules.openedge.di.modules;

import com.ixmedex.modules.openedge.model.PaymentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class OpenEdgeModelFactory implements Factory<PaymentPresenter> {
  private final OEPaymentModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Retrofit> altRetrofitProvider;

  public OpenEdgeModelFactory(
      OEPaymentModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> altRetrofitProvider) {

    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.altRetrofitProvider = altRetrofitProvider;
  }

  /** Helps Dagger to resolve the dependency. */
  public static OpenEdgeModelFactory create(
      OEPaymentModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> altRetrofitProvider) {
    return new OpenEdgeModelFactory(module, retrofitProvider, altRetrofitProvider);
  }

  /**
   * Obtains instance of PaymentPresenter. Actual place which is responsible for Object
   * initialisation.
   */
  public static PaymentPresenter provideModel(
      OEPaymentModule instance,
      Retrofit retrofitProvider,
      Retrofit altRetrofitProvider) {
    // Argument order matters. The first Retrofit comes from AppComponent.getRetrofitThird() and the second
    // from altRetrofit() in DaggerOpenEdgeComponent. Both share one type, so a swap would still
    // compile.
    return Preconditions.checkNotNullFromProvides(
        instance
            .provideInteractor(
                retrofitProvider,
                altRetrofitProvider));
  }

  /**
   * Obtains an instance of PaymentPresenter.
   *
   * @return an instance of PaymentPresenter.
   */
  @Override
  public PaymentPresenter get() {
    // Both Retrofit instances are fetched when get() runs, not when the factory is built.
    return provideModel(
        module,
        retrofitProvider.get(),
        altRetrofitProvider.get());
  }
}
