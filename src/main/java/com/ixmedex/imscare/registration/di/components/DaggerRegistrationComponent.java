/*
 * Dagger component that wires a RegistrationActivity. It needs three inputs: a UtilsModule, a
 * RegistrationActivityModule and an AppComponent. The activity module supplies the layout id, the
 * DetailsView and the model; the AppComponent supplies preferences, Retrofit and the network
 * client to that model. The UtilsModule supplies the DialogHelper2. initialize builds the
 * providers in dependency order, and inject sets layoutId, appUtils and presenter through
 * RegistrationActivityMembersInjector's static methods. Providers wrapped in DoubleCheck keep
 * their first value, so one component instance always hands out the same presenter, model and
 * dialog helper.
 */
package com.ixmedex.imscare.registration.di.components;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.registration.activity.RegistrationActivity;
import com.ixmedex.imscare.registration.activity.RegistrationActivityMembersInjector;
import com.ixmedex.imscare.registration.di.modules.RegistrationActivityLayoutIdFactory;
import com.ixmedex.imscare.registration.di.modules.RegistrationActivityModelFactory;
import com.ixmedex.imscare.registration.di.modules.RegistrationActivityModule;
import com.ixmedex.imscare.registration.di.modules.RegistrationActivityPresenterFactory;
import com.ixmedex.imscare.registration.di.modules.RegistrationActivityViewFactory;
import com.ixmedex.imscare.registration.model.EulaLoadCallback;
import com.ixmedex.imscare.registration.presenter.DetailsPresenter;
import com.ixmedex.imscare.registration.view.DetailsView;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.dagger.modules.UtilsModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerRegistrationComponent implements RegistrationActivityComponent {
    // All providers are assigned once in initialize before any inject call can run.
    private Provider<Integer> layoutIdProvider;

    // DialogHelper2 from the UtilsModule, cached. It is distinct from utilsProvider2, which yields
    // SecurePreferences from the AppComponent.
    private Provider<DialogHelper2> utilsProvider;

    private Provider<DetailsView> viewProvider;

    // Not cached: each get reads getDataStore from the AppComponent again.
    private Provider<SecurePreferences> utilsProvider2;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ApiRequestHandler> networkClientProvider;

    private Provider<EulaLoadCallback> modelProvider;

    private Provider<DetailsPresenter> presenterProvider;

    // Private: only Builder.build calls it, after checking all three inputs.
    private DaggerRegistrationComponent(UtilsModule appModuleParam, RegistrationActivityModule module,
                                        AppComponent appComponentParam) {

        initialize(appModuleParam, module, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final UtilsModule appModuleParam, final RegistrationActivityModule module,
                                final AppComponent appComponentParam) {

        // Cached per component, so the module's layout id method runs at most once.
        this.layoutIdProvider = DoubleCheck.provider(RegistrationActivityLayoutIdFactory.create(module));
        // Fully qualified because the nested UtilsProvider class below shadows the simple name.
        // This one is a factory over the UtilsModule.
        this.utilsProvider = DoubleCheck.provider(com.ixmedex.modules.dagger.modules.UtilsProvider.create(appModuleParam));
        this.viewProvider = DoubleCheck.provider(RegistrationActivityViewFactory.create(module));
        // The three AppComponent adapters must exist before the model provider, which takes them
        // as inputs.
        this.utilsProvider2 = new UtilsProvider(appComponentParam);
        this.retrofitProvider = new RetrofitProvider(appComponentParam);
        this.networkClientProvider = new NetworkClientProvider(appComponentParam);
        // The model is typed EulaLoadCallback and cached. It uses the uncached SecurePreferences
        // provider, not the DialogHelper2 one.
        this.modelProvider = DoubleCheck.provider(RegistrationActivityModelFactory.create(module, utilsProvider2,
                retrofitProvider, networkClientProvider));
        // Built from the cached view and model, so the presenter and any other user of this
        // component share them.
        this.presenterProvider = DoubleCheck.provider(RegistrationActivityPresenterFactory.create(module, viewProvider,
                modelProvider));
    }

    @Override
    public void inject(RegistrationActivity activity) {
        injectActivity(activity);
    }

    // Sets the fields in the same order as RegistrationActivityMembersInjector.injectMembers:
    // layout id, dialog helper, presenter.
    private RegistrationActivity injectActivity(RegistrationActivity instance) {
        RegistrationActivityMembersInjector.injectLayoutId(instance, layoutIdProvider.get());
        RegistrationActivityMembersInjector.injectAppUtils(instance, utilsProvider.get());
        RegistrationActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private UtilsModule appModule;

        private RegistrationActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setActivityModule(RegistrationActivityModule activityModule) {
            // checkNotNull makes a null argument fail here rather than in build.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder setDependencies(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setAppModule(UtilsModule appModule) {
            // A later call replaces the stored module. RegistrationActivity calls this twice and
            // the second UtilsModule wins.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public RegistrationActivityComponent build() {
            // Each missing input throws IllegalStateException naming its class. The checks run in
            // the order the constructor takes the inputs.
            Preconditions.checkBuilderRequirement(appModule, UtilsModule.class);
            Preconditions.checkBuilderRequirement(activityModule, RegistrationActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerRegistrationComponent(appModule, activityModule, appComponent);
        }
    }

    private static class UtilsProvider implements Provider<SecurePreferences> {
        private final AppComponent appComponent;

        UtilsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SecurePreferences get() {
            // A null data store from the AppComponent becomes a NullPointerException with this
            // message.
            return Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RetrofitProvider implements Provider<Retrofit> {
        private final AppComponent appComponent;

        RetrofitProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit get() {
            // Asks getRetrofitThird on every call and rejects null.
            return Preconditions.checkNotNull(appComponent.getRetrofitThird(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class NetworkClientProvider implements Provider<ApiRequestHandler> {
        private final AppComponent appComponent;

        NetworkClientProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiRequestHandler get() {
            // Asks getNetworkClient on every call and rejects null.
            return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
