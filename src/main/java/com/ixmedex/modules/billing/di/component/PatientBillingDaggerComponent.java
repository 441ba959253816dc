/*
 * Builds the object graph for the billing payment form and fills a BillingPaymentFragment from it.
 * A Builder takes a PaymentModule and an AppComponent, both required, and build() hands them to
 * PatientBillingComponentImpl. Its initialize() turns the module factories into cached providers
 * and wraps four AppComponent getters as uncached ones. Injection then sets the fragment's layout
 * id, validator, presenter, four spinner adapters and two string lists. Every module-made object,
 * including the shared Context, is created once per component and reused for later injections.
 */
package com.ixmedex.modules.billing.di.component;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.billing.di.module.ListItemIdFactory;
import com.ixmedex.modules.billing.di.module.LabeledSpinnerAdapterFactory;
import com.ixmedex.modules.billing.di.module.PaymentContextFactory;
import com.ixmedex.modules.billing.di.module.PaymentModelFactory;
import com.ixmedex.modules.billing.di.module.PaymentModule;
import com.ixmedex.modules.billing.di.module.PaymentPresenterFactory;
import com.ixmedex.modules.billing.di.module.PaymentViewFactory;
import com.ixmedex.modules.billing.di.module.PrimarySpinnerAdapterFactory;
import com.ixmedex.modules.billing.di.module.PromptSpinnerAdapterFactory;
import com.ixmedex.modules.billing.di.module.SecondarySpinnerAdapterFactory;
import com.ixmedex.modules.billing.di.module.StringListFactory;
import com.ixmedex.modules.billing.di.module.ValidatorFactory;
import com.ixmedex.modules.billing.di.module.YearListFactory;
import com.ixmedex.modules.billing.fragment.BillingPaymentFragment;
import com.ixmedex.modules.billing.fragment.FormFragmentMembersInjector;
import com.ixmedex.modules.billing.model.BillingApiModel;
import com.ixmedex.modules.billing.presenter.BaseBillingPresenter;
import com.ixmedex.modules.billing.view.BillingFormView;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.mobsandgeeks.saripaar.Validator;

