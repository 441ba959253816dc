/*
 * Connects a DashboardFragment to its inflated layout. The constructor looks up seven views by
 * resource ID in the given root view and stores each one in a fragment field, and unbind clears
 * those fields again. One binding serves one fragment and can be unbound only once; after unbind
 * the fragment holds no references to these views.
 */
package com.ixmedex.imscare.dashboard.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.imscare.R;
import com.ixmedex.modules.theme.ConfigurableRelativeLayout;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  @UiThread
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the ID or the view has
    // a different type, so all seven views must exist in the layout before the fragment is bound.
    target.mErvModules = Utils.findRequiredViewAsType(source, R.id.ervDashboard, "field 'mErvModules'", EasyRecyclerView.class);
    target.mTxtPatientName = Utils.findRequiredViewAsType(source, R.id.txtPatientNameDynamic, "field 'mTxtPatientName'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddressDynamic, "field 'mTxtAddress'", TextView.class);
    target.mImgProfilePic = Utils.findRequiredViewAsType(source, R.id.imgPatientDynamic, "field 'mImgProfilePic'", ImageView.class);
    target.mErvAppointments = Utils.findRequiredViewAsType(source, R.id.ervAppointments, "field 'mErvAppointments'", RecyclerView.class);
    target.mLayAppointment = Utils.findRequiredViewAsType(source, R.id.layAppointment, "field 'mLayAppointment'", ConstraintLayout.class);
    target.mButtonCheckIn = Utils.findRequiredViewAsType(source, R.id.buttonCheckIn, "field 'mButtonCheckIn'", ConfigurableRelativeLayout.class);
  }

    @Override
    @CallSuper
    public void unbind() {
        DashboardFragment target = this.target;
        // this.target is cleared before the fields are, so a second unbind call finds it null and
        // throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mErvModules = null;
        target.mTxtPatientName = null;
        target.mTxtAddress = null;
        target.mImgProfilePic = null;
        target.mErvAppointments = null;
        target.mLayAppointment = null;
        target.mButtonCheckIn = null;
    }
}
