/*
 * Static setters that assign DashboardActivity's injectable fields one at a time; the activity
 * component calls each of them in turn during injection.
 */
package com.ixmedex.imscare.dashboard;

import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.imscare.dashboard.presenter.DashboardPresenter;
import com.ixmedex.modules.ThemeColors;

import dagger.MembersInjector;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  public static void injectUtils(DashboardActivity instance, DialogHelper2 utils) {
    instance.dialogUtils = utils;
  }

  public static void injectHelper(DashboardActivity instance, ThemeColors helper) {
    instance.themeColors = helper;
  }

  /**
   * Despite the parameter name, the value is stored in the activity's layoutRes field.
   */
  public static void injectSelectedTab(DashboardActivity instance, int selectedTab) {
    instance.layoutRes = selectedTab;
  }

  public static void injectPresenter(DashboardActivity instance, DashboardPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
  }
}
