/*
 * Builds the fragment's RecyclerView adapter by combining a layout id and a module list from two
 * providers and passing them to DashboardFragmentModule.createAdapter. A null adapter, which
 * createAdapter returns when InvalidResourceIdException is thrown, becomes a NullPointerException
 * here.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class ModuleAdapterFactory implements Factory<BaseRecyclerAdapter> {
  private final DashboardFragmentModule module;

  /**
   * Carries the adapter row layout, normally from AdapterLayoutIdFactory; it is unboxed when
   * passed on, so a null Integer would throw.
   */
  private final Provider<Integer> layoutIdProvider;

  /**
   * Normally ModuleArrayListFactory, which gives an empty list.
   */
  private final Provider<ArrayList<LoginResponseDao.Modules.Module>> listProvider;

  public ModuleAdapterFactory(DashboardFragmentModule module, Provider<Integer> layoutIdProvider,
      Provider<ArrayList<LoginResponseDao.Modules.Module>> listProvider) {
    this.module = module;
    this.layoutIdProvider = layoutIdProvider;
    this.listProvider = listProvider;
  }

  public static ModuleAdapterFactory create(DashboardFragmentModule module,
      Provider<Integer> layoutIdProvider, Provider<ArrayList<LoginResponseDao.Modules.Module>> listProvider) {
    return new ModuleAdapterFactory(module, layoutIdProvider, listProvider);
  }

  public static BaseRecyclerAdapter proxyCreateAdapter(DashboardFragmentModule instance,
      int layoutId, ArrayList<LoginResponseDao.Modules.Module> list) {
    return Preconditions.checkNotNull(instance.createAdapter(layoutId, list), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseRecyclerAdapter get() {
    // The layout id is resolved before the list, matching createAdapter's parameter order.
    return proxyCreateAdapter(module, layoutIdProvider.get(), listProvider.get());
  }
}
