/*
 * Binds calendar day records into recycler rows, showing the formatted instruction date, the cycle
 * day, and the appointment, instruction and prescription texts, and hiding each text that is
 * empty. Texts on rows dated before today are disabled, while today and later stay enabled. When
 * the version check passes, the record's le_show_presc flag can hide the prescription line and, if
 * there is also no appointment or instruction, the whole details container.
 */
package com.ixmedex.modules.artcalendar.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.artcalendar.datamodel.DmCalender;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ArtCalendarAdapter extends BaseRecyclerAdapter<ArtCalendarAdapter.CalendarViewHolder, DmCalender> {
    private Context context;
    /**
     * Session cycle length cut to an int: "28.9" gives 28, null gives 0 and unparsable text gives
     * 1.
     */
    private int cycleLength;

    class CalendarViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        TextView appointmentView;
        LinearLayout containerLayout;
        TextView cycleDayView;
        TextView dateView;
        TextView instructionView;
        TextView prescriptionView;

        CalendarViewHolder(View itemView) {
            super(itemView);
            this.dateView = (TextView) itemView.findViewById(ViewIds.calendarDateText);
            this.cycleDayView = (TextView) itemView.findViewById(ViewIds.calendarCycleDayText);
            this.appointmentView = (TextView) itemView.findViewById(ViewIds.calendarAppointmentText);
            this.instructionView = (TextView) itemView.findViewById(ViewIds.calendarInstructionText);
            this.prescriptionView = (TextView) itemView.findViewById(ViewIds.calendarPrescriptionText);
            this.containerLayout = (LinearLayout) itemView.findViewById(ViewIds.calendarDetailsLayout);
        }
    }

    public ArtCalendarAdapter(Context context, int i, ArrayList<DmCalender> items, Handler handler) throws InvalidResourceIdException {
        super(context, i, items);
        this.context = context;
        this.cycleLength = (int) parseDoubleOrDefault(Session.getInstance().getFeatures().getCycleLength());
    }

    /**
     * Parses a decimal string with fallbacks: null is replaced by "0" and gives 0.0, "28" gives
     * 28.0, and text such as "abc" makes Double.parseDouble throw, which is printed and turned
     * into 1.0.
     */
    public static double parseDoubleOrDefault(String valueString) {
        double value;
        try {
            value = Double.parseDouble(valueString == null ? "0" : valueString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            value = 1.0d;
        }
        return value;
    }

    @Override // com.ixmedex.commonutils.base.BaseRecyclerAdapter
    public CalendarViewHolder createViewHolder(View itemView) {
        return new CalendarViewHolder(itemView);
    }

    /**
     * Fills one row from one record; the appointment, instruction and prescription views get their
     * visibility set on both branches because rows are recycled and must not keep an earlier
     * record's state.
     */
    @Override // com.ixmedex.commonutils.base.BaseRecyclerAdapter
    public void bindItem(CalendarViewHolder viewHolder, int i, DmCalender dmCalender) {
        // Formats the date as a short weekday, two-digit day and short month name; a missing or
        // unparsable date leaves the text blank.
        Date date = dmCalender.getInstructionDateObj();
        if (date != null) {
            viewHolder.dateView.setText(DateFormatUtils.formatDate(date, "EE dd MMM"));
        } else {
            viewHolder.dateView.setText("");
        }
        // The date is parsed again here; a null date counts as not today or later, so the visible
        // texts on that row are disabled.
        boolean dateIsEnable = isDateTodayOrLater(dmCalender.getInstructionDateObj());
        // Empty or negative cycle days show nothing: "-1" shows blank and "3" shows 3.
        if (TextUtils.isEmpty(dmCalender.getCycleDay()) || Integer.parseInt(dmCalender.getCycleDay()) < 0) {
            viewHolder.cycleDayView.setText("");
        } else {
            viewHolder.cycleDayView.setText(dmCalender.getCycleDay());
        }
        if (TextUtils.isEmpty(dmCalender.getAppointment())) {
            viewHolder.appointmentView.setVisibility(View.GONE);
        } else {
            viewHolder.appointmentView.setVisibility(View.VISIBLE);
            viewHolder.appointmentView.setText(dmCalender.getAppointment());
            viewHolder.appointmentView.setEnabled(dateIsEnable);
        }
        if (TextUtils.isEmpty(dmCalender.getInstruction())) {
            viewHolder.instructionView.setVisibility(View.GONE);
        } else {
            viewHolder.instructionView.setVisibility(View.VISIBLE);
            viewHolder.instructionView.setText(dmCalender.getInstruction());
            viewHolder.instructionView.setEnabled(dateIsEnable);
        }
        // Hidden when the prescription is empty, or when the version check passes and
        // le_show_presc equals "0" ignoring case; any other flag value lets a non-empty
        // prescription show.
        if ((AndroidVersionChecker.isVersionAtLeast31() && !TextUtils.isEmpty(dmCalender.getLeShowPresc()) && dmCalender.getLeShowPresc().equalsIgnoreCase("0")) || TextUtils.isEmpty(dmCalender.getPrescription())) {
            viewHolder.prescriptionView.setVisibility(View.GONE);
        } else {
            viewHolder.prescriptionView.setVisibility(View.VISIBLE);
            viewHolder.prescriptionView.setText(dmCalender.getPrescription());
            viewHolder.prescriptionView.setEnabled(dateIsEnable);
        }
        if (AndroidVersionChecker.isVersionAtLeast31() && !TextUtils.isEmpty(dmCalender.getLeShowPresc())) {
            // With the flag "0" the prescription is already hidden, so the container is hidden
            // only when the appointment and instruction are empty as well.
            if (dmCalender.getLeShowPresc().equalsIgnoreCase("0") && TextUtils.isEmpty(dmCalender.getAppointment()) && TextUtils.isEmpty(dmCalender.getInstruction())) {
                viewHolder.containerLayout.setVisibility(View.GONE);
            } else {
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * DateUtils.isToday accepts any instant on the current day, whereas before() accepts only
     * instants after this moment, so together they admit earlier hours of today as well as future
     * dates.
     */
    private static boolean isDateTodayOrLater(Date instructionDate) {
        return instructionDate != null
                && (DateUtils.isToday(instructionDate.getTime()) || Calendar.getInstance().getTime().before(instructionDate));
    }
}
