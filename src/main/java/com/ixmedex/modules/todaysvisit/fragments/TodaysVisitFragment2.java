/*
 * Shows the patient's appointments for the current day in a refreshable list and walks each one
 * through check-in: by beacon, by a scanned office QR code, or inside a geofenced clinic. It also
 * runs the televisit path of required forms, copay payment and joining the call. The injected
 * presenter loads data and answers through the CheckInView methods, while the list adapter posts
 * row actions to messageHandler. Static fields keep the selected clinic key, known office ids and
 * a pending televisit model across fragment instances. onCreate reads the arguments, onCreateView
 * binds views and builds the adapter, onStart attaches host callbacks and the clinic receiver, and
 * onResume reloads feature flags and geofence state before asking the presenter to reload.
 */
package com.ixmedex.modules.todaysvisit.fragments;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.EventParameter;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.geofenceutils.GeofenceState;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.AlertUtils;
import com.ixmedex.commonutils.utils.Cipher;
import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.DialogHelper;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.Logger;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.commonutils.utils.NotificationPermissionChecker;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.commonutils.utils.RecyclerDialogHelper;
import com.ixmedex.commonutils.utils.SingleChoiceAdapter;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnCountChangeListener;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.DrawableIds;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.datamodels.AppointmentSession;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.FutureDataModel;
import com.ixmedex.modules.billing.fragment.BillingPaymentFragment;
import com.ixmedex.modules.callbacks.NotificationCallbacks;
import com.ixmedex.modules.commondatamodels.DmQRCode;
import com.ixmedex.modules.databinding.AppointmentFutureBinding;
import com.ixmedex.modules.newforms.model.datamodel.DmFormURLRequest;
import com.ixmedex.modules.newforms.view.NewFormsActivity;
import com.ixmedex.modules.openedge.activity.OEPaymentActivity;
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment;
import com.ixmedex.modules.openedge.fragments.OEWebViewFragment;
import com.ixmedex.modules.openedge.helper.PaymentUtils;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.theme.ConfigurableRelativeLayout;
import com.ixmedex.modules.todaysvisit.activity.ScannerActivity;
import com.ixmedex.modules.todaysvisit.adapter.CheckInApptAdapter;
import com.ixmedex.modules.todaysvisit.adapter.OfficeListAdapter;
import com.ixmedex.modules.todaysvisit.adapter.RecommendedApptAdapter;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.datamodels.dao.CheckInPatientResponseDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientResponseDao;
import com.ixmedex.modules.todaysvisit.di.components.ReportFragmentComponent;
import com.ixmedex.modules.todaysvisit.di.modules.ReportFragmentModule;
import com.ixmedex.modules.todaysvisit.mvp.view.CheckInView;
import com.ixmedex.modules.todaysvisit.utils.VisitGeofenceUtils;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.modules.utils.TapTargetPrompt;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.ixmedex.telemedicine.activities.TeleMedecineActivityMP;
import com.ixmedex.telemedicine.activities.TeleMedicineActivity;
import com.ixmedex.telemedicine.datamodels.SessionInfo;
import com.ixmedex.telemedicine.utils.TelemedicineConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The presenter pushes list contents, dialogs and payment steps back through CheckInView.
 * OnRefreshListener and OnCountChangeListener receive pull-to-refresh and count changes from the
 * list widget. IndexedCallback receives taps on an appointment row, and
 * GeofenceState.StateListener receives fence entry changes between onResume and onPause.
 */
