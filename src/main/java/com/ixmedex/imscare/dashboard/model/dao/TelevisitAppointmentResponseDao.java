/*
 * Holds the telemedicine appointment list returned by the server and lets it travel between
 * Android components as a Parcelable. Jackson fills it through the no-argument constructor and
 * ignores JSON keys it does not map.
 */
package com.ixmedex.imscare.dashboard.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

import java.util.List;

/**
 * Response Dao for telemedicine appointment
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TelevisitAppointmentResponseDao implements Parcelable {

    /**
     * Bound to the JSON key appt_list. The field stays null when that key is absent.
     */
    @JsonProperty("appt_list")
    private List<AppointmentResponseDao.FutureDataModel> futureAppointment;

    public TelevisitAppointmentResponseDao() {
    }

    public List<AppointmentResponseDao.FutureDataModel> getFutureAppointment() {
        return futureAppointment;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the only value written, and the Parcel constructor reads it back with the
        // element type's CREATOR, so any added field must be written and read in the same order on
        // both sides. A null list is written and read back as null.
        dest.writeTypedList(futureAppointment);
    }

    protected TelevisitAppointmentResponseDao(Parcel in) {
        this.futureAppointment = in.createTypedArrayList(AppointmentResponseDao.FutureDataModel.CREATOR);
    }

    public static final Creator<TelevisitAppointmentResponseDao> CREATOR = new Creator<TelevisitAppointmentResponseDao>() {
        public TelevisitAppointmentResponseDao createFromParcel(Parcel source) {
            return new TelevisitAppointmentResponseDao(source);
        }

        public TelevisitAppointmentResponseDao[] newArray(int size) {
            return new TelevisitAppointmentResponseDao[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
