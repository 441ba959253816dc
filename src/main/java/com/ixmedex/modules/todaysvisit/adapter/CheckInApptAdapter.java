/*
 * Extends the base appointment-row binding with a checked-in view. After the base bindItem fills
 * the shared row, this override resets the two sections. It then uses the appointment's checkin_id
 * to show either the checked-in section (forms label, signed icon, verification status, copay
 * balance) or the pre-check-in section with the pending action button. The copay text comes from
 * formatBalance, and every click posts a Message to the inherited eventHandler with the row
 * position in arg1 and the appointment in obj. Televisit rows under the release-22 feature skip
 * both sections and keep the defaults set at the top of bindItem.
 */
package com.ixmedex.modules.todaysvisit.adapter;

import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.geofenceutils.GeofenceState;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;

/**
 * Variant of {@link RecommendedApptAdapter} that, once an appointment is checked in,
 * shows a row with forms, verification and copay; before check-in it shows the
 * pending action button instead of the forms button.
 */
public class CheckInApptAdapter extends RecommendedApptAdapter {

    /**
     * Only forwards to the base constructor, but the layout given must also contain the checked-in
     * and pre-check-in views that bindItem below uses without null checks.
     */
    public CheckInApptAdapter(Context context, InitializingFragment fragment, int layoutId,
                              ArrayList<RecommendedAppt> items, IndexedCallback callback,
                              Handler eventHandler) throws InvalidResourceIdException {
        super(context, fragment, layoutId, items, callback, eventHandler);
    }

    /**
     * Compute the remaining copay balance and return a human-readable label.
     */
    private String formatBalance(String paidStr, String copayStr) {
        // An empty or null paid value is read as zero, but copay is parsed as given. A null, empty
        // or non-numeric copay, or a non-numeric paid value, therefore falls into the catch and
        // yields the amount_error text. Example: paid "20" and copay "30" give remaining 10, shown
        // through due_amount_format with formatDecimal(10, 2).
        try {
            double paid = Double.parseDouble(TextUtils.isEmpty(paidStr) ? "0" : paidStr);
            double copay = Double.parseDouble(copayStr);
            double remaining = copay - paid;
            // Zero or negative remaining means paid in full or overpaid, and the label then shows
            // the amount paid instead: paid "40" with copay "30" gives remaining -10, so the paid
            // text with 40 is used.
            if (remaining <= 0) {
                return context.getString(ResourceIds.paid_amount_format, MiscUtils.formatDecimal(paid, 2));
            }
            return context.getString(ResourceIds.due_amount_format, MiscUtils.formatDecimal(remaining, 2));
        } catch (Exception e) {
            e.printStackTrace();
            return context.getString(ResourceIds.amount_error);
        }
    }

