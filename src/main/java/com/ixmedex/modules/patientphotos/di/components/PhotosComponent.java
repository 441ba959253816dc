/*
 * Builds the object graph that supplies a PatientPhotosFragment with its PatientPhotosPresenter.
 * The builder needs a PatientPhotosModule and an AppComponent before build succeeds. The component
 * creates cached view, context, model and presenter providers from the module, and a Retrofit
 * provider backed by the AppComponent. Calling inject resolves the presenter, creating the chain
 * on first use, and assigns it to the fragment, so every fragment injected through one component
 * shares one presenter.
 */
package com.ixmedex.modules.patientphotos.di.components;

import android.content.Context;

import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.patientphotos.di.modules.PatientPhotosModule;
import com.ixmedex.modules.patientphotos.di.modules.PhotosContextFactory;
import com.ixmedex.modules.patientphotos.di.modules.PhotosModelFactory;
import com.ixmedex.modules.patientphotos.di.modules.PhotosPresenterFactory;
import com.ixmedex.modules.patientphotos.di.modules.PhotosViewFactory;
import com.ixmedex.modules.patientphotos.fragments.PatientPhotosFragment;
import com.ixmedex.modules.patientphotos.fragments.PhotosFragmentMembersInjector;
import com.ixmedex.modules.patientphotos.model.PatientPhotosInteractor;
import com.ixmedex.modules.patientphotos.presenter.PatientPhotosPresenter;
import com.ixmedex.modules.patientphotos.view.PatientPhotosView;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PhotosComponent {
    /**
     * Each builder starts empty, and components built from different builders keep separate cached
     * instances.
     */
    public static PhotosComponentBuilder newBuilder() {
        return new PhotosComponentBuilder();
    }

    public static final class PhotosComponentBuilder {
        private PatientPhotosModule module;

        private AppComponent dependencies;

        private PhotosComponentBuilder() {
        }

        public PhotosComponentBuilder setModule(PatientPhotosModule module) {
            // A null module throws a NullPointerException right here. A second call overwrites the
            // first value.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public PhotosComponentBuilder setDependencies(AppComponent dependencies) {
            // Null is rejected the same way. The AppComponent is only used later, inside
            // PhotosRetrofitProvider.get.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public PatientPhotosComponent build() {
            // Skipping either setter makes build throw IllegalStateException naming the missing
            // class, and no component is created.
            Preconditions.checkBuilderRequirement(module, PatientPhotosModule.class);
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
            return new PhotosComponentImpl(module, dependencies);
        }
    }

    private static final class PhotosComponentImpl implements PatientPhotosComponent {
        private final PhotosComponentImpl self = this;

        private Provider<PatientPhotosView> viewProvider;

        private Provider<Context> contextProvider;

        private Provider<Retrofit> retrofitProvider;

        private Provider<PatientPhotosInteractor> modelProvider;

        private Provider<PatientPhotosPresenter> presenterProvider;

        private PhotosComponentImpl(PatientPhotosModule module,
                                    AppComponent dependencies) {

            initialize(module, dependencies);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final PatientPhotosModule module,
                                final AppComponent dependencies) {
            // Order matters because the model and presenter factories keep the provider objects
            // they receive, so those providers must already be assigned. Each DoubleCheck wrapper
            // calls its factory once and then returns the cached value.
            this.viewProvider = dagger.internal.DoubleCheck.provider(PhotosViewFactory.create(module));
            this.contextProvider = dagger.internal.DoubleCheck.provider(PhotosContextFactory.create(module));
            // This provider is used as is and is not passed through dagger.internal.DoubleCheck.provider like its
            // neighbours.
            this.retrofitProvider = new PhotosRetrofitProvider(dependencies);
            // The model is created once and reads Retrofit only during that first creation, so
            // getRetrofitThird is called once per component through this path.
            this.modelProvider = dagger.internal.DoubleCheck.provider(
                    PhotosModelFactory.create(module, contextProvider, retrofitProvider));
            this.presenterProvider = dagger.internal.DoubleCheck.provider(
                    PhotosPresenterFactory.create(module, viewProvider, modelProvider));
        }

        private PatientPhotosFragment injectFragment(PatientPhotosFragment instance) {
            // The first get triggers creation of the view, context, Retrofit, model and presenter.
            // Later injections reuse the same presenter, so injecting two fragments leaves both
            // holding one object.
            PhotosFragmentMembersInjector.injectPresenter(
                    instance,
                    presenterProvider.get()
            );
            return instance;
        }

        @Override
        public void inject(PatientPhotosFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Wraps the AppComponent's getRetrofitThird accessor as a Provider. Each get calls the
         * accessor again, and a null result throws a NullPointerException through
         * checkNotNullFromComponent.
         */
        private static final class PhotosRetrofitProvider implements Provider<Retrofit> {
            private final AppComponent component;

            PhotosRetrofitProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNullFromComponent(component.getRetrofitThird());
            }
        }
    }
}
