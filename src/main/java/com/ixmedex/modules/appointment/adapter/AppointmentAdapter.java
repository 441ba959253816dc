/*
 * Binds each upcoming appointment record into a list row, filling the date, time, doctor, office,
 * status, copay and televisit views, and wires the row's buttons to an AppointmentListener
 * supplied by the hosting screen. What each row shows depends on Y/N flag strings in the model, on
 * two adapter flags switched on through showFlags, and on AndroidVersionChecker checks. A tap on
 * the start-visit area goes to StartVisitClickListener, which leads to the forms screen, to
 * promptStartVisit's confirmation dialog or to a payment dialog whose VisitConfirmListener calls
 * back into startVisit. Confirming the visit dialog builds a SessionInfo from the shared Session,
 * PatientProfile and SessionPrefs state and hands it to listener.launchTelevisit.
 */
package com.ixmedex.modules.appointment.adapter;

import android.content.Context;

import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.commonutils.utils.AlertUtils;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.datamodels.AppointmentSession;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.FutureDataModel;
import com.ixmedex.modules.openedge.helper.PaymentUtils;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.ixmedex.telemedicine.datamodels.SessionInfo;
import com.ixmedex.telemedicine.utils.TelemedicineConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppointmentAdapter extends BaseRecyclerAdapter<AppointmentAdapter.AppointmentViewHolder, FutureDataModel> {
    private Context context;
    private AppointmentListener listener;
    /**
     * Both flags start false and are only ever switched on, by showFlags; bindItem reads them to
     * decide whether the unconfirmed banner and the cancel row may appear.
     */
    private boolean showUnconfirmed;
    private boolean showCancelLink;

    /**
     * Callbacks implemented by the hosting screen; the adapter starts no activity itself and
     * routes calls, maps, calendar entries, forms, payment and televisit launches through these
     * methods.
     */
    public interface AppointmentListener {
        void cancelAppointment(String appointmentId);
        /**
         * operationId is 2 when the row's app status is UU and 0 otherwise; eta carries the total
         * duration in whole minutes as text, not an arrival time, as built by the calendar button
         * in bindItem.
         */
        void addToCalendar(String appointmentId, String requestDate, String appTime, String location, String address, int operationId, String eta);
        void showForms(RecommendedAppt recomAppt, List<DmForms> content);
        void payCopayThenStart(String copay, String tranId, FutureDataModel model);
        void startVisitWithMap(HashMap<String,Object> map, FutureDataModel model);
        void callNumber(String phoneNo);
        void startMapActivity(Intent myIntent);
        void launchTelevisit(SessionInfo sessionInfo);
        void openVisitDetails(String txnId);
        void openAppointmentDetails(FutureDataModel request);
    }

    /**
     * The listener must be non-null before any row is bound or clicked, because every click
     * handler calls it without a check.
     */
    public AppointmentAdapter(AppointmentListener listener, Context context, int layoutId, ArrayList<FutureDataModel> data, IndexedCallback indexedCallback) throws InvalidResourceIdException {
        super(context, layoutId, data,indexedCallback);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public AppointmentViewHolder createViewHolder(View view) {
        return new AppointmentViewHolder(view);
    }

    /**
     * Shared entry point for the row's pay button and for VisitConfirmListener. When the credit
     * card feature object is present and the payment Y flag is not set, only an after-hours alert
     * appears and nothing else runs.
     */
    final void startVisit(FutureDataModel request, boolean isTelemedicine) {
        if (Session.getInstance().getFeatures().getEnableCreditCardFeature() != null && !PaymentUtils.INSTANCE.isYFlagSet()) {
            DialogUtils.showAlert(context, null, context.getString(ResourceIds.unable_telemedicine_afterhours));
        } else {
            if (isTelemedicine) {
                // The session is stored before either listener path runs, so whichever screen
                // continues the visit can read it from the AppointmentSession singleton.
                AppointmentSession.getInstance().setTelemedicineSession(buildVisitRequest(request));
            }

            // Copay path is taken only when the version check and the minus-five payment status
            // both hold; otherwise the row and the telemedicine flag are passed on under the keys
            // futuremodel and startvisitnow.
            if (AndroidVersionChecker.isVersionAtLeast20() && PaymentUtils.INSTANCE.isStatusMinusFive()) {
                listener.payCopayThenStart(request.getCopayAmt(), request.getTranId(), request);
            } else {
                HashMap<String,Object> params = new HashMap<String,Object>();
                params.put("futuremodel", request);
                params.put("startvisitnow", isTelemedicine);
                listener.startVisitWithMap(params, request);
            }
        }
    }

    /**
     * Wraps the row in a RecommendedAppt and passes that object's own forms list to the listener,
     * after logging the forms analytics event.
     */
    final void openForms(FutureDataModel request, boolean overridePaymentPending) {
        trackEvent(AnalyticsEvent.ACTION_TELEVISIT_FORMS);
        RecommendedAppt recommendedAppt = new RecommendedAppt(request);
        listener.showForms(recommendedAppt, recommendedAppt.getForms());
    }

    /**
     * Reached only from detailsButton, whose listener bindItem sets just when the API 23 check
     * passes.
     */
    private void openDetails(FutureDataModel request, View anchor) {
        listener.openAppointmentDetails(request);
    }

    /**
     * Formats the logged-in patient as last name, comma, first name, then nickname in quotes,
     * skipping empty parts; for example "Last", "First", "Nick" gives Last, First "Nick", while an
     * empty last name gives , First "Nick".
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
     * Builds the televisit session descriptor from the row and from the current Session singleton;
     * it is called both when startVisit stores a session and when launchVisit fires, so each call
     * reads Session values afresh.
     */
    private SessionInfo buildVisitRequest(FutureDataModel request) {
        HashMap<String, String> attributes = new HashMap<String, String>();
        attributes.put("app_version", AppUtils.getAppVersion(getContext()));
        attributes.put("device_name", Session.getInstance().getLanguage());
        attributes.put("schedule_id", request.getTranId());
        attributes.put("device_id", DeviceUtils.getDeviceId(getContext()));
        attributes.put("log_id", Session.getInstance().getLogId());
        attributes.put("patient_id", Session.getInstance().getPatientId());
        attributes.put("patient_portal_login_id", Session.getInstance().getLoginId());
        attributes.put("token", Session.getInstance().getToken());
        // Unlike the other attributes, which come from the logged-in session, the in-progress flag
        // comes from the row itself.
        attributes.put("is_visit_in_progress", request.getTeleVisitInProgress());

        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setCount(101);
        sessionInfo.setAttributes(attributes);
        // Base URL is read from the interceptor at build time, so a later change to it does not
        // affect a descriptor already built.
        sessionInfo.setUrl(BaseUrlInterceptor.getInstance().getBaseUrl());
        sessionInfo.setMuted(AndroidVersionChecker.isVersionAtLeast24());
        sessionInfo.setConnectionType(TelemedicineConstants.AppType.IMSPATINETAPP);
        sessionInfo.setSessionToken(request.getDoctor());
        sessionInfo.setName(buildPatientName());
        sessionInfo.setToken(Session.getInstance().getPatientId());
        sessionInfo.setApiKey(request.getDoctorId());
        sessionInfo.setSessionId(request.getTranId());
        sessionInfo.setUtcTime(SessionPrefs.getIxmedexIdSecondary(context));
        sessionInfo.setCheckoutPendingTime(SessionPrefs.getPortalId(context));
        sessionInfo.setEnabled(AndroidVersionChecker.isVersionAtLeast212());

        return sessionInfo;
    }

    /**
     * Called only from VisitProceedListener, after the user confirms the dialog shown by
     * promptStartVisit.
     */
    private void launchVisit(final FutureDataModel request) {
        listener.launchTelevisit(buildVisitRequest(request));
    }

    /**
     * Encodes the office address as UTF-8 into a maps query URL, so a value like "12 Main St"
     * becomes "12+Main+St", and opens it only through the Google Maps package. A disabled package
     * gives a toast; a package that is not installed makes getApplicationInfo throw
     * NameNotFoundException, which is only printed, so the tap then shows nothing.
     */
    private void openMaps(String mapAddress) {
        PatientProfile profile = PatientProfile.get();
        profile.getAddress();
        profile.getCity();
        profile.getState();
        try {
            mapAddress = "http://maps.google.co.in/maps?q=" + URLEncoder.encode(mapAddress, "UTF-8");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapAddress));
            // Pinning the package means no other map or browser app is offered for this intent.
            intent.setPackage("com.google.android.apps.maps");
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            boolean enabled = appInfo.enabled;
            if (enabled) {
                listener.startMapActivity(intent);
            } else {
                Toast.makeText(context, getContext().getString(ResourceIds.map_not_installed), Toast.LENGTH_SHORT).show();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the enum constant's toString as the Firebase event name through the AnalyticsManager
     * instance for the adapter's context.
     */
    private void trackEvent(AnalyticsEvent eventName) {
        FireBaseEvents firebaseEvent = new FireBaseEvents();
        firebaseEvent.setEventName(eventName.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(firebaseEvent);
    }

    /**
     * Runs for every row shown and again on recycled holders, so each view's visibility and click
     * listener is set on every path that matters; a state set in only one branch would carry over
     * into the next row bound to this holder.
     */
    @Override
    public void bindItem(AppointmentViewHolder viewHolder, int position, final FutureDataModel model) {
        String scheduleDate = model.getScheduleDate();
        // Day, month and year are cut from the same yyyy-MM-dd schedule date; the time goes from
        // HH:mm:ss to a 12-hour form, e.g. 14:30:00 becomes 02:30 PM.
        viewHolder.dayText.setText(DateFormatUtils.formatTimeOfDay(scheduleDate, "yyyy-MM-dd", "dd", getContext()));
        viewHolder.monthText.setText(DateFormatUtils.formatTimeOfDay(scheduleDate, "yyyy-MM-dd", "MMM", getContext()));
        viewHolder.timeText.setText(DateFormatUtils.formatTimeOfDay(model.getScheduleTime(), "HH:mm:ss", "hh:mm a", getContext()));
        viewHolder.yearText.setText(DateFormatUtils.formatTimeOfDay(scheduleDate, "yyyy-MM-dd", "yyyy", getContext()));
        viewHolder.doctorNameText.setText(model.getDoctor());
        viewHolder.officeNameText.setText(model.getOfficeName());
        boolean displayApptEta = false;
        // On API 23 and up the details button is active and an ETA line may appear. beforeMinutes
        // must parse as a positive integer and the model must report that its ETA differs from the
        // appointment time; for "15" the line combines the televisit or office label with 15, and
        // the time text switches to the ETA time.
        boolean isApi23 = AndroidVersionChecker.isVersionAtLeast23();
        if (isApi23) {
            viewHolder.detailsButton.setOnClickListener(view -> openDetails(model, view));
            viewHolder.detailsButton.setVisibility(View.VISIBLE);
            String beforeMinutes = model.getBeforeMinutes();
            // A non-numeric beforeMinutes throws NumberFormatException, which is caught here so
            // the row still binds, just without the ETA line.
            try {
                if (beforeMinutes != null && beforeMinutes.length() > 0) {
                    if (Integer.parseInt(beforeMinutes) > 0) {
                        if (!model.isApptETASame(context)) {
                            String headerOption = model.isShowTelevisit() ? context.getString(ResourceIds.televisit) : context.getString(ResourceIds.Office);
                            String schText = String.format(context.getString(ResourceIds.appts_scheduled_eta_info), headerOption, beforeMinutes);
                            viewHolder.etaText.setText(schText);
                            displayApptEta = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Placed after the try block so the visibility is set even when parsing failed and
            // displayApptEta stayed false.
            viewHolder.etaText.setVisibility(displayApptEta ? View.VISIBLE : View.GONE);
            viewHolder.timeText.setText(displayApptEta ? model.getAppointmentTimeETA(context) : model.getAppointmentTime(context));
        } else { //ETA should not be shown
            viewHolder.etaText.setVisibility(View.GONE);
            viewHolder.detailsButton.setVisibility(View.GONE);
            viewHolder.timeText.setText(model.getAppointmentTime(context));
        }

        viewHolder.procedureText.setText(model.getProcname());
        // Selecting the text lets a marquee-style procedure label scroll when the layout enables
        // it.
        viewHolder.procedureText.setSelected(true);
        viewHolder.statusText.setText(model.getDisplayStatus());
        // The cancel link string must be non-null, since equalsIgnoreCase is called on it
        // directly; the row also needs showCancelLink from showFlags.
        if (model.getCancelLink().equalsIgnoreCase("Y") && showCancelLink) {
            viewHolder.cancelLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cancelLayout.setVisibility(View.GONE);
        }

        // The display status is null-checked here before the case-insensitive Unconfirmed match.
        if (model.getDisplayStatus() != null && model.getDisplayStatus().equalsIgnoreCase("Unconfirmed") && showUnconfirmed) {
            viewHolder.unconfirmedLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.unconfirmedLayout.setVisibility(View.GONE);
        }

        // Visit details are looked up by the transaction id.
        viewHolder.viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openVisitDetails(model.getTranId());
            }
        });

        viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling uses the separate cancel id rather than the transaction id.
                listener.cancelAppointment(model.getCancelId());
            }
        });

        viewHolder.calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the calendar entry's start time and length. With duration "30", an ETA
                // set and beforeMinutes "15", the start is the reformatted ETA and the length is
                // 45; with no ETA the start is the schedule time and the length stays 30.
                int operationId = 0;
                // App status must be non-null, as it is compared without a check.
                if (model.getAppStatus().equalsIgnoreCase("UU")) {
                    operationId = 2;
                }

                String appTime;
                String eta = TextUtils.isEmpty(model.getExpectedArrivalTime()) ? "" : model.getExpectedArrivalTime();
                long totalDuration = Math.round(StringUtils.toFloat(model.getAppointmentDuration()));
                if (!eta.isEmpty()) {
                    // If reformatting throws, eta keeps its raw value because the assignment never
                    // completes, and the before-minutes are not added to the length.
                    try {
                        // Converts between the HH:mm and HH:mm:ss patterns so the calendar
                        // receives the same kind of time string as getScheduleTime.
                        eta = DateFormatUtils.reformatDate(eta,
                                "HH:mm", "HH:mm:ss");
                        float etaMins = StringUtils.toFloat(model.getBeforeMinutes());
                        totalDuration += Math.round(etaMins);
                    } catch (InvalidDateFormatException e) {
                        e.printStackTrace();
                    }
                }

                appTime = TextUtils.isEmpty(eta) ? model.getScheduleTime() : eta;
                listener.addToCalendar(model.getTranId(), model.getScheduleDate(), appTime, model.getOfficeName(), model.getOfficeAddress(),
                        operationId, String.valueOf(totalDuration));
            }
        });

        viewHolder.phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first phone that is not null; an empty first number still wins over
                // the second, and with neither the listener receives an empty string.
                if (model.getOfficePhone1() != null) {
                    listener.callNumber(model.getOfficePhone1());
                } else if (model.getOfficePhone2() != null) {
                    listener.callNumber(model.getOfficePhone2());
                } else {
                    listener.callNumber("");
                }
            }
        });

        viewHolder.infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Hides the address row when there is no address or the map button is gone; the assignment
        // further down replaces this result.
        if (TextUtils.isEmpty(model.getOfficeAddress()) || viewHolder.mapButton.getVisibility() == View.GONE) {
            viewHolder.addressLayout.setVisibility(View.GONE);
        } else {
            viewHolder.addressLayout.setVisibility(View.VISIBLE);
        }

        // A null address becomes an empty query rather than failing in URLEncoder.
        viewHolder.mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mapAddress = StringUtils.nullToEmpty(model.getOfficeAddress());
                openMaps(mapAddress);
            }
        });

        // The start-visit text must be non-null, since isEmpty is called on it directly; an empty
        // value falls back to the localized start-visit label.
        String startVisitText;
        if (!model.getStartVisitText().isEmpty()) {
            startVisitText = model.getStartVisitText();
        } else {
            startVisitText = context.getString(ResourceIds.START_VISIT);
        }

        viewHolder.startVisitText.setText(startVisitText);
        // JOIN rows blink green: the alpha goes from 0 to 1 over 350 ms after a 20 ms offset and
        // reverses forever. Other rows clear the animation, since a recycled holder would
        // otherwise keep blinking.
        if (startVisitText.equalsIgnoreCase("JOIN")) {
            viewHolder.startVisitText.setTextColor(ContextCompat.getColor(getContext(), ColorIds.green));

            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(350);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            viewHolder.startVisitText.startAnimation(animation);
        } else {
            viewHolder.startVisitText.clearAnimation();
            viewHolder.startVisitText.setTextColor(ContextCompat.getColor(getContext(), ColorIds.skyBlue));
        }

        // addressSection is true only for televisit rows while the release 22 feature is on; it
        // then hides the address row and allows the copay row.
        boolean addressSection = false;
        boolean isApi22FlagH = AndroidVersionChecker.isRelease22FeatureEnabled();
        if (isApi22FlagH && StringUtils.nullToEmpty(model.getIsTelevisit()).equalsIgnoreCase("Y")) {
            addressSection = true;
        }

        boolean isTelemedicine = StringUtils.nullToEmpty(model.getIsTelevisit()).equalsIgnoreCase("Y");
        boolean isTelemedicineInProgress = StringUtils.nullToEmpty(model.getCanStartVisit()).equalsIgnoreCase("Y");
        // INVISIBLE rather than GONE keeps the televisit area's space for non-televisit rows so
        // row layouts stay aligned.
        viewHolder.televisitLayout.setVisibility(isTelemedicine ? View.VISIBLE : View.INVISIBLE);
        // Start visit appears only when the row is a televisit and can be started, both as Y
        // flags.
        viewHolder.startVisitLayout.setVisibility(isTelemedicine && isTelemedicineInProgress ? View.VISIBLE : View.GONE);

        // Both copay strings are parsed with Float.valueOf, so a null or non-numeric value throws
        // out of bindItem. For copay "25.00" and paid "10.00" the remaining 15.0 shows the pay
        // button; paid "25.00" leaves 0 and shows the paid label.
        final float copay = Float.valueOf(model.getCopayAmt());
        final float copayRemaining = Float.valueOf(model.getCopayAmt()) - Float.valueOf(model.getCopayAmtPaid());
        // The remaining balance is fixed at bind time inside the listener; a payment only affects
        // this row's click behaviour after the row is bound again.
        viewHolder.startVisitLayout.setOnClickListener(new StartVisitClickListener(this, model, copayRemaining));


        // This last assignment decides the address row: hidden for televisit rows under the
        // release 22 feature, shown for all others.
        viewHolder.addressLayout.setVisibility(addressSection ? View.GONE : View.VISIBLE);
        // Copay row shows only for televisit rows under that feature with a nonzero copay.
        viewHolder.copayLayout.setVisibility(!addressSection || copay == 0 ? View.GONE : View.VISIBLE);
        // Both branches display the full copay amount, not the remaining balance; only the paid
        // label and pay button differ.
        if (copayRemaining <= 0) {
            viewHolder.copayAmountText.setText(String.format(getContext().getResources().
                    getString(ResourceIds.currency_val),
                    model.getCopayAmt()));
            viewHolder.paidText.setVisibility(View.VISIBLE);
            viewHolder.payButton.setVisibility(View.GONE);
        } else {
            viewHolder.copayAmountText.setText(String.format(getContext().getResources().
                    getString(ResourceIds.currency_val),
                    model.getCopayAmt()));
            viewHolder.paidText.setVisibility(View.GONE);
            viewHolder.payButton.setVisibility(View.VISIBLE);

            viewHolder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false means no telemedicine session is stored and startvisitnow is
                    // false in the map handed to the listener.
                    startVisit(model, false);
                }
            });
        }

        // Divider appears only under the final row; with 5 items it is shown at position 4.
        viewHolder.divider.setVisibility(position == this.getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Flags can only be turned on here; a later call with "N" or null leaves them true, and rows
     * already bound keep their old state until they are bound again.
     */
    public void showFlags(String showUnconfirmed, String showCancelLink) {
        if (showUnconfirmed != null && showUnconfirmed.equalsIgnoreCase("Y")) {
            this.showUnconfirmed = true;
        }

        if (showCancelLink != null && showCancelLink.equalsIgnoreCase("Y")) {
            this.showCancelLink = true;
        }
    }

    /**
     * Looks up each row view once when the holder is created, so bindItem only reads these fields.
     */
    static class AppointmentViewHolder extends BaseViewHolder {
        private TextView doctorNameText;
        private TextView monthText;
        private TextView yearText;
        private TextView dayText;
        private TextView timeText;
        private TextView procedureText;
        private TextView officeNameText;
        private TextView statusText;
        private TextView etaText;
        private ImageView cancelButton;
        private ImageView detailsButton;
        private ImageView infoIcon;
        private RelativeLayout cancelLayout;
        private RelativeLayout headerLayout;
        private RelativeLayout actionLayout;
        private RelativeLayout unconfirmedLayout;
        private RelativeLayout addressLayout;
        private ImageView viewButton;
        private ImageView mapButton;
        private ImageView phoneButton;
        private ImageView calendarButton;

        private LinearLayout televisitLayout;
        private RelativeLayout copayLayout;
        RelativeLayout startVisitLayout;
        private TextView copayAmountText;
        private TextView paidText;
        private TextView payButton;
        TextView startVisitText;
        private View divider;

        /**
         * Every id must exist in the row layout handed to the adapter, because bindItem uses most
         * of these fields without null checks.
         */
        public AppointmentViewHolder(View view) {
            super(view);
            monthText = (TextView) view.findViewById(ViewIds.month_text);
            dayText = (TextView) view.findViewById(ViewIds.day_text);
            timeText = (TextView) view.findViewById(ViewIds.time_text);
            statusText = (TextView) view.findViewById(ViewIds.status_text);
            doctorNameText = (TextView) view.findViewById(ViewIds.doctor_name_text);
            procedureText = (TextView) view.findViewById(ViewIds.procedure_text);
            officeNameText = (TextView) view.findViewById(ViewIds.office_name_text);
            etaText = (TextView) view.findViewById(ViewIds.eta_text);
            detailsButton = (ImageView) view.findViewById(ViewIds.details_button);
            cancelButton = (ImageView) view.findViewById(ViewIds.cancel_button);
            infoIcon = (ImageView) view.findViewById(ViewIds.info_icon);
            cancelLayout = (RelativeLayout) view.findViewById(ViewIds.cancel_layout);
            actionLayout = (RelativeLayout) view.findViewById(ViewIds.action_layout);
            addressLayout = (RelativeLayout) view.findViewById(ViewIds.address_layout);
            headerLayout = (RelativeLayout) view.findViewById(ViewIds.header_layout);
            unconfirmedLayout = (RelativeLayout) view.findViewById(ViewIds.unconfirmed_layout);
            mapButton = (ImageView) view.findViewById(ViewIds.map_button);
            viewButton = (ImageView) view.findViewById(ViewIds.view_button);
            yearText = (TextView) view.findViewById(ViewIds.year_text);
            calendarButton = (ImageView) view.findViewById(ViewIds.calendar_button);
            phoneButton = (ImageView) view.findViewById(ViewIds.phone_button);
            televisitLayout = (LinearLayout) view.findViewById(ViewIds.televisit_layout);
            startVisitText = (TextView) view.findViewById(ViewIds.start_visit_text);
            startVisitLayout = (RelativeLayout) view.findViewById(ViewIds.start_visit_layout);
            copayLayout = (RelativeLayout) view.findViewById(ViewIds.copay_layout);
            copayAmountText = (TextView) view.findViewById(ViewIds.copay_amount_text);
            payButton = (TextView) view.findViewById(ViewIds.pay_button);
            paidText = (TextView) view.findViewById(ViewIds.paid_text);
            divider = (View) view.findViewById(ViewIds.divider);
        }
    }

    /**
     * Offline, only a network alert is shown, and the context is cast to AppCompatActivity, so the
     * adapter's context must be one. Online, JOIN gets the join-provider message, RE-JOIN inserts
     * the rejoin label into the visit message, and any other text, including empty, inserts the
     * start-visit label.
     */
    public void promptStartVisit(final FutureDataModel model) {
        String startVisitText = StringUtils.nullToEmpty(model.getStartVisitText());
        if (MiscUtils.isNetworkConnected(getContext())) {
            String message;
            if (TextUtils.isEmpty(startVisitText) || !startVisitText.equalsIgnoreCase("JOIN")) {
                String startVisitAction;
                if (startVisitText.equalsIgnoreCase("RE-JOIN")) {
                    startVisitAction = context.getString(ResourceIds.REJOIN);
                } else {
                    startVisitAction = context.getString(ResourceIds.start_visit_action_text);
                }
                message = context.getString(ResourceIds.klyph_visit_msg, startVisitAction);
            } else {
                message = context.getString(ResourceIds.klyph_join_provider_msg);
            }

            // The confirm button label is the upper-cased start-visit text, so an empty text gives
            // an unlabeled button; the dialog's cancelable flag is passed as false.
            DialogUtils.showConfirmDialog(getContext(), context.getString(ResourceIds.klyph_alert_txt),
                    message, false, startVisitText.toUpperCase(), context.getString(ResourceIds.NO), new VisitProceedListener(model), null);
        } else {
            AlertUtils.createAlert(getContext(), (AppCompatActivity) getContext(), getContext().getString(ResourceIds.network_connectivity)).show();
        }
    }


    /**
     * Dismisses the confirmation dialog before building and launching the televisit session for
     * the row it was created for.
     */
    private class VisitProceedListener implements DialogUtils.DialogClickListener {
        private final FutureDataModel model;

        VisitProceedListener(FutureDataModel model) {
            this.model = model;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // PUSH LAUNCH VISIT
            dialog.dismiss();
            launchVisit(model);
        }
    }
}
