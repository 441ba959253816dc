/*
 * Binds the three row views of a ClinicListAdapter.Holder and releases them again. The constructor
 * finds each view by id in the item view and stores it on the holder, and unbind clears those
 * fields and can run only once.
 */
package com.ixmedex.imscare.login.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedex.imscare.R;

public class ClinicListAdapter$Holder_ViewBinding implements Unbinder {
  private ClinicListAdapter.Holder holder;

  @UiThread
  public ClinicListAdapter$Holder_ViewBinding(ClinicListAdapter.Holder holder, View source) {
    // Kept so unbind can reach the holder later; setting it to null is what marks the bindings as
    // cleared.
    this.holder = holder;
    // findRequiredViewAsType fails when the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    holder.mTxtClinicName = Utils.findRequiredViewAsType(source, R.id.txtClinicName, "field 'mTxtClinicName'", TextView.class);
    holder.imgChecked = Utils.findRequiredViewAsType(source, R.id.imgChecked, "field 'imgChecked'", ImageView.class);
    holder.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
  }

    @Override
    @CallSuper
    public void unbind() {
        ClinicListAdapter.Holder target = this.holder;
        // A second unbind throws, because the first one nulled this field before it cleared the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.mTxtClinicName = null;
        target.imgChecked = null;
        target.imgDelete = null;
    }
}
