/*
 * Connects ClinicListFragment to its inflated layout. The constructor stores the list and the
 * default-name view in the fragment's fields and wires three clickable views to the fragment's
 * handler methods. References to those clickable views are kept so unbind can detach their
 * listeners and null everything, after which a second unbind throws.
 */
package com.ixmedex.imscare.login.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.imscare.R;

public class ClinicListFragment_ViewBinding implements Unbinder {
  private ClinicListFragment target;

  /**
   * Held only so unbind can remove the listener; none of the three clickable views has a matching
   * fragment field.
   */
  private View viewDefaultClinic;

  private View viewImgDelete;

  private View viewAddClinic;

  @UiThread
  public ClinicListFragment_ViewBinding(final ClinicListFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class, and names the field in
    // the message.
    target.mRvClinic = Utils.findRequiredViewAsType(source, R.id.listOfClinics, "field 'mRvClinic'", EasyRecyclerView.class);
    target.mTxtDefaultClinic = Utils.findRequiredViewAsType(source, R.id.txtClinicNameDefault, "field 'mTxtDefaultClinic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relDefaultClinic, "method 'onDefaultClinicClicked'");
    viewDefaultClinic = view;
    // The debouncing listener ignores further clicks on any debounced view until a re-enable task
    // posted to the main thread runs, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDefaultClinicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "method 'onImgDeleteClicked'");
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddClinic, "method 'onAddClinicClicked'");
    viewAddClinic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClinicClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ClinicListFragment target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvClinic = null;
    target.mTxtDefaultClinic = null;

    viewDefaultClinic.setOnClickListener(null);
    viewDefaultClinic = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewAddClinic.setOnClickListener(null);
    viewAddClinic = null;
  }
}
