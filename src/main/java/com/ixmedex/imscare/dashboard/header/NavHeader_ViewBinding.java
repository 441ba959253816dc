/*
 * Binding helper for NavHeader. The constructor finds the header image and two text views in the
 * source view by ID and stores them in the public fields, and it fails if any is missing or has a
 * different type. unbind nulls the three fields and throws IllegalStateException on a second call,
 * because target has already been cleared.
 */
package com.ixmedex.imscare.dashboard.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedex.imscare.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NavHeader_ViewBinding implements Unbinder {
  private NavHeader target;

  @UiThread
  public NavHeader_ViewBinding(NavHeader target, View source) {
    this.target = target;

    target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CircleImageView.class);
    target.txtPatientName = Utils.findRequiredViewAsType(source, R.id.txtPatientName, "field 'txtPatientName'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
  }

    @Override
    @CallSuper
    public void unbind() {
        NavHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvHeader = null;
        target.txtPatientName = null;
        target.txtLocation = null;
    }
}
