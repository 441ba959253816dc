/*
 * Dagger component that wires a PrivacyFragment. Layout id, view and model come from a
 * PrivacyFragmentModule, and the stored preferences, Retrofit and network client come from an
 * AppComponent. The model and view then feed a PrivacyPresenter. The Builder must get both the
 * module and the AppComponent before build. initialize sets every provider in dependency order, so
 * each one exists before a later provider takes it as input. inject sets only the layout id and
 * presenter on the fragment; the three AppComponent services reach it only through the model.
 * DoubleCheck-wrapped providers keep their first value for the life of the component.
 */
package com.ixmedex.imscare.registration.di.components;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.registration.di.modules.PrivacyFragmentModule;
import com.ixmedex.imscare.registration.di.modules.PrivacyLayoutIdFactory;
import com.ixmedex.imscare.registration.di.modules.PrivacyModelFactory;
import com.ixmedex.imscare.registration.di.modules.PrivacyPresenterFactory;
import com.ixmedex.imscare.registration.di.modules.PrivacyViewFactory;
import com.ixmedex.imscare.registration.fragment.PrivacyFragment;
import com.ixmedex.imscare.registration.fragment.PrivacyFragmentMembersInjector;
import com.ixmedex.imscare.registration.model.PrivacyPolicyPresenter;
import com.ixmedex.imscare.registration.presenter.PrivacyPresenter;
import com.ixmedex.imscare.registration.view.PrivacyPolicyView;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerPrivacyComponent implements PrivacyFragmentComponent {
    // Each provider is set once in initialize and never reassigned.
    private Provider<Integer> layoutIdProvider;

    private Provider<PrivacyPolicyView> viewProvider;

    private Provider<SecurePreferences> utilsProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ApiRequestHandler> networkClientProvider;

    private Provider<PrivacyPolicyPresenter> modelProvider;

    private Provider<PrivacyPresenter> presenterProvider;

    // Reachable only through Builder.build, after both inputs have passed the builder checks.
    private DaggerPrivacyComponent(PrivacyFragmentModule module, AppComponent appComponentParam) {

        initialize(module, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final PrivacyFragmentModule module, final AppComponent appComponentParam) {

        // Cached by DoubleCheck, so the module's layout id method runs at most once per component.
        this.layoutIdProvider = DoubleCheck.provider(PrivacyLayoutIdFactory.create(module));
        this.viewProvider = DoubleCheck.provider(PrivacyViewFactory.create(module));
        // These three adapters do no caching; every get calls the AppComponent again.
        this.utilsProvider = new UtilsProvider(appComponentParam);
        this.retrofitProvider = new RetrofitProvider(appComponentParam);
        this.networkClientProvider = new NetworkClientProvider(appComponentParam);
        // The model is typed PrivacyPolicyPresenter, built from the module and the three adapters
        // above, and cached.
        this.modelProvider = DoubleCheck.provider(PrivacyModelFactory.create(module, utilsProvider, retrofitProvider, networkClientProvider));
        // Must follow the view and model providers, which it receives as inputs. The cached
        // presenter therefore holds the same view and model on every injection.
        this.presenterProvider = DoubleCheck.provider(PrivacyPresenterFactory.create(module, viewProvider, modelProvider));
    }

    @Override
    public void inject(PrivacyFragment fragment) {
        injectFragment(fragment);
    }

    // The layout id is written before the presenter. Both come from cached providers, so a second
    // inject call gives the fragment the same objects.
    private PrivacyFragment injectFragment(PrivacyFragment instance) {
        PrivacyFragmentMembersInjector.injectLayoutId(instance, layoutIdProvider.get());
        PrivacyFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private PrivacyFragmentModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setDependencies(AppComponent appComponent) {
            // Null is rejected immediately by checkNotNull rather than later in build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setModule(PrivacyFragmentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public PrivacyFragmentComponent build() {
            // Throws IllegalStateException for whichever of the module or the AppComponent was
            // never set.
            Preconditions.checkBuilderRequirement(module, PrivacyFragmentModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPrivacyComponent(module, appComponent);
        }
    }

    private static class UtilsProvider implements Provider<SecurePreferences> {
        private final AppComponent appComponent;

        UtilsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SecurePreferences get() {
            // A null from getDataStore becomes a NullPointerException with this message.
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
            // Delegates to getRetrofitThird on every call, failing fast on null.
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
            // Delegates to getNetworkClient on every call, failing fast on null.
            return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
