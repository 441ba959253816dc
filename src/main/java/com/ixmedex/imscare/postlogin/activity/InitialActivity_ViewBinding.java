/*
 * Binds the llProgress view of InitialActivity and clears it again on unbind. The lookup is
 * required, so a layout without R.id.llProgress makes the constructor throw.
 */
package com.ixmedex.imscare.postlogin.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedex.imscare.R;

public class InitialActivity_ViewBinding implements Unbinder {
    private InitialActivity activity;

    @UiThread
    public InitialActivity_ViewBinding(InitialActivity initialActivity, View view) {
        this.activity = initialActivity;
        initialActivity.llProgress = Utils.findRequiredViewAsType(view, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InitialActivity target = this.activity;
        // The activity reference is nulled on the first unbind, so a second call throws here
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.llProgress = null;
    }
}
