/*
 * Binds RecommendedAppt items into rows of a BaseRecyclerAdapter list. bindItem fills the doctor,
 * procedure, location and time texts, an ETA line, the forms and check-in buttons and a televisit
 * start button. It chooses button states from the check-in id, the forms list, the geofence state
 * and the AndroidVersionChecker checks. Clicks never act directly: each posts a Message to the
 * shared eventHandler with a code in what, the row position in arg1 and the appointment in obj.
 * The visitsEnabled and hostEnabled flags, set through setVisitsEnabled and refreshHostState, feed
 * shouldShowDoctor, and each setter calls notifyDataSetChanged so visible rows are bound again.
 */
package com.ixmedex.modules.todaysvisit.adapter;

import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.geofenceutils.GeofenceState;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.callbacks.ValidityCheck;
import com.ixmedex.modules.theme.PrimaryColorImageView;
import com.ixmedex.modules.theme.PrimaryColorTextView;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecommendedApptAdapter extends BaseRecyclerAdapter<RecommendedApptAdapter.RecommendedApptViewHolder, RecommendedAppt> {

    /**
     * Protected so subclasses can read strings and colors while binding.
     */
    protected Context context;
    private InitializingFragment parentFragment;
    private ArrayList<RecommendedAppt> appointments;
    private IndexedCallback itemCallback;
    /**
     * Defaults to false and is changed only through setVisitsEnabled.
     */
    private boolean visitsEnabled;
    private boolean pendingRefresh;
    /**
     * Starts false, so shouldShowDoctor returns false for every row until refreshHostState finds a
     * valid host activity.
     */
    private boolean hostEnabled = false;
    private boolean readOnly;

    /**
     * Receives every click message posted from the rows; it is protected so subclasses post to the
     * same handler.
     */
    protected Handler eventHandler;

    /**
     * InvalidResourceIdException can only come from the base constructor, which also receives the
     * layout id, the list and the callback.
     */
    public RecommendedApptAdapter(Context context, InitializingFragment fragment, int layoutId, ArrayList<RecommendedAppt> items, IndexedCallback callback, Handler eventHandler) throws InvalidResourceIdException {
        super(context, layoutId, items, callback);
        this.context = context;
        this.parentFragment = fragment;
        this.appointments = items;
        this.itemCallback = callback;
        this.eventHandler = eventHandler;
    }

    protected boolean shouldShowDoctor(String doctorId, String isTelevisit) {
        // isTelevisit must not be null, and the callers here pass it through StringUtils.nonNull.
        // Example: with both flags true, doctor id "5" and isTelevisit "N" give true. isTelevisit
        // "y" or an empty doctor id gives false.
        return visitsEnabled && hostEnabled && !TextUtils.isEmpty(doctorId) && !isTelevisit.equalsIgnoreCase("Y");
    }

    public void refreshHostState() {
        // hostEnabled is true only when the fragment's activity implements ValidityCheck and
        // reports valid. A null activity fails the instanceof test and gives false. All rows are
        // rebound so their check-in states follow.
        hostEnabled = parentFragment.getActivity() instanceof ValidityCheck && ((ValidityCheck) parentFragment.getActivity()).isValid();
        notifyDataSetChanged();
    }

    protected int countUnsignedForms(List<DmForms> forms) {
        int count = 0;
        // A null list counts as zero. Every form whose isSigned is not "Y" in any case is counted,
        // e.g. "Y", "N", "y" gives 1. Each form's isSigned must be non-null.
        for (int i = 0; forms != null && i < forms.size(); i++) {
            if (!forms.get(i).getIsSigned().equalsIgnoreCase("Y")) {
                count++;
            }
        }
        return count;
    }

    @NonNull
    protected String joinRoomAndOffice(String room, String office) {
        // The office comes first and ", " is added only when both parts are non-empty. ("12",
        // "Main") gives "Main, 12", (null, "Main") gives "Main", ("12", null) gives "12", and two
        // nulls give an empty string.
        StringBuilder location = new StringBuilder();
        String officeName = StringUtils.nonNull(office);
        String roomName = StringUtils.nonNull(room);
        if (!TextUtils.isEmpty(officeName)) {
            location.append(officeName);
            if (!TextUtils.isEmpty(roomName)) {
                location.append(", ");
            }
        }
        if (!TextUtils.isEmpty(roomName)) {
            location.append(roomName);
        }
        return location.toString();
    }

    @Override
    public RecommendedApptViewHolder createViewHolder(View view) {
        return new RecommendedApptViewHolder(view);
    }

    @Override
    public void bindItem(final RecommendedApptViewHolder holder, final int position, final RecommendedAppt appointment) {
        // Listeners are reattached on every bind because holders are reused, and each closure
        // captures this row's position and appointment. The check-in click posts code 73.
        holder.checkInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 73;
                message.arg1 = position;
                message.obj = appointment;
                eventHandler.sendMessage(message);
            }
        });

        holder.formsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null forms list shows a message dialog instead of posting. Otherwise
                // code 74 is posted, with arg2 set to 100 when isVersionAtLeast24 and to 0
                // otherwise.
                if (appointment.getForms() == null || appointment.getForms().size() < 1) {
                    DialogUtils.showMessage(context, context.getString(ResourceIds.no_forms));
                } else {
                    Message message = new Message();
                    message.what = 74;
                    message.arg1 = position;
                    message.arg2 = AndroidVersionChecker.isVersionAtLeast24() ? 100 : 0;
                    message.obj = appointment;
                    eventHandler.sendMessage(message);
                }
            }
        });

        // Doctor name
        String doctorName = StringUtils.nonNull(appointment.getDoctor());
        // isOnline later decides whether a not-checked-in row can be enabled for check-in at all.
        boolean isOnline = shouldShowDoctor(StringUtils.nonNull(appointment.getDoctor_id()), StringUtils.nonNull(appointment.getIsTelevisit()));

        // doctor_id -1 gets no "Dr." prefix
        String doctorId = StringUtils.nonNull(appointment.getDoctor_id());
        // Doctor id "-1" shows the bare name, and any other id, including an empty one, gets the
        // "Dr. " prefix. An empty name hides the view, so a lone prefix is never shown.
        if (doctorId.equalsIgnoreCase("-1")) {
            holder.doctorName.setText(doctorName);
        } else {
            holder.doctorName.setText("Dr. " + doctorName);
        }
        if (doctorName.isEmpty()) {
            holder.doctorName.setVisibility(View.GONE);
        } else {
            holder.doctorName.setVisibility(View.VISIBLE);
        }

        // Procedure name
        String procedureName = StringUtils.nonNull(appointment.getProc_name());
        holder.procedureName.setText(procedureName);
        if (!TextUtils.isEmpty(procedureName)) {
            holder.procedureName.setVisibility(View.VISIBLE);
        } else {
            holder.procedureName.setVisibility(View.GONE);
        }

        // Location (office + room)
        String location = joinRoomAndOffice(appointment.getRoom(), appointment.getOffice_name());
        holder.locationText.setText(location);
        // The location line hides when both office and room are empty.
        if (!TextUtils.isEmpty(location)) {
            holder.locationText.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setVisibility(View.GONE);
        }

        // Duration / time
        if (appointment.getDuration_mins() == null) {
            // A null duration shows the no-duration label and hides the status icon and end time.
            // The next block may hide the end time again.
            holder.noDurationLabel.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.GONE);
            holder.endTimeText.setVisibility(View.GONE);
        } else {
            holder.noDurationLabel.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.endTimeText.setVisibility(View.VISIBLE);
        }

        // If either the schedule time or the duration is missing, only a start time is shown. It
        // uses the check-in time when present, otherwise the schedule time, each read as
        // "HH:mm:ss" and shown as "hh:mm a".
        if (appointment.getSchedule_time() == null || appointment.getDuration_mins() == null) {
            // No schedule/duration — show check-in time if available, otherwise schedule time
            holder.endTimeText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(appointment.getmSTRCheckInTime())) {
                String checkInTime = StringUtils.nonNull(appointment.getmSTRCheckInTime());
                holder.startTimeText.setText(DateFormatUtils.formatTimeOfDay(checkInTime, "HH:mm:ss", "hh:mm a", getContext()));
            } else {
                String schedTime = StringUtils.nonNull(appointment.getSchedule_time());
                holder.startTimeText.setText(DateFormatUtils.formatTimeOfDay(schedTime, "HH:mm:ss", "hh:mm a", getContext()));
            }
        } else {
            // Has schedule + duration — show start–end time range
            String schedTime = StringUtils.nonNull(appointment.getSchedule_time());
            String durationStr = StringUtils.nonNull(appointment.getDuration_mins());
            Date startDate = null;
            try {
                // A parse failure is logged and leaves startDate null. The start text is still
                // set, but the end time is then hidden below.
                startDate = DateFormatUtils.parseDate(schedTime, "HH:mm:ss");
            } catch (InvalidDateFormatException e) {
                e.printStackTrace();
            }
            holder.startTimeText.setText(DateFormatUtils.formatTimeOfDay(schedTime, "HH:mm:ss", "hh:mm a", getContext()));
            if (startDate != null) {
                // The duration is parsed as a double and truncated to whole minutes, so it must be
                // numeric. Example: start "09:30:00" with duration "45.9" gives 45 minutes and end
                // "10:15:00", which is then formatted with "hh:mm a".
                long durationMins = (long) Double.parseDouble(durationStr);
                Date endDate = new Date(startDate.getTime() + TimeUnit.MINUTES.toMillis(durationMins));
                String endTimeStr = DateFormatUtils.formatDate(endDate, "HH:mm:ss");

                holder.endTimeText.setText(DateFormatUtils.formatTimeOfDay(endTimeStr, "HH:mm:ss", "hh:mm a", getContext()));
            } else {
                holder.endTimeText.setVisibility(View.GONE);
            }
        }

        // ETA info
        boolean hasCheckedIn = (TextUtils.isEmpty(appointment.getCheckin_id())
                ? 0 : (int) Double.parseDouble(appointment.getCheckin_id())) != 0;
        // hasCheckedIn above treats an empty id as 0 and truncates a numeric one, so "3.0" counts
        // as checked in and "0" does not. hasForms needs a non-null, non-empty list.
        boolean hasForms = appointment.getForms() != null && appointment.getForms().size() > 0;
        int unsignedCount = countUnsignedForms(appointment.getForms());

        boolean showEta = false;
        // The ETA is considered only when isVersionAtLeast23 holds and the row is not checked in.
        if (AndroidVersionChecker.isVersionAtLeast23() && !hasCheckedIn) {
            try {
                if (appointment.getBeforeMinutes() != null && appointment.getBeforeMinutes().length() > 0) {
                    // Needs a positive integer beforeMinutes and an ETA that isApptETASame reports
                    // as different. A value like "15.5" throws in parseInt, is caught and leaves
                    // the ETA hidden. Example: "15" on an office visit fills eta_format with the
                    // office_visit text and "15".
                    if (Integer.parseInt(appointment.getBeforeMinutes()) > 0 && !appointment.isApptETASame(context)) {
                        String visitTypeText = (appointment.getIsTelevisit() == null || !appointment.getIsTelevisit().equalsIgnoreCase("Y"))
                                ? context.getString(ResourceIds.office_visit) : context.getString(ResourceIds.televisit);
                        String etaText = String.format(context.getString(ResourceIds.eta_format), visitTypeText, appointment.getBeforeMinutes());
                        holder.etaText.setText(etaText);
                        showEta = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Visibility is set after the try, so any failure above keeps the ETA hidden and a reused
        // row never keeps an earlier ETA visible.
        holder.etaText.setVisibility(showEta ? View.VISIBLE : View.GONE);

        // Forms button label with unsigned count
        if (hasCheckedIn || AndroidVersionChecker.isVersionAtLeast24()) {
            // The count is appended only when the row is checked in or isVersionAtLeast24 holds,
            // and only when non-zero, e.g. 2 unsigned forms give the forms text plus " (2)".
            if (unsignedCount != 0) {
                holder.formsButton.setText(context.getString(ResourceIds.forms) + String.format(" (%s)", unsignedCount));
            } else {
                holder.formsButton.setText(context.getString(ResourceIds.forms));
            }
        } else {
            holder.formsButton.setText(context.getString(ResourceIds.forms));
        }

        // Office id of the current fence (first part of the "___"-separated key)
        String currentFenceId = TextUtils.isEmpty(TodaysVisitFragment2.selectedClinicKey)
                ? GeofenceState.Companion.getCurrentFenceId()
                : TodaysVisitFragment2.selectedClinicKey;
        // A non-empty selectedClinicKey from TodaysVisitFragment2 takes priority over the current
        // geofence id. The office id is the part before "___": "7___a" gives "7", and a key
        // without the separator gives "", which matches no non-empty office id.
        String currentOfficeId = currentFenceId.split("___").length > 1
                ? currentFenceId.split("___")[0] : "";

        // Button states by check-in, forms and geofence state
        if (hasCheckedIn && hasForms) {
            // Checked in, has forms → forms available
            holder.checkInButton.setEnabled(false);
            // Checked-in rows get a disabled check-in button labelled checked_in, hidden while a
            // geofence is entered. These two branches are tested before isOnline, so the check-in
            // state wins over the visits and host flags.
            holder.checkInButton.setDefaultTextColor();
            holder.checkInButton.setText(context.getString(ResourceIds.checked_in));
            holder.checkInButton.setVisibility(GeofenceState.Companion.isGeoFenceEntered() ? View.GONE : View.VISIBLE);
            holder.formsButton.setEnabled(true);
            holder.formsButton.setTextColor(ContextCompat.getColor(context, ColorIds.button_enabled));
        } else if (hasCheckedIn && !hasForms) {
            // Checked in, no forms
            holder.checkInButton.setEnabled(false);
            holder.checkInButton.setDefaultTextColor();
            holder.checkInButton.setVisibility(GeofenceState.Companion.isGeoFenceEntered() ? View.GONE : View.VISIBLE);
            holder.checkInButton.setText(context.getString(ResourceIds.checked_in));
            // Without forms, or before check-in, the forms button is enabled only when
            // isVersionAtLeast24, and the same split repeats in each branch below.
            if (AndroidVersionChecker.isVersionAtLeast24()) {
                holder.formsButton.setEnabled(true);
                holder.formsButton.setTextColor(ContextCompat.getColor(context, ColorIds.button_enabled));
            } else {
                holder.formsButton.setEnabled(false);
                holder.formsButton.setDefaultTextColor();
            }
        } else if (!isOnline) {
            // Not checked in, check-in not available
            if (AndroidVersionChecker.isVersionAtLeast24()) {
                holder.formsButton.setEnabled(true);
                holder.formsButton.setTextColor(ContextCompat.getColor(context, ColorIds.button_enabled));
            } else {
                holder.formsButton.setEnabled(false);
                holder.formsButton.setDefaultTextColor();
            }
            // With isOnline false, check-in is disabled whatever the geofence state; the geofence
            // branch below is reached only when isOnline is true.
            holder.checkInButton.setText(context.getString(ResourceIds.check_in));
            holder.checkInButton.setEnabled(false);
            holder.checkInButton.setVisibility(GeofenceState.Companion.isGeoFenceEntered() ? View.GONE : View.VISIBLE);
            holder.checkInButton.setDefaultTextColor();
        } else if (AndroidVersionChecker.isVersionAtLeast22()
                && Session.getInstance().getFeatures().isModeA()
                && GeofenceState.Companion.isGeoFenceEntered()
                && !StringUtils.nonNull(appointment.getIsTelevisit()).equalsIgnoreCase("Y")
                && currentOfficeId.equalsIgnoreCase(appointment.getOfficeId())) {
            // Geofence entered AND patient is in the matching office → enable check-in
            if (AndroidVersionChecker.isVersionAtLeast24()) {
                holder.formsButton.setEnabled(true);
                holder.formsButton.setTextColor(ContextCompat.getColor(context, ColorIds.button_enabled));
            } else {
                holder.formsButton.setEnabled(false);
                holder.formsButton.setDefaultTextColor();
            }
            // Requires isVersionAtLeast22, mode A, an entered geofence, a non-televisit row and an
            // office id equal to the fence's office id, ignoring case.
            holder.checkInButton.setText(context.getString(ResourceIds.check_in));
            holder.checkInButton.setEnabled(true);
            holder.checkInButton.setVisibility(View.VISIBLE);
            holder.checkInButton.setTextColor(ContextCompat.getColor(context, ColorIds.button_enabled));
        } else {
            // Check-in available → enable check-in
            if (AndroidVersionChecker.isVersionAtLeast24()) {
                holder.formsButton.setEnabled(true);
                holder.formsButton.setTextColor(ContextCompat.getColor(context, ColorIds.button_enabled));
            } else {
                holder.formsButton.setEnabled(false);
                holder.formsButton.setDefaultTextColor();
            }
            holder.checkInButton.setText(context.getString(ResourceIds.check_in));
            holder.checkInButton.setEnabled(true);
            holder.checkInButton.setVisibility(View.VISIBLE);
            holder.checkInButton.setTextColor(ContextCompat.getColor(context, ColorIds.button_enabled));
        }

        // Start visit button (tele-visit)
        boolean showStartVisit = AndroidVersionChecker.isRelease22FeatureEnabled()
                && StringUtils.nonNull(appointment.getIsTelevisit()).equalsIgnoreCase("Y");
        // The televisit container shows only when isRelease22FeatureEnabled holds and the row is a
        // televisit.
        holder.televisitContainer.setVisibility(showStartVisit ? View.VISIBLE : View.GONE);

        holder.startVisitButton.setText(appointment.getStartVisitText());
        // Posts code 79 for this row to the shared handler.
        holder.startVisitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 79;
                message.arg1 = position;
                message.obj = appointment;
                eventHandler.sendMessage(message);
            }
        });

        // Start visit button visibility
        if (showStartVisit) {
            // Inside that container, a null canStartVisit hides the button, and any value other
            // than "N" in any case, e.g. "Y" or "", shows it.
            if (appointment.getCanStartVisit() != null && !appointment.getCanStartVisit().equalsIgnoreCase("N")) {
                holder.startVisitButton.setVisibility(View.VISIBLE);
            } else {
                holder.startVisitButton.setVisibility(View.GONE);
            }
        } else {
            holder.startVisitButton.setVisibility(View.GONE);
        }

        // For tele-visit appointments, hide the in-person check-in button
        if (!StringUtils.nonNull(appointment.getIsTelevisit()).equalsIgnoreCase("Y")) {
            // Runs last, so it overrides every checkInButton visibility set above: non-televisit
            // rows always show the button and televisit rows never do.
            holder.checkInButton.setVisibility(View.VISIBLE);
        } else {
            holder.checkInButton.setVisibility(View.GONE);
        }
    }

    public void setVisitsEnabled(boolean enabled) {
        // Stores the flag read by shouldShowDoctor and rebinds all rows.
        this.visitsEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
        // Exceptions from the rebind are caught and dropped, so the flag is stored even if the
        // refresh fails.
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public void setReadOnly(boolean readOnly) {
        // Stores the flag and rebinds all rows.
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row. bindItem and subclasses use these fields
     * without null checks, so the layout passed as layoutId must contain every id they touch, with
     * the view type of its cast.
     */
    class RecommendedApptViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        TextView doctorName, procedureName, locationText;
        LinearLayout contentLayout;
        TextView startTimeText, endTimeText, noDurationLabel, etaText;
        PrimaryColorTextView formsButton, checkInButton, startVisitButton;
        PrimaryColorImageView statusIcon;
        LinearLayout televisitContainer;

        LinearLayout preCheckInLayout;
        RelativeLayout checkedInLayout;
        PrimaryColorTextView pendingActionButton;
        TextView copayText, verificationText, formsLabel;
        RelativeLayout paidAmountLayout;
        ImageView formsIcon, signedIcon;

        public RecommendedApptViewHolder(View itemView) {
            super(itemView);
            doctorName = (TextView) itemView.findViewById(ViewIds.doctor_name);
            procedureName = (TextView) itemView.findViewById(ViewIds.procedure_name);
            locationText = (TextView) itemView.findViewById(ViewIds.location);
            contentLayout = (LinearLayout) itemView.findViewById(ViewIds.content_layout);
            startTimeText = (TextView) itemView.findViewById(ViewIds.start_time);
            endTimeText = (TextView) itemView.findViewById(ViewIds.end_time);
            noDurationLabel = (TextView) itemView.findViewById(ViewIds.no_duration);
            etaText = (TextView) itemView.findViewById(ViewIds.eta);
            formsButton = (PrimaryColorTextView) itemView.findViewById(ViewIds.forms_button);
            checkInButton = (PrimaryColorTextView) itemView.findViewById(ViewIds.check_in_button);
            startVisitButton = (PrimaryColorTextView) itemView.findViewById(ViewIds.start_visit_button);
            statusIcon = (PrimaryColorImageView) itemView.findViewById(ViewIds.status_icon);
            televisitContainer = (LinearLayout) itemView.findViewById(ViewIds.televisit_container);
            preCheckInLayout = (LinearLayout) itemView.findViewById(ViewIds.pre_check_in_layout);
            checkedInLayout = (RelativeLayout) itemView.findViewById(ViewIds.checked_in_layout);
            pendingActionButton = (PrimaryColorTextView) itemView.findViewById(ViewIds.pending_action_button);
            copayText = (TextView) itemView.findViewById(ViewIds.copay);
            verificationText = (TextView) itemView.findViewById(ViewIds.verification);
            paidAmountLayout = (RelativeLayout) itemView.findViewById(ViewIds.paid_amount_layout);
            formsLabel = (TextView) itemView.findViewById(ViewIds.forms_label);
            formsIcon = (ImageView) itemView.findViewById(ViewIds.forms_icon);
            signedIcon = (ImageView) itemView.findViewById(ViewIds.signed_icon);
        }
    }
}
