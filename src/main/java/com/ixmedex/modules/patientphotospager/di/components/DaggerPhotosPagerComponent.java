/*
 * Builds the injection graph for the photos pager screen, which needs only one value: the module's
 * layout id, injected into PatientPhotosPagerFragment as its position. newBuilder returns a
 * builder on which both the module and the AppComponent must be set before build. The position
 * provider is wrapped in DoubleCheck, so the module is asked once and every fragment injected
 * through this component gets the same Integer.
 */
package com.ixmedex.modules.patientphotospager.di.components;

import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.patientphotospager.di.modules.PagerPositionFactory;
import com.ixmedex.modules.patientphotospager.di.modules.PhotosPagerModule;
import com.ixmedex.modules.patientphotospager.fragments.PatientPhotosPagerFragment;
import com.ixmedex.modules.patientphotospager.fragments.PhotosPagerFragmentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhotosPagerComponent {
  public static ComponentBuilder newBuilder() {
    return new ComponentBuilder();
  }

  public static final class ComponentBuilder {
    private PhotosPagerModule module;

    private AppComponent componentDependency;

    private ComponentBuilder() {
    }

    public PhotosPagerComponent build() {
      // Missing either setter call makes build throw IllegalStateException, even though only the
      // module feeds a provider.
      Preconditions.checkBuilderRequirement(module, PhotosPagerModule.class);
      Preconditions.checkBuilderRequirement(componentDependency, AppComponent.class);
      return new ComponentImpl(module, componentDependency);
    }

    public ComponentBuilder setModule(PhotosPagerModule module) {
      // A null module fails at once with NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ComponentBuilder setComponentDependency(AppComponent componentDependency) {
      this.componentDependency = Preconditions.checkNotNull(componentDependency);
      return this;
    }
  }

  private static final class ComponentImpl implements PhotosPagerComponent {
    private final ComponentImpl component = this;

    private Provider<Integer> positionProvider;

    @SuppressWarnings ("unchecked")
    private ComponentImpl(PhotosPagerModule module,
        AppComponent componentDependency) {

      initialize(module, componentDependency);
    }

    @SuppressWarnings ("unchecked")
    private void initialize(final PhotosPagerModule module,
        final AppComponent componentDependency) {

      this.positionProvider = DoubleCheck.provider(PagerPositionFactory.create(module));

    }

    private PatientPhotosPagerFragment injectFragment(PatientPhotosPagerFragment instance) {
      // inject only sets mINTlayout; this screen's fragment receives no presenter here.
      PhotosPagerFragmentMembersInjector.injectPosition(instance, positionProvider.get());
      return instance;
    }

    @Override
    public void inject(PatientPhotosPagerFragment fragment) {
      injectFragment(fragment);
    }
  }
}
