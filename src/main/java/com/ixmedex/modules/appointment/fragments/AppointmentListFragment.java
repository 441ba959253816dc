/*
 * Shows one of three appointment lists (upcoming, past or requested), chosen by an integer in the
 * fragment arguments, and handles the actions offered on each row. The list passed in the
 * arguments is copied into the injected data list that the matching adapter displays. The
 * presenter then fetches further pages and calls back through the view methods, which append to,
 * replace or clear those lists. Pull-to-refresh and several dialog actions defer to a parent
 * fragment found by tag, calling its onCancelled. Starting a televisit runs through forms, a copay
 * check, payment and the telemedicine screen, with the static pendingModel and AppointmentSession
 * carrying the chosen appointment between those screens.
 */
package com.ixmedex.modules.appointment.fragments;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.AlertUtils;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.commonutils.utils.DialogHelper;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.Logger;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnLoadMoreListener;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.StringIds;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.adapter.AppointmentAdapter;
import com.ixmedex.modules.appointment.adapter.PastAppointmentAdapter;
import com.ixmedex.modules.appointment.adapter.RequestedAppointmentAdapter;
import com.ixmedex.modules.appointment.datamodels.AppointmentSession;
import com.ixmedex.modules.appointment.di.component.AppointmentListComponent;
import com.ixmedex.modules.appointment.di.module.AppointmentListModule;
import com.ixmedex.modules.appointment.model.AppointmentResultView;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.FutureDataModel;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.PastDataModel;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.RequestedDataModel;
import com.ixmedex.modules.appointment.presenter.InteractionPresenter;
import com.ixmedex.modules.appointment.view.AppointmentListView;
import com.ixmedex.modules.billing.fragment.BillingPaymentFragment;
import com.ixmedex.modules.databinding.AppointmentFutureBinding;
import com.ixmedex.modules.newforms.model.datamodel.DmFormURLRequest;
import com.ixmedex.modules.newforms.view.NewFormsActivity;
import com.ixmedex.modules.openedge.activity.OEPaymentActivity;
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment;
import com.ixmedex.modules.openedge.fragments.OEWebViewFragment;
import com.ixmedex.modules.openedge.helper.PaymentUtils;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFormsFragment;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.ixmedex.telemedicine.activities.TeleMedecineActivityMP;
import com.ixmedex.telemedicine.activities.TeleMedicineActivity;
import com.ixmedex.telemedicine.datamodels.SessionInfo;
import com.ixmedex.telemedicine.utils.TelemedicineConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppointmentListFragment extends InitializingFragment<AppointmentListFragment> implements AppointmentListView, AppointmentAdapter.AppointmentListener, RequestedAppointmentAdapter.RequestedAppointmentListener, PastAppointmentAdapter.PastAppointmentListener {

    /**
     * Snapshot of the past appointments received in the arguments; refreshAdapterData copies it
     * into pastData, which is the list the adapter actually shows.
     */
    private ArrayList<PastDataModel> pastArgList;
    private ArrayList<FutureDataModel> futureArgList;
    private ArrayList<RequestedDataModel> requestedArgList;
    /**
     * Selects which list this instance handles: 1 for upcoming, 2 for past, 3 for requested. Every
     * switch in the class branches on it, and any other value matches none of the cases.
     */
    private int appointmentType;
    /**
     * Passed unchanged to the upcoming-appointments adapter through showFlags, together with
     * allowCancellation, and used only for that adapter.
     */
    private String allowConfirmation;
    private String allowCancellation;
    /**
     * Request code for the telemedicine activity. onActivityResult matches it so the parent list
     * can reload after a visit ends.
     */
    private int telemedRequestCode = 906;
    /**
     * The hosting activity, when it implements ValueProvider; its value is passed as the first
     * argument to every fragment replace or dialog call here. It is set in onStart and stays null
     * for any other kind of host.
     */
    private ValueProvider hostCallback;
    private DialogHelper2 dialogHelper;
    /**
     * Read from the "start_visit" argument and reset right after it is handled, so the copay or
     * start-visit prompt runs once per view creation.
     */
    boolean startVisitRequested = false;
    public static FutureDataModel pendingModel = null;//Intermediate placeholder for a selected model - which got launched either as copay/net available
    /**
     * The appointment whose copay is being paid. payCopayThenStart and startVisitWithMap store it
     * here before leaving this screen.
     */
    FutureDataModel selectedModel;
    /* package */ ThemeColors colorProvider;
    /* package */ ArrayList<PastDataModel> pastData;
    /* package */ ArrayList<FutureDataModel> futureData;
    /* package */ ArrayList<RequestedDataModel> requestedData;

    /* package */ int layoutId;
    /* package */ InteractionPresenter presenter;
    /* package */ BaseRecyclerAdapter pastAdapter;
    /* package */ BaseRecyclerAdapter futureAdapter;
    /* package */ BaseRecyclerAdapter requestedAdapter;

    /**
     * Parent fragment found by tag in onCreateView. The list counts go to it, and its onCancelled
     * is used to trigger a reload; it is null when no such fragment is attached or when the
     * fragment has no arguments.
     */
    private AppointmentResultView countListener;

    private EasyRecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment and reused by all the DialogHelper2-based prompts below. It
        // needs baseActivity to be available by onCreate.
        dialogHelper = new DialogHelper2(baseActivity);
    }

    /**
     * Skip button of the copay dialog shown from onCreateView. It drops the pending appointment so
     * the prompt does not come back on a later view creation.
     */
    private static void clearPendingOnDismiss(DialogInterface dialog, int which) {
        pendingModel = null;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view;
        // layoutId, colorProvider and the adapters are not assigned in this class, so they must
        // have been injected before the view is built.
        view = inflater.inflate(layoutId, container, false);
        recyclerView = (EasyRecyclerView) view.findViewById(ViewIds.recycler_view);
        recyclerView.setColorIndicator(colorProvider.getOrangeColor());
        Bundle args = getArguments();
        // Without arguments, the type stays 0 and no list or parent listener is read.
        if (args != null) {
            appointmentType = args.getInt("type appointment");
            startVisitRequested = args.getBoolean("start_visit", false);
            allowConfirmation = args.getString("allow confirmation");
            allowCancellation = args.getString("allow cancellation");
            // 1 = future, 2 = past, 3 = requested
            switch (appointmentType) {
                case 2: {
                    pastArgList = args.getParcelableArrayList("appointment list");
                    break;
                }
                case 1: {
                    futureArgList = args.getParcelableArrayList("appointment list");
                    break;
                }
                case 3: {
                    requestedArgList = args.getParcelableArrayList("appointment list");
                    break;
                }
            }
            // Looks up the parent by the simple class name of AppointmentFragment. This only works
            // if that fragment was added with exactly that tag; otherwise countListener stays null
            // and refresh falls back to reloadFirstPage.
            countListener = (AppointmentResultView) baseActivity.getSupportFragmentManager().findFragmentByTag(AppointmentFragment.class.getSimpleName());
        }
        // The adapter has to be attached to the recycler before refreshList pushes data into the
        // backing lists.
        setupRecyclerViews();
        refreshList(false);
        if(startVisitRequested){
            startVisitRequested=false;
            // pendingModel is static, so it may come from an earlier fragment instance, for
            // example one created by showForms before the forms screen opened.
            if(pendingModel != null){
                // Both amounts are strings parsed as floats; null or non-numeric text throws. For
                // example, copay "25.00" and paid "10.00" leave 15 > 0, so the pay-or-skip dialog
                // appears, while "25.00" and "25.00" leave 0 and go straight to the start-visit
                // prompt.
                float copay = Float.parseFloat(pendingModel.getCopayAmt());
                float amtPaid = Float.parseFloat(pendingModel.getCopayAmtPaid());
                if(copay - amtPaid > 0) {//copay to be paid
                    DialogUtils.showTwoButtonDialog(requireContext(), getString(StringIds.copay_due), getString(StringIds.copay_due_message), false, getString(StringIds.pay_now), getString(StringIds.skip),
                            this::onStartVisitNow,
                            AppointmentListFragment::clearPendingOnDismiss);
                }else{
                    showStartVisitDialog(pendingModel);
                    // Cleared here because showStartVisitDialog already holds the model in its own
                    // callback and no later step reads it.
                    pendingModel = null;
                }
            }
        }
        return view;
    }

    /**
     * Opens a maps search for the office address in the maps app only. The address is URL-encoded,
     * so spaces become "+". A NameNotFoundException for the maps package skips both the launch and
     * the analytics event, and only prints the stack trace.
     */
    private void openMapForAddress(FutureDataModel data, View v) {
        String zip = StringUtils.nullToEmpty(data.getOfficeAddress());
        try {
            String uri = "https://maps.google.co.in/maps?q=" + URLEncoder.encode(zip, "UTF-8");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            mapIntent.setPackage("com.google.android.apps.maps");
            // getApplicationInfo throws when the package is not installed. That case lands in the
            // catch block, and the toast only covers an installed but disabled app.
            ApplicationInfo applicationInfo = requireActivity().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            if (applicationInfo.enabled) {
                baseActivity.startActivity(mapIntent);
            } else {
                Toast.makeText(requireContext(), getString(StringIds.maps_not_installed), Toast.LENGTH_SHORT).show();
            }
            logAnalyticsEvent(AnalyticsEvent.ACTION_APPOINTMENTS_MAP);
        } catch (UnsupportedEncodingException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void callPatient(FutureDataModel data, View v) {
        // Builds a fresh DialogHelper2 for the dial helper instead of reusing the fragment's
        // dialogHelper.
        AppUtils.dialPhone(baseActivity,data.getVisiblePhoneNumber(),new DialogHelper2(requireContext()));
        logAnalyticsEvent(AnalyticsEvent.ACTION_APPOINTMENTS_CALL);
    }

    private void copyTeleVisitId(FutureDataModel data, View view){
        // Copies only for televisit rows that have a non-empty visit text. A null interaction type
        // or visit text here throws instead of skipping, unlike the past-appointment variant
        // below.
        if (data.getInteractionTypeDescription().equalsIgnoreCase("Televisit") && data.getShowTeleVisitText().length() > 0) {
            ClipboardManager myClipboard;
            ClipData myClip;
            myClipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);

            // The clip label is "Televisit Id: " and the clip text is the visible televisit text.
            // The toast echoes that same text.
            myClip = ClipData.newPlainText("Televisit Id: ", data.getShowTeleVisitText());
            myClipboard.setPrimaryClip(myClip);
            Toast.makeText(requireContext(), data.getShowTeleVisitText() + " copied successfully.",
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same steps as openMapForAddress. The details dialog for past appointments uses it.
     */
    private void openMapForPast(FutureDataModel data, View v) {
        String zip = StringUtils.nullToEmpty(data.getOfficeAddress());
        try {
            String uri = "https://maps.google.co.in/maps?q=" + URLEncoder.encode(zip, "UTF-8");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            mapIntent.setPackage("com.google.android.apps.maps");
            ApplicationInfo applicationInfo = requireActivity().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            if (applicationInfo.enabled) {
                baseActivity.startActivity(mapIntent);
            } else {
                Toast.makeText(requireContext(), getString(StringIds.maps_not_installed), Toast.LENGTH_SHORT).show();
            }
            logAnalyticsEvent(AnalyticsEvent.ACTION_APPOINTMENTS_MAP);
        } catch (UnsupportedEncodingException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void callPastPatient(FutureDataModel data, View v) {
        AppUtils.dialPhone(baseActivity,data.getVisiblePhoneNumber(),new DialogHelper2(requireContext()));
        logAnalyticsEvent(AnalyticsEvent.ACTION_APPOINTMENTS_CALL);
    }

    /**
     * Guards against a null or empty interaction type before comparing. It does not check the
     * visit text, so an empty text is copied as is.
     */
    private void copyTeleVisitIdForPast(FutureDataModel data, View view){
        if (!TextUtils.isEmpty(data.getInteractionTypeDescription()) && data.getInteractionTypeDescription().equalsIgnoreCase("Televisit")) {
            ClipboardManager myClipboard;
            ClipData myClip;
            myClipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);

            myClip = ClipData.newPlainText("Televisit Id: ", data.getShowTeleVisitText());
            myClipboard.setPrimaryClip(myClip);
            Toast.makeText(requireContext(), data.getShowTeleVisitText() + " copied successfully.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Quiet mode is set on the recycler before the presenter request. The presenter reports back
     * through the show/update view methods, which append to or replace the data lists.
     */
    private void loadMoreAppointments(int pagenumber, boolean quiet) {
        recyclerView.setQuietMode(quiet);
        presenter.updateInteractionStatus(pagenumber, quiet, appointmentType);
    }

    /**
     * Only re-reads the argument lists; no network request is made here.
     */
    private void refreshList(boolean quiet) {
        recyclerView.setQuietMode(quiet);
        refreshAdapterData();
    }

    private void logAnalyticsEvent(AnalyticsEvent event) {
        // Each event becomes a FireBaseEvents object whose name is the enum's toString value.
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(event.toString());
        AnalyticsManager.Companion.getInstance(requireContext()).logEvent(fireBaseEvents);
    }

    /**
     * Builds the argument bundle that onCreateView reads, using the same keys. The data is cast to
     * ArrayList, so callers must pass an ArrayList of parcelable models matching typeApp, or the
     * cast fails at this point.
     */
    public static Fragment newInstance(int typeApp, List data, String allowConfirmation, String allowCancellation, boolean startVisitRequested) {
        Fragment fragment = new AppointmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type appointment", typeApp);
        bundle.putString("allow confirmation", allowConfirmation);
        bundle.putString("allow cancellation", allowCancellation);
        bundle.putBoolean("start_visit", startVisitRequested);
        bundle.putParcelableArrayList("appointment list", (ArrayList) data);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void addToCalendar(final String eventId, final String appointmentEventDate, final String startTime, final String description, final String eventLocation, final int availability, final String appointmentDuration) {
        // Asks first, then opens the calendar app's insert/edit screen prefilled with the
        // appointment. Declining only dismisses the prompt.
        dialogHelper.showDialogWithTwoButtons(getString(StringIds.alert_title), getString(StringIds.add_to_calendar_message), true, getString(StringIds.add_to_calendar),
                getString(StringIds.not_now), new DialogHelper2.DialogCallback() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_EDIT);
                        intent.setType("vnd.android.cursor.item/event");
                        try {
                            // Null start time and duration become empty strings so parsing reaches
                            // the date-format exception path instead of a null failure.
                            final String sTime = StringUtils.nullToEmpty(startTime);
                            final String eDuration = StringUtils.nullToEmpty(appointmentDuration);
                            try {
                                // The end time is computed from the time of day alone, then
                                // re-attached to the event date. For example, start "09:30:00"
                                // with duration "30" adds 1,800,000 ms, gives "10:00:00", and
                                // parses "<event date> 10:00:00" for the end.
                                final Date startDate = DateFormatUtils.parseDate(sTime, "HH:mm:ss");
                                // The duration is parsed as a double and truncated, so "45.9"
                                // counts as 45 minutes. A non-numeric duration throws
                                // NumberFormatException, which neither catch block handles.
                                long durationMins = (long) Double.parseDouble(eDuration);
                                long endTimeInMills = TimeUnit.MINUTES.toMillis(durationMins);//Converting the Duration from in minutes into millisecs
                                long endTime = startDate.getTime() + endTimeInMills;
                                String endTimeInTimeFormat = DateFormatUtils.formatDate(new Date(endTime), "HH:mm:ss");
                                String combinedStringEnd = appointmentEventDate + " " + endTimeInTimeFormat;
                                Date endDate = DateFormatUtils.parseDate(combinedStringEnd, "yyyy-MM-dd HH:mm:ss");
                                long endTimeMilliSec = endDate.getTime();
                                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeMilliSec);
                            } catch (InvalidDateFormatException e) {
                                e.printStackTrace();
                            }
                            // The raw startTime is used here, not the null-safe copy, so a null
                            // start becomes the text "null" and fails to parse, which shows the
                            // invalid-date dialog and skips the calendar launch.
                            String combinedStringStart = appointmentEventDate + " " + startTime;
                            Date startDateMilliSec = DateFormatUtils.parseDate(combinedStringStart, "yyyy-MM-dd HH:mm:ss");
                            long startTimeMilliSec = startDateMilliSec.getTime();
                            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTimeMilliSec);
                            intent.putExtra(CalendarContract.Events.ALL_DAY, false);
                            intent.putExtra(CalendarContract.Events.TITLE, getString(StringIds.appointment_event_title));
                            intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
                            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation);
                            intent.putExtra(CalendarContract.Events.AVAILABILITY, availability);
                            intent.putExtra("_id", eventId);
                            // Sends the duration as "P<minutes>M", for example "P30M" for a
                            // 30-minute appointment.
                            intent.putExtra("duration", "P" + appointmentDuration + "M");
                            startActivity(intent);
                        } catch (InvalidDateFormatException e) {
                            e.printStackTrace();
                            dialogHelper.showDialog(getString(StringIds.invalid_date_error));
                        }
                        // Logged and dismissed whether or not the calendar screen could be opened.
                        logAnalyticsEvent(AnalyticsEvent.ACTION_APPOINTMENTS_CALANDAR);
                        dialog.dismiss();
                    }

                }, new DialogHelper2.DialogCallback() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void startMapActivity(final Intent mapIntent) {
        baseActivity.startActivity(mapIntent);
        logAnalyticsEvent(AnalyticsEvent.ACTION_APPOINTMENTS_MAP);
    }

    @Override
    public void callNumber(final String phoneNumber) {
        logAnalyticsEvent(AnalyticsEvent.ACTION_APPOINTMENTS_CALL);
        AppUtils.dialPhone(baseActivity, phoneNumber, dialogHelper);
    }

    @Override
    public void showError(final String errorMsg) {
        // Leaves the recycler in loading mode and reports the error through a snackbar instead of
        // the empty-list message.
        recyclerView.setLoading(true);
        SnackbarHelper snackbarHelper = new SnackbarHelper();
        snackbarHelper.showMessage(getFragmentActivity(), errorMsg);
    }

    @Override
    public void showInfo(final String infoMsg) {
        dialogHelper.showDialogWithTitle(getString(StringIds.info_lbl), infoMsg);
    }

    @Override
    public void showWarning(final String warningMsg) {
        dialogHelper.showDialogWithTitle(getString(StringIds.info_lbl), warningMsg);
        // After the warning, the parent is asked to reload so the list matches the server state.
        if (countListener != null) {
            countListener.onCancelled();
        }
    }

    @Override
    public void showMessage(final String message) {
        // Clears all three lists regardless of appointmentType and shows the message as the
        // empty-state text; a null message becomes an empty string.
        futureData.clear();
        pastData.clear();
        requestedData.clear();
        recyclerView.notifyDataChanged();
        recyclerView.setStrNodataMsg(message == null ? "" : message);
        recyclerView.setLoading(false);
    }

    /**
     * Central step for starting a paid televisit. It blocks when card payment is configured but
     * PaymentUtils' Y flag is not set, stores the telemedicine session for onResume when asked to
     * start now, then either opens the card payment screen or the billing fragment.
     */
    private void startVisitOrPay(FutureDataModel futureDataModel, boolean startTeleVisitNow) {
        // The check is non-null only, so any value of getEnableCreditCardFeature, including a
        // false one, makes this guard depend on the Y flag.
        if (Session.getInstance().getFeatures().getEnableCreditCardFeature() !=null && !PaymentUtils.INSTANCE.isYFlagSet()) {
            DialogUtils.showAlert(requireContext(), null, requireContext().getString(StringIds.payment_not_configured));
            return;
        }

        if (startTeleVisitNow) {
            // The getInstance result is discarded; the call is kept before the static setter.
            AppointmentSession.getInstance();
            // Stored now and read back in onResume once payment completes, which is how the visit
            // starts after the payment screen closes.
            AppointmentSession.setTelemedicineSession(buildTeleVisitData(futureDataModel));
        }
        if (AndroidVersionChecker.isVersionAtLeast20() && PaymentUtils.INSTANCE.isStatusMinusFive()) {
            // getTranId is passed as the check-in id argument of payCopayThenStart.
            payCopayThenStart(futureDataModel.getCopayAmt(), futureDataModel.getTranId(), futureDataModel);
        } else {
            HashMap<String, Object> args = new HashMap<>();
            // These map keys are what BillingPaymentFragment receives through
            // newInstanceWithExtras.
            args.put("futuremodel", futureDataModel);
            args.put("startvisitnow", startTeleVisitNow);
            startVisitWithMap(args, futureDataModel);
        }
    }

    /**
     * Pay-now button of the copay dialog from onCreateView. pendingModel is read before it is
     * cleared, so this order must stay.
     */
    private void onStartVisitNow(DialogInterface dialog, int which) {
        dialog.dismiss();
        startVisitOrPay(pendingModel, true);
        pendingModel = null;
    }

    /**
     * Same steps as onStartVisitNow, for the copay dialog shown from onActivityResult.
     */
    private void onCopayPayNow(DialogInterface dialog, int which) {
        dialog.dismiss();
        startVisitOrPay(pendingModel, true);
        pendingModel = null;
    }

    /**
     * Skip button of the copay dialog from onActivityResult, with the same effect as
     * clearPendingOnDismiss.
     */
    private static void clearPendingOnCancel(DialogInterface dialog, int which) {
        pendingModel = null;
    }

    /**
     * Packs the current session, device and appointment values into a SessionInfo for the
     * telemedicine screens. Session.getInstance and PatientProfile must already hold a logged-in
     * patient, because every value is read from them without checks.
     */
    private SessionInfo buildTeleVisitData(FutureDataModel futureDataModel) {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("app_version", AppUtils.getAppVersion(getContext()));
        // The "device_name" attribute is filled with the session language, as written.
        attributes.put("device_name", Session.getInstance().getLanguage());
        attributes.put("schedule_id", futureDataModel.getTranId());
        attributes.put("device_id", DeviceUtils.getDeviceId(getContext()));
        attributes.put("log_id", Session.getInstance().getLogId());
        attributes.put("patient_id", Session.getInstance().getPatientId());
        attributes.put("patient_portal_login_id", Session.getInstance().getLoginId());
        attributes.put("token", Session.getInstance().getToken());
        // Passed through as the model's in-progress flag, so the telemedicine side can tell a
        // re-join from a first start.
        attributes.put("is_visit_in_progress", futureDataModel.getTeleVisitInProgress());
        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setCount(101);
        sessionInfo.setAttributes(attributes);
        sessionInfo.setUrl(BaseUrlInterceptor.getInstance().getBaseUrl());
        sessionInfo.setMuted(AndroidVersionChecker.isVersionAtLeast24());
        sessionInfo.setConnectionType(TelemedicineConstants.AppType.IMSPATINETAPP);
        sessionInfo.setSessionToken(futureDataModel.getDoctor());
        sessionInfo.setName(buildPatientName());
        sessionInfo.setToken(Session.getInstance().getPatientId());
        sessionInfo.setApiKey(futureDataModel.getDoctorId());
        sessionInfo.setSessionId(futureDataModel.getTranId());
        sessionInfo.setUtcTime(SessionPrefs.getIxmedexIdSecondary(requireContext()));
        sessionInfo.setCheckoutPendingTime(SessionPrefs.getPortalId(requireContext()));
        sessionInfo.setEnabled(AndroidVersionChecker.isVersionAtLeast212());
        return sessionInfo;
    }

    /**
     * Collects a cancellation reason and sends it with the interaction id to
     * presenter.saveInteraction. Submit is disabled until at least three non-blank characters are
     * typed.
     */
    private void showCancelReasonDialog(final String interactionId) {
        LayoutInflater li = LayoutInflater.from(baseActivity);
        View promptsView = li.inflate(LayoutIds.dialog_cancel_reason, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(baseActivity);

        alertDialogBuilder.setView(promptsView);

        alertDialogBuilder.setTitle(getString(StringIds.alert_title));
        final EditText input = (EditText) promptsView
                .findViewById(ViewIds.edit_cancel_reason);

        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton(getString(StringIds.submit), null)
                .setNegativeButton(getString(StringIds.cancel),

                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        input.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Trimmed length decides, so "  ab  " (2 characters) keeps Submit disabled and
                // "abc" enables it.
                if (input.getText().toString().trim().length() < 3) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                }
            }
        });
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The untrimmed text is sent, including any leading or trailing spaces.
                presenter.saveInteraction(input.getText().toString(), interactionId);
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds "Last, First \"Aka\"" from the profile, adding each part only when it is non-empty.
     * With last "L", first "F" and aka "A" it gives L, F "A"; with no last name it starts with ",
     * F".
     */
    private String buildPatientName() {
        StringBuilder patientName = new StringBuilder();
        if (!TextUtils.isEmpty(PatientProfile.get().getLastname())) {
            patientName.append(PatientProfile.get().getLastname());
        }

        if (!TextUtils.isEmpty(PatientProfile.get().getFirstname())) {
            patientName.append(", ");
            patientName.append(PatientProfile.get().getFirstname());
        }

        if (!TextUtils.isEmpty(PatientProfile.get().getAka())) {
            patientName.append(" \"");
            patientName.append(PatientProfile.get().getAka());
            patientName.append("\"");
        }
        return patientName.toString();
    }

    /**
     * Copies the argument snapshot for the active type into its displayed list. Empty past and
     * upcoming lists switch to their empty-state views instead of copying.
     */
    private void refreshAdapterData() {
        switch (appointmentType) {
            case 2: {
                // The argument list must be non-null here; it is null when the bundle had no list
                // for this key.
                if (pastArgList.size() == 0) {
                    showNoAppointments();
                    return;
                }
                pastData.clear();
                pastData.addAll(pastArgList);
                break;
            }
            case 1: {
                if (futureArgList.size() == 0) {
                    // hideLoadingIndicator is what shows the upcoming empty-state message and
                    // reports a count of 0 to the parent.
                    hideLoadingIndicator();
                    return;
                }
                futureData.clear();
                futureData.addAll(futureArgList);
                break;
            }
            case 3: {
                // Requested lists are copied even when empty, with no empty-state handling.
                requestedData.clear();
                requestedData.addAll(requestedArgList);
                break;
            }
            default:
                break;
        }
        recyclerView.notifyDataChanged();
        recyclerView.setLoading(true);//Has to be in the end.
    }


    /**
     * Attaches the injected adapter for the active type and wires refresh and load-more. Only
     * requested rows react to a tap; past and upcoming row clicks do nothing here, and their
     * actions arrive through the adapter listener methods instead.
     */
    private void setupRecyclerViews() {
        switch (appointmentType) {
            case 2: {
                recyclerView.initRecyclerView(pastAdapter, new LinearLayoutManager(baseActivity));
                pastAdapter.setItemClickListener(new IndexedCallback() {
                    @Override
                    public void onIndexedValue(int adapterIndex, Object value) {

                    }
                });

                break;
            }
            case 1: {
                ((AppointmentAdapter) futureAdapter).showFlags(allowConfirmation, allowCancellation);
                recyclerView.initRecyclerView(futureAdapter, new LinearLayoutManager(baseActivity));
                futureAdapter.setItemClickListener(new IndexedCallback() {
                    @Override
                    public void onIndexedValue(int adapterIndex, Object value) {

                    }
                });
                break;
            }
            case 3: {
                recyclerView.initRecyclerView(requestedAdapter, new LinearLayoutManager(baseActivity));
                requestedAdapter.setItemClickListener(new IndexedCallback() {
                    @Override
                    public void onIndexedValue(int adapterIndex, Object value) {
                        // Opens the request form for the tapped row as a dialog on the back stack.
                        // hostCallback must already be set by onStart.
                        baseActivity.showDialogWithBackStack(
                                hostCallback.getValue(),
                                AppointmentFormFragment.newInstance(
                                        requestedData.get(adapterIndex), "", "")
                                , true);
                    }
                });
                break;
            }

        }
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With a parent present, refresh is delegated to it; otherwise this list reloads
                // page 1 itself.
                if (countListener != null) {
                    countListener.onCancelled();
                } else {
                    reloadFirstPage();
                }
            }
        });

        recyclerView.setOnLoadMoreClickListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int pageLoaded) {
                // Load-more pages are fetched quietly, unlike the first-page reload.
                loadMoreAppointments(pageLoaded, true);

            }
        });
    }

    @Override
    public void showForms(RecommendedAppt recommendedAppt, List<DmForms> forms) {
        pendingModel = new FutureDataModel(recommendedAppt);
        if (AndroidVersionChecker.isVersionAtLeast26()) {
            DmFormURLRequest btn = new DmFormURLRequest();
            btn.setPatientId(Session.getInstance().getPatientId());
            btn.setScheduleId(recommendedAppt.getTran_id());
            btn.setCheckInId(recommendedAppt.getCheckin_id());
            btn.setEmpId(recommendedAppt.getDoctor_id());
            // The opened-from value 4 and show-forms "P" are passed through unchanged to the forms
            // screen.
            btn.setOpenedFrom(4);
            btn.setShowForms("P");
            btn.setOfficeId(recommendedAppt.getOfficeId());

            Intent i = new Intent(getActivity(), NewFormsActivity.class);
            i.putExtra("form_url_bundle", btn);
            startActivityForResult(i, 4);
        } else {
            Fragment fragment = TodaysVisitFragment.newTelevisitInstance(recommendedAppt, (ArrayList<DmForms>) forms, Boolean.TRUE, TodaysVisitFormsFragment.OpenedFrom.APPOINTMENT);
            baseActivity.replaceFragmentWithBackStack(hostCallback.getValue(), fragment, true);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Returning from a televisit only asks the parent to reload.
        if (requestCode == telemedRequestCode) {
            if (countListener != null) {
                countListener.onCancelled();
            }
        } else if (resultCode == 4) {
            if (pendingModel != null) {
                // Same copay check as in onCreateView. For example, copay "30" with paid "0" gives
                // 30 > 0 and shows pay-or-skip.
                float copay = Float.parseFloat(pendingModel.getCopayAmt());
                float amtPaid = Float.parseFloat(pendingModel.getCopayAmtPaid());
                if(copay - amtPaid > 0){//copay to be paid
                    DialogUtils.showTwoButtonDialog(
                            requireContext(),
                            getString(StringIds.copay_due),
                            getString(StringIds.copay_due_message),
                            false,
                            getString(StringIds.pay_now),
                            getString(StringIds.skip),
                            this::onCopayPayNow,
                            AppointmentListFragment::clearPendingOnCancel
                    );
                }else{
                    showStartVisitDialog(pendingModel);
                    pendingModel = null;
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * Empty state for past appointments; it reports the now-zero past count through the parent's
     * onMessage.
     */
    @Override
    public void showNoAppointments() {
        pastData.clear();
        recyclerView.setStrNodataMsg(getString(StringIds.no_past_appointments));
        recyclerView.setLoading(false);
        recyclerView.notifyDataChanged();
        if (countListener != null) {
            countListener.onMessage(String.valueOf(pastData.size()));
        }
    }

    @Override
    public void showFutureAppointments(final List<FutureDataModel> futureAppointments) {
        // Appends a page of upcoming appointments. Duplicates are not filtered, so reloading
        // relies on reloadFirstPage clearing the list first.
        futureData.addAll(futureAppointments);
        recyclerView.setLoading(true);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void showPastAppointments(final List<PastDataModel> pastAppointments) {
        // Appends a past page and reports the running total through onMessage. For example, 10
        // shown plus a page of 10 reports "20".
        pastData.addAll(pastAppointments);
        recyclerView.notifyDataChanged();
        recyclerView.setLoading(true);

        if (countListener != null) {
            countListener.onMessage(String.valueOf(pastData.size()));
        }
    }

    @Override
    public void updateFutureAppointments(List<FutureDataModel> note) {
        // Replaces rather than appends, then reports the new upcoming count through the parent's
        // onError.
        futureData.clear();
        futureData.addAll(note);
        recyclerView.setLoading(true);
        recyclerView.notifyDataChanged();
        if (countListener != null) {
            countListener.onError(String.valueOf(futureData.size()));
        }

    }

    @Override
    public void showRequestedAppointments(List<RequestedDataModel> note) {
        // Appends requested appointments, with no count sent to the parent.
        requestedData.addAll(note);
        recyclerView.notifyDataChanged();
        recyclerView.setLoading(true);
    }

    @Override
    public void updatePastAppointments(List<PastDataModel> note) {
        // Appends like showPastAppointments, but without reporting a count.
        pastData.addAll(note);
        recyclerView.setLoading(true);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void hideLoadingIndicator() {
        futureData.clear();
        recyclerView.setStrNodataMsg(getString(StringIds.no_upcoming_appointments));
        recyclerView.setLoading(false);
        recyclerView.notifyDataChanged();

        if (countListener != null) {
            countListener.onError(String.valueOf(futureData.size()));
        }
    }

    /**
     * Clears only the active type's list, shows a progress bar, and requests page 1 non-quietly.
     * Results arrive through the show/update methods, which append to the list just cleared.
     */
    public void reloadFirstPage() {
        switch (appointmentType) {
            case 2: {
                pastData.clear();
                break;
            }
            case 1: {
                futureData.clear();
                break;
            }
            case 3: {
                requestedData.clear();
                break;
            }
            default:
                break;
        }

        recyclerView.notifyDataChanged();
        recyclerView.showProgress();//show progressbar while reloading.
        loadMoreAppointments(1, false);
    }

    /**
     * Confirms and launches a televisit for one appointment. The wording depends on the model's
     * visit text, and the network check comes first so nothing opens offline.
     */
    public void showStartVisitDialog(FutureDataModel futureDataModel) {
        final String visitText = StringUtils.nullToEmpty(futureDataModel.getStartVisitText());

        if (!MiscUtils.isNetworkConnected(getContext())) {
            AlertUtils.buildAlert(requireContext(), (AppCompatActivity) getContext(), getContext().getString(StringIds.no_internet_connection)).show();
            return;
        }
        String start;
        // "JOIN" gets its own message. "RE-JOIN" puts the rejoin word into the start message, and
        // any other text, including empty, uses the start word.
        if (!TextUtils.isEmpty(visitText) && visitText.equalsIgnoreCase("JOIN")) {
            start = getString(StringIds.join_visit_message);
        } else {
            start = visitText.equalsIgnoreCase("RE-JOIN") ? getString(StringIds.rejoin) : getString(StringIds.start);
            start = getString(StringIds.start_visit_message, start);
        }

        // The positive button is the visit text in upper case, for example "JOIN", so an empty
        // visit text gives an unlabeled button.
        DialogUtils.showTwoButtonDialog(requireContext(), getString(StringIds.televisit), start, false, visitText.toUpperCase(), getString(StringIds.cancel), new DialogUtils.DialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                launchTelevisit(buildTeleVisitData(futureDataModel));
            }

        }, null);
    }

    @Override
    public void payCopayThenStart(String copayAmount, String checkInId, FutureDataModel futureDataModel) {
        this.selectedModel = futureDataModel;
        logAnalyticsEvent(AnalyticsEvent.ACTION_TELEVISIT_PAYMENT);
        // The launcher is given this fragment, the copay amount, the id passed by the caller as
        // checkInId, the COPAY payment type and the model's own check-in id.
        OEPaymentActivity.launcher.launch(this, // calling fragment
                copayAmount, checkInId, OEPaymentFragment.PaymentType.COPAY, selectedModel.getCheckInId());
    }

    @Override
    public void startVisitWithMap(HashMap<String, Object> data, FutureDataModel futureDataModel) {
        this.selectedModel = futureDataModel;
        Fragment fragment = BillingPaymentFragment.newInstanceWithExtras("0.00", "copay", data);

        baseActivity.replaceFragmentWithBackStack(hostCallback.getValue(), fragment, true);
    }

    @Override
    public void onDetailsRequested(PastDataModel pastDataModel) {
        logAnalyticsEvent(AnalyticsEvent.VIEW_APPOINTMENT_DETAIL);
        AppointmentFutureBinding binding = AppointmentFutureBinding.inflate(getLayoutInflater());
        FutureDataModel futureDataModel = new FutureDataModel(pastDataModel);
        binding.setFutureData(futureDataModel);
        binding.textFive.setOnClickListener(vv -> openMapForPast(futureDataModel, vv));
        binding.textSeven.setOnClickListener(vv -> callPastPatient(futureDataModel, vv));
        // Colours the televisit id row whenever the type is televisit, even when there is no visit
        // text.
        if (!TextUtils.isEmpty(futureDataModel.getInteractionTypeDescription()) && futureDataModel.getInteractionTypeDescription().equalsIgnoreCase("Televisit")) {
            binding.textThree.setTextColor(getResources().getColorStateList(ColorIds.bluelight, getResources().newTheme()));
        }
        binding.textThree.setOnClickListener(vv -> copyTeleVisitIdForPast(futureDataModel, vv));
        DialogHelper.showCustomViewDialog(requireContext(), getString(StringIds.appointment_details), binding.getRoot(), getString(StringIds.cancel));

    }

    @Override
    public void openAppointmentDetails(FutureDataModel futureDataModel) {
        logAnalyticsEvent(AnalyticsEvent.VIEW_APPOINTMENT_DETAIL);
        AppointmentFutureBinding binding = AppointmentFutureBinding.inflate(getLayoutInflater());
        binding.setFutureData(futureDataModel);
        binding.textFive.setOnClickListener(v -> openMapForAddress(futureDataModel, v));
        binding.textSeven.setOnClickListener(v -> callPatient(futureDataModel, v));
        // Requires a non-null interaction type and visit text, matching the check in
        // copyTeleVisitId.
        if (futureDataModel.getInteractionTypeDescription().equalsIgnoreCase("Televisit") && futureDataModel.getShowTeleVisitText().length() > 0) {
            binding.textThree.setTextColor(getResources().getColorStateList(ColorIds.bluelight, getResources().newTheme()));
        }
        binding.textThree.setOnClickListener(v -> copyTeleVisitId(futureDataModel, v));
        DialogHelper.showCustomViewDialog(requireContext(), getString(StringIds.appointment_details), binding.getRoot(), getString(StringIds.cancel));
    }

    @Override
    public void openVisitDetails(final String tranId) {
        DialogHelper2.DialogCallback positiveCallback = new DialogHelper2.DialogCallback() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteInteraction(tranId);
                dialog.dismiss();
                if (countListener != null) {
                    countListener.onCancelled();
                }
            }
        };

        DialogHelper2.DialogCallback negativeCallback = new DialogHelper2.DialogCallback() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        dialogHelper.showDialogWithTwoButtons(getString(StringIds.delete_lbl),
                getString(StringIds.delete_msg), false, getString(StringIds.dialog_yes),
                getString(StringIds.dialog_no), positiveCallback, negativeCallback);

    }

    @Override
    public boolean usesFullScreen() {
        return super.usesFullScreen();
    }

    @Override
    public void launchTelevisit(SessionInfo sessionInfo) {
        TelemedicineConstants.debugMode = AndroidVersionChecker.isVersionAtLeast22();
        if (!AndroidVersionChecker.isVersionAtLeast24()) {
            TeleMedecineActivityMP.launch(this, sessionInfo, telemedRequestCode);
        } else {
            TeleMedicineActivity.Companion.start(this, sessionInfo, telemedRequestCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(requireContext(), "appointment Resume");
        // The payment screen raises a shared flag when a payment finishes. It is reset at once so
        // the start-visit prompt appears only on the first resume after payment.
        if (OEWebViewFragment.checkPaymentCompleted()) {
            Logger.log(requireContext(), "appointment Alert is shown");
            OEWebViewFragment.setPaymentCompletedFlag(false);
            if (MiscUtils.isNetworkConnected(requireContext())) {
                DialogUtils.showTwoButtonDialog(requireContext(), getString(StringIds.televisit), getString(StringIds.start_visit_message, "start"), false, "START", getString(StringIds.cancel), new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Launches only when startVisitOrPay stored a session and the session is
                        // enabled. The stored session is then cleared so it cannot start twice.
                        if (AppointmentSession.isEnabled() && AppointmentSession.getTelemedicineSession() != null) {
                            TelemedicineConstants.debugMode = AndroidVersionChecker.isVersionAtLeast22();
                            launchTelevisit(AppointmentSession.getTelemedicineSession());
                            AppointmentSession.setTelemedicineSession(null);
                            AppointmentSession.setEnabled(false);
                        }
                    }

                }, null);
            } else {
                // Offline, the payment flag is already cleared, so the prompt is not offered again
                // on a later resume.
                AlertUtils.buildAlert(requireContext(), (AppCompatActivity) requireContext(), getString(StringIds.no_internet_connection)).show();
            }
        } else {
            Logger.log(requireContext(), "appointment Alert is not shown value is false");
        }

    }

    @Override
    protected void initialize() {
        AppointmentListComponent.builder().appComponent(PatientAppApplication.getAppComponent(baseActivity)).appointmentListModule(new AppointmentListModule(this)).build().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start so the container value always comes from the current host activity.
        if (getBaseActivity() instanceof ValueProvider) {
            hostCallback = (ValueProvider) getBaseActivity();
        }
    }


    @Override
    public void onRequestSelected(final String tranId) {
        DialogHelper2.DialogCallback positiveCallback = new DialogHelper2.DialogCallback() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.searchInteractions(tranId);
                dialog.dismiss();
            }
        };

        DialogHelper2.DialogCallback negativeCallback = new DialogHelper2.DialogCallback() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        };

        dialogHelper.showDialogWithTwoButtons(getString(StringIds.alert_title),
                getString(StringIds.request_appointment_message), false, getString(StringIds.dialog_yes),
                getString(StringIds.dialog_no), positiveCallback, negativeCallback);
    }

    @Override
    public void onAlternateRequested() {
        baseActivity.showDialogWithBackStack(hostCallback.getValue(),AppointmentFormFragment.newInstance(requestedData.get(0),"",""), true);
    }

    @Override
    public void cancelAppointment(String tranId) {
        DialogHelper2.DialogCallback positiveCallback = new DialogHelper2.DialogCallback() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showCancelReasonDialog(tranId);
                dialog.dismiss();
            }
        };

        DialogHelper2.DialogCallback negativeCallback = new DialogHelper2.DialogCallback() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        };

        dialogHelper.showDialogWithTwoButtons(getString(StringIds.cancel_appointment),
                getString(StringIds.cancel_appointment_message), false, getString(StringIds.dialog_yes),
                getString(StringIds.dialog_no), positiveCallback, negativeCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