import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PatientBillingDaggerComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private PaymentModule paymentModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when a setter was skipped, checking the module before the
     * AppComponent.
     */
    public PatientBillingComponent build() {
      Preconditions.checkBuilderRequirement(this.paymentModule, PaymentModule.class);
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      return new PatientBillingComponentImpl(this.paymentModule, this.appComponent);
    }

    /**
     * A null argument throws NullPointerException here rather than at build(); a second call
     * overwrites the first.
     */
    public Builder setComponentDependency(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * The same null rule applies; this module instance is the one every factory in initialize()
     * receives.
     */
    public Builder setModule(PaymentModule paymentModuleParam) {
      this.paymentModule = Preconditions.checkNotNull(paymentModuleParam);
      return this;
    }
  }

  private static final class PatientBillingComponentImpl implements PatientBillingComponent {
    private Provider<Integer> layoutResProvider;

    private Provider<Validator> validatorProvider;

    private Provider<BillingFormView> viewProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ApiRequestHandler> apiRequestHandlerProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider<PatientProfile> patientProfileProvider;

    private Provider<BillingApiModel> modelProvider;

    private Provider<BaseBillingPresenter> presenterProvider;

    private Provider<Context> contextProvider;

    private Provider<ArrayAdapter<String>> secondaryAdapterProvider;

    private Provider<ArrayAdapter<String>> primaryAdapterProvider;

    private Provider<ArrayList<String>> listProvider;

    private Provider<ArrayAdapter<String>> promptAdapterProvider;

    private Provider<ArrayList<String>> labelListProvider;

    private Provider<ArrayAdapter<String>> labeledAdapterProvider;

    private final PatientBillingComponentImpl patientBillingComponentImpl = this;

    private PatientBillingComponentImpl(PaymentModule paymentModuleParam,
        AppComponent appComponentParam) {
      initialize(paymentModuleParam, appComponentParam);
    }

    /**
     * Providers are created in dependency order: the AppComponent wrappers before the model, the
     * model and view before the presenter, the context before all adapters, and each list before
     * the adapter that takes it. No object exists until its provider's get() is called.
     */
    private void initialize(final PaymentModule paymentModuleParam,
        final AppComponent appComponentParam) {
      this.layoutResProvider = dagger.internal.DoubleCheck.provider(ListItemIdFactory.create(paymentModuleParam));
      this.validatorProvider = dagger.internal.DoubleCheck.provider(ValidatorFactory.create(paymentModuleParam));
      this.viewProvider = dagger.internal.DoubleCheck.provider(PaymentViewFactory.create(paymentModuleParam));
      // This provider is not wrapped in DoubleCheck, so each get() asks AppComponent again.
      this.retrofitProvider = new RetrofitProvider(appComponentParam);
      this.apiRequestHandlerProvider = new ApiRequestHandlerProvider(appComponentParam);
      this.deviceInfoProvider = new DeviceInfoProvider(appComponentParam);
      this.patientProfileProvider = new PatientProfileProvider(appComponentParam);
      // The model is the only consumer of patientProfileProvider in this graph. Since
      // modelProvider is cached, the model factory runs at most once per component.
      this.modelProvider = dagger.internal.DoubleCheck.provider(PaymentModelFactory.create(paymentModuleParam,
          retrofitProvider, apiRequestHandlerProvider, deviceInfoProvider, patientProfileProvider));
      this.presenterProvider = dagger.internal.DoubleCheck.provider(PaymentPresenterFactory.create(paymentModuleParam,
          viewProvider, modelProvider));
      // A single cached Context is shared by all four adapter factories and by the label list
      // factory.
      this.contextProvider = dagger.internal.DoubleCheck.provider(PaymentContextFactory.create(paymentModuleParam));
      this.secondaryAdapterProvider = dagger.internal.DoubleCheck.provider(
          SecondarySpinnerAdapterFactory.create(paymentModuleParam, contextProvider));
      this.primaryAdapterProvider = dagger.internal.DoubleCheck.provider(
          PrimarySpinnerAdapterFactory.create(paymentModuleParam, contextProvider));
      // The year list feeds the prompt adapter. Because the list is cached, any list that adapter
      // reads from listProvider is the same instance later set on the fragment through
      // injectValues.
      this.listProvider = dagger.internal.DoubleCheck.provider(YearListFactory.create(paymentModuleParam));
      this.promptAdapterProvider = dagger.internal.DoubleCheck.provider(
          PromptSpinnerAdapterFactory.create(paymentModuleParam, contextProvider, listProvider));
      // The labels follow the same pairing: labelListProvider supplies the labeled adapter and, at
      // injection, the fragment's options field through injectOptions.
      this.labelListProvider = dagger.internal.DoubleCheck.provider(
          StringListFactory.create(paymentModuleParam, contextProvider));
      this.labeledAdapterProvider = dagger.internal.DoubleCheck.provider(
          LabeledSpinnerAdapterFactory.create(paymentModuleParam, contextProvider, labelListProvider));
    }

    /**
     * Nine setters run in a fixed order, and the names do not match one to one.
     * secondaryAdapterProvider goes to injectThirdAdapter, primaryAdapterProvider to
     * injectAdapter, promptAdapterProvider to injectFourthAdapter and labeledAdapterProvider to
     * injectSecondAdapter. Any change to one adapter must keep these pairings.
     */
    private BillingPaymentFragment injectBillingPaymentFragment(BillingPaymentFragment fragment) {
      FormFragmentMembersInjector.injectLayoutRes(fragment, layoutResProvider.get());
      FormFragmentMembersInjector.injectValidator(fragment, validatorProvider.get());
      FormFragmentMembersInjector.injectPresenter(fragment, presenterProvider.get());
      FormFragmentMembersInjector.injectThirdAdapter(fragment, secondaryAdapterProvider.get());
      FormFragmentMembersInjector.injectAdapter(fragment, primaryAdapterProvider.get());
      FormFragmentMembersInjector.injectValues(fragment, listProvider.get());
      FormFragmentMembersInjector.injectFourthAdapter(fragment, promptAdapterProvider.get());
      FormFragmentMembersInjector.injectOptions(fragment, labelListProvider.get());
      FormFragmentMembersInjector.injectSecondAdapter(fragment, labeledAdapterProvider.get());
      return fragment;
    }

    @Override
    public void inject(BillingPaymentFragment fragment) {
      injectBillingPaymentFragment(fragment);
    }

    /**
     * Has no state of its own and calls appComponent.getRetrofitThird() on every get().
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

    /**
     * Fetches appComponent.getNetworkClient() on every get() and throws NullPointerException on
     * null; nothing is cached.
     */
    private static final class ApiRequestHandlerProvider implements Provider<ApiRequestHandler> {
      private final AppComponent appComponent;

      ApiRequestHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiRequestHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
      }
    }

    /**
     * Reads appComponent.getPreferences() each time; the result is typed as DeviceInfo and must be
     * non-null.
     */
    private static final class DeviceInfoProvider implements Provider<DeviceInfo> {
      private final AppComponent appComponent;

      DeviceInfoProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DeviceInfo get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPreferences());
      }
    }

    /**
     * Looks up appComponent.getPatientProfile() on each get(), with the same non-null check as the
     * other wrappers.
     */
    private static final class PatientProfileProvider implements Provider<PatientProfile> {
      private final AppComponent appComponent;

      PatientProfileProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PatientProfile get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPatientProfile());
      }
    }
  }
}
