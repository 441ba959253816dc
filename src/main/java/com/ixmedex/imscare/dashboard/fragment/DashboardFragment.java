/*
 * Runs the patient home screen: a three-column module grid, upcoming televisit appointments, the
 * patient's name, photo and notice, and a check-in button driven by geofence state. The injected
 * DashboardActions presenter loads the data and answers through the DashboardListView methods,
 * many of which are passed on to the host activity's NotificationCallbacks. Tapping an appointment
 * runs a chain of required forms, then copay payment, then a start-visit confirmation, then the
 * telemedicine activity. The static mSelectedAppointment and the AppointmentSession pending
 * session carry the chosen visit across payment screens and fragment re-creation. Check-in reads
 * the entered fence IDs, picks an office, asks for a visit type if needed, confirms, and calls
 * presenter.updateStatus.
 */
package com.ixmedex.imscare.dashboard.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.EventParameter;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.geofenceutils.GeofenceState;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.AlertUtils;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.Logger;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.commonutils.utils.RecyclerDialogHelper;
import com.ixmedex.commonutils.utils.SingleChoiceAdapter;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.dashboard.adapter.ModuleListAdapter;
import com.ixmedex.imscare.dashboard.adapter.TelevisitAdapter;
import com.ixmedex.imscare.dashboard.di.components.DaggerDashboardFragmentComponent;
import com.ixmedex.imscare.dashboard.di.modules.DashboardFragmentModule;
import com.ixmedex.imscare.dashboard.presenter.DashboardActions;
import com.ixmedex.imscare.dashboard.view.DashboardListView;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.datamodels.AppointmentSession;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.billing.fragment.BillingPaymentFragment;
import com.ixmedex.modules.callbacks.NotificationCallbacks;
import com.ixmedex.modules.newforms.model.datamodel.DmFormURLRequest;
import com.ixmedex.modules.newforms.view.NewFormsActivity;
import com.ixmedex.modules.openedge.activity.OEPaymentActivity;
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment;
import com.ixmedex.modules.openedge.fragments.OEWebViewFragment;
import com.ixmedex.modules.openedge.helper.PaymentUtils;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.theme.ConfigurableRelativeLayout;
import com.ixmedex.modules.todaysvisit.adapter.DialogHelper;
import com.ixmedex.modules.todaysvisit.adapter.OfficeListAdapter;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientResponseDao;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFormsFragment;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.ixmedex.telemedicine.activities.TeleMedecineActivityMP;
import com.ixmedex.telemedicine.activities.TeleMedicineActivity;
import com.ixmedex.telemedicine.datamodels.SessionInfo;
import com.ixmedex.telemedicine.utils.TelemedicineConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DashboardFragment extends InitializingFragment<DashboardFragment> implements DashboardListView, GeofenceState.StateListener {

    /**
     * Static, so it outlives this instance: a fragment built by newInstanceWithStartVisit reads
     * the appointment picked on an earlier instance. Each consumer sets it back to null once the
     * start or payment decision is made.
     */
    public static AppointmentResponseDao.FutureDataModel mSelectedAppointment;
    @BindView(R.id.ervAppointments)
    RecyclerView mErvAppointments;
    @BindView(R.id.ervDashboard)
    EasyRecyclerView<ModuleListAdapter> mErvModules;
    @BindView(R.id.imgPatientDynamic)
    ImageView mImgProfilePic;
    @BindView(R.id.txtPatientNameDynamic)
    TextView mTxtPatientName;
    @BindView(R.id.layAppointment)
    ConstraintLayout mLayAppointment;
    @BindView(R.id.buttonCheckIn)
    ConfigurableRelativeLayout mButtonCheckIn;
    @BindView(R.id.txtAddressDynamic)
    TextView mTxtAddress;
    /**
     * mLayoutId, mPresenter, mModulesAdapter and mModules are not assigned anywhere in this class,
     * so they must be filled by the injection in initialize before onCreateView and showModules
     * run.
     */
    int mLayoutId;
    DashboardActions mPresenter;
    ValueProvider mHostCallbacks;
    BaseRecyclerAdapter mModulesAdapter;
    NotificationCallbacks mDashboardListener;
    ArrayList<LoginResponseDao.Modules.Module> mModules;
    private Menu mMenu;
    private TelevisitAdapter mAppointmentAdapter;
    /**
     * Request code that onActivityResult checks first; results carrying it only reset the
     * appointment area, whatever their result code.
     */
    private int mTeleVisitRequestCode = 1010;
    private int mOtherRequestCode = 1020;
    /**
     * Refreshed on each onResume from the session feature flags; it gates both the initial button
     * visibility and the geofence callback updates.
     */
    private boolean mCheckInEnabled = false;
    private boolean mVisitTypeSelectable = false;
    /**
     * True only between onResume and onPause, so geofence changes delivered while paused do not
     * touch the check-in button.
     */
    public boolean mResumed = false;

    /**
     * Registered in onStart and unregistered in onStop for local "NOTIFICATION_RECEIVED"
     * broadcasts; each one only re-reads the notification count into the menu badge.
     */
    private BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateNotificationMenuItem();
        }
    };
    /**
     * Copied from the "START_VISIT" argument in onCreateView; when true, the view immediately
     * resumes the flow for mSelectedAppointment.
     */
    boolean mStartVisitNow = false;
    /**
     * Built from the tapped appointment; showForms falls back to it when it opens the older forms
     * fragment instead of NewFormsActivity.
     */
    RecommendedAppt mRecommendedAppt = null;

    public DashboardFragment() {
    }

    public static DashboardFragment newInstance() {
        DashboardFragment dashboardFragment = new DashboardFragment();
        return dashboardFragment;
    }

    /**
     * Used to come back to the dashboard and continue a visit: the flag tells onCreateView to act
     * on the static mSelectedAppointment, which must already be set or the flag has no effect.
     */
    public static DashboardFragment newInstanceWithStartVisit(boolean startVisitNow) {
        DashboardFragment dashboardFragment = new DashboardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("START_VISIT", startVisitNow);
        dashboardFragment.setArguments(bundle);
        return dashboardFragment;
    }

    @Override
    protected void initialize() {
        // Builds the Dagger component with this fragment as the module argument and injects the
        // fields listed above; baseActivity must already be set because it supplies the app
        // component.
        DaggerDashboardFragmentComponent.builder()
                .setAppComponentDependency(PatientAppApplication.getAppComponent(baseActivity))
                .setFragmentModule(new DashboardFragmentModule(this))
                .build().inject(this);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.menu_home);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hands this fragment to a host that implements ResultCallback through its onFailure
        // method, and captures the host as the value provider and notification listener when it
        // implements those interfaces.
        if (getBaseActivity() instanceof ResultCallback) {
            ((ResultCallback) getBaseActivity()).onFailure(this);
        }
        if (getBaseActivity() instanceof ValueProvider) {
            mHostCallbacks = ((ValueProvider) getBaseActivity());
        }
        if (getBaseActivity() instanceof NotificationCallbacks) {
            mDashboardListener = ((NotificationCallbacks) getBaseActivity());
        }
        // Paired with the unregister call in onStop, so the receiver is only live while the
        // fragment is started.
        registerNotificationReceiver();
    }

    @Override
    public void onStop() {
        unregisterNotificationReceiver();
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so the dashboard menu replaces any items the activity or an
        // earlier fragment added. mMenu is stored before the two update calls because both read
        // it.
        menu.clear();
        inflater.inflate(R.menu.menu_dashboard, menu);
        mMenu = menu;
        updateNotificationMenuItem();
        updateLogoutMenuItem();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be called for onCreateOptionsMenu to run at all.
        setHasOptionsMenu(true);
        View view = inflater.inflate(mLayoutId, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            mStartVisitNow = getArguments().getBoolean("START_VISIT", false);
        }
        // Module taps go straight to the presenter with the Module object at that index; the
        // adapter shares its backing list with mModules, which showModules refills.
        mModulesAdapter.setItemClickListener(new IndexedCallback() {
            @Override
            public void onIndexedValue(int index, Object value) {
                mPresenter.selectModule((LoginResponseDao.Modules.Module) value);
            }
        });
        mErvModules.setAdapterWithLayoutManager((ModuleListAdapter) mModulesAdapter, new GridLayoutManager(baseActivity, 3));

        // Both loads are asynchronous; their results arrive later through showFutureAppointments,
        // showModules and the other view callbacks.
        mPresenter.loadUpcomingAppointments();
        mPresenter.loadTodaysVisits();
        mButtonCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckInClicked();
            }
        });
        // Hides the appointment card until showFutureAppointments reveals it, and on newer feature
        // levels also asks the presenter for walk-in patients.
        resetAppointmentsView();

        if (mStartVisitNow) {
            if (mSelectedAppointment != null) {
                // Amounts are strings parsed as floats, so a non-numeric value throws
                // NumberFormatException here. For example, copay "25.00" with paid "25.00" gives 0
                // due and goes straight to the start confirmation, while paid "10.00" leaves 15
                // due and shows the pay-now dialog.
                float fCopayAmt = Float.parseFloat(mSelectedAppointment.getCopayAmt());
                float fAmoutPaid = Float.parseFloat(mSelectedAppointment.getCopayAmtPaid());
                float fDue = fCopayAmt - fAmoutPaid;
                if (fDue <= 0) {
                    confirmStartVisit(mSelectedAppointment);
                    // Cleared only on the no-balance path; on the pay path, onPaymentAccepted or
                    // clearSelectedAppointment clears it after the user chooses.
                    mSelectedAppointment = null;
                } else {
                    DialogUtils.showConfirmDialog(requireContext(),
                            getString(R.string.payment),
                            getString(R.string.copay_description),
                            false, getString(R.string.pay_now),
                            getString(R.string.not_now),
                            (dialog, which) -> onPaymentAccepted(dialog, which),
                            (dialog, which) -> clearSelectedAppointment(dialog, which)
                    );
                }
            }
        }
        return view;
    }

    /**
     * Negative button of the copay dialog: dropping the selection means a later re-creation with
     * START_VISIT does nothing.
     */
    private static void clearSelectedAppointment(DialogInterface dialog, int which) {
        mSelectedAppointment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        // Registers this fragment as the single geofence listener while resumed; onPause sets the
        // listener back to null.
        GeofenceState.Companion.setListener(this);
        mCheckInEnabled = Session.getInstance().getFeatures().isModeA();
        mVisitTypeSelectable = Session.getInstance().getFeatures().isModeEnabled();
        if (mButtonCheckIn != null) {
            // The button shows only when the mode A feature is on and the device is inside a
            // fence; later changes arrive through onGeofenceEnteredChanged.
            if (mCheckInEnabled && GeofenceState.Companion.isGeoFenceEntered()) {
                mButtonCheckIn.setVisibility(View.VISIBLE);
            } else {
                mButtonCheckIn.setVisibility(View.GONE);
            }
        }
        mPresenter.loadAccountInfo();
        // The payment web screen raises a static completed flag. It is reset to false before any
        // prompt so the start-visit question appears once per payment, even if the user cancels.
        if (!OEWebViewFragment.checkPaymentCompleted()) {
            Logger.log(requireContext(), "Alert is not shown value is false");
        } else {
            OEWebViewFragment.setPaymentCompletedFlag(false);
            Logger.log(requireContext(), "Alert is shown");
            if (MiscUtils.isNetworkConnected(requireContext())) {
                DialogUtils.showConfirmDialog(requireContext(), getString(R.string.title_confirmation),
                        getString(R.string.msg_want_to_start_visit, "start"),
                        false, "START",
                        getString(R.string.cancel_caps),
                        new DialogUtils.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Launches the telemedicine session that proceedWithCopay stored
                                // before payment, then clears the session and disables
                                // AppointmentSession so a later resume cannot start it again.
                                if (AppointmentSession.isEnabled() && AppointmentSession.getTelemedicineSession() != null) {
                                    TelemedicineConstants.debugMode = AndroidVersionChecker.isVersionAtLeast22();
                                    // Two launchers exist: TeleMedecineActivityMP when
                                    // isVersionAtLeast24 is false, TeleMedicineActivity otherwise.
                                    // Both report back with mTeleVisitRequestCode.
                                    if (!AndroidVersionChecker.isVersionAtLeast24()) {
                                        TeleMedecineActivityMP.launch(DashboardFragment.this, AppointmentSession.getTelemedicineSession(), mTeleVisitRequestCode);
                                    } else {
                                        TeleMedicineActivity.Companion.start(DashboardFragment.this, AppointmentSession.getTelemedicineSession(), mTeleVisitRequestCode);
                                    }

                                    AppointmentSession.setTelemedicineSession(null);
                                    AppointmentSession.setEnabled(false);
                                }
                            }
                        }, null);
            } else {
                AlertUtils.createAlert(requireContext(), (AppCompatActivity) requireContext(), getString(R.string.error_message_no_internet)).show();
            }
        }
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause so a geofence callback racing the pause is already ignored.
        mResumed = false;
        super.onPause();
        Logger.log(requireContext(), "dash Pause");
        GeofenceState.Companion.setListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Maps the three menu actions onto host callbacks: notifications refreshes the list,
        // settings calls showRetry, and logout calls setSyncing(true). Other items go to the
        // default handling.
        switch (item.getItemId()) {
            case R.id.action_notifications:
                refreshList();
                return true;
            case R.id.action_settings:
                showRetry();
                return true;
            case R.id.action_logout:
                setSyncing(true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The televisit request is checked before the result code, so a finished televisit never
        // enters the copay branch below.
        if (requestCode == mTeleVisitRequestCode) {
            resetAppointmentsView();
        } else if (resultCode == 1) {
            if (mSelectedAppointment != null) {
                float fCopayAmt = Float.parseFloat(mSelectedAppointment.getCopayAmt());
                float fAmoutPaid = Float.parseFloat(mSelectedAppointment.getCopayAmtPaid());
                float fDue = fCopayAmt - fAmoutPaid;
                if (fDue > 0) {
                    // Unlike the onCreateView dialog, this one has no negative handler, so
                    // declining keeps mSelectedAppointment set.
                    DialogUtils.showConfirmDialog(requireContext(),
                            getString(R.string.payment),
                            getString(R.string.copay_description),
                            false, getString(R.string.pay_now),
                            getString(R.string.not_now),
                            (dialog, which) -> onPayNowConfirmed(dialog, which), null);
                } else {
                    confirmStartVisit(mSelectedAppointment);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void resetAppointmentsView() {
        // The walk-in reload only happens when isVersionAtLeast212 is true; the card is hidden in
        // every case.
        if (AndroidVersionChecker.isVersionAtLeast212()) {
            mPresenter.loadWalkInPatients();
        }
        mLayAppointment.setVisibility(View.GONE);
    }

    /**
     * Keeps mSelectedAppointment after starting payment, unlike onPaymentAccepted, which clears it
     * once payment begins.
     */
    private void onPayNowConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        proceedWithCopay(mSelectedAppointment, true);
    }

    private void onPaymentAccepted(DialogInterface dialog, int which) {
        dialog.dismiss();
        proceedWithCopay(mSelectedAppointment, true);
        mSelectedAppointment = null;
    }

    @Override
    public void showModules(List<LoginResponseDao.Modules.Module> modules) {
        // Copies into the list held by the adapter rather than replacing it, so the adapter sees
        // the new modules after notifyDataChanged.
        mModules.clear();
        mModules.addAll(modules);
        mErvModules.notifyDataChanged();
        mErvModules.setRecyclerVisible(true);
    }

    @Override
    public void setSyncing(boolean shown) {
        mDashboardListener.setSyncing(shown);
    }

    @Override
    public void onGeofenceEnteredChanged(boolean enabled) {
        // Ignored while paused or when check-in is disabled; the view change is posted through
        // runOnUiThread so it happens on the main thread whatever thread delivered the geofence
        // event.
        if (mResumed && mCheckInEnabled) {
            if (mButtonCheckIn != null) {
                baseActivity.runOnUiThread(() -> updateCheckInButtonVisibility());
            }
        }
    }

    @Override
    public void showPatient(String image) {
        // The image is a Base64 string. Base64.decode throws IllegalArgumentException on malformed
        // input, and decodeByteArray returns null for bytes it cannot decode, which clears the
        // image.
        byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        mImgProfilePic.setImageBitmap(decodedByte);
    }

    /**
     * This and the later notification-related overrides pass through to the host's
     * NotificationCallbacks only when onStart captured one; otherwise they do nothing.
     */
    @Override
    public void openNotification(TodaysVisitFragment2.VisitSource openedFrom) {
        if (mDashboardListener != null) {
            mDashboardListener.openNotification(openedFrom);
        }
    }

    @Override
    public void onCancel() {
        // Cancelling asks the host activity to reload its data.
        getBaseActivity().refreshData();
    }

    @Override
    public void showInfo(String messageId) {
        DialogUtils.showAlert(requireContext(), messageId);
    }

    @Override
    public void showMessage(String title) {
        getBaseActivity().updateTitle(title);
    }

    @Override
    public void showNotice(String notice) {
        // A null or empty notice hides the address line rather than showing a blank one.
        if (!TextUtils.isEmpty(notice)) {
            mTxtAddress.setText(notice);
            mTxtAddress.setVisibility(View.VISIBLE);
        } else {
            mTxtAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStatus(String status) {

    }

    @Override
    public void setRefreshing(boolean active) {
        if (mDashboardListener != null) {
            mDashboardListener.setRefreshing(active);
        }
    }

    @Override
    public void showSubtitle(String notice) {
        mTxtPatientName.setText(notice);
    }

    @Override
    public void onRetry() {
        AlertUtils.createAlert(getContext(), baseActivity, getString(R.string.error_message_no_internet)).show();
    }

    @Override
    public void showWalkInPatient(WalkInPatientResponseDao walkInPatientResponseDao, String visitType) {
        // After a successful walk-in check-in, dismissing the OK dialog opens the visit
        // notifications screen through onCheckInSuccessDismissed.
        DialogUtils.showDialogWithOk(requireContext(), getString(R.string.app_name),
                getString(R.string.msg_checkedin_success), false,
                getString(R.string.alert_button_ok),
                (dialog, which) -> onCheckInSuccessDismissed(dialog, which));
    }

    @Override
    public void setUnreadVisible(boolean visible) {
        if (mDashboardListener != null) {
            mDashboardListener.setUnreadVisible(visible);
        }
    }

    @Override
    public void showErrorState() {
        if (mDashboardListener != null) {
            mDashboardListener.showErrorState();
        }

    }

    @Override
    public void onCountLoaded(boolean isRead, GetNotificationListResponseDao unreadNotificationResponse) {
        if (mDashboardListener != null) {
            mDashboardListener.onCountLoaded(isRead, unreadNotificationResponse);
        }

    }

    @Override
    public void onNotificationsLoaded(String type, boolean clearCache, GetNotificationListResponseDao response) {
        if (mDashboardListener != null) {
            mDashboardListener.onNotificationsLoaded(type, clearCache, response);
        }
    }

    @Override
    public void refreshList() {
        if (mDashboardListener != null) {
            mDashboardListener.refreshList();
        }
    }

    @Override
    public void clearNotifications() {
        if (mDashboardListener != null) {
            mDashboardListener.clearNotifications();
        }
    }

    @Override
    public void showRetry() {
        if (mDashboardListener != null) {
            mDashboardListener.showRetry();
        }
    }

    /**
     * Opens the televisit forms screen in the host's container, whose ID comes from
     * mHostCallbacks, so it needs a ValueProvider host. The raw ArrayList cast requires formsList
     * to already be an ArrayList.
     */
    private void showFormsFragment(RecommendedAppt recommendedAppt, List<DmForms> formsList) {
        TodaysVisitFragment fragment = TodaysVisitFragment.newTelevisitInstance(recommendedAppt, (ArrayList) formsList, true, TodaysVisitFormsFragment.OpenedFrom.DASHBOARD);
        baseActivity.replaceFragmentWithBackStack(mHostCallbacks.getValue(), fragment, true);
    }

    /**
     * Builds the connection details the telemedicine screens receive. The attribute map carries
     * app, device, session and appointment identifiers, and the SessionInfo fields come from the
     * appointment's doctor and transaction IDs, the patient profile, the current base URL and
     * SessionPrefs.
     */
    private SessionInfo buildTeleVisitParams(AppointmentResponseDao.FutureDataModel appointment) {
        HashMap<String, String> connectionParams = new HashMap<>();
        connectionParams.put("app_version", AppUtils.getAppVersion(requireContext()));
        connectionParams.put("device_name", Session.getInstance().getLanguage());
        connectionParams.put("schedule_id", appointment.getTranId());
        connectionParams.put("device_id", DeviceUtils.getDeviceId(requireContext()));
        connectionParams.put("log_id", Session.getInstance().getLogId());
        connectionParams.put("patient_id", Session.getInstance().getPatientId());
        connectionParams.put("patient_portal_login_id", Session.getInstance().getLoginId());
        connectionParams.put("token", Session.getInstance().getToken());
        connectionParams.put("is_visit_in_progress", appointment.getTeleVisitInProgress());

        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setCount(101);
        sessionInfo.setAttributes(connectionParams);
        sessionInfo.setUrl(BaseUrlInterceptor.getInstance().getBaseUrl());
        sessionInfo.setConnectionType(TelemedicineConstants.AppType.IMSPATINETAPP);
        sessionInfo.setMuted(AndroidVersionChecker.isVersionAtLeast24());
        sessionInfo.setSessionToken(appointment.getDoctor());
        sessionInfo.setName(getPatientDisplayName());
        sessionInfo.setToken(Session.getInstance().getPatientId());
        sessionInfo.setApiKey(appointment.getDoctorId());
        sessionInfo.setSessionId(appointment.getTranId());
        sessionInfo.setUtcTime(SessionPrefs.getIxmedexIdSecondary(requireContext()));
        sessionInfo.setCheckoutPendingTime(SessionPrefs.getPortalId(requireContext()));
        sessionInfo.setEnabled(AndroidVersionChecker.isVersionAtLeast212());
        return sessionInfo;
    }


    private void startTeleVisit(AppointmentResponseDao.FutureDataModel appointment) {
        // Same launcher choice as the pending-session path in onResume, but the session is built
        // fresh from the appointment.
        TelemedicineConstants.debugMode = AndroidVersionChecker.isVersionAtLeast22();
        if (!AndroidVersionChecker.isVersionAtLeast24()) {
            TeleMedecineActivityMP.launch(this, buildTeleVisitParams(appointment), mTeleVisitRequestCode);
        } else {
            TeleMedicineActivity.Companion.start(this, buildTeleVisitParams(appointment), mTeleVisitRequestCode);
        }
    }

    @Override
    public void setSwipeEnabled(boolean busy) {
        if (mDashboardListener != null) {
            mDashboardListener.setSwipeEnabled(busy);
        }
    }

    /**
     * Uses the local broadcast manager, so only broadcasts sent inside this app reach the
     * receiver.
     */
    private void registerNotificationReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                mNotificationReceiver, new IntentFilter("NOTIFICATION_RECEIVED"));
    }

    /**
     * Does nothing until the menu exists. When version 2 support is on, the custom action view
     * shows the count badge only for a positive count (for example "3" shows it, "0" hides it) and
     * handles taps itself; otherwise the item is hidden.
     */
    private void updateNotificationMenuItem() {
        if (mMenu != null) {
            boolean enabled = AndroidVersionChecker.isVersion2Supported();
            if (enabled) {
                View view = mMenu.findItem(R.id.action_notifications).getActionView();
                TextView txtCount = view.findViewById(R.id.txt);
                txtCount.setVisibility(StringUtils.toInt(Session.getInstance().getCounts().getNotificationCount()) > 0 ? View.VISIBLE : View.GONE);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshList();
                    }
                });
            } else {
                mMenu.findItem(R.id.action_notifications).setVisible(false);
            }
        }
    }

    private void updateLogoutMenuItem() {
        // Logout stays visible only while isVersion21Enabled is false; it reads mMenu, so it runs
        // only after onCreateOptionsMenu has stored the menu.
        mMenu.findItem(R.id.action_logout).setVisible(!AndroidVersionChecker.isVersion21Enabled());
    }

    private void unregisterNotificationReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mNotificationReceiver);
    }

    private void showBillingFragment(HashMap<String, Object> futuremodel) {
        // Always opens billing with amount "0.00" and type "copay"; the real appointment and start
        // flag travel inside the extras map.
        BillingPaymentFragment fragment = BillingPaymentFragment.newInstanceWithExtras("0.00", "copay", futuremodel);
        baseActivity.replaceFragmentWithBackStack(mHostCallbacks.getValue(), fragment, true);
    }

    private void proceedWithCopay(AppointmentResponseDao.FutureDataModel appointment, boolean startVisitNow) {
        // When the credit card feature has a value but the payment flag is not set, the user only
        // sees a notice and no payment or session is prepared.
        if (Session.getInstance().getFeatures().getEnableCreditCardFeature() != null && !PaymentUtils.INSTANCE.isYFlagSet()) {
            DialogUtils.showAlert(requireContext(), null,
                    getString(R.string.msg_online_payment_service_not_active));
        } else {
            // Stores the telemedicine session before payment so onResume can start it once the
            // payment web screen reports completion.
            if (startVisitNow) {
                AppointmentSession.getInstance();
                AppointmentSession.setTelemedicineSession(buildTeleVisitParams(appointment));
            }
            // The in-app payment activity is used only when both feature checks pass; otherwise
            // billing receives the appointment under "futuremodel" and the flag under
            // "startvisitnow".
            if (AndroidVersionChecker.isVersionAtLeast20() && PaymentUtils.INSTANCE.isStatusMinusFive()) {
                startOnlinePayment(appointment.getCopayAmt(), appointment.getTranId(), appointment.getCheckInId());
            } else {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("futuremodel", appointment);
                extras.put("startvisitnow", startVisitNow);
                showBillingFragment(extras);
            }
        }
    }

    private void startOnlinePayment(String copayAmt, String appointmentId, String checkInId) {
        logFirebaseEvent(AnalyticsEvent.ACTION_TELEVISIT_PAYMENT);
        OEPaymentActivity.Companion.launch(this, copayAmt, appointmentId, OEPaymentFragment.PaymentType.COPAY, checkInId);
    }

    private void onCheckInSuccessDismissed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        openNotification(TodaysVisitFragment2.VisitSource.MENU);
    }

    /**
     * The parameter shadows the static field of the same name. The newer path opens
     * NewFormsActivity with request code 1, whose result returns to onActivityResult; the older
     * path needs mRecommendedAppt, which is set when an appointment is tapped.
     */
    private void showForms(AppointmentResponseDao.FutureDataModel mSelectedAppointment, boolean startVisit) {
        logFirebaseEvent(AnalyticsEvent.ACTION_TELEVISIT_FORMS);
        if (AndroidVersionChecker.isVersionAtLeast26()) {
            DmFormURLRequest dmFormURLRequest = new DmFormURLRequest();
            dmFormURLRequest.setPatientId(Session.getInstance().getPatientId());
            dmFormURLRequest.setScheduleId(mSelectedAppointment.getTranId());
            dmFormURLRequest.setCheckInId(mSelectedAppointment.getCheckInId());
            dmFormURLRequest.setOfficeId(mSelectedAppointment.getOffice_id());
            dmFormURLRequest.setEmpId(mSelectedAppointment.getDoctorId());
            dmFormURLRequest.setOpenedFrom(1);
            dmFormURLRequest.setShowForms("P");
            Intent intent = new Intent(getActivity(), NewFormsActivity.class);
            intent.putExtra("form_url_bundle", dmFormURLRequest);
            startActivityForResult(intent, 1);
        } else {
            showFormsFragment(mRecommendedAppt, mRecommendedAppt.getForms());
        }
    }

    /**
     * Picks the fence at position among the entered fence IDs, falling back to the first when the
     * fence count is 1 or not greater than position. For example, count 3 and position 1 choose
     * keys.get(1), while count 1 always chooses keys.get(0). A zero count skips check-in and opens
     * notifications.
     */
    void selectOffice(int position) {
        List<String> keys = new ArrayList<>(GeofenceState.Companion.getEnteredFenceIds());
        int fenceCount = GeofenceState.Companion.getFenceCount();
        if (fenceCount == 0) {
            openNotification(TodaysVisitFragment2.VisitSource.MENU);
            return;
        }
        if (fenceCount != 1 && fenceCount > position) {
            GeofenceState.Companion.setCurrentFenceId(keys.get(position));
        } else {
            GeofenceState.Companion.setCurrentFenceId(keys.get(0));
        }
        // Fence IDs hold two parts joined by "___". Part 0 is checked against the excluded office
        // IDs and part 1 is passed on as the office name; an ID without the separator gives a
        // single part.
        String[] officeArray = GeofenceState.Companion.getCurrentFenceId().toString().split("___");
        // The condition below groups as (two parts and mode A) or ((mode O or mode B/C) and office
        // not excluded), so the exclusion check only applies to the second group.
        if (GeofenceState.Companion.isMonitoring()) {
            openNotification(TodaysVisitFragment2.VisitSource.MENU);
        } else if (officeArray.length == 2 && Session.getInstance().getFeatures().isModeA() ||
                (Session.getInstance().getFeatures().isModeO() || Session.getInstance().getFeatures().isModeBOrC())
                        && !isExcludedOffice(officeArray[0])) {
            if (AndroidVersionChecker.isVersionAtLeast22()) {
                // Visit type "1" lets the user choose, "2" forces a medical visit ("M"), and any
                // other value forces "A". Without the version 22 feature, mVisitTypeSelectable
                // decides between choosing and "M".
                if (Session.getInstance().getFeatures().getVisitType().equalsIgnoreCase("1")) {
                    showVisitTypeDialog(officeArray[1]);
                } else if (Session.getInstance().getFeatures().getVisitType().equalsIgnoreCase("2")) {
                    showWalkInConfirmation(officeArray[1], GeofenceState.Companion.getCurrentFenceId(), "M");
                } else {
                    showWalkInConfirmation(officeArray[1], GeofenceState.Companion.getCurrentFenceId(), "A");
                }
            } else if (mVisitTypeSelectable) {
                showVisitTypeDialog(officeArray[1]);
            } else {
                showWalkInConfirmation(officeArray[1], GeofenceState.Companion.getCurrentFenceId(), "M");
            }
        } else {
            openNotification(TodaysVisitFragment2.VisitSource.MENU);
        }
        keys.clear();
    }

    /**
     * Builds a "Last, First" name followed by the quoted alias, skipping empty parts. For example
     * Lee, Sam and Sammy give Lee, Sam "Sammy"; with no last name the result starts with ", Sam".
     */
    private String getPatientDisplayName() {
        StringBuilder sbName = new StringBuilder();
        if (!TextUtils.isEmpty(PatientProfile.get().getLastname())) {
            sbName.append(PatientProfile.get().getLastname());
        }

        if (!TextUtils.isEmpty(PatientProfile.get().getFirstname())) {
            sbName.append(", ").append(PatientProfile.get().getFirstname());
        }

        if (!TextUtils.isEmpty(PatientProfile.get().getAka())) {
            sbName.append(" \"");
            sbName.append(PatientProfile.get().getAka());
            sbName.append("\"");
        }

        return sbName.toString();
    }

    @Override
    public void showFutureAppointments(List<AppointmentResponseDao.FutureDataModel> futureDataModels) {
        // Ignores late presenter results once the fragment is detached, since the view work below
        // needs a context.
        if (baseActivity == null || !isAdded()) return;
        if (futureDataModels.size() > 0) {
            if (futureDataModels.size() > 1) {
                // Two or more appointments give the card a fixed height of 150dp converted to
                // pixels; at density 2.0 that is 300px. A single appointment keeps the layout's
                // own height.
                float px = 150 * getResources().getDisplayMetrics().density;
                mLayAppointment.getLayoutParams().height = (int) px;
            }
            mLayAppointment.setVisibility(View.VISIBLE);
            mAppointmentAdapter = new TelevisitAdapter(requireContext(), futureDataModels, new IndexedCallback<AppointmentResponseDao.FutureDataModel>() {
                @Override
                public void onIndexedValue(int index, AppointmentResponseDao.FutureDataModel value) {
                    // The tapped appointment becomes the shared selection used by the forms,
                    // payment and activity-result paths.
                    mSelectedAppointment = value;
                    mRecommendedAppt = new RecommendedAppt(value);
                    float fCopayAmt = Float.valueOf(value.getCopayAmt());
                    float fAmoutPaid = Float.valueOf(value.getCopayAmtPaid());
                    float fDue = fCopayAmt - fAmoutPaid;
                    if (AndroidVersionChecker.isVersion22AndFlagH()) {
                        // Unsigned required forms take priority over payment. Only when the
                        // session requires forms, the appointment says not all forms are signed
                        // and it has at least one form does the sign-now prompt appear.
                        if (Session.getInstance().getFeatures().getRequiredForms().equalsIgnoreCase("Y") && value.getAllFormsSigned().equalsIgnoreCase("N") && value.getmALDmForms() != null && value.getmALDmForms().size() > 0) {
                            DialogUtils.showConfirmDialog(requireContext(),
                                    getString(R.string.title_confirmation),
                                    getString(R.string.requried_forms_to_be_signed),
                                    false, getString(R.string.sign_now),
                                    getString(R.string.cancel_caps),
                                    (dialog, which) -> onSignNowConfirmed(dialog, which), null);
                        } else if (fDue <= 0) {
                            confirmStartVisit(value);
                        } else {
                            DialogUtils.showConfirmDialog(requireContext(),
                                    getString(R.string.payment),
                                    getString(R.string.copay_description),
                                    false, getString(R.string.pay_now),
                                    getString(R.string.not_now),
                                    new DialogUtils.DialogClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            proceedWithCopay(value, true);
                                        }
                                    },
                                    null
                            );
                        }
                    } else {
                        // Without the isVersion22AndFlagH feature the user is told to contact the
                        // clinic, and no visit or payment starts.
                        DialogUtils.showAlert(requireContext(), getString(R.string.telemedicine_clinic_contact));
                    }
                }

                private void onSignNowConfirmed(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showForms(mSelectedAppointment, false);
                }
            });
            mErvAppointments.setAdapter(mAppointmentAdapter);
        } else {
            mLayAppointment.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActionsEnabled(boolean hasSelection, boolean allSelected) {
        if (mDashboardListener != null) {
            mDashboardListener.setActionsEnabled(hasSelection, allSelected);
        }
    }

    @Override
    public void setMenuEnabled(boolean enabled) {
        if (mDashboardListener != null) {
            mDashboardListener.setMenuEnabled(enabled);
        }
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        if (mDashboardListener != null) {
            mDashboardListener.setEmptyVisible(visible);
        }
    }

    @Override
    public void setMarkAllVisible(boolean complete) {
        if (mDashboardListener != null) {
            mDashboardListener.setMarkAllVisible(complete);
        }
    }

    @Override
    public void onBadgeUpdated(boolean active) {
        if (mDashboardListener != null) {
            mDashboardListener.onBadgeUpdated(active);
        }
    }

    @Override
    public void setProgressVisible(boolean sessionStarted) {
        if (mDashboardListener != null) {
            mDashboardListener.setProgressVisible(sessionStarted);
        }
    }

    @Override
    public void setDimmed(boolean syncEnabled) {
        if (mDashboardListener != null) {
            mDashboardListener.setDimmed(syncEnabled);
        }
    }

    void onCheckInClicked() {
        // Copies the entered fence IDs so the checks below work on a fixed snapshot. Zero fences
        // open notifications, several fences need an office choice, and exactly one goes straight
        // to the visit-type logic.
        final List<String> keys = new ArrayList<>(GeofenceState.Companion.getEnteredFenceIds());
        final String[] officeArray;
        if (keys.size() == 0) {
            openNotification(TodaysVisitFragment2.VisitSource.MENU);
        } else if (keys.size() != 1) {
            int currentIndex = 0;
            // Finds the first entered ID that contains the current fence ID, defaulting to index 0
            // when none match, so an office already being monitored is reused without asking.
            for (int i = 0; i <= keys.size() - 1; i++) {
                String currentOfficeId = keys.get(i);
                if (currentOfficeId.contains(GeofenceState.Companion.getCurrentFenceId())) {
                    currentIndex = i;
                    break;
                }
            }
            if (GeofenceState.Companion.isMonitoring()) {
                selectOffice(currentIndex);
                return;
            }
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.setShowPositiveButton(true);

            dialogHelper.create(requireContext());
            dialogHelper.setTitle(getString(R.string.select_office));
            // Office taps close the dialog, run selectOffice with the tapped index and then set
            // monitoring on through onOfficeSelected.
            dialogHelper.setAdapter(new OfficeListAdapter(requireContext(), -1, index -> onOfficeSelected(dialogHelper, index)));
            dialogHelper.show();
        } else {
            GeofenceState.Companion.setCurrentFenceId(keys.get(0));
            if (Session.getInstance().getFeatures().isModeUnset()) {
                openNotification(TodaysVisitFragment2.VisitSource.MENU);

            } else {
                if (GeofenceState.Companion.isMonitoring()) {
                    openNotification(TodaysVisitFragment2.VisitSource.MENU);
                    return;
                }
                officeArray = GeofenceState.Companion.getCurrentFenceId().toString().split("___");
                if (officeArray.length == 2 && Session.getInstance().getFeatures().isModeA() ||
                        (Session.getInstance().getFeatures().isModeO() || Session.getInstance().getFeatures().isModeBOrC())
                                && !isExcludedOffice(officeArray[0])) {
                    if (AndroidVersionChecker.isVersionAtLeast22()) {
                        if (Session.getInstance().getFeatures().getVisitType().equalsIgnoreCase("1")) {
                            showVisitTypeDialog(officeArray[1]);
                        } else if (Session.getInstance().getFeatures().getVisitType().equalsIgnoreCase("2")) {
                            showWalkInConfirmation(officeArray[1], GeofenceState.Companion.getCurrentFenceId(), "M");
                        } else {
                            showWalkInConfirmation(officeArray[1], GeofenceState.Companion.getCurrentFenceId(), "A");
                        }
                    } else if (mVisitTypeSelectable) {
                        showVisitTypeDialog(officeArray[1]);
                    } else {
                        showWalkInConfirmation(officeArray[1], GeofenceState.Companion.getCurrentFenceId(), "M");
                    }
                } else {
                    openNotification(TodaysVisitFragment2.VisitSource.MENU);
                }
                // Set on the single-fence path after the branches above, so the next tap while
                // still monitoring opens notifications instead of asking again.
                GeofenceState.Companion.setMonitoring(true);
            }
        }
    }

    private void onOfficeSelected(DialogHelper dialogHelper, int index) {
        dialogHelper.dismiss();
        selectOffice(index);
        GeofenceState.Companion.setMonitoring(true);
    }

    private void updateCheckInButtonVisibility() {
        mButtonCheckIn.setVisibility(GeofenceState.Companion.isGeoFenceEntered() ? View.VISIBLE : View.GONE);
    }

    /**
     * An office is excluded when its ID appears in either of TodaysVisitFragment2's static office
     * ID collections.
     */
    boolean isExcludedOffice(String officeId) {
        return TodaysVisitFragment2.checkInOfficeIds.contains(officeId) || TodaysVisitFragment2.fenceOfficeIds.contains(officeId);
    }

    public void showWalkInConfirmation(String officeName, String currentGroupId, String visitType) {

        final String currentId = currentGroupId;
        String location = officeName;
        String type = visitType;
        // Only the text after " - " is shown when present; "12 - North Clinic" becomes "North
        // Clinic". "M" selects the medical label and any other code the allergy label; the
        // visit-type message is used only when the session visit type is "1".
        String[] off = officeName.split(" - ");
        final String message = String.format(getString(R.string.msg_about_to_walkin), String.valueOf(off.length > 1 ? off[1] : officeName), getString(type.equalsIgnoreCase("M") ? R.string.medical_visit : R.string.allergy_visit));
        final String messagePre21 = String.format(getString(R.string.msg_about_to_walkin_medical), String.valueOf(off.length > 1 ? off[1] : location));
        String finalMessage = Session.getInstance().getFeatures().getVisitType().equalsIgnoreCase("1") ? message : messagePre21;
        DialogUtils.showConfirmDialog(requireContext(),
                getString(R.string.title_confirmation),
                finalMessage, false, getString(R.string.alert_button_ok),
                getString(R.string.alert_button_cancel),
                (dialog, which) -> onWalkInConfirmed(currentId, type, dialog, which),
                (dialog, which) -> dismissDialog(dialog, which)
        );
    }

    /**
     * The second parameter receives the visit type code from showWalkInConfirmation and passes it
     * to the presenter together with the fence ID, after the check-in analytics event is logged.
     */
    private void onWalkInConfirmed(String currentGroupId, String officeName, DialogInterface dialog, int position) {
        dialog.dismiss();
        logGeoFenceCheckIn(currentGroupId);
        mPresenter.updateStatus(currentGroupId, officeName);
    }

    private static void dismissDialog(DialogInterface dialog, int position) {
        dialog.dismiss();
    }

    /**
     * The parameter carries the office name part of the fence ID and is passed on as
     * showWalkInConfirmation's office name. Row 0 maps to "M" and row 1 to "A".
     */
    public void showVisitTypeDialog(String currentGroupId) {
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.medical_visit));
        list.add(getString(R.string.allergy_visit));
        final RecyclerDialogHelper dialog = new RecyclerDialogHelper();
        final String currentId = currentGroupId;
        dialog.createDialog(requireActivity());
        dialog.setTitle(getString(R.string.please_select_visit_type));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setRecyclerViewAdapter(new SingleChoiceAdapter(requireContext(), -1, list, new SingleChoiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showWalkInConfirmation(currentId, GeofenceState.Companion.getCurrentFenceId(), position == 0 ? "M" : "A");
                dialog.dismissDialog();
            }
        }));
        dialog.showDialog();
    }

    private void confirmStartVisit(AppointmentResponseDao.FutureDataModel appointment) {
        // The appointment's start-visit text picks both the message and the confirm button label:
        // "JOIN" gets the visit-started message, "RE-JOIN" the rejoin wording, and anything else
        // the start wording.
        String actionString = StringUtils.normalize(appointment.getStartVisitText());
        if (MiscUtils.isNetworkConnected(requireContext())) {
            String msg = (!TextUtils.isEmpty(actionString) && actionString.equalsIgnoreCase("JOIN")) ? getString(R.string.msg_visit_started) : getString(R.string.msg_want_to_start_visit, getString(actionString.equalsIgnoreCase("RE-JOIN") ? R.string.re_join : R.string.start));
            DialogUtils.showConfirmDialog(requireContext(),
                    getString(R.string.title_confirmation),
                    msg, false, actionString.toUpperCase(),
                    getString(R.string.cancel_caps),
                    new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startTeleVisit(appointment);
                        }
                    }, null);
        } else {
            AlertUtils.createAlert(requireContext(), (AppCompatActivity) requireContext(), getString(R.string.error_message_no_internet)).show();
        }
    }

    /**
     * Logs the check-in with patient, clinic, secondary ID and the fence ID, all read at the
     * moment of confirmation.
     */
    private void logGeoFenceCheckIn(String currentGroupId) {
        FireBaseEvents eventHelper = new FireBaseEvents();
        eventHelper.setEventName(AnalyticsEvent.GEO_FENCE_CHECK_IN.toString());
        Bundle bundle = new Bundle();
        bundle.putString(EventParameter.PATIENT_ID.toString(), Session.getInstance().getPatientId());
        bundle.putString(EventParameter.CLINIC_ID.toString(), SessionPrefs.getPortalId(getActivity()));
        bundle.putString(EventParameter.IXMEDEX_ID.toString(), SessionPrefs.getIxmedexId(getActivity()));
        bundle.putString(EventParameter.OFFICE_ID.toString(), currentGroupId);
        eventHelper.setEventProperties(bundle);
        AnalyticsManager.Companion.getInstance(getActivity()).logEvent(eventHelper);
    }

    /**
     * Logs an event with only its name and no parameters.
     */
    private void logFirebaseEvent(AnalyticsEvent event) {
        FireBaseEvents eventHelper = new FireBaseEvents();
        eventHelper.setEventName(event.toString());
        AnalyticsManager.Companion.getInstance(requireContext()).logEvent(eventHelper);
    }

}
