/*
 * Decides which calendar days get a coloured dot and draws it there. shouldDecorate looks the day
 * up in a day-to-record map and checks the text field that matches this decorator's dot type, and
 * decorate adds a CalendarDotSpan with the stored colour, passing the dot type on as the span's
 * position. Until the map is set, no day is decorated.
 */
package com.ixmedex.modules.artcalendar.components;

import android.text.TextUtils;

import com.ixmedex.modules.artcalendar.datamodel.DmCalender;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashMap;

public class CalendarDotDecorator implements DayViewDecorator {
    private HashMap<CalendarDay, DmCalender> calendarDataByDate;
    private int dotColor;
    /**
     * Also used as the span position; the prescription and instruction types select their own
     * field, and any other value selects the appointment text.
     */
    private int dotType;

    /**
     * Both constants are read once, when the interface is initialised, so the version check result
     * they hold stays fixed for the rest of the process.
     */
    public interface DotTypes {
        public static final int instructionDotType = CalendarDotIndexes.getInstructionDotIndex();
        public static final int prescriptionDotType = CalendarDotIndexes.getPrescriptionDotIndex();
    }

    public CalendarDotDecorator(int color, int type) {
        this.dotColor = color;
        this.dotType = type;
    }

    @Override // com.prolificinteractive.materialcalendarview.DayViewDecorator
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.addSpan(new CalendarDotSpan(this.dotColor, this.dotType));
    }

    @Override // com.prolificinteractive.materialcalendarview.DayViewDecorator
    public boolean shouldDecorate(CalendarDay day) {
        HashMap<CalendarDay, DmCalender> hashMap = this.calendarDataByDate;
        if (hashMap == null || !hashMap.containsKey(day)) {
            return false;
        }
        if (this.dotType == DotTypes.prescriptionDotType) {
            return !TextUtils.isEmpty(this.calendarDataByDate.get(day).getPrescription());
        } else if (this.dotType == DotTypes.instructionDotType) {
            return !TextUtils.isEmpty(this.calendarDataByDate.get(day).getInstruction());
        } else {
            return !TextUtils.isEmpty(this.calendarDataByDate.get(day).getAppointment());
        }
    }

    public void setCalendarDataByDate(HashMap<CalendarDay, DmCalender> calendarDataByDate) {
        this.calendarDataByDate = calendarDataByDate;
    }
}
