/*
 * Model for one upcoming-shot entry that Jackson builds from JSON and Android can pass between
 * components as a Parcelable. Jackson calls the no-argument constructor, then sets each annotated
 * field and skips any key it does not know. writeToParcel and the Parcel constructor copy all
 * nineteen fields as strings in one fixed order. CREATOR is what Android uses to rebuild instances
 * from a Parcel.
 */
package com.ixmedex.modules.shotschedule.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * ignoreUnknown lets extra JSON keys pass without failing deserialisation. NON_NULL and the
 * property order only shape JSON written from this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "shot_start_date",
    "shot_end_date",
    "due_days",
    "days",
    "shots",
    "max_wait",
    "min_wait",
    "shot_status",
    "lastname",
    "firstname",
    "patient_no",
    "patient_id",
    "last_shot_date",
    "office_code",
    "office_name",
    "office_id",
    "office_address",
    "active",
    "office_phone"
})
public class DmUpcomingShots implements Parcelable {

    @JsonProperty("shot_start_date")
    public String shotStartDate;

    @JsonProperty("shot_end_date")
    public String shotEndDate;

    @JsonProperty("due_days")
    public String dueDays;

    @JsonProperty("days")
    public String days;

    @JsonProperty("shots")
    public String shots;

    @JsonProperty("max_wait")
    public String maxWait;

    @JsonProperty("min_wait")
    public String minWait;

    // shotStatus, officeAddress and officePhone are private but still filled, since Jackson reads
    // @JsonProperty on fields of any visibility.
    @JsonProperty("shot_status")
    private String shotStatus;

    @JsonProperty("lastname")
    public String lastname;

    @JsonProperty("firstname")
    public String firstname;

    @JsonProperty("patient_no")
    public String patientNo;

    @JsonProperty("patient_id")
    public String patientId;

    @JsonProperty("last_shot_date")
    public String lastShotDate;

    @JsonProperty("office_code")
    public String officeCode;

    @JsonProperty("office_name")
    public String officeName;

    @JsonProperty("office_id")
    public String officeId;

    @JsonProperty("office_address")
    private String officeAddress;

    @JsonProperty("active")
    public String active;

    @JsonProperty("office_phone")
    private String officePhone;

    // Jackson needs this no-argument constructor to create the instance before assigning fields.
    // Without it only the Parcel constructor remains, and Jackson cannot use that one.
    public DmUpcomingShots() {
        // required by jackson format
    }

    public String getActive() {
        return active;
    }

    public String getDays() {
        return days;
    }

    public String getDueDays() {
        return dueDays;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastShotDate() {
        return lastShotDate;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMaxWait() {
        return maxWait;
    }

    public String getMinWait() {
        return minWait;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public String getOfficeCode() {
        return officeCode;
    }

    public String getOfficeId() {
        return officeId;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public String getShotEndDate() {
        return shotEndDate;
    }

    public String getShotStartDate() {
        return shotStartDate;
    }

    public String getShotStatus() {
        return shotStatus;
    }

    public String getShots() {
        return shots;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. Parcel stores
        // values by position, so adding, removing or reordering a field on one side only shifts
        // every later value into the wrong field.
        dest.writeString(this.shotStartDate);
        dest.writeString(this.shotEndDate);
        dest.writeString(this.dueDays);
        dest.writeString(this.days);
        dest.writeString(this.shots);
        dest.writeString(this.maxWait);
        dest.writeString(this.minWait);
        dest.writeString(this.lastname);
        dest.writeString(this.firstname);
        dest.writeString(this.patientNo);
        dest.writeString(this.patientId);
        dest.writeString(this.lastShotDate);
        dest.writeString(this.officeCode);
        dest.writeString(this.officeName);
        dest.writeString(this.officeId);
        dest.writeString(this.active);
        // In the parcel, shotStatus comes after active, unlike its place in the JSON order; only
        // the two parcel methods need to agree.
        dest.writeString(this.shotStatus);
        dest.writeString(this.officeAddress);
        dest.writeString(this.officePhone);
    }

    // readString gives back the nulls that writeString stored, so fields absent from the JSON stay
    // null after a round trip.
    protected DmUpcomingShots(Parcel in) {
        this.shotStartDate = in.readString();
        this.shotEndDate = in.readString();
        this.dueDays = in.readString();
        this.days = in.readString();
        this.shots = in.readString();
        this.maxWait = in.readString();
        this.minWait = in.readString();
        this.lastname = in.readString();
        this.firstname = in.readString();
        this.patientNo = in.readString();
        this.patientId = in.readString();
        this.lastShotDate = in.readString();
        this.officeCode = in.readString();
        this.officeName = in.readString();
        this.officeId = in.readString();
        this.active = in.readString();
        this.shotStatus = in.readString();
        this.officeAddress = in.readString();
        this.officePhone = in.readString();
    }

    // Android looks up this static field by name when unparceling, so it must stay public, static
    // and named CREATOR.
    public static final Creator<DmUpcomingShots> CREATOR = new Creator<DmUpcomingShots>() {
        @Override
        public DmUpcomingShots createFromParcel(Parcel source) {
            return new DmUpcomingShots(source);
        }

        @Override
        public DmUpcomingShots[] newArray(int size) {
            // Builds an empty array of the requested size, used when reading arrays of these from
            // a Parcel.
            return new DmUpcomingShots[size];
        }
    };
}
