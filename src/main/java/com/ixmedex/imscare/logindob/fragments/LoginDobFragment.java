/*
 * Collects a patient's first name, last name and date of birth to join a televisit, passes the
 * request to the injected presenter, and on success either starts the video call or goes through a
 * copay payment first. Results come back through the LoginDobView callbacks. showLoginSuccess
 * writes the login into the shared Session and AppointmentSession singletons, which the payment
 * path and the broadcast receiver read later. Before payment, a ready-made SessionInfo is stored
 * in AppointmentSession, so that a paid result arriving in onActivityResult or through the
 * START_TELEVISIT broadcast can launch the call. layoutId and presenter are set only by injection
 * in initialize, so inflation and the login button depend on it having run.
 */
package com.ixmedex.imscare.logindob.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.AlertUtils;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.commonutils.utils.DatePickerFragment;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.logindob.di.components.LoginDobComponentImpl;
import com.ixmedex.imscare.logindob.di.modules.LoginDobModule;
import com.ixmedex.imscare.logindob.presenter.LoginDobPresenter;
import com.ixmedex.imscare.logindob.utils.DobInputFormatter;
import com.ixmedex.imscare.logindob.view.LoginDobView;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitLoginRequestDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.datamodels.AppointmentSession;
import com.ixmedex.modules.billing.fragment.BillingPaymentFragment;
import com.ixmedex.modules.openedge.activity.OEPaymentActivity;
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.ixmedex.telemedicine.activities.TeleMedicineActivity;
import com.ixmedex.telemedicine.datamodels.SessionInfo;
import com.ixmedex.telemedicine.utils.TelemedicineConstants;

import java.util.Date;
import java.util.HashMap;

public class LoginDobFragment extends InitializingFragment<LoginDobFragment> implements LoginDobView {

    @BindView(R.id.etDob)
    TextInputEditText etDob;
    @BindView(R.id.etFirstName)
    TextInputEditText etFirstName;
    @BindView(R.id.etLastName)
    TextInputEditText etLastName;
    @BindView(R.id.et_dob)
    TextInputLayout et_dob;
    @BindView(R.id.et_firstname)
    TextInputLayout et_firstname;
    @BindView(R.id.et_lastname)
    TextInputLayout et_lastname;

    /**
     * The layout resource inflated by onCreateView; it stays 0 until injection sets it.
     */
    int layoutId;

    int frameId;

    LoginDobPresenter presenter;

    /**
     * saveSession pushes the televisit server URL into this through setBaseUrl.
     */
    BaseUrlInterceptor appSession;

    @BindView(R.id.txtClinicName)
    TextView txtClinicName;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    /**
     * Both details are read from the arguments in onCreate; televisitDetail must be non-null by
     * onViewCreated, which reads its client name.
     */
    private TelevisitResponseDao televisitDetail;
    private AppointmentResponseDao appointmentDetail;
    /**
     * The date the picker opens on. It falls back to today when the typed text does not parse or
     * is not before now.
     */
    private Date selectedDate;
    /**
     * dobValue holds the birth date in yyyy-MM-dd form for the request. fromScreen picks the
     * container that showPaymentFragment uses.
     */
    private String dobValue, fromScreen;
    private DobInputFormatter dobFormatter;
    /**
     * These codes let onActivityResult tell a finished televisit call, which clears the Session,
     * from a finished billing screen, which starts the call on RESULT_OK.
     */
    private int televisitRequestCode = 11001;
    private int paymentRequestCode = 22002;

