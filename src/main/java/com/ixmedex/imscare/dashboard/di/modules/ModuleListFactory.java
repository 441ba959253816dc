/*
 * Supplies the ordered dashboard module list by calling DashboardFragmentModule.provideModuleList,
 * which re-reads the login singleton and re-sorts on every get().
 */
package com.ixmedex.imscare.dashboard.di.modules;

import com.ixmedex.imscare.login.model.dao.LoginResponseDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ModuleListFactory implements Factory<List<LoginResponseDao.Modules.Module>> {
  private final DashboardFragmentModule module;

  public ModuleListFactory(DashboardFragmentModule module) {
    this.module = module;
  }

  public static ModuleListFactory create(DashboardFragmentModule module) {
    return new ModuleListFactory(module);
  }

  public static List<LoginResponseDao.Modules.Module> proxyProvideModuleList(
      DashboardFragmentModule instance) {
    // provideModuleList always returns its own ArrayList, so this check only guards against
    // changes in that method.
    return Preconditions.checkNotNull(instance.provideModuleList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public List<LoginResponseDao.Modules.Module> get() {
    return proxyProvideModuleList(module);
  }
}
