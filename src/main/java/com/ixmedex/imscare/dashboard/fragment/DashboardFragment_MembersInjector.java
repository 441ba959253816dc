/*
 * Static setters that a dependency injector calls to fill a DashboardFragment. Each copies one
 * value into one field of the given instance: the presenter, the module list adapter, the module
 * list, and an int stored in mLayoutId. None of them checks for null, so a null argument is stored
 * as is.
 */
package com.ixmedex.imscare.dashboard.fragment;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.imscare.dashboard.presenter.DashboardActions;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;

import dagger.MembersInjector;

import java.util.ArrayList;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  public static void injectPresenter(DashboardFragment instance, DashboardActions presenter) {
    instance.mPresenter = presenter;
  }

  public static void injectBaseView(DashboardFragment instance, BaseRecyclerAdapter baseView) {
    instance.mModulesAdapter = baseView;
  }

  public static void injectModules(DashboardFragment instance,
      ArrayList<LoginResponseDao.Modules.Module> modules) {
    instance.mModules = modules;
  }

  public static void injectCount(DashboardFragment instance, int count) {
    instance.mLayoutId = count;
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
  }
}
