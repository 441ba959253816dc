/*
 * Builds the object graph for the billing statement screen and fills a BillingFragment from it.
 * The Builder collects a BillingModule and an AppComponent, both required, and build() creates
 * BillingComponentImpl. Its initialize() creates providers from the module's factories and from
 * AppComponent getters. Module-made objects are cached per component through DoubleCheck, so one
 * component hands the same presenter, adapter and list to every fragment it injects. AppComponent
 * values are fetched anew on each get().
 */
package com.ixmedex.modules.billing.di.component;

import android.content.Context;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.billing.di.module.BillingAdapterFactory;
import com.ixmedex.modules.billing.di.module.BillingLayoutIdFactory;
import com.ixmedex.modules.billing.di.module.BillingModelFactory;
import com.ixmedex.modules.billing.di.module.BillingModule;
import com.ixmedex.modules.billing.di.module.BillingPresenterFactory;
import com.ixmedex.modules.billing.di.module.BillingViewFactory;
import com.ixmedex.modules.billing.di.module.ContextFactory;
import com.ixmedex.modules.billing.di.module.EmptyTextIdFactory;
import com.ixmedex.modules.billing.di.module.StatementsFactory;
import com.ixmedex.modules.billing.fragment.BillingFragment;
import com.ixmedex.modules.billing.fragment.BillingFragmentMembersInjector;
import com.ixmedex.modules.billing.model.BillingListModel;
import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;
import com.ixmedex.modules.billing.presenter.BillingPresenter;
import com.ixmedex.modules.billing.view.BillingListView;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerBillingComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private BillingModule billingModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if either setter was not called. The module is checked first,
     * so when both are missing the error names BillingModule.
     */
    public BillingComponent build() {
      Preconditions.checkBuilderRequirement(this.billingModule, BillingModule.class);
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      return new BillingComponentImpl(this.billingModule, this.appComponent);
    }

    /**
     * A null argument is rejected here with a NullPointerException; a second call replaces the
     * earlier AppComponent.
     */
    public Builder setComponentDependency(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * The same null rule applies here; this module instance is the one handed to every factory in
     * initialize().
     */
    public Builder setModule(BillingModule billingModuleParam) {
      this.billingModule = Preconditions.checkNotNull(billingModuleParam);
      return this;
    }
  }

  private static final class BillingComponentImpl implements BillingComponent {
    private Provider<Integer> emptyTextIdProvider;

    private Provider<BillingListView> viewProvider;

    private Provider<Context> contextProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ApiRequestHandler> apiRequestHandlerProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider<BillingListModel> modelProvider;

    private Provider<BillingPresenter> presenterProvider;

    private Provider<Integer> layoutIdProvider;

    private Provider<ArrayList<BillingListResponseDao.BillingStatement>> listProvider;

    private Provider<BaseRecyclerAdapter> adapterProvider;

    private final BillingComponentImpl billingComponentImpl = this;

    private BillingComponentImpl(BillingModule billingModuleParam,
        AppComponent appComponentParam) {
      initialize(billingModuleParam, appComponentParam);
    }

    /**
     * Each provider is created before any provider that takes it as an argument, for example the
     * model before the presenter, and the layout id and list before the adapter. Nothing is built
     * here: each object is made on the first get() of its provider.
     */
    private void initialize(final BillingModule billingModuleParam,
        final AppComponent appComponentParam) {
      this.emptyTextIdProvider = dagger.internal.DoubleCheck.provider(EmptyTextIdFactory.create(billingModuleParam));
      this.viewProvider = dagger.internal.DoubleCheck.provider(BillingViewFactory.create(billingModuleParam));
      this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(billingModuleParam));
      // These three AppComponent wrappers are not cached. The model factory sees whatever
      // AppComponent returns when the model is first built.
      this.retrofitProvider = new RetrofitProvider(appComponentParam);
      this.apiRequestHandlerProvider = new ApiRequestHandlerProvider(appComponentParam);
      this.deviceInfoProvider = new DeviceInfoProvider(appComponentParam);
      this.modelProvider = dagger.internal.DoubleCheck.provider(BillingModelFactory.create(billingModuleParam,
          contextProvider, retrofitProvider, apiRequestHandlerProvider, deviceInfoProvider));
      this.presenterProvider = dagger.internal.DoubleCheck.provider(BillingPresenterFactory.create(billingModuleParam,
          viewProvider, modelProvider));
      this.layoutIdProvider = dagger.internal.DoubleCheck.provider(BillingLayoutIdFactory.create(billingModuleParam));
      // Because listProvider is cached, any list the adapter factory reads from it is the same
      // instance later set on the fragment through injectBillingStatements.
      this.listProvider = dagger.internal.DoubleCheck.provider(StatementsFactory.create(billingModuleParam));
      this.adapterProvider = dagger.internal.DoubleCheck.provider(BillingAdapterFactory.create(billingModuleParam,
          layoutIdProvider, listProvider));
    }

    /**
     * Sets four fields through BillingFragmentMembersInjector in a fixed order. The first get() on
     * each cached provider builds its object, and later fragments injected by the same component
     * receive those same instances.
     */
    private BillingFragment injectBillingFragment(BillingFragment fragment) {
      BillingFragmentMembersInjector.injectLayoutRes(fragment, emptyTextIdProvider.get());
      BillingFragmentMembersInjector.injectPresenter(fragment, presenterProvider.get());
      BillingFragmentMembersInjector.injectAdapter(fragment, adapterProvider.get());
      BillingFragmentMembersInjector.injectBillingStatements(fragment, listProvider.get());
      return fragment;
    }

    @Override
    public void inject(BillingFragment fragment) {
      injectBillingFragment(fragment);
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
     * Calls appComponent.getNetworkClient() on each get() and throws NullPointerException if it
     * returns null; it keeps no cached value.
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
     * Maps appComponent.getPreferences() to DeviceInfo, fetching it again on each get() and
     * rejecting null.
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
  }
}
