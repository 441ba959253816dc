/*
 * ButterKnife binding for RegistrationActivity. The constructor finds the required FrameLayout in
 * the given view and stores it in the activity. unbind clears both references.
 */
package com.ixmedex.imscare.registration.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedex.imscare.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
    private RegistrationActivity activity;

    @UiThread
    public RegistrationActivity_ViewBinding(RegistrationActivity activity, View view) {
        this.activity = activity;

        activity.frameLayout = Utils.findRequiredViewAsType(view, R.id.frmModuleListRegistration, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RegistrationActivity target = activity;
        // A second unbind returns here, because the first one already set activity to null.
        if (target == null) {
            return;
        }
        activity = null;
        target.frameLayout = null;
    }
}
