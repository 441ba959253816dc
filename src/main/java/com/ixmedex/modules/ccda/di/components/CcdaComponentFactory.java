/*
 * Builds CcdaComponent instances: a Builder collects a CcdaModule and an AppComponent, and build
 * throws if either was never set. The component creates one integer provider from the module,
 * memoized so the value is computed once, and inject passes that value to a CcdaFragment through
 * CcdaFragmentInjector.
 */
package com.ixmedex.modules.ccda.di.components;

import com.ixmedex.modules.ccda.di.modules.CcdaModule;
import com.ixmedex.modules.ccda.di.modules.CcdaModuleProviders;
import com.ixmedex.modules.ccda.fragments.CcdaFragment;
import com.ixmedex.modules.ccda.fragments.CcdaFragmentInjector;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CcdaComponentFactory {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CcdaModule module;

    private AppComponent dependencies;

    private Builder() {}

    public CcdaComponent build() {
      Preconditions.checkBuilderRequirement(module, CcdaModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new CcdaComponentImpl(module, dependencies);
    }

    /**
     * Setters return the builder for chaining; a null argument throws here at once instead of at
     * build.
     */
    public Builder setModule(CcdaModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }

  private static final class CcdaComponentImpl implements CcdaComponent {
    private final CcdaComponentImpl ccdaComponentImpl = this;

    private Provider<Integer> intProvider;

    private CcdaComponentImpl(CcdaModule module, AppComponent dependencies) {

      initialize(module, dependencies);
    }

    private void initialize(final CcdaModule module, final AppComponent dependencies) {
      // DoubleCheck memoizes the module's provider, so the Integer is computed on the first get
      // and reused afterwards.
      this.intProvider = dagger.internal.DoubleCheck.provider(CcdaModuleProviders.create(module));
    }

    @Override
    public void inject(CcdaFragment fragment) {
      injectCcdaFragment(fragment);
    }

    private CcdaFragment injectCcdaFragment(CcdaFragment instance) {
      // Every inject call on the same component reads the memoized value, so all fragments it
      // injects receive the same Integer.
      CcdaFragmentInjector.injectValue(instance, intProvider.get());
      return instance;
    }
  }
}
