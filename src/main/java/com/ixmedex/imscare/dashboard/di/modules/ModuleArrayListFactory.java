/*
 * Supplies the ArrayList that backs the module adapter by calling
 * DashboardFragmentModule.provideModuleArrayList. Each get() returns a new empty list, so separate
 * injections never share rows.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import com.ixmedex.imscare.login.model.dao.LoginResponseDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class ModuleArrayListFactory implements Factory<ArrayList<LoginResponseDao.Modules.Module>> {
  private final DashboardFragmentModule module;

  public ModuleArrayListFactory(DashboardFragmentModule module) {
    this.module = module;
  }

  public static ModuleArrayListFactory create(DashboardFragmentModule module) {
    return new ModuleArrayListFactory(module);
  }

  public static ArrayList<LoginResponseDao.Modules.Module> proxyProvideModuleArrayList(
      DashboardFragmentModule instance) {
    // provideModuleArrayList never returns null, so this check cannot fail with the shown module.
    return Preconditions.checkNotNull(instance.provideModuleArrayList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArrayList<LoginResponseDao.Modules.Module> get() {
    return proxyProvideModuleArrayList(module);
  }
}
