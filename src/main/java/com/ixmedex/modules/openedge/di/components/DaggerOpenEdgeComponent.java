/*
 * Builds the object graph for OEPaymentFragment. A builder collects an OEPaymentModule and an
 * AppComponent, and the resulting injector wires two integer providers, the view, two Retrofit
 * providers, the model and the presenter. The model takes both Retrofit instances, and the
 * presenter takes the view and the model. All providers except the two Retrofit ones are
 * DoubleCheck-wrapped, so one injector reuses the same view, model, presenter and integers for
 * every fragment it injects. Injection writes both integers and the presenter into the fragment.
 */
package com.ixmedex.modules.openedge.di.components;

import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.openedge.di.modules.OEPaymentModule;
import com.ixmedex.modules.openedge.di.modules.OpenEdgeModelFactory;
import com.ixmedex.modules.openedge.di.modules.OpenEdgePresenterFactory;
import com.ixmedex.modules.openedge.di.modules.OpenEdgeViewFactory;
import com.ixmedex.modules.openedge.di.modules.PageLimitFactory;
import com.ixmedex.modules.openedge.di.modules.PageSizeFactory;
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment;
import com.ixmedex.modules.openedge.fragments.OpenedgeFragmentMembersInjector;
import com.ixmedex.modules.openedge.presenter.PaymentPresenter;
import com.ixmedex.modules.openedge.view.OEPaymentOptionsView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerOpenEdgeComponent {
  public static DaggerOpenEdgeComponentBuilder builder() {
    return new DaggerOpenEdgeComponentBuilder();
  }

  public static final class DaggerOpenEdgeComponentBuilder {
    private OEPaymentModule openEdgeModule;

    private AppComponent appComponent;

    private DaggerOpenEdgeComponentBuilder() {}

    public DaggerOpenEdgeComponentBuilder openEdgeModule(OEPaymentModule openEdgeModule) {
      // Null is refused here with a NullPointerException instead of being caught later in build().
      this.openEdgeModule = Preconditions.checkNotNull(openEdgeModule);
      return this;
    }

    public DaggerOpenEdgeComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentInjector build() {
      // build() throws IllegalStateException if either openEdgeModule() or appComponent() was
      // never called.
      Preconditions.checkBuilderRequirement(openEdgeModule, OEPaymentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerOpenEdgeComponentImpl(openEdgeModule, appComponent);
    }
  }

  private static final class DaggerOpenEdgeComponentImpl implements FragmentInjector {
    private Provider<Integer> pageLimitProvider;

    private Provider<Integer> pageSizeProvider;

    private Provider<OEPaymentOptionsView> viewProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<Retrofit> altRetrofitProvider;

    private Provider<com.ixmedex.modules.openedge.model.PaymentPresenter> modelProvider;

    private Provider<PaymentPresenter> presenterProvider;

    private final DaggerOpenEdgeComponentImpl openEdgeComponentImpl = this;

    private DaggerOpenEdgeComponentImpl(OEPaymentModule openEdgeModule, AppComponent appComponent) {

      initialize(openEdgeModule, appComponent);
    }

    private void initialize(OEPaymentModule openEdgeModule, AppComponent appComponent) {
      // Assignment order follows the dependencies: the factories keep the Provider objects given
      // to create(), so the integer, view and Retrofit providers are all assigned before the model
      // factory, and the model before the presenter factory.
      this.pageLimitProvider = DoubleCheck.provider(PageLimitFactory.create(openEdgeModule));
      this.pageSizeProvider = DoubleCheck.provider(PageSizeFactory.create(openEdgeModule));
      this.viewProvider = DoubleCheck.provider(OpenEdgeViewFactory.create(openEdgeModule));
      this.retrofitProvider = new RetrofitProvider(appComponent);
      this.altRetrofitProvider = new AltRetrofitProvider(appComponent);
      // The argument order is retrofitProvider then altRetrofitProvider, which makes
      // getRetrofitThird() the model's first Retrofit and getRetrofitSecondary() its second.
      this.modelProvider =
          DoubleCheck.provider(
              OpenEdgeModelFactory.create(openEdgeModule, retrofitProvider, altRetrofitProvider));
      this.presenterProvider =
          DoubleCheck.provider(OpenEdgePresenterFactory.create(openEdgeModule, viewProvider, modelProvider));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(OEPaymentFragment fragment) {
      injectOEPaymentFragment(fragment);
    }

    private OEPaymentFragment injectOEPaymentFragment(OEPaymentFragment instance) {
      // This value comes from OEPaymentModule.getPresenterId() through PageLimitFactory. The next
      // line's value comes from getModuleId() through PageSizeFactory. Each is computed once per
      // injector.
      OpenedgeFragmentMembersInjector.injectLayoutResId(instance, pageLimitProvider.get());
      OpenedgeFragmentMembersInjector.injectAdapterLayoutResId(instance, pageSizeProvider.get());
      // The first call builds the view and the model, which pulls both Retrofit instances, and
      // then the presenter; later injections receive that same presenter.
      OpenedgeFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());

      return instance;
    }

    /**
     * getRetrofitThird() feeds the model's first Retrofit argument. AltRetrofitProvider feeds the second
     * from getRetrofitSecondary(). Both have the same type, so swapping them would still compile.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
      }
    }

    private static final class AltRetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      AltRetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // Nothing is cached here: every call asks AppComponent again. Because the model is
        // DoubleCheck-wrapped, this runs only once per injector.
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitSecondary());
      }
    }
  }
}
