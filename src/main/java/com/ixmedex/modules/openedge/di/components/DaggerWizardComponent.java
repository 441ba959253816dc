/*
 * Builds the object graph for OEWebViewFragment. A builder collects an OEWebViewModule and an
 * AppComponent, and the resulting injector wires a page-size integer, the view, one Retrofit
 * provider, the model and the presenter. The module supplies the view and the integer,
 * AppComponent supplies Retrofit for the model, and the presenter is built from the view and the
 * model. Except for Retrofit, the providers are DoubleCheck-wrapped, so one injector gives every
 * fragment the same presenter and integer.
 */
package com.ixmedex.modules.openedge.di.components;

import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.openedge.di.modules.OEWebViewModule;
import com.ixmedex.modules.openedge.di.modules.WizardModelFactory;
import com.ixmedex.modules.openedge.di.modules.WizardPageSizeFactory;
import com.ixmedex.modules.openedge.di.modules.WizardPresenterFactory;
import com.ixmedex.modules.openedge.di.modules.WizardViewFactory;
import com.ixmedex.modules.openedge.fragments.OEWebViewFragment;
import com.ixmedex.modules.openedge.fragments.OpenedgeThirdFragmentMembersInjector;
import com.ixmedex.modules.openedge.model.CardLinkPresenter;
import com.ixmedex.modules.openedge.presenter.WebViewPresenter;
import com.ixmedex.modules.openedge.view.OEWebView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerWizardComponent {
  public static DaggerWizardComponentBuilder builder() {
    return new DaggerWizardComponentBuilder();
  }

  public static final class DaggerWizardComponentBuilder {
    private OEWebViewModule wizardModule;

    private AppComponent appComponent;

    private DaggerWizardComponentBuilder() {}

    public DaggerWizardComponentBuilder wizardModule(OEWebViewModule wizardModule) {
      // Rejects null at once with a NullPointerException instead of waiting for build().
      this.wizardModule = Preconditions.checkNotNull(wizardModule);
      return this;
    }

    public DaggerWizardComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ViewInjector build() {
      // If either setter was skipped, build() throws IllegalStateException naming the missing
      // class.
      Preconditions.checkBuilderRequirement(wizardModule, OEWebViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWizardComponentImpl(wizardModule, appComponent);
    }
  }

  private static final class DaggerWizardComponentImpl implements ViewInjector {
    private Provider<Integer> pageSizeProvider;

    private Provider<OEWebView> viewProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<CardLinkPresenter> modelProvider;

    private Provider<WebViewPresenter> presenterProvider;

    private final DaggerWizardComponentImpl wizardComponentImpl = this;

    private DaggerWizardComponentImpl(OEWebViewModule wizardModule, AppComponent appComponent) {

      initialize(wizardModule, appComponent);
    }

    private void initialize(OEWebViewModule wizardModule, AppComponent appComponent) {
      // The factories keep the Provider objects handed to create(), so each provider is assigned
      // before the factory that uses it. Moving the model or presenter line above its inputs would
      // leave that factory holding null.
      this.pageSizeProvider = DoubleCheck.provider(WizardPageSizeFactory.create(wizardModule));
      this.viewProvider = DoubleCheck.provider(WizardViewFactory.create(wizardModule));
      this.retrofitProvider = new WizardRetrofitProvider(appComponent);
      this.modelProvider = DoubleCheck.provider(WizardModelFactory.create(wizardModule, retrofitProvider));
      this.presenterProvider =
          DoubleCheck.provider(WizardPresenterFactory.create(wizardModule, viewProvider, modelProvider));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(OEWebViewFragment fragment) {
      injectOEWebViewFragment(fragment);
    }

    private OEWebViewFragment injectOEWebViewFragment(OEWebViewFragment instance) {
      // The layout id injected here is OEWebViewModule.getModuleId() from WizardPageSizeFactory,
      // computed once per injector.
      OpenedgeThirdFragmentMembersInjector.injectLayoutResId(instance, pageSizeProvider.get());
      // On the first call this builds the view and the model, which fetches Retrofit once, and
      // then the presenter; later injections reuse that presenter.
      OpenedgeThirdFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());

      return instance;
    }

    /**
     * Asks AppComponent for getRetrofitSecondary() on every get(), the same source the saved-card component
     * uses.
     */
    private static final class WizardRetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      WizardRetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // Throws NullPointerException if AppComponent returns null. No instance is kept here, but
        // the DoubleCheck model provider means this runs only once per injector.
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitSecondary());
      }
    }
  }
}
