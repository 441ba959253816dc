/*
 * Builds a ModuleComponent from an AppModule alone: the Builder requires the module, and
 * ModuleComponentImpl wraps five AppModule factories in DoubleCheck. None of these providers
 * depends on another, so initialize has no ordering constraint, and each one caches its result
 * only within this component.
 */
package com.ixmedex.modules.dagger.components;

import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DateUtils2;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.dagger.modules.AppModule;
import com.ixmedex.modules.dagger.modules.ClockProvider;
import com.ixmedex.modules.dagger.modules.FileHelperProvider;
import com.ixmedex.modules.dagger.modules.ModuleProvider;
import com.ixmedex.modules.dagger.modules.ParserProvider;
import com.ixmedex.modules.dagger.modules.StorageProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleComponentBuilder {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected at once with NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ModuleComponent build() {
      // Throws IllegalStateException when build is called without appModule having been set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new ModuleComponentImpl(appModule);
    }
  }

  private static final class ModuleComponentImpl implements ModuleComponent {
    private final ModuleComponentImpl self = this;
    private Provider<ThemeColors> themeColorsProvider;

    private Provider<SnackbarHelper> snackbarHelperProvider;

    private Provider<SecurePreferences> securePreferencesProvider;

    private Provider<DateUtils2> dateUtilsProvider;

    private Provider<DateFormatUtils> dateFormatUtilsProvider;

    private ModuleComponentImpl(AppModule appModuleParam) {

      initialize(appModuleParam);
    }

    private void initialize(final AppModule appModuleParam) {
      // ClockProvider, StorageProvider and ModuleProvider are also used by AppComponentBuilder,
      // but here they sit behind separate DoubleCheck wrappers, so this component caches its
      // results independently of AppComponentImpl.
      this.snackbarHelperProvider = DoubleCheck.provider(ClockProvider.create(appModuleParam));
      this.dateUtilsProvider = DoubleCheck.provider(ParserProvider.create(appModuleParam));
      this.dateFormatUtilsProvider = DoubleCheck.provider(FileHelperProvider.create(appModuleParam));
      this.securePreferencesProvider = DoubleCheck.provider(StorageProvider.create(appModuleParam));
      this.themeColorsProvider = DoubleCheck.provider(ModuleProvider.create(appModuleParam));
    }
  }
}