    @Override
    public void bindItem(final RecommendedApptViewHolder holder, final int position, final RecommendedAppt appointment) {
        // The base binding runs first and sets every shared view, text and listener. The lines
        // below override visibilities and texts, so they must stay after this call.
        super.bindItem(holder, position, appointment);
        // Default: pre-check-in section shown, checked-in section and pending action hidden
        holder.checkedInLayout.setVisibility(View.GONE);
        holder.preCheckInLayout.setVisibility(View.VISIBLE);
        holder.pendingActionButton.setVisibility(View.GONE);
        holder.formsButton.setVisibility(View.VISIBLE);
        holder.checkInButton.setVisibility(View.VISIBLE);
        // Televisit rows ("Y" in any case) hide the check-in button and others show it; the
        // branches below may still change its state.
        if (!StringUtils.nonNull(appointment.getIsTelevisit()).equalsIgnoreCase("Y")) {
            holder.checkInButton.setVisibility(View.VISIBLE);
        } else {
            holder.checkInButton.setVisibility(View.GONE);
        }
        // When the release-22 feature is on and the row is a televisit, the whole block below is
        // skipped. The row then keeps the defaults just set: pre-check-in section shown, forms
        // button shown, pending button hidden.
        boolean hasCheckInCondition = AndroidVersionChecker.isRelease22FeatureEnabled() && StringUtils.nonNull(appointment.getIsTelevisit()).equalsIgnoreCase("Y");

        if (!hasCheckInCondition) {
            // checkin_id is parsed as a double and truncated to an int. Empty or null gives 0,
            // "12.0" gives 12 (checked in), and "0.5" gives 0 (not checked in). A non-empty value
            // must be numeric or parseDouble throws.
            boolean checkedIn = (TextUtils.isEmpty(appointment.getCheckin_id())
                    ? 0 : (int) Double.parseDouble(appointment.getCheckin_id())) != 0;
            boolean hasForms = appointment.getForms() != null && appointment.getForms().size() > 0;
            int unsignedCount = countUnsignedForms(appointment.getForms());

            // Replaces the label the base class set: the unsigned count is appended only once
            // checked in, e.g. 2 unsigned of 3 forms gives the forms text plus " (2)". With zero
            // unsigned forms the plain text is kept.
            if (checkedIn && unsignedCount != 0) {
                holder.formsButton.setText(context.getString(ResourceIds.forms) + String.format(" (%s)", unsignedCount));
            } else {
                holder.formsButton.setText(context.getString(ResourceIds.forms));
            }

            if (checkedIn) {
                // ========== POST CHECK-IN: populate forms / verification / copay ==========
                holder.preCheckInLayout.setVisibility(View.GONE);
                // The checked-in section replaces the pre-check-in one. The forms label below
                // appends the count whenever the list has forms, so a fully signed list reads "
                // (0)".
                holder.checkedInLayout.setVisibility(View.VISIBLE);

                // Forms label with the unsigned count when the appointment has forms
                holder.formsLabel.setText(hasForms
                        ? context.getString(ResourceIds.checked_in_forms) + String.format(" (%s)", unsignedCount)
                        : context.getString(ResourceIds.checked_in_forms));

                // The signed icon shows only for all_forms_signed "Y" in any case; null or empty
                // hides it.
                boolean allSigned = !TextUtils.isEmpty(appointment.getAll_forms_signed())
                        && appointment.getAll_forms_signed().equalsIgnoreCase("Y");
                holder.signedIcon.setVisibility(allSigned ? View.VISIBLE : View.GONE);

                // Verification is read from the PatientProfile singleton, not from the
                // appointment, so every checked-in row shows the same status. A null value counts
                // as not verified.
                boolean verifiedByPatient = PatientProfile.get().getVerified_by_patient() != null
                        ? PatientProfile.get().getVerified_by_patient().equalsIgnoreCase("Y")
                        : false;
                holder.verificationText.setText(verifiedByPatient
                        ? context.getString(ResourceIds.verified)
                        : context.getString(ResourceIds.not_verified));

                // The balance label built by formatBalance is inserted into the copay_format text.
                holder.copayText.setText(context.getString(
                        ResourceIds.copay_format, formatBalance(appointment.getmSTRpaidAmount(), appointment.getCopayAmount())));

                // Listeners are set on each bind because holders are reused and each closure
                // captures this row's position and appointment. This one posts code 74 without
                // setting arg2, so arg2 keeps its default of 0.
                holder.paidAmountLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message message = new Message();
                        message.what = 74;
                        message.arg1 = position;
                        message.obj = appointment;
                        eventHandler.sendMessage(message);
                    }
                });
                // Posts code 76 for this row to the shared handler.
                holder.verificationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message message = new Message();
                        message.what = 76;
                        message.arg1 = position;
                        message.obj = appointment;
                        eventHandler.sendMessage(message);
                    }
                });
                // Posts code 77 for this row to the shared handler.
                holder.copayText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message message = new Message();
                        message.what = 77;
                        message.arg1 = position;
                        message.obj = appointment;
                        eventHandler.sendMessage(message);
                    }
                });
            } else {
                // ========== PRE CHECK-IN: pending action button instead of forms button ==========
                holder.preCheckInLayout.setVisibility(View.VISIBLE);
                holder.checkedInLayout.setVisibility(View.GONE);
                // Before check-in the pending action button takes the forms button's place.
                holder.formsButton.setVisibility(View.GONE);
                holder.pendingActionButton.setVisibility(View.VISIBLE);

                // Uses the same gate as the base class: visits and host flags on, a non-empty
                // doctor id, and not a televisit.
                boolean isOnline = shouldShowDoctor(
                        StringUtils.nonNull(appointment.getDoctor_id()),
                        StringUtils.nonNull(appointment.getIsTelevisit()));

                // This ignores TodaysVisitFragment2.selectedClinicKey and reads only the current
                // fence id. The office id is the part before "___", e.g. "12___x" gives "12", and
                // an id without the separator gives "", which matches no non-empty office id.
                String selectedId = GeofenceState.Companion.getCurrentFenceId();
                String currentOfficeId = selectedId.split("___").length > 1
                        ? selectedId.split("___")[0] : "";

                // Check-in is enabled when isOnline holds, or when isVersionAtLeast22, mode A is
                // on, a geofence is entered, the row is not a televisit and its office matches the
                // fence's office. Otherwise it is disabled and hidden while inside a geofence.
                if (isOnline) {
                    holder.checkInButton.setEnabled(true);
                    holder.checkInButton.setVisibility(View.VISIBLE);
                    holder.checkInButton.setTextColor(ContextCompat.getColor(context, ColorIds.button_enabled));
                } else if (AndroidVersionChecker.isVersionAtLeast22()
                        && Session.getInstance().getFeatures().isModeA()
                        && GeofenceState.Companion.isGeoFenceEntered()
                        && !StringUtils.nonNull(appointment.getIsTelevisit()).equalsIgnoreCase("Y")
                        && currentOfficeId.equalsIgnoreCase(appointment.getOfficeId())) {
                    holder.checkInButton.setEnabled(true);
                    holder.checkInButton.setVisibility(View.VISIBLE);
                    holder.checkInButton.setTextColor(ContextCompat.getColor(context, ColorIds.button_enabled));
                } else {
                    holder.checkInButton.setEnabled(false);
                    holder.checkInButton.setVisibility(GeofenceState.Companion.isGeoFenceEntered() ? View.GONE : View.VISIBLE);
                    holder.checkInButton.setDefaultTextColor();
                }

                // Posts code 78 for this row to the shared handler.
                holder.pendingActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message message = new Message();
                        message.what = 78;
                        message.arg1 = position;
                        message.obj = appointment;
                        eventHandler.sendMessage(message);
                    }
                });
            }
        }
    }
}
