/*
 * Hosts the registration flow. It reads an optional clinic id and deeplink flag from its launch
 * intent and gets its layout id, dialog helper and DetailsPresenter from a Dagger component. It
 * then asks the presenter to load details. The presenter answers through DetailsView:
 * showRegistration reveals the frame and puts a RegistrationFragment in it, showEula opens an
 * EulaFragment as a dialog, and showLoading and hideLoading wrap the base activity's progress
 * dialog. onCreate fixes the order of these steps: extras, then injection, layout and binding, and
 * loadDetails last.
 */
package com.ixmedex.imscare.registration.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.registration.di.components.DaggerRegistrationComponent;
import com.ixmedex.imscare.registration.di.modules.RegistrationActivityModule;
import com.ixmedex.imscare.registration.fragment.EulaFragment;
import com.ixmedex.imscare.registration.fragment.RegistrationFragment;
import com.ixmedex.imscare.registration.presenter.DetailsPresenter;
import com.ixmedex.imscare.registration.view.DetailsView;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.dagger.modules.UtilsModule;

public class RegistrationActivity extends BaseActivity<RegistrationActivity> implements DetailsView {
    /**
     * Stays empty when the intent has no clinic_id extra. The value is passed to both the
     * registration and the EULA fragment.
     */
    String clinicId = "";
    boolean fromDeeplink = false;
    @BindView(R.id.frmModuleListRegistration)
    FrameLayout frameLayout;
    int layoutId;
    DialogHelper2 appUtils;
    DetailsPresenter presenter;

    /**
     * Adds clinic_id only when it is non-null. FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance
     * of this activity and closes the activities above it, instead of stacking a new one.
     */
    public static void startWithClinic(Context context, String clinicId) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        if (clinicId != null) {
            intent.putExtra("clinic_id", clinicId);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Unlike startWithClinic, this always writes from_deeplink, so readIntentExtras sets the flag
     * even when it is false.
     */
    public static void startFromDeeplink(Context context, String clinicId, boolean fromDeeplink) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        if (clinicId != null) {
            intent.putExtra("clinic_id", clinicId);
        }
        intent.putExtra("from_deeplink", fromDeeplink);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    private void readIntentExtras() {
        if (getIntent().hasExtra("clinic_id")) {
            clinicId = getIntent().getStringExtra("clinic_id");
            // The extra is removed, so a later readIntentExtras on the same Intent object leaves
            // clinicId as it is. from_deeplink is not removed.
            getIntent().removeExtra("clinic_id");
        }

        if (getIntent().hasExtra("from_deeplink")) {
            fromDeeplink = getIntent().getBooleanExtra("from_deeplink", false);
        }

    }

    private void injectDependencies() {
        // build() requires all three modules. setAppModule runs twice with fresh UtilsModule
        // instances, and the builder keeps the last one. inject then fills layoutId, appUtils and
        // presenter.
        DaggerRegistrationComponent.builder().setDependencies(PatientAppApplication.getAppComponent(this)).setAppModule(new UtilsModule(this)).setActivityModule(new RegistrationActivityModule(this)).setAppModule(new UtilsModule(this)).build().inject(this);
    }

    /**
     * Sends no extras and no flags, so clinicId stays empty and fromDeeplink stays false.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, RegistrationActivity.class));
    }


    @Override
    public void showRegistration() {
        frameLayout.setVisibility(View.VISIBLE);
        // Reads the current clinicId and fromDeeplink, so it depends on readIntentExtras having
        // run in onCreate.
        replaceFragment(R.id.frmModuleListRegistration, RegistrationFragment.newInstance(clinicId, fromDeeplink));
    }

    @Override
    public void showEula(String url) {
        // The EULA dialog fragment gets the URL and this activity's clinicId.
        showDialog(0,
                EulaFragment.newInstanceWithClinic(url, false, "", clinicId));
    }

    @Override
    public void showLoading() {
        super.showProgress(getString(R.string.loading_progress_message));
    }

    @Override
    public void hideLoading() {
        super.dismissProgress();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        injectDependencies();
        // Must come after injectDependencies, because injection is the only place that sets
        // layoutId.
        setContentView(layoutId);
        ButterKnife.bind(this);
        // Needs the view bound first. The frame stays hidden until the presenter calls
        // showRegistration.
        frameLayout.setVisibility(View.GONE);
        // Runs last, so any presenter callback finds the injected fields and the bound frameLayout
        // ready.
        presenter.loadDetails();
    }

    public DialogHelper2 getAppUtils() {
        return appUtils;
    }
}
