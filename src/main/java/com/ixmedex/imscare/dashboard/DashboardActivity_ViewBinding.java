/*
 * Binds DashboardActivity's drawer, navigation, toolbar, content and progress views from a root
 * view into the activity's fields, and clears them again on unbind.
 */
package com.ixmedex.imscare.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.ixmedex.imscare.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // field name goes into that error message.
    target.nvDashboard = Utils.findRequiredViewAsType(source, R.id.nvDashboard, "field 'nvDashboard'", NavigationView.class);
    target.colMain = Utils.findRequiredViewAsType(source, R.id.colMain, "field 'colMain'", CoordinatorLayout.class);
    target.abMain = Utils.findRequiredViewAsType(source, R.id.abMain, "field 'abMain'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Subclasses that override this must call it, so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw IllegalStateException rather
    // than repeat silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds these views after unbind.
    target.nvDashboard = null;
    target.colMain = null;
    target.abMain = null;
    target.toolbar = null;
    target.llContent = null;
    target.container = null;
    target.drawer = null;
    target.progressBar = null;
  }
}
