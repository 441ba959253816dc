/*
 * Builds the object graph for the photo details pager screen and injects it into a
 * PhotosDetailsPagerFragment. A caller gets a ComponentBuilder from newBuilder, must set both the
 * module and the AppComponent, then calls build, which wires every provider once in initialize.
 * Position, view, context, model and presenter are each wrapped in DoubleCheck, so each is created
 * on its first get and that same instance is returned for the life of the component. The two
 * Retrofit providers are not cached and ask AppComponent on every get. inject writes the position
 * and then the presenter into the fragment.
 */
package com.ixmedex.modules.patientphotosdetailspager.di.components;

import android.content.Context;

import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.patientphotosdetailspager.di.modules.ContextFactory;
import com.ixmedex.modules.patientphotosdetailspager.di.modules.ModelFactory;
import com.ixmedex.modules.patientphotosdetailspager.di.modules.PhotosDetailsPagerModule;
import com.ixmedex.modules.patientphotosdetailspager.di.modules.PositionFactory;
import com.ixmedex.modules.patientphotosdetailspager.di.modules.PresenterFactory;
import com.ixmedex.modules.patientphotosdetailspager.di.modules.ViewFactory;
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment;
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragmentMembersInjector;
import com.ixmedex.modules.patientphotosdetailspager.model.PhotosDetailsPagerInteractor;
import com.ixmedex.modules.patientphotosdetailspager.presenter.PhotosDetailsPagerPresenter;
import com.ixmedex.modules.patientphotosdetailspager.view.PhotosDetailsPagerView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPhotosDetailsPagerComponent {
  public static ComponentBuilder newBuilder() {
    return new ComponentBuilder();
  }

  public static final class ComponentBuilder {
    private PhotosDetailsPagerModule module;

    private AppComponent componentDependency;

    private ComponentBuilder() {
    }

    public PhotosDetailsPagerComponent build() {
      // Throws IllegalStateException if setModule or setComponentDependency was never called, so
      // build fails before any provider is made.
      Preconditions.checkBuilderRequirement(module, PhotosDetailsPagerModule.class);
      Preconditions.checkBuilderRequirement(componentDependency, AppComponent.class);
      return new ComponentImpl(module, componentDependency);
    }

    public ComponentBuilder setModule(PhotosDetailsPagerModule module) {
      // A null argument fails here with NullPointerException rather than later at build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ComponentBuilder setComponentDependency(AppComponent componentDependency) {
      this.componentDependency = Preconditions.checkNotNull(componentDependency);
      return this;
    }
  }

  private static final class ComponentImpl implements PhotosDetailsPagerComponent {
    private final ComponentImpl component = this;

    private Provider<Integer> positionProvider;

    private Provider<PhotosDetailsPagerView> viewProvider;

    private Provider<Context> contextProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<Retrofit> secondRetrofitProvider;

    private Provider<PhotosDetailsPagerInteractor> modelProvider;

    private Provider<PhotosDetailsPagerPresenter> presenterProvider;

    @SuppressWarnings ("unchecked")
    private ComponentImpl(PhotosDetailsPagerModule module,
        AppComponent componentDependency) {

      initialize(module, componentDependency);
    }

    @SuppressWarnings ("unchecked")
    private void initialize(final PhotosDetailsPagerModule module,
        final AppComponent componentDependency) {

      // Nothing is created yet; DoubleCheck defers the module call to the first get and then keeps
      // returning that same Integer.
      this.positionProvider = DoubleCheck.provider(PositionFactory.create(module));

      this.viewProvider = DoubleCheck.provider(ViewFactory.create(module));

      this.contextProvider = DoubleCheck.provider(ContextFactory.create(module));

      // Both Retrofit providers must be assigned before the model factory is created, because
      // ModelFactory.create stores the provider references it is given; a field assigned later
      // would be passed in as null.
      this.retrofitProvider = new RetrofitProvider(componentDependency);
      this.secondRetrofitProvider = new SecondRetrofitProvider(componentDependency);
      this.modelProvider = DoubleCheck.provider(ModelFactory.create(module, contextProvider,   retrofitProvider,   secondRetrofitProvider));

      // The presenter depends on the cached view and model, so its first get builds the whole
      // chain: the view, then the context, both Retrofit instances and the model.
      this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(module, viewProvider, modelProvider));
    }

    /**
     * Because the providers are cached, injecting a second fragment through the same component
     * gives it the same position and the same presenter.
     */
    private PhotosDetailsPagerFragment injectFragment(PhotosDetailsPagerFragment instance) {
      PhotosDetailsPagerFragmentMembersInjector.injectPosition(instance, positionProvider.get());
      PhotosDetailsPagerFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PhotosDetailsPagerFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Reads getRetrofitThird() on every get; the model receives this Retrofit as its second
     * dependency, and a null from AppComponent throws NullPointerException here.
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
     * Same shape as RetrofitProvider, but it reads getRetrofitSixth(). The model receives this
     * value as its third dependency.
     */
    private static final class SecondRetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      SecondRetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitSixth());
      }
    }
  }
}
