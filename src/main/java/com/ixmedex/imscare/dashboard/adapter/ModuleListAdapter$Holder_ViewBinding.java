/*
 * Fills a ModuleListAdapter.Holder's name text and icon image from its item view, and nulls them
 * again on unbind.
 */
package com.ixmedex.imscare.dashboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedex.imscare.R;

public class ModuleListAdapter$Holder_ViewBinding implements Unbinder {
  private ModuleListAdapter.Holder target;

  @UiThread
  public ModuleListAdapter$Holder_ViewBinding(ModuleListAdapter.Holder target, View source) {
    this.target = target;

    // Throws if either id is absent from the row layout or bound to another view type.
    target.mTxtModuleName = Utils.findRequiredViewAsType(source, R.id.txtModuleName, "field 'mTxtModuleName'", TextView.class);
    target.imgModuleIcon = Utils.findRequiredViewAsType(source, R.id.imgModuleIcon, "field 'imgModuleIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleListAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so binding data to it would fail.
    target.mTxtModuleName = null;
    target.imgModuleIcon = null;
  }
}
