/*
 * Drives joining a televisit from a typed or pasted meeting id. The id goes to a presenter, and
 * its callbacks load the meeting details and then route the patient through date-of-birth login,
 * required-form signing, copay payment and finally the telemedicine call screen. The same
 * appointment and televisit objects are kept in static fields and in saved instance fields, so
 * dialog callbacks, a local broadcast and activity results can resume the flow later. Payment and
 * call launches share state through the AppointmentSession and Session singletons. The from_screen
 * argument decides which container receives pushed fragments.
 */
package com.ixmedex.imscare.televisit.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.AlertUtils;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.Logger;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.logindob.fragments.LoginDobFragment;
import com.ixmedex.imscare.televisit.di.components.TelevisitComponentImpl;
import com.ixmedex.imscare.televisit.di.modules.TelevisitModule;
import com.ixmedex.imscare.televisit.model.dao.AppointmentResponseDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitDetailRequestDao;
import com.ixmedex.imscare.televisit.model.dao.TelevisitResponseDao;
import com.ixmedex.imscare.televisit.presenter.TelevisitPresenter;
import com.ixmedex.imscare.televisit.utils.PhoneNumberFormatter;
import com.ixmedex.imscare.televisit.utils.TelevisitEdittext;
import com.ixmedex.imscare.televisit.view.TelevisitView;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.appointment.datamodels.AppointmentSession;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.FutureDataModel;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.billing.fragment.BillingPaymentFragment;
import com.ixmedex.modules.newforms.model.datamodel.DmFormURLRequest;
import com.ixmedex.modules.newforms.view.NewFormsActivity;
import com.ixmedex.modules.openedge.activity.OEPaymentActivity;
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment;
import com.ixmedex.modules.openedge.fragments.OEWebViewFragment;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.todaysvisit.activity.FormListActivity;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFormsFragment;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.ixmedex.telemedicine.activities.TeleMedecineActivityMP;
import com.ixmedex.telemedicine.activities.TeleMedicineActivity;
import com.ixmedex.telemedicine.datamodels.SessionInfo;
import com.ixmedex.telemedicine.utils.TelemedicineConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as the TelevisitView, so presenter results arrive through showTelevisitResponse and
 * showAppointmentResponses, and the loading and error callbacks further down.
 */
public class MeetingJoinFragment extends InitializingFragment<MeetingJoinFragment> implements TelevisitView {