    // Starts a pending televisit session when the broadcast arrives
    private BroadcastReceiver televisitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action, the enabled flag and a stored session must all hold. The session and
            // flag are cleared after launch, so a repeated broadcast fails the null check and
            // cannot start a second call.
            if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("START_TELEVISIT") &&
                    AppointmentSession.isEnabled() && AppointmentSession.getTelemedicineSession() != null) {
                TeleMedicineActivity.Companion.start(LoginDobFragment.this, AppointmentSession.getTelemedicineSession(), televisitRequestCode, true);
                AppointmentSession.setTelemedicineSession(null);
                AppointmentSession.setEnabled(false);
            }
        }
    };

    /**
     * onLoginClikced later reads both the raw text length and the formatted date back from this
     * formatter.
     */
    private void initDobFormatter() {
        dobFormatter = new DobInputFormatter(etDob);
        dobFormatter.attach();
    }

    /**
     * The back arrow is shown whatever the origin screen is.
     */
    private void showBackButton(String fromScreen) {
        imgBack.setVisibility(View.VISIBLE);
    }

    private void onBackClicked(View v) {
        goBack();
    }

    /**
     * Records the swap on the back stack under the fragment's class name, so goBack or the system
     * back button returns to this screen.
     */
    private void replaceFragment(Fragment fragment, int containerId, String TAG) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, TAG);
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * The details are stored as Serializable arguments so that onCreate can restore them after
     * recreation. fromScreen must be login_screen or registration_screen for showPaymentFragment
     * to open billing.
     */
    public static LoginDobFragment newInstance(AppointmentResponseDao appointDetail,
                                               TelevisitResponseDao televisitDetail,
                                               String fromScreen) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("appointment_detail", appointDetail);
        bundle.putSerializable("televisit_detail", televisitDetail);
        bundle.putString("from_screen", fromScreen);
        LoginDobFragment fragment = new LoginDobFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String s) {
        // Shows the message in an alert dialog built on baseActivity.
        AlertUtils.createAlert(getContext(), baseActivity, s).show();
    }

    /**
     * Pops one entry only when the stack has one; with no FragmentManager or an empty stack it
     * does nothing.
     */
    private void goBack() {
        FragmentManager fm = getFragmentManager();
        int count = 0;
        if (fm != null)
            count = fm.getBackStackEntryCount();
        if (count >= 1) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Pops this step and returns true when more than one entry is on the back stack; with one or
     * none it leaves the stack alone and returns false.
     */
    @Override
    public boolean usesFullScreen() {
        FragmentManager fm = getFragmentManager();
        int count = 0;
        if (fm != null)
            count = fm.getBackStackEntryCount();
        if (count > 1) {
            getFragmentManager().popBackStack();
            return true;
        } else
            return false;
    }

    /**
     * Opens the picker on the typed date when it parses as MM/dd/yyyy and lies before now, and
     * otherwise on today. For example, 01/01/2099 is not before now and opens on today. The picker
     * is also capped at today.
     */
    @OnClick
    void showDatePicker() {
        try {
            Date dobDate = DateFormatUtils.parseDate(etDob.getText().toString(), "MM/dd/yyyy");
            if (dobDate.before(new Date())) {
                selectedDate = dobDate;
            } else {
                selectedDate = new Date();
            }
        } catch (InvalidDateFormatException e) {
            selectedDate = new Date();
        }
        DatePickerFragment datePicker = DatePickerFragment.newInstanceWithRequestCode(selectedDate, 123);
        datePicker.setMaxDateFromDate(new Date());
        // A picked date fills both forms: 7 March 1985 sets dobValue to 1985-03-07 and the field
        // to 03/07/1985.
        datePicker.setCallback(new DatePickerFragment.DatePickerCallback() {
            @Override
            public void onDateSet(Date date, int requestCode) {
                selectedDate = date;
                dobValue = DateFormatUtils.formatDate(date, "yyyy-MM-dd");
                etDob.setText(DateFormatUtils.formatDate(date, "MM/dd/yyyy"));
            }

            @Override
            public void onDialogShown() {

            }
        }, "MM-dd-yyyy");
        datePicker.show(getFragmentManager(), "tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on layoutId having been injected first.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initDobFormatter, the clinic name and the back listener, since
        // each of them touches bound views.
        ButterKnife.bind(this, view);
        initDobFormatter();
        // Needs a televisit detail in the arguments; a null one fails here.
        txtClinicName.setText(televisitDetail.getClient_name());
        showBackButton(fromScreen);
        imgBack.setOnClickListener(v -> onBackClicked(v));
    }

    /**
     * Checks the fields in order and stops at the first problem. An empty first name, last name or
     * DOB gets a blank error on its layout. A DOB that is not ten characters, or that is not
     * before the current moment, gets a message. Only after these checks is the request built and
     * passed to presenter.login, whose outcome returns through the view callbacks.
     */
    @OnClick
    void onLoginClikced() {
        if (etFirstName.getText().toString().trim().length() == 0) {
            et_firstname.setError("");
        } else if (etLastName.getText().toString().trim().length() == 0) {
            et_lastname.setError("");
        } else if (etDob.getText().toString().trim().length() == 0) {
            et_dob.setError("");
        } else {
            try {
                // dobValue is read before the length check, so it is updated even when the entry
                // is rejected. Any entry other than the full ten-character MM/dd/yyyy form, such
                // as 03/07/85, stops here.
                int l = dobFormatter.getInput().getText().length();
                dobValue = dobFormatter.getFormattedDate();
                if (l != 10) {
                    et_dob.setError(getString(R.string.invalid_date));
                    return;
                }
                Date dobDate = DateFormatUtils.parseDate(etDob.getText().toString().trim(), "MM/dd/yyyy");
                if (!dobDate.before(new Date()) && dobDate != new Date()) {
                    et_dob.setError(getString(R.string.future_date));
                    return;
                }
                // An empty formatted date still blocks login with a blank error, even after the
                // length check has passed.
                if (dobValue.length() == 0) {
                    et_dob.setError("");
                } else {
                    // The schedule id ties this login to the televisit given in the arguments.
                    TelevisitLoginRequestDao requestDao = new TelevisitLoginRequestDao();
                    requestDao.setDob(dobValue);
                    requestDao.setFirstname(etFirstName.getText().toString().trim());
                    requestDao.setLastname(etLastName.getText().toString().trim());
                    requestDao.setSchedule_id(televisitDetail.getSchedule_id());
                    presenter.login(requestDao, televisitDetail);
                }
            } catch (InvalidDateFormatException e) {
                // A ten-character entry that cannot be parsed as a date ends up here.
                et_dob.setError(getString(R.string.invalid_date));
            }
        }
    }

    @Override
    protected void initialize() {
        // Builds the component from the app-wide component and a module bound to this view, then
        // injects this fragment's fields.
        LoginDobComponentImpl.builder()
                .appComponent(PatientAppApplication.getAppComponent(baseActivity))
                .loginDobModule(new LoginDobModule(this))
                .build().inject(this);
    }

    /**
     * A null copay counts as 0. Double.parseDouble turns text such as 25.00 into 25.0, which takes
     * the payment path, while 0 or a negative value starts the call at once; non-numeric text
     * throws NumberFormatException. The Session is saved before either path. The confirm dialog
     * gets one listener, which dismisses the dialog and calls handleCopayPayment.
     */
    @Override
    public void showLoginSuccess(AppointmentResponseDao appointDetail,
                                 TelevisitResponseDao televisitResponseDao) {
        String copayAmount = appointDetail.getCopay_amt();
        double copayAmnt = Double.parseDouble((copayAmount ==
                null) ? "0" : copayAmount);
        saveSession(appointDetail, televisitResponseDao);
        if (copayAmnt <= 0) {
            startTelevisitWithNetworkCheck(appointDetail, televisitResponseDao);
        } else {
            DialogUtils.DialogClickListener onClickListener = new DialogUtils.DialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    handleCopayPayment(appointDetail, televisitResponseDao);
                }
            };
            DialogUtils.showConfirmDialog(getContext(),
                    getContext().getString(R.string.payment),
                    getContext().getString(R.string.copay_description),
                    false,
                    getContext().getString(R.string.pay_now),
                    getContext().getString(R.string.not_now), onClickListener,
                    null);
        }
    }

    /**
     * A credit-card flag of N, in any case, stops with a message, and a null flag counts as
     * enabled. Otherwise the call's SessionInfo is stored before paying, so the payment result or
     * the START_TELEVISIT broadcast can launch it later.
     */
    private void handleCopayPayment(AppointmentResponseDao appointDetail,
                                    TelevisitResponseDao televisitResponseDao) {
        String enable_credit_card = appointDetail.getEnable_credit_card();

        if (enable_credit_card != null &&
                enable_credit_card.equalsIgnoreCase("N")) {
            DialogUtils.showSimpleDialog(requireContext(), null,
                    requireContext().getString(R.string.msg_online_payment_service_not_active));
        } else {
            AppointmentSession.getInstance();
            AppointmentSession.setTelemedicineSession(buildTelevisitRequest(appointDetail, televisitResponseDao));
            // Gateway "-5" pays the copay through the OpenEdge screen
            if (appointDetail.getPayment_gateway() != null && appointDetail.getPayment_gateway().equalsIgnoreCase("-5")) {
                String copayAmount = appointDetail.getCopay_amt();
                startCopayPayment(copayAmount, televisitResponseDao.getSchedule_id(), appointDetail.getCheckin_id());
            } else {
                // Other gateways use the in-app billing fragment, with the schedule id passed as
                // tran_id and a zip code that defaults to empty.
                String zipCode = appointDetail.getZip() != null ? appointDetail.getZip() : "";
                HashMap paramaterMap = new HashMap<String, Object>();
                paramaterMap.put("futuremodel",
                        new com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.FutureDataModel());
                paramaterMap.put("startvisitnow", true);
                paramaterMap.put("from_televisit_screen",
                        true);
                paramaterMap.put("tran_id", televisitResponseDao.getSchedule_id());
                paramaterMap.put("copay_amount", appointDetail.getCopay_amt());
                paramaterMap.put("zip_code", zipCode);
                showPaymentFragment(paramaterMap);
            }
        }
    }

    /**
     * The target fragment and paymentRequestCode route billing's result into onActivityResult. A
     * fromScreen other than login_screen or registration_screen opens nothing, and a null
     * fromScreen throws.
     */
    private void showPaymentFragment( HashMap paramaterMap) {
        Fragment billingFragent = BillingPaymentFragment.newInstanceWithExtras("0.00", "copay", paramaterMap);
        billingFragent.setTargetFragment(LoginDobFragment.this, paymentRequestCode);
        if (fromScreen.equalsIgnoreCase("login_screen"))
            replaceFragment(billingFragent, R.id.frmModuleListLogin, billingFragent.getClass().getSimpleName());
        else if (fromScreen.equalsIgnoreCase("registration_screen"))
            replaceFragment(billingFragent, R.id.frmModuleListRegistration, billingFragent.getClass().getSimpleName());
    }


    /**
     * Sets the session's last-login value before handing the amount, schedule id and check-in id
     * to the OpenEdge screen as a copay.
     */
    private void startCopayPayment(String copayAmount, String scheduleId, String check_in_id) {
        Session session = Session.getInstance();
        session.setLastLogin("2");
        OEPaymentActivity.launcher.start(this, copayAmount, scheduleId,
                OEPaymentFragment.PaymentType.COPAY, check_in_id);
    }

    /**
     * Builds a fresh SessionInfo and clears any stored one, so a later START_TELEVISIT broadcast
     * cannot launch a second call.
     */
    private void startTelevisit(AppointmentResponseDao appointDetail,
                                TelevisitResponseDao televisitResponseDao) {
        SessionInfo sessionInfo = buildTelevisitRequest(appointDetail, televisitResponseDao);
        TeleMedicineActivity.Companion.start(this, sessionInfo, televisitRequestCode, true);
        AppointmentSession.setTelemedicineSession(null);
        AppointmentSession.setEnabled(false);
    }

    @Override
    public void showMessage(String s) {
        // Presenter messages are shown as progress text on the base activity, not as an alert.
        getBaseActivity().showProgress(s);
    }

    /** Goes back to the previous step of the join flow. */
    @Override
    public void onCancel() {
        goBack();
    }

    @Override
    public void onRetry() {
        // Retry only hides the progress indicator; sending again is left to the login button.
        getBaseActivity().dismissProgress();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            appointmentDetail = (AppointmentResponseDao) getArguments().getSerializable("appointment_detail");
            televisitDetail = (TelevisitResponseDao) getArguments().getSerializable("televisit_detail");
            fromScreen = getArguments().getString("from_screen");
        }
    }

    private void saveSession(AppointmentResponseDao appointDetail,
                             TelevisitResponseDao televisitResponseDao) {
        Session session = Session.getInstance();
        // Session fields carry televisit values here. The login id holds the patient id, the push
        // token holds the Android id, the language holds the device model and the practice name
        // holds the app version.
        session.setLoginId(appointDetail.getPatient_id());
        session.setLogId("");
        session.setToken(appointDetail.getToken());
        session.setPushToken(new DeviceInfo(requireContext()).getAndroidId());
        session.setLanguage(new DeviceInfo(requireContext()).getManufacturerAndModel());
        session.setPracticeName(AppUtils.getAppVersion(requireContext()));
        session.setServerUrl(televisitResponseDao.getUrl());
        session.setUploadBaseUrl(televisitResponseDao.getAuth_url());
        session.setLogoUrl(televisitResponseDao.getUrl());
        session.setPatientId(appointDetail.getPatient_id());
        // Copies the URL back out of the Session, so this must come after setServerUrl.
        appSession.setBaseUrl(Session.getInstance().getServerUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == televisitRequestCode) {
            Session.getInstance().clearInstance();
        } else if (requestCode == paymentRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                SessionInfo sessionInfo = AppointmentSession.getTelemedicineSession();
                TeleMedicineActivity.Companion.start(LoginDobFragment.this, sessionInfo,
                        televisitRequestCode, true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Registered on each onResume and removed only in onDestroy, so the receiver also listens
     * while the fragment is paused.
     */
    private void registerTelevisitReceiver() {
        LocalBroadcastManager.getInstance(baseActivity).registerReceiver(televisitReceiver,
                new IntentFilter("START_TELEVISIT"));
    }

    private void unregisterTelevisitReceiver() {
        LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(televisitReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterTelevisitReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerTelevisitReceiver();
    }

    private void startTelevisitWithNetworkCheck(AppointmentResponseDao appointDetail,
                                                TelevisitResponseDao televisitResponseDao) {
        // Without a connection it shows an alert and starts nothing.
        if (MiscUtils.isNetworkConnected(requireContext())) {
            startTelevisit(appointDetail, televisitResponseDao);

        } else {
            AlertUtils.createAlert(getContext(), (AppCompatActivity) requireContext(),
                    getString(R.string.error_message_no_internet)).show();
        }
    }

    /**
     * Packs app version, device, schedule, patient and token details into string attributes for
     * the telemedicine screen. The URL comes from the televisit detail, and the session token
     * field is filled with the doctor name.
     */
    private SessionInfo buildTelevisitRequest(AppointmentResponseDao appointDetail,
                                              TelevisitResponseDao televisitResponseDao) {
        SessionInfo sessionInfo = new SessionInfo();
        HashMap<String, String> attributes = new HashMap<>();

        attributes.put("app_version", AppUtils.getAppVersion(getContext()));
        attributes.put("device_name", new DeviceInfo(requireContext()).getManufacturerAndModel());
        attributes.put("schedule_id", televisitResponseDao.getSchedule_id());
        attributes.put("device_id", DeviceUtils.getDeviceId(getContext()));
        attributes.put("log_id", "");
        attributes.put("patient_id", appointDetail.getPatient_id());
        attributes.put("patient_portal_login_id", televisitResponseDao.getPortal_code());
        attributes.put("token", appointDetail.getToken());

        sessionInfo.setCount(101);
        sessionInfo.setAttributes(attributes);
        sessionInfo.setUrl(televisitResponseDao.getUrl());
        sessionInfo.setConnectionType(TelemedicineConstants.AppType.IMSPATINETAPP);
        sessionInfo.setMuted(AndroidVersionChecker.isVersionAtLeast24());

        sessionInfo.setSessionToken(appointDetail.getDoctor_name());
        sessionInfo.setName("");
        sessionInfo.setToken("");
        return sessionInfo;
    }

}
