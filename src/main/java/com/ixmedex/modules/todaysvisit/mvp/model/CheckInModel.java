/*
 * Declares the check-in presenter's operations, whose outcomes go to the CheckInView given to
 * accept: paging appointments, choosing a location prompt, walk-in check-in and appointment
 * check-in, where checkInAppt is a shorter form of checkInPatient.
 */
package com.ixmedex.modules.todaysvisit.mvp.model;

import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;

import java.util.HashMap;

import com.ixmedex.modules.utils.ListLoadType;

public interface CheckInModel extends ValueConsumer<CheckInView> {
    void loadBeaconAppointments(int page_no, ListLoadType loadType);
    void verifyLocationCheckIn(double currentdistance, HashMap<String, Object> call, String errorMsg);
    void walkInCheckIn(String Code, String officeId);
    void checkInPatient(int requestFrom, RecommendedAppt selectedAppointment, String warning, String checkinType);

    void checkInAppt(int requestFrom, RecommendedAppt selectedAppointment, String str_warning_accepted);
}
