/*
 * Shows the clinic found by the registration search, naming it from the injected clientData. The
 * screen appears either as an AlertDialog built in onCreateDialog or as plain content from
 * createContentView. Dependencies are injected in onCreate, before either view path reads layoutId
 * and clientData. Tapping the clinic asks the presenter to accept terms unconfirmed, and the
 * presenter's replies arrive through showLogoutDialog, showChangeClinicDialog or logout.
 * Confirming the logout dialog asks again with the confirmed flag.
 */
package com.ixmedex.imscare.registration.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.registration.activity.RegistrationActivity;
import com.ixmedex.imscare.registration.di.components.DaggerRegistrationSearchResultComponent;
import com.ixmedex.imscare.registration.di.modules.RegistrationSearchResultModule;
import com.ixmedex.imscare.registration.presenter.RegistrationSearchResultPresenter;
import com.ixmedex.imscare.registration.view.RegistrationSearchResultView;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.utils.AppUtils;

public class RegistrationSearchResultFragment extends BaseDialogFragment<RegistrationSearchResultFragment> implements RegistrationSearchResultView {

    int layoutId;
    RegistrationSearchResultPresenter presenter;
    @BindView(R.id.relClinicResult)
    RelativeLayout relClinicResult;
    ClientDataModel clientData;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtClinicName)
    TextView mTxtClinicName;

    /**
     * Builds the component from the app component and a module wrapping this view, then injects
     * this fragment.
     */
    private void injectDependencies() {
        DaggerRegistrationSearchResultComponent.builder()
                .setDependencies(PatientAppApplication.getAppComponent(getActivity()))
                .setModule(new RegistrationSearchResultModule(this))
                .build()
                .inject(this);
    }

    /**
     * The event carries only its name; it is logged from logout before the profile is cleared.
     */
    private void logClinicSelectedEvent() {
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(AnalyticsEvent.APP_CLINIC_SELECTED.toString());
        AnalyticsManager.Companion.getInstance(requireContext()).logEvent(fireBaseEvents);
    }

    /**
     * Takes no arguments; the clinic shown comes from injection, not from the fragment's
     * arguments.
     */
    public static RegistrationSearchResultFragment newInstance() {
        RegistrationSearchResultFragment registrationSearchResultFragment = new RegistrationSearchResultFragment();
        return registrationSearchResultFragment;
    }

    /**
     * Non-dialog path: binds views and shows the clinic name but leaves the toolbar title unset,
     * unlike onCreateDialog.
     */
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, v);
        bindClinicName();
        return v;
    }

    /**
     * OK closes the dialog and opens the app's store listing; the second button closes it and
     * finishes the host activity.
     */
    @Override
    public void showChangeClinicDialog() {
        DialogUtils.showCustomDialog(baseActivity, getString(R.string.alertDefaultTitle), getString(R.string.msg_custom_app_available), false,
                getString(R.string.ok), getString(R.string.change_clinic), new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppUtils.openPlayStoreListing(baseActivity);
                    }
                }, new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        baseActivity.finish();
                    }
                });
    }

    /**
     * Needs both the bound TextView and the injected clientData; a null clientData throws here.
     */
    public void bindClinicName() {
        mTxtClinicName.setText(clientData.getClient_name());
    }

    /**
     * Passes false; only the confirm button in showLogoutDialog passes true.
     */
    @OnClick(R.id.relClinicResult)
    void onClinicClicked() {
        presenter.acceptTerms(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    /**
     * Inflates with no parent because the view becomes the AlertDialog's content. Binding must
     * come first, since the toolbar title and clinic name are set on bound fields.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(baseActivity).inflate(layoutId, null);
        ButterKnife.bind(this, v);
        AlertDialog.Builder builder =  new AlertDialog.Builder(baseActivity);
        builder.setView(v);
        toolbar.setTitle(getString(R.string.title_results));
        bindClinicName();
        return builder.create();
    }

    /**
     * Casts the host to RegistrationActivity. The message includes the clinic name; confirming
     * retries acceptTerms with true, and the second button has no callback of its own.
     */
    @Override
    public void showLogoutDialog() {
        ((RegistrationActivity) baseActivity).getAppUtils().showDialogWithTwoButtons(getString(R.string.alert), getString(R.string.msg_logout_confirmation, clientData.getClient_name()), true,
                getString(R.string.btn_confirm), getString(R.string.cancel), new DialogHelper2.DialogCallback() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        presenter.acceptTerms(true);
                        dialog.dismiss();
                    }
                }, null);

    }

    /**
     * Logs the selection event first, then clears the profile and stored preferences, starts login
     * and finishes the host.
     */
    @Override
    public void logout() {
        logClinicSelectedEvent();
        PatientProfile.get().clear();
        SessionPrefs.clearPrefs(baseActivity);
        LoginActivity.launchAfterTimeout(baseActivity, false);
        baseActivity.finish();
    }
}
