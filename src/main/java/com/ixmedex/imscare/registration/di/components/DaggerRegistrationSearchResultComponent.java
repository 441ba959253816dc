/*
 * Dagger component that wires a RegistrationSearchResultFragment. From a
 * RegistrationSearchResultModule it builds the layout id, view, model, presenter and a
 * ClientDataModel. From an AppComponent it takes only Retrofit and the network client, with no
 * preferences provider. initialize creates the providers in dependency order, and inject fills
 * three fragment fields: layout id, presenter and client data. Every provider the module supplies
 * is wrapped in DoubleCheck, so repeat injections from one component give the fragment the same
 * objects. The two AppComponent adapters ask the AppComponent again on each get.
 */
package com.ixmedex.imscare.registration.di.components;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.registration.fragment.RegistrationSearchResultFragment;
import com.ixmedex.imscare.registration.fragment.RegistrationSearchResultFragmentMembersInjector;
import com.ixmedex.imscare.registration.di.modules.ClientDataModelFactory;
import com.ixmedex.imscare.registration.di.modules.RegistrationSearchResultModule;
import com.ixmedex.imscare.registration.di.modules.SearchLayoutIdFactory;
import com.ixmedex.imscare.registration.di.modules.SearchModelFactory;
import com.ixmedex.imscare.registration.di.modules.SearchPresenterFactory;
import com.ixmedex.imscare.registration.di.modules.SearchViewFactory;
import com.ixmedex.imscare.registration.model.EulaPresenter;
import com.ixmedex.imscare.registration.presenter.RegistrationSearchResultPresenter;
import com.ixmedex.imscare.registration.view.RegistrationSearchResultView;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.room.entity.ClientDataModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerRegistrationSearchResultComponent implements RegistrationSearchResultComponent {
    // Set only in initialize, never reassigned afterwards.
    private Provider<Integer> layoutIdProvider;

    private Provider<RegistrationSearchResultView> viewProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ApiRequestHandler> networkClientProvider;

    // The model is typed EulaPresenter from the model package, separate from the presenter type
    // below.
    private Provider<EulaPresenter> modelProvider;

    private Provider<RegistrationSearchResultPresenter> presenterProvider;

    // Depends on nothing but the module, so initialize can create it last.
    private Provider<ClientDataModel> clientDataProvider;

    // Private: only Builder.build creates instances, after both inputs are checked.
    private DaggerRegistrationSearchResultComponent(RegistrationSearchResultModule module, AppComponent appComponentParam) {

        initialize(module, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final RegistrationSearchResultModule module, final AppComponent appComponentParam) {

        // The layout id and view are cached, so each module method runs at most once per
        // component.
        this.layoutIdProvider = DoubleCheck.provider(SearchLayoutIdFactory.create(module));
        this.viewProvider = DoubleCheck.provider(SearchViewFactory.create(module));
        // These adapters do no caching and are the only inputs the model takes besides the module.
        this.retrofitProvider = new RetrofitProvider(appComponentParam);
        this.networkClientProvider = new NetworkClientProvider(appComponentParam);
        // Must follow the two adapters above, which it receives as inputs.
        this.modelProvider = DoubleCheck.provider(SearchModelFactory.create(module, retrofitProvider, networkClientProvider));
        // Built from the cached view and model, so every injected fragment gets this same
        // presenter.
        this.presenterProvider = DoubleCheck.provider(SearchPresenterFactory.create(module, viewProvider, modelProvider));
        this.clientDataProvider = DoubleCheck.provider(ClientDataModelFactory.create(module));
    }

    @Override
    public void inject(RegistrationSearchResultFragment module) {
        injectFragment(module);
    }

    // Client data is injected after the presenter, and the presenter's construction never uses it.
    private RegistrationSearchResultFragment injectFragment(RegistrationSearchResultFragment instance) {
        RegistrationSearchResultFragmentMembersInjector.injectLayoutId(instance, layoutIdProvider.get());
        RegistrationSearchResultFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        RegistrationSearchResultFragmentMembersInjector.injectClientData(instance, clientDataProvider.get());
        return instance;
    }

    public static final class Builder {
        private RegistrationSearchResultModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setModule(RegistrationSearchResultModule module) {
            // A null module is rejected here by checkNotNull.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDependencies(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public RegistrationSearchResultComponent build() {
            // Throws IllegalStateException for whichever input was never set.
            Preconditions.checkBuilderRequirement(module, RegistrationSearchResultModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerRegistrationSearchResultComponent(module, appComponent);
        }
    }

    private static class RetrofitProvider implements Provider<Retrofit> {
        private final AppComponent appComponent;

        RetrofitProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit get() {
            // Reads getRetrofitThird on each call, turning null into a NullPointerException with
            // this message.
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
            // Reads getNetworkClient on each call, with the same null check.
            return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
