/*
 * Binds RegistrationFragment's view fields and click handlers from an inflated view, and undoes
 * both in unbind. Every id is looked up as required, so a layout missing any of them fails when
 * binding rather than later.
 */
package com.ixmedex.imscare.registration.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmedex.imscare.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
    private RegistrationFragment target;

    private View scanCodeView;
    private View registerView;
    private View joinTeleVisitView;

    /**
     * The scan icon is both a field and a click target, so one lookup serves both. The register
     * and televisit buttons get listeners but no fields. DebouncingOnClickListener drops rapid
     * repeat clicks, so a quick double tap triggers its action once.
     */
    @UiThread
    public RegistrationFragment_ViewBinding(final RegistrationFragment fragment, View source) {
        this.target = fragment;
        fragment.mEdtRegistration = Utils.findRequiredViewAsType(source, R.id.edtIxmedexID, "field 'mEdtRegistration'", EditText.class);
        fragment.mIvBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'mIvBanner'", ImageView.class);
        View view =Utils.findRequiredView(source, R.id.ivScanCode, "field 'mIvScanCode' and method 'scanCode'");
        fragment.mIvScanCode = Utils.castView(view, R.id.ivScanCode, "field 'mIvScanCode'", ImageView.class);
        scanCodeView = view;
        scanCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.scanCode();
            }
        });
        fragment.relBanner = Utils.findRequiredViewAsType(source, R.id.relBanner, "field 'relBanner'", RelativeLayout.class);
        view =Utils.findRequiredView(source, R.id.btnRegister, "method 'registerClinic'");
        registerView=view;
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.registerClinic();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnJoinTelevisit, "method 'joinTeleVisit'");
        joinTeleVisitView = view;
        joinTeleVisitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.joinTeleVisit();
            }
        });
    }

    /**
     * Can run only once; a second call throws. It nulls the fragment's view fields and removes the
     * listeners, so the views no longer reach the fragment through them.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegistrationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtRegistration = null;
        target.mIvBanner = null;
        target.mIvScanCode = null;
        target.relBanner = null;

        scanCodeView.setOnClickListener(null);
        scanCodeView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        joinTeleVisitView.setOnClickListener(null);
        joinTeleVisitView = null;
    }
}
