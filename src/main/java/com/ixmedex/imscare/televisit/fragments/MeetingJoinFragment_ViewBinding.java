/*
 * Binds views from a MeetingJoinFragment layout onto the fragment's fields and wires the join
 * button to the fragment's joinNow method. The constructor looks up each required view in the
 * source view. unbind clears those fields and the click listener, and it may run only once per
 * binding.
 */
package com.ixmedex.imscare.televisit.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.televisit.utils.TelevisitEdittext;

public class MeetingJoinFragment_ViewBinding implements Unbinder {
  private MeetingJoinFragment target;

  private View viewBtnJoinNow;

  @UiThread
  public MeetingJoinFragment_ViewBinding(final MeetingJoinFragment target, View source) {
    this.target = target;

    target.etMeetingId = Utils.findRequiredViewAsType(source, R.id.etMeetingId, "field 'etMeetingId'", TelevisitEdittext.class);
    // The raw view is kept in viewBtnJoinNow so unbind can still detach its listener after the
    // fragment's field has been nulled.
    View view = Utils.findRequiredView(source, R.id.btnJoinNow, "field 'btnJoinNow' and method 'joinNow'");
    target.btnJoinNow = Utils.castView(view, R.id.btnJoinNow, "field 'btnJoinNow'", Button.class);
    viewBtnJoinNow = view;
    // DebouncingOnClickListener passes clicks to joinNow and filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinNow();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MeetingJoinFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMeetingId = null;
    target.btnJoinNow = null;
    target.toolbar = null;

    viewBtnJoinNow.setOnClickListener(null);
    viewBtnJoinNow = null;
  }

}