public class TodaysVisitFragment2 extends InitializingFragment<TodaysVisitFragment2>
        implements CheckInView, OnRefreshListener, OnCountChangeListener, IndexedCallback<RecommendedAppt>,
        GeofenceState.StateListener {
    /**
     * Geofence key of the currently selected clinic, in the form "officeId___name".
     */
    public static String selectedClinicKey = "";

    /**
     * Office ids gathered from check-in appointments by addCheckInOfficeIds, without duplicates.
     * The list is static, so it outlives any one fragment, and nothing in this class clears it.
     * isOfficeKnown searches this list and fenceOfficeIds.
     */
    public static List<String> checkInOfficeIds = new ArrayList<>();
    /**
     * Office ids gathered by addFenceOfficeIds, kept the same way as checkInOfficeIds and also
     * read only through isOfficeKnown.
     */
    public static List<String> fenceOfficeIds = new ArrayList<>();
    /**
     * Televisit appointment waiting for forms or payment before the call starts. startCheckInFlow
     * sets it. onCreateView reads it when the fragment comes back from form listing, and the
     * pay-now dialog also reads it. It is set back to null once the visit starts from that path,
     * after the pay-now button, or when the user declines payment.
     */
    public static AppointmentResponseDao.FutureDataModel pendingFutureModel = null;
    /**
     * Appointment last passed to startCheckInFlow. openTeleVisitForms takes its forms from here,
     * and onCreateView recomputes the outstanding copay from its amounts when returning from form
     * listing.
     */
    public static RecommendedAppt currentAppt = null;
    /**
     * Set when messageHandler opens televisit forms (arg2 of 100). While it is true, the
     * form-listing return in onCreateView and the payment-complete dialog in onResume do not start
     * the visit. Both places reset it to false afterwards.
     */
    public static Boolean formsOpenedFlag = false;
    private EasyRecyclerView<RecommendedApptAdapter> appointmentList;
    private TextView statusText, locationWarningText, scanHintText;
    private LinearLayout beaconLayout, clinicSelectorLayout;
    private ConfigurableRelativeLayout clinicRowLayout;
    private TextView clinicNameText;
    private ImageView statusIcon;
    private ArrayList<RecommendedAppt> appointments;
    /**
     * Host activity seen as a ValueProvider, set in onStart. Its value is passed as the container
     * argument of every replaceFragmentWithBackStack call, so those screens can open only after
     * onStart has run with such a host.
     */
    private ValueProvider host;
    /**
     * Appointment and list position saved by openScanner. handleScannedCode compares the scanned
     * office against this appointment once ScannerActivity returns, and passes both values to the
     * presenter.
     */
    private RecommendedAppt scanAppt;
    private int scanIndex;
    /**
     * Created in onCreateView before updateStatusMessages and showLocationWarnings use it.
     * onRequestPermissionsResult forwards every system result to it, which is how the lambdas
     * given to requestPermissions receive their result maps.
     */
    private NotificationPermissionChecker permissionHelper;
    /**
     * Host activity as NotificationCallbacks, set in onStart when the host implements it. It may
     * be null, so each use checks it first.
     */
    private NotificationCallbacks menuCallback;
    /**
     * Set in setupRecycler. It stays null if CheckInApptAdapter throws InvalidResourceIdException,
     * which is why refreshAdapter, updateStatusMessages and refreshClinicText check it first.
     */
    public RecommendedApptAdapter adapter;
    /**
     * Model saved by openTeleVisitForms. When onActivityResult gets a result code of 2, it uses
     * this model to either ask for the remaining copay or start the visit, and onCopayConfirm
     * sends the same model to payment.
     */
    private FutureDataModel pendingModel;

    /**
     * Registered in onStart and unregistered in onStop for the local broadcast
     * CLINIC_IN_RANGE_UPDATED, so it only fires while the fragment is started. Each broadcast only
     * asks the adapter to refresh its host state.
     */
    private BroadcastReceiver clinicRangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshAdapter();
        }
    };

    /**
     * Receives the messages that CheckInApptAdapter posts, selected by message.what. For the row
     * actions, arg1 carries the list position and obj the RecommendedAppt. A Handler built without
     * a Looper argument uses the Looper of the thread that creates the fragment, so these cases
     * run on that thread.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Asks the user to confirm, then has the presenter show the appointment status for
                // the row with the source "beacon", as checkInWithBeacon does without a dialog.
                case 73:
                    final int position1 = message.arg1;
                    final RecommendedAppt appt = (RecommendedAppt) message.obj;
                    DialogUtils.showTwoButtonDialog(
                            getContext(), getString(ResourceIds.resourceIdLowerD6), getString(ResourceIds.resourceIdLowerH5),
                            false, getString(ResourceIds.resourceIdLowerO0), getString(ResourceIds.resourceIdLowerI0),
                            new DialogUtils.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    presenter.showApptStatus(position1, appt, "beacon");
                                }
                            }, null);
                    break;
                case 74:
                    // arg2 picks which form flow opens. 100 marks formsOpenedFlag and opens the
                    // televisit forms with request code 2. Any other value opens the ordinary
                    // check-in forms with request code 0.
                    int copayNum=message.arg2;
                    final RecommendedAppt appt1 = (RecommendedAppt) message.obj;
                    if (copayNum==100){
                        formsOpenedFlag=true;
                        openFormsForTeleVisit(appt1,appt1.getForms());
                    }else {
                        openForms(appt1, appt1.getForms());
                    }
                    break;
                case 75:
                    // Hides the mark-all action in the host menu. It does nothing when the host
                    // does not implement NotificationCallbacks.
                    if (menuCallback != null) {
                        menuCallback.setMarkAllVisible(false);
                    }
                    break;
                case 76:
                    // Opens the check-in detail screen for this row's check-in id.
                    final RecommendedAppt appt2 = (RecommendedAppt) message.obj;
                    openCheckInDetail(appt2.getCheckin_id());
                    break;
                case 77:
                    final RecommendedAppt appt3 = (RecommendedAppt) message.obj;
                    // Sends the transaction id in the parameter map and the copay amount as a
                    // double. getCopayAmount must hold a numeric string here, because
                    // Double.parseDouble throws on anything else.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("TransactionId", appt3.getTran_id());
                    presenter.submitVitals(Double.parseDouble(appt3.getCopayAmount()), params,appt3.getCheckin_id());
                    break;
                case 78:
                    // Opens ScannerActivity for this row. The position and appointment are kept
                    // until the scan result comes back.
                    final int position = message.arg1;
                    final RecommendedAppt appt4 = (RecommendedAppt) message.obj;
                    openScanner(position, appt4);
                    break;
                case 79:
                    // Starts the televisit flow for this row: forms first, then payment, then
                    // joining the call.
                    final RecommendedAppt appt5 = (RecommendedAppt) message.obj;
                    startCheckInFlow(appt5);
                    break;
            }
        }
    };
    /**
     * onCreateView inflates layoutResId as the root layout, and setupRecycler passes itemLayoutId
     * to the adapter as the row layout. Neither is assigned in this class.
     */
    int layoutResId;
    int itemLayoutId;
    /**
     * Injected in initialize. All loading, status updates and check-in requests go through it, and
     * its replies come back through the CheckInView methods.
     */
    com.ixmedex.modules.todaysvisit.mvp.presenter.VisitActionsPresenter presenter;
    /**
     * Appointment from the "appt" argument. onCreateView shows it as the only row and checks it in
     * at once, and checkInWithBeacon then clears it so it is handled only once.
     */
    RecommendedAppt initialAppt;
    /**
     * Request code for both telemedicine activities. When either one returns with it,
     * onActivityResult reloads through presenter.refresh.
     */
    private int teleRequestCode = 1010;
    /**
     * Request code for the internet connectivity panel. No branch in onActivityResult matches it;
     * that result only gets the status redraw that runs first for every result.
     */
    private int wifiSettingsRequestCode = 1020;
    /**
     * Value of the "action" argument. checkInWithBeacon clears it together with initialAppt.
     */
    String actionArg = "";
    /**
     * True while the device is inside the selected clinic's geofence. In updateStatusMessages it
     * counts as Wi-Fi being on, updateListVisibility hides the beacon layout when it is false, and
     * the adapter gets it through setPendingRefresh.
     */
    Boolean geoFenceFlag = false;


    /**
     * Set in onCreate when FROM is FORM_LISTING. onCreateView then resumes the pending televisit
     * from pendingFutureModel.
     */
    boolean openedFromFormListing = false;
    /**
     * Feature modes, plus the notification flag. onResume reloads the feature modes from the
     * session each time; onCreate sets fromFenceNotification from the arguments.
     * updateStatusMessages, showLocationWarnings, updateListVisibility, onClinicClicked and
     * onGeofenceEnteredChanged branch on them, and before the first onResume the modes keep their
     * false defaults.
     */
    private boolean locationFeatureOn = false,
            queueEnabled = false,
            walkInEnabled = false,
            requiresOfficeCheck = false,
            useAltIcon = false,
            fromFenceNotification = false;
    /**
     * Position of the chosen clinic in the list of entered fence ids. bindViews uses it when no
     * current fence is set, showClinicPicker passes it as the preselected row, and selectClinic
     * stores the index it was given.
     */
    private int clinicIndex = 0;

    /**
     * isResumed is true from the end of onResume until onPause, and geofence callbacks redraw the
     * clinic name only in that window. skipNextUpdate is set in onCreate so that the first
     * geofence callback skips both early returns and applies the current fence state.
     */
    public boolean isResumed = false, skipNextUpdate = false;
    /**
     * Set when the scanner is launched. On the next onResume, if a clinic key is already selected,
     * it is cleared and the geofence selection is left untouched, so the scan's clinic context
     * survives the round trip.
     */
    public boolean scannerOpened = false;
    /**
     * Set before the user is sent to settings. onRequestPermissionsResult reads the raw results
     * only while it is set, and clears it at once.
     */
    public boolean permissionRequested = false;
    /**
     * onCreate reads the arguments only while this is true. checkInWithBeacon sets it to false, so
     * any later onCreate on this instance skips them.
     */
    private boolean firstCreate = true;

    private void copyTeleVisitId(AppointmentResponseDao.FutureDataModel currentFutureModel, View view) {
        // Only a Televisit appointment is copied. Any other interaction type leaves the clipboard
        // alone and shows no toast.
        if (currentFutureModel.getInteractionTypeDescription()
                .equalsIgnoreCase("Televisit")) {
            ClipboardManager manager = (ClipboardManager) requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The label is only the clip's description. The copied text is the televisit text, and
            // the toast repeats it followed by " copied successfully."
            ClipData clipData = ClipData.newPlainText("Televisit Id: ",
                    currentFutureModel.getShowTeleVisitText());
            manager.setPrimaryClip(clipData);

            Toast.makeText(
                    requireContext(),
                    currentFutureModel.getShowTeleVisitText() +
                            " copied successfully.", Toast.LENGTH_SHORT).show();
        }
    }

    private void onFormsRetryClick(DialogInterface dialog, int which) {
        // Positive button of the unsigned-forms dialog in startCheckInFlow. openTeleVisitForms
        // stores the model for the forms result, then opens the forms of currentAppt.
        dialog.dismiss();
        openTeleVisitForms(pendingFutureModel, false);
    }

    private void openAppSettingsFromDialog(DialogInterface dialog, int which) {
        // Used by the Bluetooth permission dialog. It opens this app's details screen in settings
        // as a new task, kept out of history and recents, so the user can grant the permission by
        // hand.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getActivity().getApplication().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    /**
     * Negative action that only closes the dialog. showNoCheckInDialog uses it as its only button.
     */
    private static void ignoreCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void confirmCheckIn(int position, RecommendedAppt appt, String source, DialogInterface dialog, int which) {
        // Positive button of showApptAction. It sends "Y" to presenter.updateApptStatus along with
        // the row position and the source string the dialog was opened for.
        dialog.dismiss();
        presenter.updateApptStatus(position, appt, "Y", source);
    }

    private void onFineLocationResult(HashMap map) {
        // Reads only the fine location entry of the result map. A granted result redraws the
        // status text; a denied or never-show result marks permissionRequested and opens the app
        // settings. The map needs a state for fine location, because a switch on a null state
        // throws.
        NotificationPermissionChecker.PermissionState status =
                (NotificationPermissionChecker.PermissionState) map.get(Manifest.permission.ACCESS_FINE_LOCATION);
        switch (status) {
            case GRANTED:
                updateStatusMessages();
                break;
            case DENIED:
            case NEVERSHOW:
                permissionRequested = true;
                openAppDetailsSettings(getBaseActivity());
                break;
            default:
                break;
        }
    }

    private void onLocationPermissionConfirm(DialogInterface dialog, int which) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        // On Android 10 only, background location is requested together with fine location.
        String[] requested = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION} : permissions;
        dialog.dismiss();
        // Results arrive in onFineLocationResult through permissionHelper once
        // onRequestPermissionsResult forwards them.
        permissionHelper.requestPermissions(requested, map -> onFineLocationResult(map));
    }

    private void onOfficeChosen(com.ixmedex.modules.todaysvisit.adapter.DialogHelper dialogHelper, int position) {
        // Used by the list in openClinicPicker. Turning monitoring on means later onResume calls
        // no longer open the picker, since that needs monitoring to be off.
        dialogHelper.dismiss();
        GeofenceState.Companion.setMonitoring(true);
        selectClinic(position);
    }

    private void confirmOfficeChange(String fenceKey, String visitType, DialogInterface dialog, int which) {
        // The fence key is logged as the office id. presenter.openUrl then receives the key and
        // the visit type, "M" or "A".
        dialog.dismiss();
        logGeofenceCheckIn(fenceKey);
        presenter.openUrl(fenceKey, visitType);
    }

    /**
     * Negative action of the confirmJoinVisit dialog; it only closes the dialog.
     */
    private static void ignoreDialogAlt(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void logAnalyticsEvent(AnalyticsEvent event) {
        // Logs just the event name, with no parameter bundle, unlike logGeofenceCheckIn.
        FireBaseEvents events = new FireBaseEvents();
        events.setEventName(event.toString());
        AnalyticsManager.Companion.getInstance(requireContext()).logEvent(events);
    }

    private void logGeofenceCheckIn(String officeId) {
        // Adds patient id, portal id as clinic id, ixmedex id and the given fence key as office id
        // to the event, so the check-in can be traced to a patient and office.
        FireBaseEvents events = new FireBaseEvents();
        events.setEventName(AnalyticsEvent.GEO_FENCE_CHECK_IN.toString());
        Bundle bundle = new Bundle();
        bundle.putString(EventParameter.PATIENT_ID.toString(), Session.getInstance().getPatientId());
        bundle.putString(EventParameter.CLINIC_ID.toString(), SessionPrefs.getPortalId(getActivity()));
        bundle.putString(EventParameter.IXMEDEX_ID.toString(), SessionPrefs.getIxmedexId(getActivity()));
        bundle.putString(EventParameter.OFFICE_ID.toString(), officeId);
        events.setEventProperties(bundle);
        AnalyticsManager.Companion.getInstance(getActivity()).logEvent(events);
    }

    private void refreshAdapter() {
        // adapter is null when setupRecycler could not build it, so a broadcast at that point is
        // ignored.
        if (adapter != null) {
            adapter.refreshHostState();
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TodaysVisitFragment2.
     */
    public static TodaysVisitFragment2 newInstance(VisitSource from, String action, RecommendedAppt appt) {
        Bundle args = new Bundle();

        TodaysVisitFragment2 fragment = new TodaysVisitFragment2();

        // onCreate reads these keys back. FROM can switch on form-listing mode. action and appt
        // are written only when non-null, so onCreate's containsKey checks find nothing for them
        // otherwise.
        args.putSerializable("FROM", from);
        if (action != null) {
            args.putSerializable("action", action);
        }
        if (appt != null) {
            args.putSerializable("appt", appt);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public static TodaysVisitFragment2 newGeoFenceInstance(
            VisitSource from, boolean fromNotification) {
        // No FROM key is written, so openedFromFormListing stays false for this instance.
        Bundle args = new Bundle();

        TodaysVisitFragment2 fragment = new TodaysVisitFragment2();

        // from_geo_fence is written only for the GEOFENCE source. onCreate then sets geoFenceFlag,
        // takes the current fence id as the selected clinic and turns monitoring on.
        if (from == VisitSource.GEOFENCE) {
            args.putBoolean("from_geo_fence", true);
        }
        // Read in onCreate. When it is true, onResume does not open the clinic picker even if
        // several fences are entered.
        args.putBoolean("from_fence_notification", fromNotification);

        fragment.setArguments(args);
        return fragment;
    }

    private void openForms(RecommendedAppt appt, List<DmForms> forms) {
        // From version 26 on, the forms open in NewFormsActivity with request code 0, which
        // onActivityResult only uses for the status redraw and its result-code check. Older
        // versions push TodaysVisitFragment onto the back stack instead.
        if (AndroidVersionChecker.isVersionAtLeast26()) {
            DmFormURLRequest dmFormURLRequest = new DmFormURLRequest();
            dmFormURLRequest.setPatientId(Session.getInstance().getPatientId());
            dmFormURLRequest.setScheduleId(appt.getTran_id());
            dmFormURLRequest.setCheckInId(appt.getCheckin_id());
            dmFormURLRequest.setOfficeId(appt.getOfficeId());
            dmFormURLRequest.setEmpId(appt.getDoctor_id());
            // Both form flows send "P" as the show-forms value. This request also carries the
            // doctor id as employee id, which the televisit request leaves out.
            dmFormURLRequest.setShowForms("P");
            Intent intent = new Intent(getActivity(), NewFormsActivity.class);
            intent.putExtra("form_url_bundle", dmFormURLRequest);
            startActivityForResult(intent, 0);
        } else {
            TodaysVisitFragment formFragment = TodaysVisitFragment.newInstance(appt, (ArrayList<DmForms>) forms);
            baseActivity.replaceFragmentWithBackStack(host.getValue(), formFragment, true);
        }
    }

    private void openCopayPayment(String copayAmt, String appointmentId, String show) {
        // The payment activity is started from this fragment, so its result returns to
        // onActivityResult. handleTeleVisitPayment passes the tran id as appointmentId and the
        // check-in id as show.
        logAnalyticsEvent(AnalyticsEvent.ACTION_TELEVISIT_PAYMENT);
        OEPaymentActivity.launcher.startFromFragment(this, copayAmt, appointmentId,
                OEPaymentFragment.PaymentType.COPAY, show);
    }

    private void openFormsForTeleVisit(RecommendedAppt appt, List<DmForms> forms) {
        logAnalyticsEvent(AnalyticsEvent.ACTION_TELEVISIT_FORMS);
        // Unlike openForms, this request sets openedFrom to 2 and uses request code 2. The older
        // path builds a televisit form fragment marked as opened from TODAYS.
        if (AndroidVersionChecker.isVersionAtLeast26()) {
            DmFormURLRequest dmFormURLRequest = new DmFormURLRequest();
            dmFormURLRequest.setPatientId(Session.getInstance().getPatientId());
            dmFormURLRequest.setScheduleId(appt.getTran_id());
            dmFormURLRequest.setCheckInId(appt.getCheckin_id());
            dmFormURLRequest.setOpenedFrom(2);
            dmFormURLRequest.setOfficeId(appt.getOfficeId());
            dmFormURLRequest.setShowForms("P");
            Intent intent = new Intent(getActivity(), NewFormsActivity.class);
            intent.putExtra("form_url_bundle", dmFormURLRequest);
            startActivityForResult(intent, 2);
        } else {
            TodaysVisitFragment formFragment = TodaysVisitFragment.newTelevisitInstance(appt, (ArrayList<DmForms>) forms,
                    true, TodaysVisitFormsFragment.OpenedFrom.TODAYS);
            baseActivity.replaceFragmentWithBackStack(host.getValue(), formFragment, true);
        }
    }


    private void openCheckInDetail(String checkInId) {
        // The detail screen is told whether the patient profile is verified, which is true only
        // when getVerified_by_patient equals "Y", ignoring case. It is opened with the check-in id
        // and pushed onto the back stack.
        VisitState demographicInfoFragment
                = VisitState.newInstance
                ("",
                        PatientProfile.get().getVerified_by_patient()
                                .equalsIgnoreCase("Y"), checkInId);
        baseActivity.replaceFragmentWithBackStack
                (host.getValue(), demographicInfoFragment, true);
    }

    /**
     * Handles payment flow for a televisit appointment.
     * Checks the payment configuration, then opens the copay payment screen
     * or the billing fragment.
     *
     * @param futureModel     The appointment data.
     * @param showAlertDialog If true, stores the televisit session so the visit can be started after payment.
     */
    private void handleTeleVisitPayment(FutureDataModel futureModel, boolean showAlertDialog) {
        // Step 1: Check that the payment configuration is usable
        if (Session.getInstance().getFeatures().getEnableCreditCardFeature() != null
                && !PaymentUtils.INSTANCE.isYFlagSet()) {
            // The alert is the same message showEmptyList uses. Nothing is stored and no payment
            // screen opens.
            DialogUtils.showAlert(requireContext(), null, getString(ResourceIds.resourceIdLowerM3));
            return;
        }

        // Step 2: Store appointment session if requested (for later redirection)
        if (showAlertDialog) {
            // onResume launches this stored session once OEWebViewFragment reports a completed
            // payment, and then clears it.
            AppointmentSession.getInstance();
            AppointmentSession.setTelemedicineSession(buildTeleVisitParams(futureModel));
        }

        // Step 3: Determine payment path
        if (AndroidVersionChecker.isVersionAtLeast20() && PaymentUtils.INSTANCE.isStatusMinusFive()) {
            // Arguments go to openCopayPayment in this order: copay amount, tran id as the
            // appointment id, and check-in id as the show value.
            openCopayPayment(futureModel.getCopayAmt(),
                    futureModel.getTranId(),
                    futureModel.getCheckInId());
        } else {
            HashMap<String, Object> paymentParams = new HashMap<>();
            // The billing screen gets the model and whether to start the visit after paying, under
            // the keys futuremodel and startvisitnow.
            paymentParams.put("futuremodel", futureModel);
            paymentParams.put("startvisitnow", showAlertDialog);
            openBillingFragment(paymentParams);
        }
    }

    private void openBillingFragment(HashMap<String, Object> params) {
        // The amount is passed as the fixed string "0.00" with type "copay". The appointment data
        // travels only in the extras map.
        BillingPaymentFragment billingPaymentFragment
                = BillingPaymentFragment.newInstanceWithExtras("0.00", "copay", params);
        baseActivity.replaceFragmentWithBackStack(
                host.getValue(), billingPaymentFragment, true);
    }

    private void showBackgroundLocationPrompt() {
        // The warning text is replaced with the prompt, and a blue link is appended after it.
        // Tapping the link either asks for background location or sends the user to settings.
        locationWarningText.setVisibility(View.VISIBLE);
        locationWarningText.setText(ResourceIds.resourceIdUpperK5);

        SpannableString clickableText = new SpannableString(
                getString(ResourceIds.resourceIdUpperB));
        clickableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // When the rationale check is true, the dialog's positive button requests
                // background location from the system. When it is false, the other dialog can only
                // open the app settings.
                if (shouldShowRequestPermissionRationale(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    DialogUtils.showTwoButtonDialog(
                            getActivity(),
                            getString(ResourceIds.resourceIdLowerO4),
                            getString(ResourceIds.resourceIdLowerJ1),
                            true,
                            getString(ResourceIds.resourceIdLowerQ),
                            getString(ResourceIds.resourceIdLowerT0),
                            (dialog, which) -> {
                                dialog.dismiss();
                                String[] permits = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                                // A grant hides the warning and fetches a fresh location before
                                // redrawing the status. A denial marks permissionRequested and
                                // opens the settings screen.
                                permissionHelper.requestPermissions(permits,
                                        map -> {
                                            NotificationPermissionChecker.PermissionState status =
                                                    (NotificationPermissionChecker.PermissionState) map.get(permits[0]);
                                            switch (status) {
                                                case GRANTED: {
                                                    locationWarningText.setVisibility(View.GONE);
                                                    refreshLocationAndStatus();
                                                    break;
                                                }
                                                case DENIED:
                                                case NEVERSHOW: {
                                                    permissionRequested = true;
                                                    openAppDetailsSettings(getBaseActivity());
                                                    break;
                                                }
                                                default:
                                                    break;
                                            }
                                        });
                            }, (dialog, which) -> dialog.dismiss());
                } else {
                    DialogUtils.showTwoButtonDialog(
                            getActivity(), getString(ResourceIds.resourceIdLowerO4), getString(ResourceIds.resourceIdUpperF), true,
                            getString(ResourceIds.resourceIdLowerQ), getString(ResourceIds.resourceIdLowerT0),
                            (dialog, which) -> {
                                dialog.dismiss();
                                permissionRequested = true;
                                openAppDetailsSettings(getBaseActivity());
                            }, (dialog, which) -> dialog.dismiss());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.BLUE);
            }
        }, 0, clickableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Text order is prompt, space, link, space, suffix. LinkMovementMethod must be set, or the
        // ClickableSpan never receives taps.
        locationWarningText.append(" ");
        locationWarningText.append(clickableText);
        locationWarningText.append(" ");
        locationWarningText.append(getString(ResourceIds.resourceIdUpperC));
        locationWarningText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openScanner(int position, RecommendedAppt appt) {
        // Save context for later use after scanner returns
        scanIndex = position;
        scanAppt = appt;

        Intent scannerIntent = new Intent(baseActivity, ScannerActivity.class);
        // onActivityResult matches 789 with RESULT_OK to read the scanned text. scannerOpened lets
        // onResume keep the selected clinic after the scanner closes.
        startActivityForResult(scannerIntent, 789);
        scannerOpened = true;
    }

    private void requestBackgroundLocation() {

        // On Android 10 exactly, background location is asked for together with fine location.
        // Every other version asks only for fine location. onLocationPermissionResult handles both
        // result sets.
        String[] neededPermissions = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

        permissionHelper.requestPermissions(neededPermissions,
                map -> onLocationPermissionResult(map));
    }

    private void startCheckInFlow(RecommendedAppt appt) {
        // Outstanding copay. For example, 25.00 charged with 25.00 paid gives 0 and skips payment,
        // while 25.00 with 10.00 paid gives 15 and asks to pay. A null or empty paid amount counts
        // as nothing paid.
        float fullAmount = Float.parseFloat(appt.getCopayAmount())
                - Float.parseFloat(TextUtils.isEmpty(appt.getmSTRpaidAmount()) ? "0" : appt.getmSTRpaidAmount());
        // Kept static so that a fragment created later with FROM set to FORM_LISTING can resume
        // this visit in onCreateView.
        currentAppt = appt;
        FutureDataModel futuremodel = new FutureDataModel(appt);
        pendingFutureModel = futuremodel;

        if (AndroidVersionChecker.isVersion24FeatureEnabled()) {

            // If there are unsigned forms, prompt user to open forms first
            if (Session.getInstance().getFeatures().getRequiredForms().equalsIgnoreCase("Y")
                    && futuremodel.getAllFormsSigned().equalsIgnoreCase("N")
                    && futuremodel.getmALDmForms() != null
                    && futuremodel.getmALDmForms().size() > 0) {
                DialogUtils.showTwoButtonDialog(
                        requireContext(), getString(ResourceIds.resourceIdLowerF6), getString(ResourceIds.resourceIdLowerP5), false,
                        getString(ResourceIds.resourceIdUpperP5), getString(ResourceIds.resourceIdLowerU0),
                        this::onFormsRetryClick, null);
            } else if (fullAmount <= 0) {
                startVisitOrJoin(futuremodel);
            } else {
                DialogUtils.showTwoButtonDialog(
                        requireContext(), getString(ResourceIds.resourceIdLowerL4), getString(ResourceIds.resourceIdUpperQ0), false,
                        getString(ResourceIds.resourceIdLowerK4), getString(ResourceIds.resourceIdUpperS3),
                        new DialogUtils.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // showAlertDialog true stores the televisit session, so onResume
                                // can start the call once payment completes.
                                handleTeleVisitPayment(futuremodel, true);
                            }
                        }, null);
            }
        } else {
            // Below the version feature flag, only a message is shown, and nothing is stored for
            // later.
            DialogUtils.showMessage(requireContext(), getString(ResourceIds.resourceIdUpperZ5));
        }
    }

    private void showLocationPrompt() {
        // Shown when neither coarse nor fine location is granted. The link opens a dialog whose
        // positive button runs requestBackgroundLocation.
        locationWarningText.setVisibility(View.VISIBLE);
        locationWarningText.setText(ResourceIds.resourceIdLowerT4);
        SpannableString clickableText = new SpannableString(
                getString(ResourceIds.resourceIdUpperJ1));
        clickableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DialogUtils.showTwoButtonDialog(requireContext(),
                        getString(ResourceIds.resourceIdLowerO4),
                        getString(ResourceIds.resourceIdLowerK1),
                        false,
                        getString(ResourceIds.resourceIdLowerQ),
                        getString(ResourceIds.resourceIdLowerL),
                        (dialog, which) -> requestBackgroundLocation(),
                        (dialog, which) -> dialog.dismiss());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.BLUE);
            }
        }, 0, clickableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same layout as the background prompt: prompt, space, link, space, suffix, with
        // LinkMovementMethod needed for the link to react.
        locationWarningText.append(" ");
        locationWarningText.append(clickableText);
        locationWarningText.append(" ");
        locationWarningText.append(getString(ResourceIds.resourceIdLowerU6));
        locationWarningText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void launchTeleVisit(FutureDataModel futureModel) {
        // Debug mode follows the version-22 check before either activity is launched.
        TelemedicineConstants.debugMode = (AndroidVersionChecker.isVersionAtLeast22());

        // Below version 24, the MP telemedicine activity is used; otherwise TeleMedicineActivity.
        // Both use teleRequestCode, so the list reloads when the call ends.
        if (!AndroidVersionChecker.isVersionAtLeast24()) {
            TeleMedecineActivityMP.launch(this,
                    buildTeleVisitParams(futureModel), teleRequestCode);
        } else {
            TeleMedicineActivity.Companion.launch(
                    this, buildTeleVisitParams(futureModel), teleRequestCode);
        }
    }

    private void bindViews(View root) {
        // Every view lookup uses ViewIds. The later methods use these fields without null checks,
        // so the layout must contain each id.
        appointmentList = root.findViewById(ViewIds.appointmentList);
        statusText = root.findViewById(ViewIds.statusText);
        locationWarningText = root.findViewById(ViewIds.locationWarningText);
        scanHintText = root.findViewById(ViewIds.scanHintText);
        beaconLayout = root.findViewById(ViewIds.beaconLayout);
        clinicRowLayout = root.findViewById(ViewIds.clinicRowLayout);
        clinicNameText = root.findViewById(ViewIds.clinicNameText);
        clinicSelectorLayout = root.findViewById(ViewIds.clinicSelectorLayout);
        statusIcon = root.findViewById(ViewIds.statusIcon);
        clinicSelectorLayout.setOnClickListener(v -> showClinicPicker(v));
        // The name is the part after "___" in a fence key; for example, "12___Main Clinic" shows
        // "Main Clinic". When there is no current fence id, the entered fence at clinicIndex is
        // used instead, so that list must hold at least clinicIndex + 1 entries.
        if (GeofenceState.Companion.getFenceCount() > 0) {
            clinicNameText.setText(
                    TextUtils.isEmpty(
                            GeofenceState.Companion.getCurrentFenceId())
                            ? GeofenceState.Companion.getEnteredFenceIds().get(
                            clinicIndex).split("___")[1]
                            : GeofenceState.Companion.getCurrentFenceId().split(
                            "___")[1]);
        }
        // A tap on the clinic row starts joining the current fence's clinic through
        // onClinicClicked.
        clinicRowLayout.setOnClickListener(v -> onClinicClicked(v));
    }

    private void registerClinicReceiver() {
        // Paired with unregisterClinicReceiver in onStop. Registering twice without unregistering
        // would deliver each broadcast twice.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(clinicRangeReceiver, new IntentFilter("CLINIC_IN_RANGE_UPDATED"));
    }

    private void requestBluetoothEnable() {
        try {
            Intent enableBt = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1001 has no branch of its own in onActivityResult; returning only
            // redraws the status text.
            startActivityForResult(enableBt, 1001);
        } catch (ActivityNotFoundException ex) {
            // When no activity can handle the enable request, a cancelled result is fed to
            // onActivityResult, so the status text still redraws.
            onActivityResult(1001, Activity.RESULT_CANCELED, null);
        }
    }

    private void showBluetoothPermissionDialog() {
        // Shown when the Bluetooth permissions are denied. The positive button opens the app
        // details settings through openAppSettingsFromDialog.
        DialogUtils.showTwoButtonDialog(requireContext(), getString(ResourceIds.resourceIdLowerM6), getString(ResourceIds.resourceIdLowerF3), false,
                        getString(ResourceIds.resourceIdUpperE6), getString(ResourceIds.resourceIdLowerT0),
                        (dialog, which) -> openAppSettingsFromDialog(dialog, which),
                        (dialog, which) -> dialog.dismiss());
    }

    private SessionInfo buildTeleVisitParams(FutureDataModel futureModel) {
        // A new SessionInfo is built on each call. handleTeleVisitPayment stores one in
        // AppointmentSession, and launchTeleVisit passes one straight to the telemedicine
        // activity. The attribute map carries session, device and schedule values.
        HashMap<String, String> params = new HashMap<>();
        params.put("app_version", AppUtils.getAppVersion(requireContext()));
        params.put("device_name", Session.getInstance().getLanguage());
        params.put("schedule_id", futureModel.getTranId());
        params.put("device_id", DeviceUtils.getDeviceId(requireContext()));
        params.put("log_id", Session.getInstance().getLogId());
        params.put("patient_id", Session.getInstance().getPatientId());
        params.put("patient_portal_login_id", Session.getInstance().getLoginId());
        params.put("token", Session.getInstance().getToken());
        params.put("is_visit_in_progress", futureModel.getTeleVisitInProgress());
        SessionInfo teleVisitParams = new SessionInfo();
        teleVisitParams.setCount(101);
        teleVisitParams.setAttributes(params);
        teleVisitParams.setUrl(BaseUrlInterceptor.getInstance().getBaseUrl());
        teleVisitParams.setConnectionType(TelemedicineConstants.AppType.IMSPATINETAPP);
        teleVisitParams.setMuted(AndroidVersionChecker.isVersionAtLeast24());
        teleVisitParams.setSessionToken(futureModel.getDoctor());
        // The name comes from buildPatientName, which reads the current PatientProfile.
        teleVisitParams.setName(buildPatientName());
        teleVisitParams.setToken(Session.getInstance().getPatientId());
        teleVisitParams.setApiKey(futureModel.getDoctorId());
        teleVisitParams.setSessionId(futureModel.getTranId());
        teleVisitParams.setUtcTime(SessionPrefs.getIxmedexIdSecondary(requireContext()));
        teleVisitParams.setCheckoutPendingTime(SessionPrefs.getPortalId(requireContext()));
        teleVisitParams.setEnabled(AndroidVersionChecker.isVersion24OptionEnabled());
        return teleVisitParams;
    }

    private void showNoCheckInDialog() {
        // Single-button notice that only closes. Both showCheckInPatient and showWalkInPatient
        // reload through the presenter right after showing it.
        DialogUtils.showSingleButtonDialog(getContext(), getString(ResourceIds.resourceIdUpperM), getString(ResourceIds.resourceIdUpperX2), false, getString(ResourceIds.resourceIdLowerQ),
                (dialog, which) -> ignoreCancelDialog(dialog, which));
    }

    private void showLocationWarnings() {
        // Only applies when the version-22 feature and location mode are both on; otherwise the
        // warning text is left as it is.
        if (AndroidVersionChecker.isVersionAtLeast22() && locationFeatureOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                boolean hasCoarse = permissionHelper.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                boolean hasBackground = permissionHelper.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                // From Android 10 on, with coarse location granted, the warning hides only if
                // background location is granted too; otherwise the background prompt appears.
                // With neither coarse nor fine granted, the basic prompt appears. Fine without
                // coarse changes nothing.
                if (hasCoarse) {
                    if (hasBackground) {
                        locationWarningText.setVisibility(View.GONE);
                    } else {
                        showBackgroundLocationPrompt();
                    }
                } else {
                    boolean hasFine = permissionHelper.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (!permissionHelper.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && !hasFine) {
                        showLocationPrompt();
                    }
                }
            } else {
                boolean hasFine = permissionHelper.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                // Before Android 10, the prompt appears only when neither coarse nor fine location
                // is granted.
                if (!permissionHelper.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && !hasFine) {
                    showLocationPrompt();
                }
            }
        }
    }

    private void updateStatusMessages() {
        // The text is cleared first and rebuilt from the current state, so this method can be
        // called after any permission, settings or scan change.
        statusText.setText("");
        final boolean hasFineLocation = permissionHelper.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        try {
            // An exception from any provider check leaves that provider counted as off.
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        boolean networkEnabled = false;
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }
        boolean passiveEnabled = false;
        try {
            passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception ignored) {
        }
        // Location counts as on only with fine permission and at least one provider. For example,
        // permission granted with GPS off but network on gives true.
        boolean locationEnabled = hasFineLocation && (gpsEnabled || networkEnabled || passiveEnabled);
        // Location mode reports Wi-Fi and location and gates the rows on auto check-in. Every
        // other case reports Bluetooth and location for beacon check-in.
        if (AndroidVersionChecker.isVersionAtLeast22() && locationFeatureOn) {
            boolean wifiOn = ((WifiManager) baseActivity.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE)).isWifiEnabled() || geoFenceFlag;
            // The headline appears only when fine location is granted and Wi-Fi or location is
            // missing.
            if ((!wifiOn || !locationEnabled) && hasFineLocation) {
                statusText.setText(getString(ResourceIds.resourceIdLowerA1));
            }
            if (!wifiOn && hasFineLocation) {
                SpannableString wifiText = new SpannableString(getString(ResourceIds.resourceIdLowerF7));
                wifiText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // From Android 10 on, the connectivity panel opens with
                        // wifiSettingsRequestCode. Older versions switch Wi-Fi on directly and
                        // redraw at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Intent intent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                            startActivityForResult(intent, wifiSettingsRequestCode);
                        } else {
                            ((WifiManager) baseActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                                    .setWifiEnabled(true);
                            updateStatusMessages();
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.BLUE);
                    }
                }, 0, wifiText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusText.append(" ");
                statusText.append(wifiText);
            }
            // The joining word appears only when both the Wi-Fi link and the location link follow.
            if (!wifiOn && !locationEnabled && hasFineLocation) {
                SpannableString andText = new SpannableString(getString(ResourceIds.resourceIdUpperJ));
                andText.setSpan(new ForegroundColorSpan(Color.GRAY), 0, andText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusText.append(" ");
                statusText.append(andText);
            }
            if (!locationEnabled && hasFineLocation) {
                SpannableString locationText = new SpannableString(getString(ResourceIds.resourceIdUpperC2));
                locationText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // hasFineLocation is captured when the text is built, and this branch
                        // needs it true, so this link always opens the location source settings.
                        if (!hasFineLocation) {
                            showLocationPermissionDialog();
                        } else {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.BLUE);
                    }
                }, 0, locationText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusText.append(" ");
                statusText.append(locationText);
            }
            if ((!wifiOn || !locationEnabled) && hasFineLocation) {
                SpannableString suffixText = new SpannableString(getString(ResourceIds.resourceIdLowerU6));
                suffixText.setSpan(new ForegroundColorSpan(Color.GRAY), 0, suffixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusText.append(" ");
                statusText.append(suffixText);
            }
            // The auto check-in feature is on when the flag equals "Y". When it is off, a link is
            // added that asks the host menu callback to show its retry action.
            boolean autoCheckInOn = Session.getInstance().getFeatures().getL20Enabled().equalsIgnoreCase("Y");
            if (!autoCheckInOn) {
                SpannableString settingsText = new SpannableString(getString(ResourceIds.resourceIdLowerJ5));
                settingsText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (menuCallback != null) {
                            menuCallback.showRetry();
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.BLUE);
                    }
                }, 0, settingsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusText.append(" ");
                statusText.append(settingsText);
                statusText.append(" ");
                statusText.append(getString(ResourceIds.resourceIdLowerZ3));
            }
            // The text hides when auto check-in is on and either Wi-Fi and location are both on or
            // fine permission is missing. Without the permission the location warning takes over,
            // so this text stays hidden.
            if ((wifiOn && locationEnabled || !hasFineLocation) && autoCheckInOn) {
                statusText.setVisibility(View.GONE);
            } else {
                statusText.setVisibility(View.VISIBLE);
            }
            statusText.setMovementMethod(LinkMovementMethod.getInstance());
            if (adapter != null) {
                // Rows are enabled only when Wi-Fi, location and auto check-in are all on.
                adapter.setVisitsEnabled(wifiOn && locationEnabled && autoCheckInOn);
                adapter.setPendingRefresh(geoFenceFlag);
            }
        } else {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A device with no Bluetooth adapter gets null here and counts as Bluetooth off.
            boolean bluetoothOn = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
            if (!bluetoothOn) {
                SpannableString bluetoothText = new SpannableString(getString(ResourceIds.resourceIdLowerH0));
                bluetoothText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Connect and scan are requested only when the platform needs them and
                        // neither is granted. Only the connect result decides the next step.
                        if (NotificationPermissionChecker.requiresBluetoothPermissions()
                                && !permissionHelper.hasPermission(Manifest.permission.BLUETOOTH_SCAN)
                                && !permissionHelper.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                            permissionHelper.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT,
                                    Manifest.permission.BLUETOOTH_SCAN}, map -> {
                                NotificationPermissionChecker.PermissionState status =
                                        (NotificationPermissionChecker.PermissionState) map.get(
                                                Manifest.permission.BLUETOOTH_CONNECT);
                                switch (status) {
                                    case GRANTED:
                                        requestBluetoothEnable();
                                        break;
                                    case DENIED:
                                        showBluetoothPermissionDialog();
                                        break;
                                    case NEVERSHOW:
                                        showBluetoothPermissionDialog();
                                        break;
                                    default:
                                        break;
                                }
                            });
                        } else {
                            requestBluetoothEnable();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.BLUE);
                    }
                }, 0, bluetoothText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // setText replaces the empty text with the Bluetooth link, which begins the
                // message in this branch.
                statusText.setText(bluetoothText);
                if (!locationEnabled) {
                    SpannableString andText = new SpannableString(getString(ResourceIds.resourceIdUpperJ));
                    andText.setSpan(new ForegroundColorSpan(Color.GRAY), 0, andText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    statusText.append(" ");
                    statusText.append(andText);
                }
            }
            // Here hasFineLocation may be false, so this link either opens the permission dialog
            // or the location source settings, depending on the value captured when the text was
            // built.
            if (!locationEnabled) {
                SpannableString locationText = new SpannableString(getString(ResourceIds.resourceIdUpperC2));
                locationText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (!hasFineLocation) {
                            showLocationPermissionDialog();
                        } else {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.BLUE);
                    }
                }, 0, locationText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusText.append(" ");
                statusText.append(locationText);
            }
            // The text hides only when Bluetooth and location are both on. Otherwise the suffix is
            // appended and the text is shown.
            if (bluetoothOn && locationEnabled) {
                statusText.setVisibility(View.GONE);
            } else {
                SpannableString suffixText = new SpannableString(getString(ResourceIds.resourceIdLowerY3));
                suffixText.setSpan(new ForegroundColorSpan(Color.GRAY), 0, suffixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusText.append(" ");
                statusText.append(suffixText);
                statusText.setVisibility(View.VISIBLE);
            }
            statusText.setMovementMethod(LinkMovementMethod.getInstance());
            if (adapter != null) {
                // Rows are enabled only when Bluetooth and location are both on.
                adapter.setVisitsEnabled(bluetoothOn && locationEnabled);
                adapter.setPendingRefresh(geoFenceFlag);
            }
        }
    }

    private void updateClinicSelector() {
        // With no fences, the selector is hidden. With one, it is shown with a transparent
        // background, no drawable and clicks disabled. With two or more, it is enabled with its
        // colour and shows the current fence name.
        int fenceCount = GeofenceState.Companion.getFenceCount();
        if (fenceCount != 0) {
            if (fenceCount != 1) {
                clinicSelectorLayout.setVisibility(View.VISIBLE);
                clinicSelectorLayout.setBackgroundColor(getResources().getColor(ColorIds.clinicSelectorBackground,
                        getResources().newTheme()));
                clinicSelectorLayout.setEnabled(true);
            } else {
                clinicSelectorLayout.setVisibility(View.VISIBLE);
                clinicSelectorLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent,
                        getResources().newTheme()));
                clinicNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                clinicSelectorLayout.setEnabled(false);
            }
        } else {
            clinicSelectorLayout.setVisibility(View.GONE);
        }
        if (fenceCount > 1) {
            // The current fence id must contain "___" here, because the name is taken from the
            // second part.
            clinicNameText.setText(GeofenceState.Companion.getCurrentFenceId().split("___")[1]);
        }
    }

    private void handleScannedCode(String scanCode) {
        // Both clinic ids go through MiscUtils.normalizeId and are compared ignoring case, so
        // differences that normalizeId removes do not block a match.
        String ixmedexId = MiscUtils.normalizeId(SessionPrefs.getIxmedexId(requireContext())).trim();
        String officeId = scanAppt.getOfficeId().trim();
        DmQRCode dmQrCode = decodeQrCode(scanCode);
        // A code that fails to decode gets the toast and stops here, before any id comparison.
        if (dmQrCode == null) {
            Toast.makeText(baseActivity, getString(ResourceIds.resourceIdLowerT2), Toast.LENGTH_SHORT).show();
            return;
        }
        String clinicId = MiscUtils.normalizeId(dmQrCode.getClinicId());
        // The clinic must match this app's ixmedex id, and the office must match the scanned row's
        // office. A matching clinic with another office gets one toast; any other clinic gets
        // another.
        if (dmQrCode.getClinicId() != null && ixmedexId.equalsIgnoreCase(clinicId)) {
            if (dmQrCode.getOfficeId() != null && officeId.equalsIgnoreCase(dmQrCode.getOfficeId())) {
                DialogUtils.showTwoButtonDialog(getContext(), getString(ResourceIds.resourceIdLowerD6),
                        getString(ResourceIds.resourceIdLowerH5), false, getString(ResourceIds.resourceIdLowerO0),
                        getString(ResourceIds.resourceIdLowerI0), new DialogUtils.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Same status call as the beacon path, but with source "qrCode"
                                // and the position saved by openScanner.
                                presenter.showApptStatus(scanIndex, scanAppt, "qrCode");
                                Toast.makeText(baseActivity,
                                        getString(ResourceIds.resourceIdLowerZ6, scanAppt.getOffice_name()),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }, null);
                return;
            }
            Toast.makeText(baseActivity, getString(ResourceIds.resourceIdUpperU3), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(baseActivity, getString(ResourceIds.resourceIdUpperT3), Toast.LENGTH_SHORT).show();
    }

    private void checkInWithBeacon(int position, RecommendedAppt appt) {
        // The start-up appointment and action are cleared, and removed from the arguments, so a
        // later onCreate reading the same bundle finds neither key and does not check in twice.
        initialAppt = null;
        actionArg = null;
        firstCreate = false;
        if (getArguments() != null) {
            getArguments().remove("appt");
            getArguments().remove("action");
        }
        presenter.showApptStatus(position, appt, "beacon");
    }

    private void updateListVisibility() {
        // The office id is the part before "___" in the selected key, so an empty key gives an
        // empty id.
        if (AndroidVersionChecker.isVersionAtLeast22() && !Session.getInstance().getFeatures().isModeUnset()) {
            String[] keyParts = selectedClinicKey.split("___");
            // && binds tighter than ||. The first branch needs no office check and either queue
            // and walk-in both off or a known office. Example: with no office check, queue on and
            // a known office, the beacon layout and scan hint show and the clinic row hides. With
            // an unknown office, both layouts show instead.
            if (!requiresOfficeCheck && (!queueEnabled && !walkInEnabled || isOfficeKnown(keyParts[0]))) {
                if (queueEnabled && isOfficeKnown(keyParts[0])) {
                    beaconLayout.setVisibility(View.VISIBLE);
                    clinicRowLayout.setVisibility(View.GONE);
                    scanHintText.setVisibility(View.VISIBLE);
                } else {
                    beaconLayout.setVisibility(View.GONE);
                }
            } else {
                beaconLayout.setVisibility(View.VISIBLE);
                clinicRowLayout.setVisibility(View.VISIBLE);
                scanHintText.setVisibility(View.GONE);
            }
            // Whatever the branches chose, the beacon layout hides outside a fence, with location
            // mode off, or below the version-22 feature.
            if (!AndroidVersionChecker.isVersionAtLeast22() || !locationFeatureOn || !geoFenceFlag) {
                beaconLayout.setVisibility(View.GONE);
            }
            if (useAltIcon) {
                statusIcon.setImageResource(DrawableIds.statusIconAlt);
            } else {
                statusIcon.setImageResource(DrawableIds.statusIcon);
            }
            return;
        }
        beaconLayout.setVisibility(View.GONE);
    }

    private void openTeleVisitForms(FutureDataModel futureModel, boolean showAlertDialog) {
        // Stored so that onActivityResult can continue payment or start the visit when the forms
        // screen returns with result code 2.
        this.pendingModel = futureModel;
        logAnalyticsEvent(AnalyticsEvent.ACTION_TELEVISIT_FORMS);
        // The forms come from currentAppt, not from the given model, so startCheckInFlow must have
        // run first.
        RecommendedAppt appt = currentAppt;
        openFormsForTeleVisit(appt, appt.getForms());
    }

    private DmQRCode decodeQrCode(String scanCode) {
        try {
            // The scanned text is Base64-decoded, decrypted with the two fixed strings as key and
            // IV, and read as JSON into DmQRCode. Any exception along the way returns null.
            byte[] decoded = Base64.decode(scanCode, Base64.DEFAULT);
            if (decoded != null) {
                String json = Cipher.decrypt("QR_CODE_KEY_HERE", "QR_CODE_IV__HERE", decoded);
                ObjectMapper mapper = new ObjectMapper();
                // Lenient mapping: ignored properties do not fail, and an empty array is accepted
                // as a null object.
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
                mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
                return mapper.readValue(json, DmQRCode.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void openAppDetailsSettings(Activity activity) {
        // Does nothing without an activity, for example after the fragment has been detached.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    private String buildPatientName() {
        // Builds "Last, First \"Alias\"" from the patient profile, skipping empty parts. With no
        // last name, the result starts with ", First".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(PatientProfile.get().getLastname())) {
            builder.append(PatientProfile.get().getLastname());
        }
        if (!TextUtils.isEmpty(PatientProfile.get().getFirstname())) {
            builder.append(", ");
            builder.append(PatientProfile.get().getFirstname());
        }
        if (!TextUtils.isEmpty(PatientProfile.get().getAka())) {
            builder.append(" \"");
            builder.append(PatientProfile.get().getAka());
            builder.append("\"");
        }
        return builder.toString();
    }

    private void unregisterClinicReceiver() {
        // Paired with registerClinicReceiver in onStart.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(clinicRangeReceiver);
    }

    private void refreshLocationAndStatus() {
        // Fetches a fresh last location through VisitGeofenceUtils before redrawing, so the status
        // can reflect a newly granted permission.
        VisitGeofenceUtils.fetchLastLocation(requireContext().getApplicationContext().getApplicationContext());
        updateStatusMessages();
    }

    public static void addFenceOfficeIds(List<RecommendedAppt> appts) {
        // Adds each office id once. Appointments repeating an office, or ids already present from
        // earlier calls, are skipped.
        for (RecommendedAppt appt : appts) {
            if (!fenceOfficeIds.contains(appt.getOfficeId())) {
                fenceOfficeIds.add(appt.getOfficeId());
            }
        }
    }

    private void setupRecycler() {
        // This fragment receives pull-to-refresh, which reloads through the presenter.
        appointmentList.setOnRefreshListener(this);
        appointmentList.getCu_id_rv_list().setPadding(0, 0, 0, 0);
        try {
            CheckInApptAdapter checkInAdapter =
                    new CheckInApptAdapter(baseActivity, this, itemLayoutId, appointments, this, messageHandler);
            adapter = checkInAdapter;
            appointmentList.setAdapterWithLayoutManager(checkInAdapter, new LinearLayoutManager(baseActivity));
        } catch (InvalidResourceIdException e) {
            e.printStackTrace();
        }
        refreshAdapter();
    }

    public static void addCheckInOfficeIds(List<RecommendedAppt> appts) {
        // Adds each office id once, as addFenceOfficeIds does for fence offices.
        for (RecommendedAppt appt : appts) {
            if (!checkInOfficeIds.contains(appt.getOfficeId())) {
                checkInOfficeIds.add(appt.getOfficeId());
            }
        }
    }

    private void onOpenSettingsClick(DialogInterface dialog, int which) {
        // Positive button of the denied-location dialog. It marks permissionRequested before
        // opening the app settings.
        dialog.dismiss();
        permissionRequested = true;
        openAppDetailsSettings(getBaseActivity());
    }

    private void startVisitOrJoin(FutureDataModel futureModel) {
        // Only when the device is online is the confirm dialog shown. "JOIN" gets its own message,
        // "RE-JOIN" fills the shared message with one action word, and any other text with
        // another. The positive button shows the visit text in upper case.
        String visitText = StringUtils.clean(futureModel.getStartVisitText());
        if (MiscUtils.isNetworkConnected(requireContext())) {
            String message;
            if (!TextUtils.isEmpty(visitText) && visitText.equalsIgnoreCase("JOIN")) {
                message = getString(ResourceIds.resourceIdLowerV3);
            } else {
                String action = getString(visitText.equalsIgnoreCase("RE-JOIN")
                        ? ResourceIds.resourceIdLowerK5 : ResourceIds.resourceIdUpperR5);
                message = getString(ResourceIds.resourceIdLowerW3, action);
            }
            DialogUtils.showTwoButtonDialog(requireContext(), getString(ResourceIds.resourceIdLowerF6), message, false,
                    visitText.toUpperCase(), getString(ResourceIds.resourceIdLowerU0),
                    new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Only the positive button launches the call. The negative button was
                            // given no listener.
                            launchTeleVisit(futureModel);
                        }
                    }, null);
        } else {
            // The alert needs an AppCompatActivity, so this cast depends on requireContext
            // returning the host activity.
            AlertUtils.buildAlert(requireContext(), (AppCompatActivity) requireContext(),
                    getString(ResourceIds.resourceIdUpperA1)).show();
        }
    }

    private static void dismissPermissionDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onLocationPermissionResult(HashMap map) {
        NotificationPermissionChecker.PermissionState status =
                (NotificationPermissionChecker.PermissionState) map.get(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only the fine location state decides the first step. From Android 10 on, a grant
        // re-checks the warnings, which may now ask for background location; below it, a grant
        // hides the warning and refreshes. A denial offers the settings screen.
        switch (status) {
            case GRANTED:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    showLocationWarnings();
                    break;
                }
                locationWarningText.setVisibility(View.GONE);
                refreshLocationAndStatus();
                break;
            case DENIED:
            case NEVERSHOW:
                DialogUtils.showTwoButtonDialog(getActivity(), getString(ResourceIds.resourceIdLowerO4),
                        getString(ResourceIds.resourceIdUpperD), true, getString(ResourceIds.resourceIdLowerQ),
                        getString(ResourceIds.resourceIdLowerT0),
                        (dialog, which) -> onOpenSettingsClick(dialog, which),
                        (dialog, which) -> dismissPermissionDialog(dialog, which));
                break;
            default:
                break;
        }
        // On Android 10 exactly, the background location result requested with fine location is
        // checked too, and a grant hides the warning and refreshes.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                && map.get(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != null) {
            NotificationPermissionChecker.PermissionState backgroundStatus =
                    (NotificationPermissionChecker.PermissionState) map.get(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            if (backgroundStatus != null) {
                switch (backgroundStatus) {
                    case GRANTED:
                        locationWarningText.setVisibility(View.GONE);
                        refreshLocationAndStatus();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void showClinicPicker(View view) {
        // Works on a copy of the entered fence ids. The row whose key contains the shown clinic
        // name becomes the preselected row. With one fence or none, only the selector is
        // refreshed.
        List<String> fences = new ArrayList<>(GeofenceState.Companion.getEnteredFenceIds());
        if (fences.size() > 1) {
            for (int i = 0; i <= fences.size() - 1; i++) {
                if (fences.get(i).contains(clinicNameText.getText().toString())) {
                    clinicIndex = i;
                    break;
                }
            }
            com.ixmedex.modules.todaysvisit.adapter.DialogHelper dialogHelper = new com.ixmedex.modules.todaysvisit.adapter.DialogHelper();
            dialogHelper.create(requireContext());
            dialogHelper.setTitle(getString(ResourceIds.resourceIdUpperA5));
            dialogHelper.setShowPositiveButton(true);
            dialogHelper.setAdapter(new OfficeListAdapter(requireContext(), clinicIndex,
                    position -> onClinicPicked(dialogHelper, position)));
            dialogHelper.show();
        } else {
            updateClinicSelector();
        }
        fences.clear();
    }

    private void onClinicClicked(View view) {
        // The current fence key must split into exactly two parts on "___", or the tap does
        // nothing.
        String[] fenceParts = GeofenceState.Companion.getCurrentFenceId().toString().split("___");
        if (fenceParts.length == 2) {
            // Visit type "1" lets the user choose, "2" joins as "M", and any other value joins as
            // "A". Below the version-22 feature, the user chooses only when useAltIcon is on;
            // otherwise the type is "M".
            if (AndroidVersionChecker.isVersionAtLeast22()) {
                if (Session.getInstance().getFeatures().getVisitType().equalsIgnoreCase("1")) {
                    showVisitTypeDialog(fenceParts[1]);
                } else if (Session.getInstance().getFeatures().getVisitType().equalsIgnoreCase("2")) {
                    confirmJoinVisit(fenceParts[1], GeofenceState.Companion.getCurrentFenceId(), "M");
                } else {
                    confirmJoinVisit(fenceParts[1], GeofenceState.Companion.getCurrentFenceId(), "A");
                }
            } else if (useAltIcon) {
                showVisitTypeDialog(fenceParts[1]);
            } else {
                confirmJoinVisit(fenceParts[1], GeofenceState.Companion.getCurrentFenceId(), "M");
            }
        }
    }

    private void onClinicPicked(com.ixmedex.modules.todaysvisit.adapter.DialogHelper dialogHelper, int position) {
        // Same steps as onOfficeChosen, for the picker that showClinicPicker opens.
        dialogHelper.dismiss();
        GeofenceState.Companion.setMonitoring(true);
        selectClinic(position);
    }

    private void onCopayConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Sends the model saved by openTeleVisitForms to payment, with the session stored for
        // later.
        handleTeleVisitPayment(pendingModel, true);
    }

    private void refreshClinicText() {
        updateClinicSelector();
        // Runs on the UI thread, posted from onGeofenceEnteredChanged. The name updates only when
        // the key contains "___".
        String[] fenceParts = GeofenceState.Companion.getCurrentFenceId().split("___");
        if (fenceParts.length > 1) {
            clinicNameText.setText(fenceParts[1]);
        }
        if (adapter != null) {
            // A reload needs both the adapter and the presenter, so geofence changes before
            // setupRecycler do not reload.
            if (presenter != null) {
                presenter.refresh();
            }
        }
    }

    private void onPayNowConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The model is cleared after payment starts, so returning from form listing later does not
        // offer payment again.
        handleTeleVisitPayment(pendingFutureModel, true);
        pendingFutureModel = null;
    }

    private static void clearPendingModel(DialogInterface dialog, int which) {
        // Negative button of the payment dialog. It drops the pending model without starting
        // payment.
        pendingFutureModel = null;
    }

    private void openMapForOffice(AppointmentResponseDao.FutureDataModel futureModel, View view) {
        String address = StringUtils.clean(futureModel.getOfficeAddress());
        try {
            // The office address is URL-encoded into a maps query, and the intent is limited to
            // the maps package. A disabled maps app gets a toast. A missing one throws
            // NameNotFoundException, which is caught, so nothing is shown or logged.
            String mapUrl = "http://maps.google.co.in/maps?q=" + URLEncoder.encode(address, "UTF-8");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
            intent.setPackage("com.google.android.apps.maps");
            if (requireActivity().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0).enabled) {
                baseActivity.startActivity(intent);
            } else {
                Toast.makeText(requireContext(), getString(ResourceIds.resourceIdUpperC3), Toast.LENGTH_SHORT).show();
            }
            logAnalyticsEvent(AnalyticsEvent.ACTION_APPOINTMENTS_MAP);
        } catch (UnsupportedEncodingException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void callOffice(AppointmentResponseDao.FutureDataModel futureModel, View view) {
        // Dialing goes through AppUtils with a DialogHelper2, and the analytics event is logged
        // right after.
        AppUtils.dialPhone(baseActivity, futureModel.getVisiblePhoneNumber(),
                new DialogHelper2(requireContext()));
        logAnalyticsEvent(AnalyticsEvent.ACTION_APPOINTMENTS_CALL);
    }

    @Override
    public void showCheckInAppointment(final RecommendedAppt appointment,
                                       final CheckInPatientResponseDao responseDao, String message) {
        // The positive button opens the forms from the check-in response. The negative button
        // reloads through presenter.onBackPressed, the same call onRefresh uses.
        DialogUtils.showTwoButtonDialog(
                getContext(), getString(ResourceIds.resourceIdLowerE6), getString(ResourceIds.resourceIdLowerS3), false,
                getString(ResourceIds.resourceIdLowerJ0), getString(ResourceIds.resourceIdLowerN0), new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openForms(appointment, responseDao.getForms());
                    }
                }, new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.onBackPressed();
                    }
                });
    }

    @Override
    public void showEmptyList() {
        // Shows the same alert text as the payment check in handleTeleVisitPayment.
        DialogUtils.showAlert(baseActivity, null, getString(ResourceIds.resourceIdLowerM3));
    }

    @Override
    public void hideLoading() {
        // Passes true to the list's refresh state, while showRefresh passes false.
        appointmentList.setRefreshState(true);
    }

    @Override
    public void showCheckInPatient(CheckInPatientResponseDao geo_lat, String message) {
        // In location mode, this shows the no-check-in dialog; otherwise a generic alert. Either
        // way the list reloads.
        if (AndroidVersionChecker.isVersionAtLeast22() && locationFeatureOn) {
            showNoCheckInDialog();
        } else {
            AlertUtils.buildAlert(getContext(), getBaseActivity(),
                    getString(ResourceIds.resourceIdUpperY2)).show();
        }

        presenter.onBackPressed();
    }

    @Override
    public void onGeofenceEnteredChanged(boolean inside) {
        // Inside the fence already selected, only the flag is set, and nothing redraws.
        if (selectedClinicKey != null) {
            if (!skipNextUpdate && GeofenceState.Companion.isGeoFenceEntered() &&
                    selectedClinicKey.equalsIgnoreCase(
                            GeofenceState.Companion.getCurrentFenceId())) {
                geoFenceFlag = true;
                return;
            }
        }

        // With no selection and outside every fence, the state is cleared and nothing redraws.
        if (!skipNextUpdate && TextUtils.isEmpty(selectedClinicKey)
                && !GeofenceState.Companion.isGeoFenceEntered()) {
            geoFenceFlag = false;
            selectedClinicKey = "";
            return;
        }

        // From here on the new state is applied: the current fence becomes the selection when
        // inside, and the selection is cleared when outside. The name redraws only while resumed
        // in location mode.
        skipNextUpdate = false;

        if (GeofenceState.Companion.isGeoFenceEntered()) {

            geoFenceFlag = true;
            selectedClinicKey = GeofenceState.Companion.getCurrentFenceId();

        } else {
            geoFenceFlag = false;
            selectedClinicKey = "";
        }

        if (isResumed && locationFeatureOn) {
            baseActivity.runOnUiThread(() -> refreshClinicText());
        }
    }

    @Override
    public void showRecommendedAppts(List<RecommendedAppt> recommendedAppts) {
        // removeAll with the list itself empties it, so this call replaces the rows, while
        // showAppointmentList appends.
        appointments.removeAll(appointments);
        appointments.addAll(recommendedAppts);
        appointmentList.setListVisible(true);
        appointmentList.notifyDataSetChanged();
        updateListVisibility();
    }

    @Override
    public void showAppointmentList(List<RecommendedAppt> recommendedAppts) {
        // Appends a further page to the rows already shown, with no clearing.
        appointments.addAll(recommendedAppts);
        appointmentList.setListVisible(true);
        appointmentList.notifyDataSetChanged();
        updateListVisibility();
    }

    @Override
    public void showPaymentDetails(double amount, HashMap<String, Object> params) {
        // The amount becomes text with String.valueOf, so 25 shows as "25.0". The type is
        // "copayTodayVisit".
        BillingPaymentFragment billingPaymentFragment
                = BillingPaymentFragment.newInstanceWithExtras(
                String.valueOf(amount), "copayTodayVisit",
                params);
        baseActivity.replaceFragmentWithBackStack(
                host.getValue(), billingPaymentFragment, true);
    }

    @Override
    public void onCancel() {
        AlertUtils.buildAlert(getContext(), baseActivity,
                getString(ResourceIds.resourceIdUpperA1)).show();
    }

    @Override
    public void showAmount(double amount,String checkInId) {
        // Starts payment from the host activity, not from this fragment, so the result does not
        // come back to onActivityResult here.
        OEPaymentActivity.launcher.start(this.baseActivity,
                String.valueOf(amount),
                OEPaymentFragment.PaymentType.COPAY_TODAY_VISIT,
                checkInId);
    }

    @Override
    public void showStatus(String status) {
        appointmentList.setListVisible(true);
        appointmentList.notifyDataSetChanged();
    }

    @Override
    public void onIndexedValue(int position, RecommendedAppt recommendedAppt) {
        // Below the version-23 feature, tapping a row does nothing.
        if (AndroidVersionChecker.isVersionAtLeast23()) {
            logAnalyticsEvent(AnalyticsEvent.VIEW_APPOINTMENT_DETAIL);
            AppointmentFutureBinding binding = AppointmentFutureBinding.inflate(getLayoutInflater());
            AppointmentResponseDao.FutureDataModel departureModel =
                    new AppointmentResponseDao.FutureDataModel(recommendedAppt);
            binding.setFutureData(departureModel);

            // The address opens the map, and the phone number dials the office.
            binding.textFive.setOnClickListener(view -> openMapForOffice(departureModel, view));
            binding.textSeven.setOnClickListener(view -> callOffice(departureModel, view));

            // Only a Televisit uses the link colour for the id text. A tap on it copies the id,
            // and copyTeleVisitId ignores other types.
            if (departureModel.getInteractionTypeDescription().equalsIgnoreCase("Televisit")) {
                binding.textThree.setTextColor(getResources().getColorStateList(ColorIds.televisitLink, getResources().newTheme()));
            }
            binding.textThree.setOnClickListener(view -> copyTeleVisitId(departureModel, view));

            DialogHelper.showCustomViewDialog(requireContext(),
                    getString(ResourceIds.resourceIdUpperN),
                    binding.getRoot(),
                    getString(ResourceIds.resourceIdLowerU0));
        }
    }

    @Override
    public void showTitle(String s) {
        // Shows the given string as a plain message dialog.
        DialogUtils.showMessage(requireContext(), s);
    }

    @Override
    public void showMessage(String s) {
        // Shows the message as the activity's progress text, not as a dialog.
        getBaseActivity().showProgress(s);
    }

    @Override
    public void showNoPatients() {
        // Empties the rows and shows the list's empty state with refreshing turned off.
        appointments.removeAll(appointments);
        appointmentList.notifyDataSetChanged();
        appointmentList.showEmpty();
        appointmentList.setRefreshState(false);
    }


    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.resourceIdLowerV6);
    }

    @Override
    protected void initialize() {
        // Builds the component from the application's dependencies and a module holding this
        // fragment, then injects this fragment's fields, including the presenter.
        ReportFragmentComponent
                .builder()
                .setDependencies(PatientAppApplication.getAppComponent(baseActivity))
                .setModule(new ReportFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showError(String message) {
        appointments.removeAll(appointments);
        appointmentList.notifyDataSetChanged();
        // A null message shows as an empty no-data text, and the list is hidden.
        appointmentList.setStrNodataMsg(message == null ? "" : message);
        appointmentList.setListVisible(false);
        updateListVisibility();
    }

    @Override
    public void showWalkInPatient(WalkInPatientResponseDao walkInPatienteData, String msg) {
        // A walk-in reply gets the same notice as a check-in in location mode, followed by a
        // reload.
        showNoCheckInDialog();
        presenter.onBackPressed();
    }

    void selectClinic(int index) {
        // Returns early when no fence is entered. An index past the end, or a single fence, falls
        // back to the first key: with three fences index 1 picks the second, and index 5 picks the
        // first. clinicIndex still records the index that was passed in.
        List<String> fences = new ArrayList<>(GeofenceState.Companion.getEnteredFenceIds());
        int fenceCount = GeofenceState.Companion.getFenceCount();
        if (fenceCount == 0) {
            return;
        }
        if (fenceCount != 1 && fenceCount > index) {
            clinicNameText.setText(fences.get(index).split("___")[1]);
            GeofenceState.Companion.setCurrentFenceId(fences.get(index));
            selectedClinicKey = fences.get(index);
        } else {
            clinicNameText.setText(fences.get(0).split("___")[1]);
            GeofenceState.Companion.setCurrentFenceId(fences.get(0));
            selectedClinicKey = fences.get(0);
        }
        // Reloads for the new clinic and hides the beacon layout until updateListVisibility runs
        // again.
        presenter.onBackPressed();
        beaconLayout.setVisibility(View.GONE);
        clinicIndex = index;
        fences.clear();
    }

    public void showInfoOnce() {
        // The preference is written before the prompt shows, so it appears only once for as long
        // as that preference is kept.
        if (!PreferenceUtils.getBoolean(getBaseActivity(), "info_shown", false)) {
            PreferenceUtils.putBoolean(getBaseActivity(), "info_shown", true);
            TapTargetPrompt.showTapTargetDefault(getBaseActivity(), getString(ResourceIds.resourceIdUpperF6),
                    getString(ResourceIds.resourceIdLowerJ3), ViewIds.actionInfo, DrawableIds.infoIcon, null);
        }
    }

    @Override
    public void showApptAction(int position, RecommendedAppt appt, String message, String source) {
        // Positive button sets the appointment status to "Y" through confirmCheckIn. The negative
        // button was given no listener.
        DialogUtils.showTwoButtonDialog(getContext(), getString(ResourceIds.resourceIdLowerD6), message, false,
                getString(ResourceIds.resourceIdLowerJ0), getString(ResourceIds.resourceIdLowerI0),
                (dialog, which) -> confirmCheckIn(position, appt, source, dialog, which), null);
    }

    public void showLocationPermissionDialog() {
        // Its positive button requests fine location, plus background location on Android 10,
        // through onLocationPermissionConfirm.
        DialogUtils.showTwoButtonDialog(requireContext(), getString(ResourceIds.resourceIdLowerO4),
                getString(ResourceIds.resourceIdLowerK1), false, getString(ResourceIds.resourceIdLowerQ),
                getString(ResourceIds.resourceIdLowerL),
                (dialog, which) -> onLocationPermissionConfirm(dialog, which),
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showLoadMoreError(String message) {
        // The list stays visible, and the error appears as a snackbar.
        appointmentList.setListVisible(true);
        new SnackbarHelper().show(baseActivity, message);
        updateListVisibility();
    }

    boolean isOfficeKnown(String officeId) {
        // An office is known when either static list holds its id.
        return checkInOfficeIds.contains(officeId)
                || fenceOfficeIds.contains(officeId);
    }

    void openClinicPicker() {
        // Called from onResume. With monitoring already on, the clinic at clinicIndex is selected
        // without a dialog. Otherwise a picker with no preselected row and no positive button
        // opens. With one fence or none, only the selector is refreshed.
        List<String> fences = new ArrayList<>(GeofenceState.Companion.getEnteredFenceIds());

        if (fences.size() > 1) {
            for (int i = 0; i <= fences.size() - 1; i++) {
                if (fences.get(i).contains(clinicNameText.getText().toString())) {
                    clinicIndex = i;
                    break;
                }
            }
            if (GeofenceState.Companion.isMonitoring()) {
                selectClinic(clinicIndex);
            } else {
                com.ixmedex.modules.todaysvisit.adapter.DialogHelper dialogHelper = new com.ixmedex.modules.todaysvisit.adapter.DialogHelper();
                dialogHelper.create(requireContext());
                dialogHelper.setShowPositiveButton(false);
                dialogHelper.setTitle(getString(ResourceIds.resourceIdUpperA5));
                OfficeListAdapter adapter = new OfficeListAdapter(
                        requireContext(), -1,
                        position -> onOfficeChosen(
                                dialogHelper, position));
                dialogHelper.setAdapter(adapter);
                dialogHelper.show();
            }
        } else {
            updateClinicSelector();
        }

        fences.clear();
    }

    public void showVisitTypeDialog(String strTitle) {
        List<String> displayArray = new ArrayList<>();
        displayArray.add(getString(ResourceIds.resourceIdUpperI2));
        displayArray.add(getString(ResourceIds.resourceIdUpperA));
        RecyclerDialogHelper dialog = new RecyclerDialogHelper();
        dialog.createDialog(requireActivity());
        dialog.setTitle(getString(ResourceIds.resourceIdLowerY4));
        dialog.setCancelText(getString(ResourceIds.resourceIdLowerT0));
        // Two choices: position 0 joins as "M", and the other joins as "A".
        dialog.setRecyclerViewAdapter(new SingleChoiceAdapter(requireContext(),
                -1, displayArray, new SingleChoiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                confirmJoinVisit(strTitle, GeofenceState.Companion.getCurrentFenceId(),
                        position == 0 ? "M" : "A");
                dialog.dismissDialog();
            }
        }));
        dialog.showDialog();
    }

    public void confirmJoinVisit(String strTitle, String strGeofeneceId, String strVisitType) {
        // The office name is the text after " - "; for example, "North - Main Office" gives "Main
        // Office". A title without that separator is used whole.
        String[] splitOfficeName = strTitle.split(" - ");
        String strTranslatedTitle;
        String strVisitTypeTitle =
                strVisitType.equalsIgnoreCase("M") ? getString(ResourceIds.resourceIdUpperI2) :
                        getString(ResourceIds.resourceIdUpperA);
        String strOfficeName = splitOfficeName.length > 1 ?
                splitOfficeName[1] : strTitle;
        strTranslatedTitle = String.format(getString(ResourceIds.resourceIdUpperQ2),
                strOfficeName, strVisitTypeTitle);
        String strFinalTitle;
        // Visit type "1" shows the title with both office and chosen visit type. Other types show
        // a confirm title with the office name only.
        if (!Session.getInstance().getFeatures().getVisitType().equalsIgnoreCase("1")) {
            String strConfirmTitle = getString(ResourceIds.resourceIdUpperR2);
            strFinalTitle = String.format(strConfirmTitle, strOfficeName);
        } else {
            strFinalTitle = strTranslatedTitle;
        }


        DialogUtils.showTwoButtonDialog(
                requireContext(), getString(ResourceIds.resourceIdLowerF6), strFinalTitle, false,
                getString(ResourceIds.resourceIdLowerQ), getString(ResourceIds.resourceIdLowerL),
                (dialog, which) -> confirmOfficeChange(strGeofeneceId, strVisitType, dialog, which),
                (dialog, which) -> ignoreDialogAlt(dialog, which));
    }

    @Override
    public void onRetry() {
        // Also used by hideLoader, so both only dismiss the progress that showLoader or
        // showMessage put up.
        getBaseActivity().dismissProgress();
    }

    @Override
    public void hideLoader() {
        onRetry();
    }

    @Override
    public void showLoader() {
        getBaseActivity().showProgress(getString(ResourceIds.visitLoadingMessage));
    }

    @Override
    public void showLoadMoreProgress() {
        appointmentList.setLoadingMore(true);
    }

    //region Activity Result

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The status text is redrawn for every result, so returning from settings, the Bluetooth
        // prompt or the connectivity panel updates it.
        super.onActivityResult(requestCode, resultCode, data);
        updateStatusMessages();
        // The scanner returned with the office QR code
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            // Only a successful scan reaches here, and it expects data with the scanned text
            // extra.
            String scannedContent = data.getStringExtra(ScannerActivity.extraContent);
            handleScannedCode(scannedContent);
        } else if(requestCode==teleRequestCode){
            presenter.refresh();
        } else if (resultCode==2){
            if (pendingModel!=null){
                float calculateAmount=
                        Float.parseFloat(pendingModel.getCopayAmt())
                                -Float.parseFloat(pendingModel.getCopayAmtPaid());
                if (calculateAmount>0){
                    DialogUtils.showTwoButtonDialog(requireContext(),
                            getString(ResourceIds.resourceIdLowerL4), getString(ResourceIds.resourceIdUpperQ0), false,
                            getString(ResourceIds.resourceIdLowerK4), getString(ResourceIds.resourceIdUpperS3),
                            (dialog, which) -> onCopayConfirm(dialog,which),
                            null);

                } else {
                    startVisitOrJoin(pendingModel);
                }
            }
        }
    }
    //endregion

    //region Lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The row list is created here, before onCreateView fills it, and skipNextUpdate is set so
        // the first geofence callback applies the current state.
        appointments = new ArrayList<>();
        skipNextUpdate = true;
        if (firstCreate) {
            final Bundle args = getArguments();
            // Without arguments, none of the flags below change from their defaults.
            if (args == null) {
                return;
            }
            if (args.containsKey("FROM")) {
                if ((VisitSource) args.getSerializable("FROM") == VisitSource.FORM_LISTING) {
                    openedFromFormListing = true;
                }
            }
            if (args.containsKey("from_fence_notification")) {
                fromFenceNotification = args.getBoolean("from_fence_notification", false);
            } else {
                fromFenceNotification = false;
            }
            if (args.containsKey("from_geo_fence")) {
                // Opening from a geofence takes the current fence as the selected clinic and turns
                // monitoring on, so onResume does not open the picker.
                geoFenceFlag = args.getBoolean("from_geo_fence", false);
                selectedClinicKey = GeofenceState.Companion.getCurrentFenceId();
                GeofenceState.Companion.setMonitoring(true);
            }
            if (args.containsKey("action")) {
                actionArg = args.getString("action");
            }
            if (args.containsKey("appt")) {
                initialAppt = (RecommendedAppt) args.getSerializable("appt");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu before inflating, so menu items are not added twice when the menu is
        // rebuilt.
        menu.clear();
        inflater.inflate(MenuResources.todaysVisitMenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(layoutResId, container, false);
        // Created before updateStatusMessages and showLocationWarnings, which both read
        // permissions through it.
        permissionHelper = new NotificationPermissionChecker(getContext());
        // Initialize views
        bindViews(root);
        if (initialAppt != null) {
            // The start-up appointment is put in the list before setupRecycler, so the new adapter
            // shows it as the only row.
            appointments.clear();
            appointments.add(initialAppt);
        }
        setupRecycler();
        showInfoOnce();
        if (initialAppt != null) {
            // Checks in the start-up appointment at position 0 right away and clears the start-up
            // arguments.
            checkInWithBeacon(0, initialAppt);
        }
        updateStatusMessages();
        showLocationWarnings();
        if (openedFromFormListing) {
            if (pendingFutureModel != null && currentAppt != null) {
                // Both values come from currentAppt. An empty paid amount counts as zero, so a
                // 20.00 copay with nothing paid gives 20 and shows the payment dialog.
                float calculateAmount =
                        Float.parseFloat(currentAppt.getCopayAmount())
                                - Float.parseFloat(TextUtils.isEmpty(currentAppt.getmSTRpaidAmount()) ? "0" : currentAppt.getmSTRpaidAmount());
                if (calculateAmount <= 0) {
                    // When forms were opened from messageHandler, the visit does not start here;
                    // the model and flag are only cleared.
                    if (!formsOpenedFlag) {
                        startVisitOrJoin(pendingFutureModel);
                    }
                    pendingFutureModel = null;
                    formsOpenedFlag = false;
                } else {
                    DialogUtils.showTwoButtonDialog(
                            requireContext(), getString(ResourceIds.resourceIdLowerL4), getString(ResourceIds.resourceIdUpperQ0),
                            false, getString(ResourceIds.resourceIdLowerK4), getString(ResourceIds.resourceIdUpperS3),
                            (dialog, which) -> onPayNowConfirm(dialog, which),
                            (dialog, which) -> clearPendingModel(dialog, which));
                }
            }
        }

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.actionInfo) {
            // The info alert formats one of two message strings with the same value, depending on
            // the version-23 feature.
            if (AndroidVersionChecker.isVersionAtLeast23()) {
                DialogUtils.showAlert(
                        getContext(), getString(ResourceIds.resourceIdLowerJ2),
                        String.format(getString(ResourceIds.resourceIdLowerC2),
                                getString(ResourceIds.resourceIdUpperM)));
            } else {
                DialogUtils.showAlert(getContext(), getString(ResourceIds.resourceIdLowerJ2),
                        String.format(getString(ResourceIds.resourceIdLowerB2), getString(ResourceIds.resourceIdUpperM)));
            }
            return true;
        } else if (id == android.R.id.home) {
            // Home hands control to the host through ResultCallback when it implements it. Either
            // way the item counts as handled.
            if (getBaseActivity() instanceof ResultCallback) {
                ResultCallback callback = (ResultCallback) getBaseActivity();
                callback.onHomeSelected();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        isResumed = false;
        // The listener is removed so geofence changes are not delivered while paused. onResume
        // sets it again.
        GeofenceState.Companion.setListener(null);
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through presenter.onBackPressed, as the dialogs in this class
        // do.
        presenter.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionsNeeded,
                                           @NonNull int[] permissionsResult) {
        // Forwarded first, so the lambdas given to requestPermissions receive their results
        // whatever happens next.
        permissionHelper.handlePermissionResult(permissionsNeeded, permissionsResult);
        if (permissionRequested) {
            permissionRequested = false;
            // Only while permissionRequested is set are the raw results checked. A fine location
            // grant below Android 10, or a background grant from Android 10 on, fetches a fresh
            // location and redraws.
            for (int index = 0; index < permissionsNeeded.length; index++) {
                String permissionExpected = permissionsNeeded[index];
                switch (permissionExpected) {
                    case Manifest.permission.ACCESS_FINE_LOCATION: {
                        if (permissionsResult[index] == PackageManager.PERMISSION_GRANTED &&
                                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            refreshLocationAndStatus();
                        }
                        break;
                    }
                    case Manifest.permission.ACCESS_BACKGROUND_LOCATION: {
                        if (permissionsResult[index] == PackageManager.PERMISSION_GRANTED &&
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            refreshLocationAndStatus();
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(requireContext(), "Today Resume");
        // Feature modes are read again on each resume, so session changes take effect when the
        // screen comes back.
        useAltIcon = Session.getInstance().getFeatures().isModeEnabled();
        locationFeatureOn = Session.getInstance().getFeatures().isModeA();
        queueEnabled = Session.getInstance().getFeatures().isModeO();
        requiresOfficeCheck = Session.getInstance().getFeatures().isModeB();
        walkInEnabled = Session.getInstance().getFeatures().isModeBOrC();
        GeofenceState.Companion.setListener(this);
        // Returning from the scanner with a clinic selected keeps that selection once.
        if (scannerOpened && !TextUtils.isEmpty(selectedClinicKey)) {
            scannerOpened = false;
        } else {
            if (GeofenceState.Companion.isGeoFenceEntered()) {
                geoFenceFlag = true;
                // Inside a fence, the current fence is kept when it is still entered. Otherwise
                // the first entered fence becomes current, and with no fences the selection is
                // cleared. Outside every fence, the current fence id is taken as it is, with the
                // flag off.
                if (GeofenceState.Companion.getEnteredFenceIds().contains(
                        GeofenceState.Companion.getCurrentFenceId())) {
                    selectedClinicKey = GeofenceState.Companion.getCurrentFenceId();
                } else {
                    if (GeofenceState.Companion.getFenceCount() > 0) {
                        GeofenceState.Companion.setCurrentFenceId(
                                GeofenceState.Companion.getEnteredFenceIds().get(0));
                        selectedClinicKey = GeofenceState.Companion.getCurrentFenceId();
                    } else {
                        selectedClinicKey = "";
                    }
                }
            } else {
                geoFenceFlag = false;
                selectedClinicKey = GeofenceState.Companion.getCurrentFenceId();
            }
        }
        isResumed = true;
        updateStatusMessages();
        showLocationWarnings();
        updateClinicSelector();
        // The picker opens only when monitoring is off, the screen was not opened from a fence
        // notification, a clinic is selected and more than one fence is known. Otherwise the list
        // reloads.
        if (!GeofenceState.Companion.isMonitoring()
                && !fromFenceNotification
                && !TextUtils.isEmpty(selectedClinicKey)
                && GeofenceState.Companion.getFenceCount() > 1) {
            openClinicPicker();
        } else {
            presenter.onBackPressed();
        }
        // A completed payment shows the start dialog once, clearing the flag first, unless forms
        // were opened from messageHandler. Offline, an alert is shown instead.
        if (OEWebViewFragment.checkPaymentCompleted()) {
            Logger.log(requireContext(), "today Alert is shown");
            OEWebViewFragment.setPaymentCompletedFlag(false);
            if (!formsOpenedFlag) {
                if (MiscUtils.isNetworkConnected(requireContext())) {
                    DialogUtils.showTwoButtonDialog(requireContext(), getString(ResourceIds.resourceIdLowerF6),
                            getString(ResourceIds.resourceIdLowerW3, "start"), false,
                            "START", getString(ResourceIds.resourceIdLowerU0),
                            new DialogUtils.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Launches the session stored by handleTeleVisitPayment only
                                    // if it is enabled and present, then clears both, so the same
                                    // session cannot start twice.
                                    if (AppointmentSession.isEnabled() && AppointmentSession.getTelemedicineSession() != null) {
                                        TelemedicineConstants.debugMode = (AndroidVersionChecker.isVersionAtLeast22());

                                        if (!AndroidVersionChecker.isVersionAtLeast24()) {
                                            TeleMedecineActivityMP.launch(
                                                    TodaysVisitFragment2.this,
                                                    AppointmentSession.getTelemedicineSession(), teleRequestCode);
                                        } else {
                                            TeleMedicineActivity.Companion.launch(TodaysVisitFragment2.this,
                                                    AppointmentSession.getTelemedicineSession(),
                                                    teleRequestCode);
                                        }
                                        AppointmentSession.setTelemedicineSession(null);
                                        AppointmentSession.setEnabled(false);
                                    }
                                }
                            }, null);
                } else {
                    AlertUtils.buildAlert(requireContext(), (AppCompatActivity) requireContext(),
                            getString(ResourceIds.resourceIdUpperA1)).show();
                }
            }
            formsOpenedFlag = false;
        } else {
            Logger.log(requireContext(), "today Alert is not shown value is false");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Host interfaces are resolved here, so host and menuCallback are null before the first
        // onStart. The fragment is passed to the host through ResultCallback.onFailure.
        if (getBaseActivity() instanceof ResultCallback) {
            ResultCallback callback = (ResultCallback) getBaseActivity();
            callback.onFailure(this);
        }
        setHasOptionsMenu(true);
        if (getBaseActivity() instanceof ValueProvider) {
            host = (ValueProvider) getBaseActivity();
        }
        if (getBaseActivity() instanceof NotificationCallbacks) {
            menuCallback = (NotificationCallbacks) getBaseActivity();
        }
        registerClinicReceiver();
    }

    @Override
    public void onStop() {
        // Unregister the receiver
        unregisterClinicReceiver();
        super.onStop();
    }
    //endregion

    @Override
    public void showRefresh() {
        // Passes false to the list's refresh state, the opposite of hideLoading.
        appointmentList.setRefreshState(false);
    }

    @Override
    public void showDate(String dateString) {
        // Shows the given date text as a plain message dialog.
        DialogUtils.showMessage(requireContext(), dateString);
    }

    @Override
    public void showPatientName(String patientStatus) {
        // The given status is not used. The rows are emptied and the list shows a fixed no-data
        // message.
        appointments.removeAll(appointments);
        appointmentList.setStrNodataMsg(getString(ResourceIds.resourceIdLowerW6));
        appointmentList.setListVisible(false);
        appointmentList.notifyDataSetChanged();
        updateListVisibility();
    }

    @Override
    public void onCountChanged(int i) {
        // Passes the list's new count to presenter.showTab.
        presenter.showTab(i);
    }

    @Override
    public boolean shouldDismissOnBack() {
        // Always false, so pressing back does not dismiss this screen through this check.
        return false;
    }

    //region Enums

    /**
     * Enumerates the possible sources from which this fragment can be invoked.
     */
    public enum VisitSource {
        /**
         * Only FORM_LISTING, read in onCreate, and GEOFENCE, read in newGeoFenceInstance, change
         * behaviour in this class. The other values are stored under FROM with no effect here.
         */
        BEACON,
        LOGIN,
        MENU,
        GEOFENCE,
        FORM_LISTING
    }

    //endregion
}
