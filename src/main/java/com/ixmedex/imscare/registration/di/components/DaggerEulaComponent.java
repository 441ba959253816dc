/*
 * Dagger component that wires an EulaFragment. It builds the layout id, view and model from an
 * EulaFragmentModule and takes app-wide services from an AppComponent. It then combines view and
 * model into an EulaPresenter. Builder collects the module and the AppComponent, and build refuses
 * to run without both. initialize creates all providers once, in dependency order, and inject
 * copies the layout id and presenter into the fragment. Providers wrapped in DoubleCheck create
 * their value on the first get and return that same object afterwards. So every fragment injected
 * by one component instance shares one presenter and one model.
 */
package com.ixmedex.imscare.registration.di.components;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.registration.di.modules.EulaFragmentModule;
import com.ixmedex.imscare.registration.di.modules.EulaLayoutIdFactory;
import com.ixmedex.imscare.registration.di.modules.EulaModelFactory;
import com.ixmedex.imscare.registration.di.modules.EulaPresenterFactory;
import com.ixmedex.imscare.registration.di.modules.EulaViewFactory;
import com.ixmedex.imscare.registration.fragment.EulaFragment;
import com.ixmedex.imscare.registration.fragment.EulaFragmentMembersInjector;
import com.ixmedex.imscare.registration.model.ResultCallback;
import com.ixmedex.imscare.registration.presenter.EulaPresenter;
import com.ixmedex.imscare.registration.view.CodeCheckView;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerEulaComponent implements EulaFragmentComponent {
    // Assigned only in initialize, so none of these fields is null once the constructor returns.
    private Provider<Integer> layoutIdProvider;

    private Provider<CodeCheckView> viewProvider;

    private Provider<SecurePreferences> utilsProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ApiRequestHandler> networkClientProvider;

    private Provider<ResultCallback> modelProvider;

    private Provider<EulaPresenter> presenterProvider;

    // Private: instances come only from Builder.build, which has already checked both arguments.
    private DaggerEulaComponent(EulaFragmentModule module, AppComponent appComponentParam) {

        initialize(module, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final EulaFragmentModule module, final AppComponent appComponentParam) {

        // DoubleCheck caches per component. The module method runs at most once even if inject is
        // called several times.
        this.layoutIdProvider = DoubleCheck.provider(EulaLayoutIdFactory.create(module));
        this.viewProvider = DoubleCheck.provider(EulaViewFactory.create(module));
        // The three AppComponent adapters are not cached: each get asks the AppComponent again.
        // They are only handed to the model factory.
        this.utilsProvider = new UtilsProvider(appComponentParam);
        this.retrofitProvider = new RetrofitProvider(appComponentParam);
        this.networkClientProvider = new NetworkClientProvider(appComponentParam);
        // Must come after the three providers above, which are passed in as the model's inputs.
        this.modelProvider = DoubleCheck.provider(EulaModelFactory.create(module, utilsProvider, retrofitProvider, networkClientProvider));
        // Built last, from the cached view and model providers, so the presenter shares them with
        // anything else using this component.
        this.presenterProvider = DoubleCheck.provider(EulaPresenterFactory.create(module, viewProvider, modelProvider));
    }

    @Override
    public void inject(EulaFragment fragment) {
        injectFragment(fragment);
    }

    // The layout id is set before the presenter. Both come from cached providers, so repeat
    // injections receive the same objects.
    private EulaFragment injectFragment(EulaFragment instance) {
        EulaFragmentMembersInjector.injectLayoutId(instance, layoutIdProvider.get());
        EulaFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private EulaFragmentModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setModule(EulaFragmentModule module) {
            // checkNotNull throws on null right away, so a null module fails at this setter rather
            // than at build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDependencies(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public EulaFragmentComponent build() {
            // If either setter was never called, this throws an IllegalStateException naming the
            // missing class.
            Preconditions.checkBuilderRequirement(module, EulaFragmentModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerEulaComponent(module, appComponent);
        }
    }

    private static class UtilsProvider implements Provider<SecurePreferences> {
        private final AppComponent appComponent;

        UtilsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SecurePreferences get() {
            // Turns a null from the AppComponent into a NullPointerException with this message,
            // instead of letting null reach the model.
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
            // Takes the instance AppComponent exposes as getRetrofitThird, with the same null
            // check.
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
            // Reads the AppComponent's network client on every get, with the same null check.
            return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
