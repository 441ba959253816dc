/*
 * Builds the object graph that gives a PatientPendingPhotosFragment its presenter. A caller gets a
 * builder from newBuilder, sets both the module and the AppComponent, then calls build. The
 * resulting component wires the view, context, model and presenter providers from the module, and
 * a Retrofit provider that reads from the AppComponent. The inject method then writes the
 * presenter into the fragment. The presenter provider caches its result, so every fragment
 * injected through one component receives the same presenter.
 */
package com.ixmedex.modules.patientpendingphotos.di.components;

import android.content.Context;

import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.patientpendingphotos.di.modules.PatientPendingPhotosModule;
import com.ixmedex.modules.patientpendingphotos.di.modules.PendingPhotosContextFactory;
import com.ixmedex.modules.patientpendingphotos.di.modules.PendingPhotosModelFactory;
import com.ixmedex.modules.patientpendingphotos.di.modules.PendingPhotosPresenterFactory;
import com.ixmedex.modules.patientpendingphotos.di.modules.PendingPhotosViewFactory;
import com.ixmedex.modules.patientpendingphotos.fragments.PatientPendingPhotosFragment;
import com.ixmedex.modules.patientpendingphotos.fragments.PendingPhotosFragmentMembersInjector;
import com.ixmedex.modules.patientpendingphotos.model.PatientPendingPhotosInteractor;
import com.ixmedex.modules.patientpendingphotos.presenter.PatientPendingPhotosPresenter;
import com.ixmedex.modules.patientpendingphotos.view.PatientPendingPhotosView;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PendingPhotosComponent {
    /**
     * Each call returns a new, empty builder, so two separate builds give two components that do
     * not share cached instances.
     */
    public static PendingPhotosComponentBuilder newBuilder() {
        return new PendingPhotosComponentBuilder();
    }

    public static final class PendingPhotosComponentBuilder {
        private PatientPendingPhotosModule module;

        private AppComponent dependencies;

        private PendingPhotosComponentBuilder() {
        }

        public PendingPhotosComponentBuilder setModule(PatientPendingPhotosModule module) {
            // A null module fails here at once with a NullPointerException. Calling the setter
            // again replaces the module set earlier.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public PendingPhotosComponentBuilder setDependencies(AppComponent dependencies) {
            // Uses the same null check as setModule. The AppComponent is not read here; it is only
            // read when the Retrofit provider's get runs.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public PatientPendingPhotosComponent build() {
            // Both values must have been set. If either setter was skipped, build throws
            // IllegalStateException naming the missing class before any provider is created.
            Preconditions.checkBuilderRequirement(module, PatientPendingPhotosModule.class);
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
            return new PendingPhotosComponentImpl(module, dependencies);
        }
    }

    private static final class PendingPhotosComponentImpl implements PatientPendingPhotosComponent {
        private final PendingPhotosComponentImpl self = this;

        private Provider<PatientPendingPhotosView> viewProvider;

        private Provider<Context> contextProvider;

        private Provider<Retrofit> retrofitProvider;

        private Provider<PatientPendingPhotosInteractor> modelProvider;

        private Provider<PatientPendingPhotosPresenter> presenterProvider;

        private PendingPhotosComponentImpl(PatientPendingPhotosModule module,
                                           AppComponent dependencies) {

            initialize(module, dependencies);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final PatientPendingPhotosModule module,
                                final AppComponent dependencies) {
            // Providers are created in dependency order because each factory keeps the provider
            // objects passed to its create. Building the model before contextProvider and
            // retrofitProvider are assigned would hand it nulls. DoubleCheck makes each wrapped
            // provider call its factory once and then return that same instance.
            this.viewProvider = dagger.internal.DoubleCheck.provider(PendingPhotosViewFactory.create(module));
            this.contextProvider = dagger.internal.DoubleCheck.provider(PendingPhotosContextFactory.create(module));
            // Unlike the other providers here, the retrofit provider is used as is and is not
            // passed through dagger.internal.DoubleCheck.provider.
            this.retrofitProvider = new PendingPhotosRetrofitProvider(dependencies);
            // The model reads the context and Retrofit providers only on its first get. Because
            // this wrapper caches the result, later presenter lookups do not call getRetrofitThird
            // again.
            this.modelProvider = dagger.internal.DoubleCheck.provider(
                    PendingPhotosModelFactory.create(module, contextProvider, retrofitProvider));
            this.presenterProvider = dagger.internal.DoubleCheck.provider(
                    PendingPhotosPresenterFactory.create(module, viewProvider, modelProvider));
        }

        private PatientPendingPhotosFragment injectFragment(PatientPendingPhotosFragment instance) {
            // The first get starts the whole creation chain: the presenter asks for the view and
            // the model, and the model asks for the context and Retrofit. For example, injecting
            // two fragments gives both the same presenter object.
            PendingPhotosFragmentMembersInjector.injectPresenter(
                    instance,
                    presenterProvider.get()
            );
            return instance;
        }

        @Override
        public void inject(PatientPendingPhotosFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Adapts the AppComponent's getRetrofitThird accessor to a Provider. Each get calls the
         * accessor again.
         */
        private static final class PendingPhotosRetrofitProvider
                implements Provider<Retrofit> {
            private final AppComponent component;

            PendingPhotosRetrofitProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public Retrofit get() {
                // If the AppComponent returns null, checkNotNullFromComponent throws a
                // NullPointerException instead of passing null on to the model factory.
                return Preconditions.checkNotNullFromComponent(component.getRetrofitThird());
            }
        }
    }
}