    /**
     * Fetches the televisit and then the meeting details. It must be set before joinNow runs, and
     * initialize injects this fragment through the televisit component.
     */
    TelevisitPresenter presenter;
    /**
     * Holds the base URL for later API calls. It is switched between a fixed host, before the
     * televisit fetch and at the end of configSession, and the practice URL from the televisit
     * response.
     */
    BaseUrlInterceptor apiConfig;
    /**
     * Layout resource that onCreateView inflates; it must hold a valid layout id before the view
     * is created.
     */
    int layoutRes;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnJoinNow)
    Button btnJoinNow;
    /**
     * Meeting id input shown as XXX-XXX-XXX. joinNow removes the dashes before sending it.
     */
    @BindView(R.id.etMeetingId)
    TelevisitEdittext etMeetingId;
    /**
     * Created and attached in setupMeetingIdField, once per view creation.
     */
    private PhoneNumberFormatter phoneNumberFormatter;
    /**
     * Static, so the last loaded televisit is shared by every instance. The sign-forms dialog and
     * the form-signed broadcast read it here instead of taking it as a parameter.
     */
    public static TelevisitResponseDao televisitResponse;
    /**
     * Appointment counterpart of televisitResponse, assigned at the same time in
     * showAppointmentResponses.
     */
    public static AppointmentResponseDao appointmentResponse;
    /**
     * Set only on the API 26+ forms path in openFormsForAppointment and read when the forms screen
     * returns. While it is null, that result branch does nothing.
     */
    private AppointmentResponseDao savedAppointment;
    private TelevisitResponseDao savedTelevisit;

    /**
     * Lets onActivityResult tell a finished call from a finished payment. The forms screen is
     * started with request code 3 instead.
     */
    private int telemedicineRequestCode = 11001;
    private int paymentRequestCode = 22002;
    /**
     * Screen that opened this fragment. "login_screen" and "registration_screen" pick the
     * container for pushed fragments and enable the back arrow, and "from_televisit_link" allows
     * prefilling the id.
     */
    private String fromScreen = "";
    /**
     * Meeting id from newInstanceWithTelevisitId; when it is empty, nothing is prefilled.
     */
    private String televisitId = "";

    /**
     * Builds the fragment without a meeting id, so prefillMeetingId leaves the field empty.
     */
    public static MeetingJoinFragment newInstance(String fromScreen) {
        Bundle bundle = new Bundle();
        bundle.putString("from_screen", fromScreen);
        MeetingJoinFragment meetingJoinFragment = new MeetingJoinFragment();
        meetingJoinFragment.setArguments(bundle);
        return meetingJoinFragment;
    }

    /**
     * For a meeting id already known, for example from a televisit link. With from_screen
     * "from_televisit_link" the id is shown dashed in the field.
     */
    public static MeetingJoinFragment newInstanceWithTelevisitId(String fromScreen, String televisitId) {
        Bundle bundle = new Bundle();
        bundle.putString("from_screen", fromScreen);
        bundle.putString("televisit_id", televisitId);
        MeetingJoinFragment meetingJoinFragment = new MeetingJoinFragment();
        meetingJoinFragment.setArguments(bundle);
        return meetingJoinFragment;
    }

    /**
     * Also runs for the keyboard Go action. Blank or whitespace-only input only sets a field
     * error. Otherwise the keyboard is hidden, the base URL is set to the fixed host and the id is
     * sent without dashes, so "123-456-789" becomes "123456789". The presenter's answer comes back
     * through showTelevisitResponse.
     */
    @OnClick(R.id.btnJoinNow)
    void joinNow() {

        if (etMeetingId.getText().toString().trim().length() == 0) {
            etMeetingId.setError(getString(R.string.enter_televisit_id));
            return;
        }
        showLoading();
        // Must come before the fetch, because showTelevisitResponse and openFormsForAppointment
        // leave the base URL pointing at a practice server.
        apiConfig.setBaseUrl("https://secure-api.portal.example/");
        presenter.fetchTelevisit(etMeetingId.getText().toString().replaceAll("-", ""));
    }

    @Override
    public void showAppointmentResponses(AppointmentResponseDao appointmentResponseDao, TelevisitResponseDao televisitResponseDao) {
        televisitResponse = televisitResponseDao;
        appointmentResponse = appointmentResponseDao;

        if (appointmentResponseDao.getLogin_type() != null && appointmentResponseDao.getLogin_type().equalsIgnoreCase("Y")) {
            this.openLoginFragment(appointmentResponseDao, televisitResponseDao);
        } else {
            this.handleCopayOrForms(appointmentResponse, televisitResponse);
        }
    }

    /**
     * Before either forms screen opens, this points SessionPrefs and apiConfig at the practice URL
     * and sets the patient id. On API 26 and later it saves both objects for onActivityResult and
     * starts NewFormsActivity with request code 3. Below that it opens FormListActivity with the
     * RecommendedAppt built here and a SessionInfo from buildTelemedicineParams.
     */
    private void openFormsForAppointment(AppointmentResponseDao appointment, TelevisitResponseDao televisitResponse) {
        // Set Api Url
        SessionPrefs.setUrl(requireContext(), televisitResponse.getUrl());

        //Set forms Data
        RecommendedAppt recommendedAppt = new RecommendedAppt();
        recommendedAppt.setTran_id(televisitResponse.getSchedule_id());
        recommendedAppt.setAll_forms_signed("N");
        recommendedAppt.setDoctor(appointment.getDoctor_name());
        recommendedAppt.setDoctor_id(appointment.getDoctor_id());
        recommendedAppt.setStartVisitText("");
        // Replaces the "N" set above with the appointment's own signed flag.
        recommendedAppt.setAll_forms_signed(appointment.getAll_forms_signed());
        recommendedAppt.setForms(appointment.getForms());
        recommendedAppt.setCheckin_id(appointment.getCheckin_id());
        recommendedAppt.seIsTelevisit("Y");

        PatientProfile.get().setPatient_id(appointment.getPatient_id());

        apiConfig.setBaseUrl(televisitResponse.getUrl());
        TodaysVisitFormsFragment.isFromTelevisit = true;

        logFirebaseEvent(AnalyticsEvent.ACTION_TELEVISIT_FORMS);

        if (AndroidVersionChecker.isVersionAtLeast26()) {
            // Saved because the NewFormsActivity result reaches onActivityResult without these
            // objects.
            savedAppointment = appointment;
            savedTelevisit = televisitResponse;

            DmFormURLRequest formURLRequest = new DmFormURLRequest();
            formURLRequest.setPatientId(appointment.getPatient_id());
            formURLRequest.setScheduleId(televisitResponse.getSchedule_id());
            formURLRequest.setCheckInId(appointment.getCheckin_id());
            formURLRequest.setPatientToken(appointment.getToken());
            formURLRequest.setEmpId(appointment.getDoctor_id());
            // The same product id that buildTelemedicineParams puts in the call attributes.
            formURLRequest.setProductId("33");
            formURLRequest.setOpenedFrom(3);
            formURLRequest.setShowForms("P");
            formURLRequest.setOfficeId(appointment.getOffice_id());

            Intent intent = new Intent(getActivity(), NewFormsActivity.class);
            intent.putExtra("form_url_bundle", formURLRequest);
            startActivityForResult(intent, 3);
        } else {
            FormListActivity.Companion.start(requireContext(), recommendedAppt, buildTelemedicineParams(appointment, televisitResponse),
                    true, TodaysVisitFormsFragment.OpenedFrom.MEETING_JOIN);
        }
    }

    /**
     * Pushes LoginDobFragment into the container that matches fromScreen. For any other fromScreen
     * nothing is shown and the flow stops here.
     */
    private void openLoginFragment(AppointmentResponseDao appointmentResponseDao, TelevisitResponseDao televisitResponseDao) {
        Fragment fragment = null;
        if (fromScreen.equalsIgnoreCase("login_screen")) {
            fragment = LoginDobFragment.newInstance(appointmentResponseDao, televisitResponseDao, fromScreen);
            replaceFragmentWithBackStack(fragment, R.id.frmModuleListLogin, fragment.getClass().getSimpleName());
        } else if (fromScreen.equalsIgnoreCase("registration_screen")) {
            fragment = LoginDobFragment.newInstance(appointmentResponseDao, televisitResponseDao, fromScreen);
            replaceFragmentWithBackStack(fragment, R.id.frmModuleListRegistration, fragment.getClass().getSimpleName());
        }
    }

    /**
     * Adds the step to the back stack under the fragment's simple class name, so the back arrow
     * from setupBackButton returns here. It must run while the fragment is attached, because
     * getFragmentManager() is used without a null check.
     */
    private void replaceFragmentWithBackStack(Fragment fragment, int containerId, String tag) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Unsigned required forms come first: a sign-now dialog appears when showRequiredForms() is
     * true, the signed flag is "N" and at least one form exists. Otherwise a copay of zero or less
     * starts the call, and a positive copay offers the pay dialog.
     */
    private void handleCopayOrForms(AppointmentResponseDao appointment,
                                    TelevisitResponseDao televisitResponse) {
        String copayAmount = appointment.getCopay_amt();
        // A null copay counts as "0", and text that is not a number makes parseDouble throw
        // NumberFormatException. For example, "15.00" gives 15.0 and leads to the pay dialog,
        // while "0.00" leads to the call.
        double amount = Double.parseDouble(copayAmount == null ? "0" : copayAmount);

        // The session is filled before any branch, so it already holds the patient's token and
        // server URL whichever path runs.
        configSession(appointment, televisitResponse);
        showLoading();
        // If there are required forms that have not been signed then require user to sign them
        if (appointment.showRequiredForms() && appointment.getAll_forms_signed() != null
                && appointment.getAll_forms_signed().equalsIgnoreCase("N")
                && appointment.getForms() != null
                && appointment.getForms().size() > 0) {

            DialogUtils.DialogClickListener listener = (dialog, id) -> onSignFormsConfirmed(dialog, id);

            DialogUtils.showTwoButtonDialog(requireContext(), getString(R.string.title_confirmation), getString(R.string.requried_forms_to_be_signed),
                    false, getString(R.string.sign_now), getString(R.string.cancel_caps), listener, null);
        } else {
            if (amount <= 0) {
                checkInternetAndStart(appointment, televisitResponse);
            } else {
                DialogUtils.DialogClickListener listener = (dialog, id) -> onCopayDialogPay(appointment, televisitResponse, dialog, id);


                DialogUtils.showTwoButtonDialog(getContext(), getString(R.string.payment), getString(R.string.copay_description), false,
                        getString(R.string.pay_now), getString(R.string.not_now), listener, null);
            }
        }

    }

    /**
     * Reads the static fields, which showAppointmentResponses set to the same objects that
     * handleCopayOrForms received.
     */
    private void onSignFormsConfirmed(DialogInterface dialog, int id) {
        dialog.dismiss();
        // sign now and upon done signing start the meeting
        openFormsForAppointment(appointmentResponse, televisitResponse);
    }

    private void onCopayDialogPay(AppointmentResponseDao appointment,
                                  TelevisitResponseDao televisitResponse,
                                  DialogInterface dialog, int id) {
        dialog.dismiss();

        proceedToPayment(appointment, televisitResponse);
    }

    /**
     * Pay action for the dialog shown after the forms screen returns. It uses the saved objects
     * because the activity result carries none.
     */
    private void onCopayDialogPayFromResult(DialogInterface dialog, int id) {
        dialog.dismiss();

        proceedToPayment(savedAppointment, savedTelevisit);
    }

    /**
     * An enable_credit_card of "N" in any case only shows an alert, while null or any other value
     * continues. The call's SessionInfo is stored in AppointmentSession before payment, so the
     * payment branch of onActivityResult and onResume can launch the call from it. A
     * payment_gateway of "-5" opens the OE payment activity; anything else opens the billing
     * fragment.
     */
    private void proceedToPayment(AppointmentResponseDao appointment,
                                  TelevisitResponseDao televisitResponse) {
        if (appointment.getEnable_credit_card() != null
                && appointment.getEnable_credit_card().equalsIgnoreCase("N")) {
            DialogUtils.showAlert(requireContext(), null,
                    requireContext().getString(R.string.msg_online_payment_service_not_active));
        } else {
            AppointmentSession.getInstance();
            AppointmentSession.setTelemedicineSession(buildTelemedicineParams(appointment, televisitResponse));
            if (appointment.getPayment_gateway() != null && appointment.getPayment_gateway().equalsIgnoreCase("-5")) { // OE payment
                openCopayPayment(appointment.getCopay_amt(), televisitResponse.getSchedule_id(), appointment.getCheckin_id());
            } else { // regular payment
                // A null zip falls back to an empty string, so the zip_code extra is never null.
                String zipCode = "";
                if (appointment.getZip() != null) {
                    zipCode = appointment.getZip();
                }

                HashMap<String, Object> extras = new HashMap<>();
                extras.put("futuremodel", new FutureDataModel());
                extras.put("startvisitnow", true);
                extras.put("from_televisit_screen", true);
                extras.put("tran_id", televisitResponse.getSchedule_id());
                extras.put("copay_amount", appointment.getCopay_amt());
                extras.put("zip_code", zipCode);
                openBillingFragment(extras);
            }
        }
    }

    /**
     * Sets this fragment as the target with paymentRequestCode, so a result sent to the target
     * arrives in the payment branch of onActivityResult. As in openLoginFragment, a fromScreen
     * other than login or registration leaves the billing screen unshown.
     */
    private void openBillingFragment(HashMap<String, Object> extras) {
        Fragment fragment;
        fragment = BillingPaymentFragment.newInstanceWithExtras("0.00", "copay", extras);
        fragment.setTargetFragment(this, paymentRequestCode);

        if (fromScreen.equalsIgnoreCase("login_screen")) {
            replaceFragmentWithBackStack(fragment, R.id.frmModuleListLogin, fragment.getClass().getSimpleName());
        } else if (fromScreen.equalsIgnoreCase("registration_screen")) {
            replaceFragmentWithBackStack(fragment, R.id.frmModuleListRegistration, fragment.getClass().getSimpleName());
        }
    }

    // Stores the televisit login details in the session
    private void configSession(AppointmentResponseDao appointmentResponseDao,
                               TelevisitResponseDao televisitResponseDao) {
        Session prefs = Session.getInstance();

        // Each setter gets the televisit value passed here, not what its name suggests. For
        // example, the login id holds the patient id and the practice name holds the app
        // version. Readers of these session fields receive these values.
        prefs.setLoginId(appointmentResponseDao.getPatient_id());
        prefs.setLogId(appointmentResponseDao.getLog_id());
        prefs.setToken(appointmentResponseDao.getToken());
        prefs.setPushToken(DeviceUtils.getDeviceId(requireContext()));
        prefs.setLanguage(DeviceUtils.getDeviceName());
        prefs.setPracticeName(AppUtils.getAppVersion(requireContext()));
        prefs.setServerUrl(televisitResponseDao.getUrl());
        prefs.setUploadBaseUrl(televisitResponseDao.getAuth_url());
        prefs.setLogoUrl(televisitResponseDao.getUrl());
        prefs.setPatientId(appointmentResponseDao.getPatient_id());
        prefs.getFeatures().setRequiredForms(appointmentResponseDao.getRequired_forms());
        // Resets the base URL to the fixed host once the session is filled.
        // openFormsForAppointment later switches it back to the practice URL.
        apiConfig.setBaseUrl("https://secure-api.portal.example/");
    }

    @Override
    protected void initialize() {
        //inject
        TelevisitComponentImpl.builder()
                .setParentComponent(PatientAppApplication.getAppComponent(baseActivity))
                .setModule(new TelevisitModule(this))
                .build()
                .inject(this);
    }

    /**
     * Launches the call with telemedicineRequestCode, using TeleMedicineActivity on API 24 and
     * later and TeleMedecineActivityMP below. Afterwards the stored payment-flow session is
     * cleared and disabled, so the start dialog in onResume finds nothing to launch.
     */
    private void startTelemedicine(AppointmentResponseDao appointment,
                                   TelevisitResponseDao televisitResponse) {
        SessionInfo sessionInfo = buildTelemedicineParams(appointment, televisitResponse);
        TelemedicineConstants.debugMode = AndroidVersionChecker.isVersionAtLeast22();
        showLoading();
        if (AndroidVersionChecker.isVersionAtLeast24()) {
            TeleMedicineActivity.Companion.start(this, sessionInfo, telemedicineRequestCode, true);
        } else {
            TeleMedecineActivityMP.launchFromMeeting(this, sessionInfo, telemedicineRequestCode, true);
        }
        AppointmentSession.setTelemedicineSession(null);
        AppointmentSession.setEnabled(false);
    }

    /**
     * Forces the soft keyboard open. onResume calls it right after the meeting field takes focus.
     */
    public void showKeyboard(Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    /**
     * Builds the SessionInfo handed to both call screens. The attributes carry app, device and
     * patient details. The typed setters then receive televisit values that differ from their
     * names: the session token holds the doctor name, the UTC time holds the ixmedex id and the
     * api key holds the doctor id. Readers of this SessionInfo get these values.
     */
    private SessionInfo buildTelemedicineParams(AppointmentResponseDao appointment,
                                                TelevisitResponseDao televisitResponse) {
        HashMap<String, String> map = new HashMap<>();

        String applicationVrsn = AppUtils.getAppVersion(requireContext());
        map.put("app_version", applicationVrsn);
        map.put("schedule_id", televisitResponse.getSchedule_id());

        // getTime() gives the same instant whatever the calendar's zone, and the "Z" format uses
        // the default time zone. device_timezone is therefore the device's own offset, such as
        // "+0530" or "-0500".
        final Date date1 = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        DateFormat obj = new SimpleDateFormat("Z");

        map.put("device_id", DeviceUtils.getDeviceId(requireContext()));
        map.put("device_name", DeviceUtils.getDeviceName());
        map.put("device_token", appointment.getToken());
        map.put("device_type", DeviceUtils.getDeviceType());
        map.put("model_no", DeviceUtils.getModelNumber());
        map.put("os_version", DeviceUtils.getOsVersion());
        map.put("device_timezone", obj.format(date1));
        map.put("log_id", appointment.getLog_id());
        map.put("patient_id", appointment.getPatient_id());
        map.put("patient_portal_login_id", televisitResponse.getPortal_code());
        map.put("token", appointment.getToken());
        map.put("product_id", "33");


        SessionInfo session = new SessionInfo();
        session.setCount(101);
        session.setAttributes(map);
        session.setUrl(televisitResponse.getUrl());
        session.setConnectionType(TelemedicineConstants.AppType.IMSPATINETAPP);
        // Starts muted on API 24 and later and unmuted below.
        session.setMuted(AndroidVersionChecker.isVersionAtLeast24());
        session.setSessionToken(appointment.getDoctor_name());
        session.setName(appointment.getPatient_name());
        session.setUtcTime(televisitResponse.getIxmedex_id());
        session.setCheckoutPendingTime(televisitResponse.getPortal_code());
        session.setApiKey(appointment.getDoctor_id());
        session.setSessionId(televisitResponse.getSchedule_id());
        session.setEnabled(true);
        session.setToken(appointment.getPatient_id());
        return session;
    }

    /**
     * With no connection, this shows the no-internet dialog and starts nothing, so the patient has
     * to join again.
     */
    private void checkInternetAndStart(AppointmentResponseDao appointment,
                                       TelevisitResponseDao televisitResponse) {
        if (!MiscUtils.isNetworkConnected(requireContext())) {
            onCancel();
        } else {
            startTelemedicine(appointment, televisitResponse);
        }
    }

    /**
     * Attaches the dash formatter, and a TelevisitEdittext listener that fills the field from the
     * clipboard; that widget decides when the listener fires.
     */
    private void setupMeetingIdField() {
        phoneNumberFormatter = new PhoneNumberFormatter(etMeetingId);
        phoneNumberFormatter.attachWatcher();
        etMeetingId.addListener(() -> pasteMeetingIdFromClipboard());
    }

    /**
     * Applies only for "from_televisit_link" with a non-empty id. The id needs at least six
     * characters or substring throws. For example, "123456789" is shown as "123-456-789", and
     * everything after the sixth character goes into the last group.
     */
    private void prefillMeetingId(String fromScreen, String televisitId) {

        if (fromScreen.equalsIgnoreCase("from_televisit_link") && !televisitId.isEmpty()) {
            String televisitFirstDashMeetingId = televisitId.substring(0, 3) + "-";
            televisitFirstDashMeetingId += televisitId.substring(3, 6) + "-";
            televisitFirstDashMeetingId += televisitId.substring(6);
            etMeetingId.setText(televisitFirstDashMeetingId);
        }
    }

    /**
     * The back arrow appears only on the login and registration screens. It pops one back-stack
     * entry and does nothing when the stack is empty or the fragment manager is null.
     */
    private void setupBackButton(String fromScreen) {
        if (fromScreen.equalsIgnoreCase("login_screen") || fromScreen.equalsIgnoreCase("registration_screen")) {
            toolbar.setNavigationIcon(R.drawable.ic_back_tb_v);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() >= 1) {
                        getFragmentManager().popBackStack();
                    }
                }
            });
        }
    }

    /**
     * Returns the first clip item's text, or "" when there is no primary clip or the item has no
     * text, because those cases raise the caught NullPointerException.
     */
    private String readClipboardText() {
        ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);

        try {
            String pasteText = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            return pasteText;
        } catch (NullPointerException ignored) {
        }
        return "";
    }

    /**
     * Logs the event under its toString() name through the shared AnalyticsManager instance.
     */
    private void logFirebaseEvent(AnalyticsEvent event) {
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(event.toString());
        AnalyticsManager.Companion.getInstance(requireContext()).logEvent(fireBaseEvents);
    }

    // Takes the trailing nine digits of the copied text and shows them as XXX-XXX-XXX
    private void pasteMeetingIdFromClipboard() {
        String clipBoardText = readClipboardText();
        try {
            // Text shorter than nine characters makes substring throw, and the catch clears the
            // field.
            String lastNineChars = clipBoardText.substring(clipBoardText.length() - 9);

            // When the last nine characters hold a dash, the last eleven are taken and stripped
            // instead. For example, "Join: 123-456-789" gives "3-456-789", then "123-456-789",
            // then 123456789. Any other non-digit left makes parseInt throw, which clears the
            // field.
            int meetingId = Integer.parseInt(lastNineChars.contains("-") ? clipBoardText.substring(clipBoardText.length() - 11).replaceAll("-", "") : lastNineChars);

            // Parsing to int drops leading zeros, so "012345678" becomes 12345678, which has eight
            // digits and is rejected just like zero.
            if (meetingId == 0 || ((meetingId + "").length() != 9)) {
                etMeetingId.setText("");
                return;
            }

            String televisitFirstDashMeetingId = (meetingId + "").substring(0, 3) + "-";
            televisitFirstDashMeetingId += (meetingId + "").substring(3, 6) + "-";
            televisitFirstDashMeetingId += (meetingId + "").substring(6);
            etMeetingId.setText(televisitFirstDashMeetingId);
        } catch (Exception ignored) {
            etMeetingId.setText("");
        }
    }

    @Override
    public void showToast(String message) {
        DialogUtils.showOneButtonDialog(requireContext(),
                getString(R.string.alertDefaultTitle),
                message,
                false,
                getString(R.string.alert_button_ok),
                new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        getBaseActivity().showProgress(getString(R.string.loading_progress_message));
    }

    @Override
    public void showErrorMessage(String message) {
        DialogUtils.showOneButtonDialog(requireContext(),
                getString(R.string.alert_title_error),
                message,
                false,
                getString(R.string.alert_button_ok),
                new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void showLoading() {
        baseActivity.hideKeyBoard(etMeetingId);
    }

    @Override
    public void onCancel() {
        DialogUtils.showOneButtonDialog(requireContext(),
                getString(R.string.alert),
                getString(R.string.error_message_no_internet),
                false,
                getString(R.string.alert_button_ok),
                new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onRetry() {
        getBaseActivity().dismissProgress();
    }

    /**
     * A finished call clears the Session singleton and empties the field for a new join. A payment
     * with RESULT_OK launches the call from the session stored by proceedToPayment and then clears
     * it; other payment results do nothing. A result code of 3 under any other request code is
     * taken as the forms screen returning.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == telemedicineRequestCode) {
            showLoading();
            Session.getInstance().clearInstance();
            etMeetingId.setText("");
        } else if (requestCode == paymentRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoading();
                TelemedicineConstants.debugMode = AndroidVersionChecker.isVersionAtLeast22();
                if (!AndroidVersionChecker.isVersionAtLeast24()) {
                    TeleMedecineActivityMP.launchFromMeeting(this, AppointmentSession.getTelemedicineSession(), telemedicineRequestCode, true);
                } else {
                    TeleMedicineActivity.Companion.start(this, AppointmentSession.getTelemedicineSession(), telemedicineRequestCode, true);
                }
                AppointmentSession.setTelemedicineSession(null);
                AppointmentSession.setEnabled(false);
            }
        } else if (resultCode == 3) {
            // Returned from the forms screen
            showLoading();
            // Stays null unless the API 26+ forms path ran, and in that case nothing happens.
            if (savedAppointment != null) {
                // As in handleCopayOrForms, a null copay is treated as zero. Only a positive
                // amount offers the pay dialog.
                if (Double.parseDouble(savedAppointment.getCopay_amt() == null ? "0" : savedAppointment.getCopay_amt()) > 0) {
                    DialogUtils.DialogClickListener listener = (dialog, id) -> onCopayDialogPayFromResult(dialog, id);

                    DialogUtils.showTwoButtonDialog(getContext(), getString(R.string.payment), getString(R.string.copay_description), false,
                            getString(R.string.pay_now), getString(R.string.not_now), listener, null);
                } else {
                    checkInternetAndStart(savedAppointment, savedTelevisit);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromScreen = getArguments().getString("from_screen");

            if (getArguments().containsKey("televisit_id")) {
                televisitId = getArguments().getString("televisit_id");
            }
        }

        registerFormSignedReceiver();
    }

    private void registerFormSignedReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(formSignedReceiver,
                new IntentFilter("FORM_SIGNED_LISTENER"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterFormSignedReceiver();
    }

    private void unregisterFormSignedReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(formSignedReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(requireContext(),"meeting pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        etMeetingId.requestFocus();
        showKeyboard(requireContext());

        Logger.log(requireContext(),"meeting Resume");

        if (OEWebViewFragment.checkPaymentCompleted()) {
            Logger.log(requireContext(),"meeting Alert is shown");
            OEWebViewFragment.setPaymentCompletedFlag(false);
            showLoading();
            if (MiscUtils.isNetworkConnected(requireContext())) {
                DialogUtils.showTwoButtonDialog(requireContext(), getString(R.string.title_confirmation), getString(R.string.msg_want_to_start_visit, "start"),
                        false, "START", getString(R.string.cancel_caps), new DialogUtils.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                if (AppointmentSession.isEnabled() && AppointmentSession.getTelemedicineSession() != null) {
                                    TelemedicineConstants.debugMode = AndroidVersionChecker.isVersionAtLeast22();
                                    if (!AndroidVersionChecker.isVersionAtLeast24()) {
                                        TeleMedecineActivityMP.launchFromMeeting(MeetingJoinFragment.this, AppointmentSession.getTelemedicineSession(), telemedicineRequestCode, true);
                                    } else {
                                        TeleMedicineActivity.Companion.start(MeetingJoinFragment.this, AppointmentSession.getTelemedicineSession(), telemedicineRequestCode, true);
                                    }
                                    AppointmentSession.setTelemedicineSession(null);
                                    AppointmentSession.setEnabled(false);
                                }
                            }
                        }, null);
            } else {
                AlertUtils.buildAlert(requireContext(), (AppCompatActivity) requireContext(), getString(R.string.error_message_no_internet)).show();
            }
        } else{
            Logger.log(requireContext(),"meeting Alert is not shown value is false");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        setupMeetingIdField();
        setupBackButton(fromScreen);

        prefillMeetingId(fromScreen, televisitId);

        if (fromScreen.equalsIgnoreCase("login_screen")) {
            btnJoinNow.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getInstance().getBlackColor()));
            toolbar.setBackgroundColor(ThemeColors.getInstance().getOrangeColor());
        }

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.title_televisit));

        etMeetingId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    joinNow();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showTelevisitResponse(TelevisitResponseDao televisitResponseDao) {
        apiConfig.setBaseUrl(televisitResponseDao.getUrl());
        TelevisitDetailRequestDao televisitDetailRequestDao = new TelevisitDetailRequestDao();
        televisitDetailRequestDao.setDeviceId(DeviceUtils.getDeviceId(requireContext()));
        televisitDetailRequestDao.setScheduleId(televisitResponseDao.getSchedule_id());

        if (MiscUtils.isNetworkConnected(requireContext())) {
            presenter.fetchMeetingDetails(televisitDetailRequestDao, televisitResponseDao);
        } else {
            onCancel();
        }
    }

    /**
     * Listens for "FORM_SIGNED_LISTENER" from onCreate to onDestroy. On that action it continues
     * to the copay step with the static responses and skips the forms check.
     */
    private final BroadcastReceiver formSignedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("FORM_SIGNED_LISTENER")) {
                handleCopayAfterSignedForms(appointmentResponse, televisitResponse);
            }
        }
    };

    /**
     * Applies the same copay rule as handleCopayOrForms, without the forms check. The session is
     * filled again; a copay of zero or less starts the call, and a positive one offers payment.
     * Both static fields must already be set, because the appointment is read directly.
     */
    void handleCopayAfterSignedForms(AppointmentResponseDao appointment,
                                     TelevisitResponseDao televisitResponse) {
        String copayAmount = appointment.getCopay_amt();
        double amount = Double.parseDouble(copayAmount == null ? "0" : copayAmount);

        configSession(appointment, televisitResponse);
        showLoading();

        if (amount <= 0) {
            checkInternetAndStart(appointment, televisitResponse);
        } else {
            DialogUtils.DialogClickListener listener = (dialog, id) -> onCopayDialogPayConfirmed(appointment, televisitResponse, dialog, id);

            DialogUtils.showTwoButtonDialog(getContext(), getString(R.string.payment), getString(R.string.copay_description), false,
                    getString(R.string.pay_now), getString(R.string.not_now), listener, null);
        }
    }

    /**
     * Dismisses the copay dialog and goes on to payment with the objects captured when the dialog
     * was built.
     */
    private void onCopayDialogPayConfirmed(AppointmentResponseDao appointment,
                                           TelevisitResponseDao televisitResponse,
                                           DialogInterface dialog, int id) {
        dialog.dismiss();

        proceedToPayment(appointment, televisitResponse);
    }

    /**
     * Sets the session's last-login value to "2", logs the payment event and starts the OE payment
     * activity. onResume later checks OEWebViewFragment's completion flag before offering the
     * call.
     */
    private void openCopayPayment(String amount, String scheduleID, String checkin_id) {
        Session.getInstance().setLastLogin("2");
        logFirebaseEvent(AnalyticsEvent.ACTION_TELEVISIT_PAYMENT);
        OEPaymentActivity.Companion.start(this, amount, scheduleID, OEPaymentFragment.PaymentType.COPAY, checkin_id);
    }
}
