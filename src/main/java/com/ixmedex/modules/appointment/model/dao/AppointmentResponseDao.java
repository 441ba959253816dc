/*
 * Holds a server's appointment listing in three groups (past, future and requested appointments)
 * together with string flags, counts and default office and provider ids. Jackson fills the
 * objects from JSON by the @JsonProperty keys and skips unknown keys. Each class is also
 * Parcelable, so a whole listing can travel between Android components; every writeToParcel must
 * write fields in exactly the order its Parcel constructor reads them. FutureDataModel has the
 * display logic: it formats times, phone numbers and televisit ids for the screen. It can also be
 * built from a RecommendedAppt or a PastDataModel, so past and recommended visits can be shown
 * through the same future-appointment helpers.
 */
package com.ixmedex.modules.appointment.model.dao;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Top-level response object. Its fields are only assigned by Jackson or by the Parcel constructor,
 * and only getters are exposed, so after construction an instance is read-only from outside.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppointmentResponseDao implements Parcelable {
    /**
     * Each list stays null when its key is absent from the JSON, because no initializer is given;
     * callers must null-check before iterating.
     */
    @JsonProperty("past_appt")
    private List<PastDataModel> pastAppointments;
    @JsonProperty("future_appt")
    private List<FutureDataModel> futureAppointment;
    @JsonProperty("requested_appt")
    private List<RequestedDataModel> requestedAppointment;
    /**
     * These permission-style values are kept as raw strings exactly as sent; nothing here turns
     * them into booleans, so callers decide which values mean yes.
     */
    @JsonProperty("request_for_appt")
    private String requestForAppointment;
    @JsonProperty("allow_cancellation")
    private String allowAppointmentCancellation;
    @JsonProperty("allow_appointment_confirmation")
    private String allowAppointmentConfirmation;
    /**
     * Counts arrive and are kept as strings and are never compared with the list sizes here, so
     * they can disagree with the lists actually received.
     */
    @JsonProperty("future_appt_count")
    private String futureAppointmentCount;
    @JsonProperty("past_appt_count")
    private String pastAppointmentCount;
    @JsonProperty("default_office_id")
    private String defaultOfficeId;
    @JsonProperty("default_provider_id")
    private String defaultProviderId;

    public String getAllowAppointmentCancellation() {
        return allowAppointmentCancellation;
    }

    public String getAllowAppointmentConfirmation() {
        return allowAppointmentConfirmation;
    }

    public String getDefaultOfficeId() {
        return defaultOfficeId;
    }

    public String getDefaultProviderId() {
        return defaultProviderId;
    }

    public List<FutureDataModel> getFutureAppointment() {
        return futureAppointment;
    }

    public String getFutureAppointmentCount() {
        return futureAppointmentCount;
    }

    public String getPastAppointmentCount() {
        return pastAppointmentCount;
    }

    public List<PastDataModel> getPastAppointments() {
        return pastAppointments;
    }

    public String getRequestForAppointment() {
        return requestForAppointment;
    }

    public List<RequestedDataModel> getRequestedAppointment() {
        return requestedAppointment;
    }

    /**
     * Jackson needs this no-argument constructor to create the object before it sets the annotated
     * fields.
     */
    public AppointmentResponseDao() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the three typed lists first, then the seven strings. The
        // Parcel constructor below reads in the same order, and any field added here must be added
        // at the same position there. A null list is written as a null marker and comes back as
        // null.
        dest.writeTypedList(this.pastAppointments);
        dest.writeTypedList(this.futureAppointment);
        dest.writeTypedList(this.requestedAppointment);
        dest.writeString(this.requestForAppointment);
        dest.writeString(this.allowAppointmentCancellation);
        dest.writeString(this.allowAppointmentConfirmation);
        dest.writeString(this.futureAppointmentCount);
        dest.writeString(this.pastAppointmentCount);
        dest.writeString(this.defaultOfficeId);
        dest.writeString(this.defaultProviderId);
    }

    /**
     * Rebuilds the object by reading in the exact order writeToParcel wrote; each nested list is
     * rebuilt through that element type's CREATOR.
     */
    protected AppointmentResponseDao(Parcel in) {
        this.pastAppointments = in.createTypedArrayList(PastDataModel.CREATOR);
        this.futureAppointment = in.createTypedArrayList(FutureDataModel.CREATOR);
        this.requestedAppointment = in.createTypedArrayList(RequestedDataModel.CREATOR);
        this.requestForAppointment = in.readString();
        this.allowAppointmentCancellation = in.readString();
        this.allowAppointmentConfirmation = in.readString();
        this.futureAppointmentCount = in.readString();
        this.pastAppointmentCount = in.readString();
        this.defaultOfficeId = in.readString();
        this.defaultProviderId = in.readString();
    }

    /**
     * Android looks up this static field by the exact name CREATOR to unparcel the class; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<AppointmentResponseDao> CREATOR = new Parcelable.Creator<AppointmentResponseDao>() {
        @Override
        public AppointmentResponseDao createFromParcel(Parcel source) {
            return new AppointmentResponseDao(source);
        }

        @Override
        public AppointmentResponseDao[] newArray(int size) {
            return new AppointmentResponseDao[size];
        }
    };

    /**
     * One upcoming appointment. Besides plain getters it derives display text: formatted time
     * ranges, arrival time, phone numbers and televisit ids, and it works out whether each section
     * should be shown. It holds the most fields of the three models and is the only one with extra
     * constructors that copy from other models.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FutureDataModel implements Parcelable {
        @JsonProperty("app_status")
        private String appStatus;
        @JsonProperty("doctor")
        private String doctor;
        @JsonProperty("room")
        private String room;
        @JsonProperty("office_name")
        private String officeName;
        @JsonProperty("office_phone1")
        private String officePhone1;
        @JsonProperty("office_phone2")
        private String officePhone2;
        @JsonProperty("schedule_date")
        private String scheduleDate;
        @JsonProperty("schedule_time")
        private String scheduleTime;
        @JsonProperty("procname")
        private String procname;
        @JsonProperty("cancel_id")
        private String cancelId;
        @JsonProperty("cancel_type")
        private String cancelType;
        @JsonProperty("doctor_id")
        private String doctorId;
        @JsonProperty("cancel_link")
        private String cancelLink;
        @JsonProperty("display_status")
        private String displayStatus;
        @JsonProperty("office_address")
        private String officeAddress;
        @JsonProperty("tran_id")
        private String tranId;
        /**
         * These initializers are the values used when the JSON omits the key; if the key is
         * present with a null value Jackson writes null over them. The copy constructors below
         * also overwrite most of them with whatever the source returns.
         */
        @JsonProperty("is_televisit")
        private String isTelevisit = "N";
        @JsonProperty("can_start_visit")
        private String canStartVisit = "Y";
        @JsonProperty("televisit_text")
        private String startVisitText = "Start";
        @JsonProperty("paid_amt")
        private String copayAmtPaid = "0.00";
        @JsonProperty("copay_amt")
        private String copayAmt = "0.00";
        @JsonProperty("televisit_in_progress")
        private String teleVisitInProgress;
        @JsonProperty("expected_arrival_time")
        private String expectedArrivalTime;
        @JsonProperty("sch_pri_proc_desc")
        private String schPriProcDesc;
        @JsonProperty("sch_sec_proc_desc")
        private String schSecProcDesc;
        @JsonProperty("sch_ter_proc_desc")
        private String schTerProcDesc;
        @JsonProperty("sch_oth_proc_desc")
        private String schOthProcDesc;
        @JsonProperty("interaction_type_description")
        private String interactionTypeDescription;
        @JsonProperty("appt_type_desc")
        private String apptTypeDesc;
        @JsonProperty("televisit_id")
        private String televisitId;
        @JsonProperty("before_minutes")
        private String beforeMinutes;
        @JsonProperty("is_join")
        private String isJoin;
        @JsonProperty("is_started")
        private String isStarted;
        @JsonProperty("valid_televisit")
        private String validTelevisit;
        @JsonProperty("all_forms_signed")
        private String allFormsSigned;
        @JsonProperty("required_forms_count")
        private String requiredFormsCount;
        /**
         * Nested form list, parcelled as a typed list through DmForms.CREATOR; it stays null
         * unless the JSON or a RecommendedAppt supplies it.
         */
        @JsonProperty("forms")
        private List<DmForms> mALDmForms;
        @JsonProperty("checkin_id")
        private String mSTRcheckinId;
        @JsonProperty("duration_mins")
        private String appointmentDuration;
        /**
         * Package-private and the only field with a setter, so code in the same package or a
         * caller of setOffice_id can change it after construction. Neither copy constructor fills
         * it.
         */
        @JsonProperty("office_id")
        String office_id;

        public String getAllFormsSigned() {
            // Returns an empty string instead of null so callers can compare the value without a
            // null check.
            return allFormsSigned == null ? "" : allFormsSigned;
        }

        public List<DmForms> getmALDmForms() {
            return mALDmForms;
        }

        public String getCheckInId() {
            return mSTRcheckinId;
        }

        public String getAppStatus() {
            return appStatus;
        }

        public String getDoctor() {
            return doctor;
        }

        public String getRoom() {
            return room;
        }

        public String getOfficeName() {
            return officeName;
        }

        public String getOfficePhone1() {
            return officePhone1;
        }

        public String getOfficePhone2() {
            return officePhone2;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public String getScheduleTime() {
            return scheduleTime;
        }

        public String getProcname() {
            return procname;
        }

        public String getProcedureName() {
            // Unlike getProcname, never returns null: a null or empty name becomes "", and any
            // other name has leading and trailing whitespace trimmed, so "  Exam " becomes "Exam".
            return this.procname != null && this.procname.length() > 0 ? this.procname.trim() : "";
        }

        public String getCancelId() {
            return cancelId;
        }


        public String getCancelType() {
            return cancelType;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getCancelLink() {
            return cancelLink;
        }

        public String getOffice_id() {
            return office_id;
        }

        public String getDisplayStatus() {

            return displayStatus;
        }

        public String getOfficeAddress() {
            return officeAddress;
        }

        public FutureDataModel() {
        }

        public String getTranId() {
            return tranId;
        }

        public String getIsTelevisit() {
            return isTelevisit;
        }

        /**
         * A null or empty text is shown as "Start", the same text as the initializer.
         */
        public String getStartVisitText() {
            // This fallback matters most after the RecommendedAppt constructor, which can replace
            // the "Start" initializer with a null or empty value.
            return startVisitText == null || startVisitText.isEmpty() ? "Start" : startVisitText;
        }

        public String getCopayAmt() {
            return copayAmt;
        }

        public String getCopayAmtPaid() {
            return copayAmtPaid;
        }

        public String getCanStartVisit() {
            return canStartVisit;
        }

        public String getTeleVisitInProgress() {
            return teleVisitInProgress;
        }

        public String getExpectedArrivalTime() {
            return expectedArrivalTime;
        }

        public String getSchPriProcDesc() {
            return schPriProcDesc;
        }

        public String getSchSecProcDesc() {
            return schSecProcDesc;
        }

        public String getSchTerProcDesc() {
            return schTerProcDesc;
        }

        public String getSchOthProcDesc() {
            return schOthProcDesc;
        }

        public String getInteractionTypeDescription() {
            return interactionTypeDescription;
        }

        /**
         * For televisits with a known visit id, appends the formatted id to the interaction type.
         */
        public String getInteractionTypeValue() {
            // Example: interactionTypeDescription "televisit" (matched ignoring case) with
            // televisitId "123456789" gives "televisit (123-456-789)". With an id shorter than 9
            // characters, getShowTeleVisitText is empty and the description is returned unchanged,
            // which can be null.
            return !TextUtils.isEmpty(this.interactionTypeDescription)
                    && this.interactionTypeDescription.equalsIgnoreCase("Televisit") && getShowTeleVisitText().length() > 0
                    ? this.interactionTypeDescription + " (" + getShowTeleVisitText() + ")" : this.interactionTypeDescription;
        }

        public String getApptTypeDesc() {
            return apptTypeDesc;
        }

        public String getTelevisitId() {
            return televisitId;
        }

        public String getRequiredFormsCount() {
            return requiredFormsCount;
        }

        public String getBeforeMinutes() {
            return beforeMinutes;
        }

        public String getIsJoin() {
            return isJoin;
        }

        public String getIsStarted() {
            return isStarted;
        }

        public String getValidTelevisit() {
            return validTelevisit;
        }

        /**
         * The only setter in this class; it changes just office_id, which is also parcelled.
         */
        public void setOffice_id(String office_id) {
            this.office_id = office_id;
        }

        public String getAppointmentDuration() {
            return appointmentDuration;
        }

        public String getAppointmentTime(Context context) {
            // Converts the 24-hour schedule time such as "14:05:00" into 12-hour text such as
            // "02:05 PM" through DateFormatUtils; the Context is passed straight through to that
            // utility.
            return DateFormatUtils.formatTimeOfDay(this.scheduleTime, "HH:mm:ss", "hh:mm a", context);
        }

        public boolean isShowLocation() {
            return this.officeAddress != null && this.officeAddress.length() > 0;
        }

        public boolean isShowTelevisit() {
            // Only "Y" in any letter case counts as a televisit; null, "N" and any other value
            // count as not one.
            return this.isTelevisit != null && this.isTelevisit.equalsIgnoreCase("Y");
        }

        public boolean isShowPhoneNumber() {
            // Shows the phone row only when the formatted number is non-empty;
            // getVisiblePhoneNumber is called once for each check.
            return getVisiblePhoneNumber() != null && getVisiblePhoneNumber().length() > 0;
        }

        public boolean isShowInteraction() {
            return this.interactionTypeDescription != null && this.interactionTypeDescription.length() > 0;
        }

        public String getShowTeleVisitText() {
            String visitIdString = "";
            // Groups an id of 9 or more characters as 3-3-rest: "123456789" becomes "123-456-789"
            // and "1234567890" becomes "123-456-7890". Null or shorter ids give "", which
            // getInteractionTypeValue treats as no id.
            if (this.televisitId != null && this.televisitId.length() >= 9) {
                visitIdString = this.televisitId.substring(0, 3) + "-";
                visitIdString += this.televisitId.substring(3, 6) + "-";
                visitIdString += this.televisitId.substring(6);
            }
            return visitIdString;
        }

        public boolean isShowVisitType() {
            return this.apptTypeDesc != null && this.apptTypeDesc.length() > 0;
        }

        public boolean isShowRoom() {
            return this.room != null && this.room.length() > 0;
        }

        public boolean isShowArrivalTime(Context context) {
            // The arrival time is shown only when it is present and differs from the scheduled
            // time once both are formatted, so a matching ETA is not repeated on screen.
            return !isApptETASame(context) && this.expectedArrivalTime != null && this.expectedArrivalTime.length() > 0;
        }

        public Boolean isApptETASame(Context context) {
            try {
                // Compares both times after formatting to 12-hour text, so "09:30:00" (schedule,
                // HH:mm:ss) and "09:30" (arrival, HH:mm) both become "09:30 AM" and count as the
                // same. A null arrival time is compared as "". Any exception during formatting or
                // comparison, such as a null result, yields false, which lets isShowArrivalTime go
                // on to its own checks.
                return DateFormatUtils.formatTimeOfDay(getScheduleTime(), "HH:mm:ss", "hh:mm a", context).equalsIgnoreCase(getExpectedArrivalTime() == null ? "" : DateFormatUtils.formatTimeOfDay(getExpectedArrivalTime(), "HH:mm", "hh:mm a", context));

            } catch (Exception e) {
                return false;
            }
        }

        public String showAppointmentTime(Context context) {
            // Without a schedule time there is nothing to format, so the whole text is empty even
            // when a date exists.
            if (getScheduleTime() == null) {
                return "";
            }
            String date;
            try {
                // The date goes on its own line ahead of the times, for example "05 Mar 2024"
                // followed by a newline. If reformatting throws, only the date part is dropped and
                // the times are still returned.
                date = DateFormatUtils.reformatDate(this.scheduleDate, "yyyy-MM-dd", "dd MMM yyyy") + "\n";
            } catch (Exception e) {
                e.printStackTrace();
                date = "";
            }
            try {
                // The parsed start is needed as a Date so the duration can be added in
                // milliseconds; the same string is also formatted separately for display.
                Date startTimeDate = DateFormatUtils.parseDate(getScheduleTime(), "HH:mm:ss");
                String startTime = DateFormatUtils.formatTimeOfDay(getScheduleTime(), "HH:mm:ss", "hh:mm a", context);
                // A duration such as "30" turns start "09:30:00" into "09:30 AM to 10:00 AM". The
                // value is parsed as a double and then truncated, so "45.9" adds 45 minutes.
                // Because the end is formatted back as HH:mm:ss, only the time of day remains, so
                // 23:30 plus 60 minutes shows as 12:30 AM. A non-numeric duration throws and is
                // caught below, and the whole result becomes "", date included.
                if (this.appointmentDuration != null) {
                    // end time = start time plus the duration in minutes
                    String endTime = DateFormatUtils.formatTimeOfDay(DateFormatUtils.formatDate(new Date(startTimeDate.getTime() + TimeUnit.MINUTES.toMillis((long) Double.parseDouble(this.appointmentDuration))), "HH:mm:ss"), "HH:mm:ss", "hh:mm a", context);
                    // Without a duration only the start time follows the date line.
                    return date + startTime + " to " + endTime;
                }
                return date + startTime;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public String showExpectedArrivalTime(Context context) {

            // The arrival time is parsed as HH:mm, without seconds, unlike the schedule time; a
            // null value gives "" without calling the formatter.
            return this.getExpectedArrivalTime() == null ? "" : DateFormatUtils.formatTimeOfDay(getExpectedArrivalTime(), "HH:mm", "hh:mm a", context);
        }

        public String getAppointmentTimeETA(Context context) {
            String temp = DateFormatUtils.formatTimeOfDay(this.scheduleTime, "HH:mm:ss", "hh:mm a", context);
            // Marks the scheduled time with a trailing asterisk, for example "09:30 AM*". An empty
            // formatted time gives "" and not a lone "*".
            return TextUtils.isEmpty(temp) ? "" : temp + "*";
        }

        public String getVisiblePhoneNumber() {
            // officePhone1 wins whenever it is non-null, even when it is empty; in that case
            // numberFormatter returns "" and officePhone2 is not tried. officePhone2 is used only
            // when officePhone1 is null.
            if (getOfficePhone1() != null) {
                return numberFormatter(getOfficePhone1());
            } else if (getOfficePhone2() != null) {
                return numberFormatter(getOfficePhone2());
            }
            return "";
        }

        public String numberFormatter(String nus) {
            String hyphen = "-";
            String space = " ";
            if (TextUtils.isEmpty(nus)) {
                return "";
            }
            int size = nus.length();
            // Formats by position and does not strip other characters. "1234567890" becomes "(123)
            // 456-7890", "1234567" becomes "(123) 456-7", "12345" becomes "(123) 45", and strings
            // of 4 or fewer characters are returned unchanged.
            if (size >= 7) {
                nus = "(" + nus.substring(0, 3) + ")" + space + nus.substring(3, 6) + hyphen + nus.substring(6, size);
            } else if (size > 4) {
                nus = "(" + nus.substring(0, 3) + ")" + space + nus.substring(3, size);
            }
            return nus;
        }

        public Boolean isFormListShow() {

            try {
                // The form list is shown only for a positive whole-number count: "3" gives true,
                // "0" gives false, and null, "" or "abc" give false. An unparseable count throws
                // NumberFormatException, which is caught below.
                if (this.requiredFormsCount == null) {
                    return false;
                }
                return this.requiredFormsCount.length() > 0 && Integer.parseInt(this.requiredFormsCount) > 0;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel order: this sequence must match the Parcel constructor field for field.
            // office_id sits between the phones and the schedule date, and the forms list is
            // written as a typed list between requiredFormsCount and the check-in id.
            dest.writeString(this.appStatus);
            dest.writeString(this.doctor);
            dest.writeString(this.room);
            dest.writeString(this.officeName);
            dest.writeString(this.officePhone1);
            dest.writeString(this.officePhone2);
            dest.writeString(this.office_id);
            dest.writeString(this.scheduleDate);
            dest.writeString(this.scheduleTime);
            dest.writeString(this.procname);
            dest.writeString(this.cancelId);
            dest.writeString(this.cancelType);
            dest.writeString(this.doctorId);
            dest.writeString(this.cancelLink);
            dest.writeString(this.displayStatus);
            dest.writeString(this.officeAddress);
            dest.writeString(this.tranId);
            dest.writeString(this.isTelevisit);
            dest.writeString(this.canStartVisit);
            dest.writeString(this.startVisitText);
            dest.writeString(this.copayAmt);
            dest.writeString(this.copayAmtPaid);
            dest.writeString(this.teleVisitInProgress);
            dest.writeString(this.expectedArrivalTime);
            dest.writeString(this.schPriProcDesc);
            dest.writeString(this.schSecProcDesc);
            dest.writeString(this.schTerProcDesc);
            dest.writeString(this.schOthProcDesc);
            dest.writeString(this.interactionTypeDescription);
            dest.writeString(this.apptTypeDesc);
            dest.writeString(this.televisitId);
            dest.writeString(this.beforeMinutes);
            dest.writeString(this.isJoin);
            dest.writeString(this.isStarted);
            dest.writeString(this.validTelevisit);
            dest.writeString(this.allFormsSigned);
            dest.writeString(this.requiredFormsCount);
            // A null forms list is written as a null marker, and createTypedArrayList returns null
            // for it on the reading side.
            dest.writeTypedList(this.mALDmForms);
            dest.writeString(this.mSTRcheckinId);
            dest.writeString(this.appointmentDuration);
        }

        public FutureDataModel(RecommendedAppt recommendedAppt) {
            // Adapts a RecommendedAppt so it can be shown with this class's display helpers. Each
            // field is copied straight from the source getter, so nulls from the source replace
            // the field initializers. office_id, validTelevisit and the other fields not assigned
            // here stay at their defaults.
            this.appStatus = recommendedAppt.getApp_status();
            this.doctor = recommendedAppt.getDoctor();
            this.room = recommendedAppt.getRoom();
            this.officeName = recommendedAppt.getOffice_name();
            this.officePhone1 = recommendedAppt.getOfficePhone1();
            this.officePhone2 = recommendedAppt.getOfficePhone2();
            // Falls back to the check-in date and time when the recommendation has no schedule
            // date or time, so showAppointmentTime and getAppointmentTime still have something to
            // format. An empty check-in value still leads to an empty or failed formatting.
            this.scheduleDate = TextUtils.isEmpty(recommendedAppt.getSchedule_date()) ? recommendedAppt.getGetmSTRCheckinDate() : recommendedAppt.getSchedule_date();
            this.scheduleTime = TextUtils.isEmpty(recommendedAppt.getSchedule_time()) ? recommendedAppt.getmSTRCheckInTime() : recommendedAppt.getSchedule_time();
            this.procname = recommendedAppt.getProc_name();
            this.cancelId = recommendedAppt.getCancelId();
            this.cancelType = recommendedAppt.getCancelType();
            this.doctorId = recommendedAppt.getDoctor_id();
            this.cancelLink = recommendedAppt.getCancelLink();
            this.displayStatus = recommendedAppt.getDisplay_status();
            this.officeAddress = recommendedAppt.getOffice_address();
            this.tranId = recommendedAppt.getTran_id();
            this.appointmentDuration = recommendedAppt.getDuration_mins();
            this.isTelevisit = recommendedAppt.getIsTelevisit();
            // These assignments replace the "Y", "Start" and "0.00" initializers even when the
            // source returns null; getStartVisitText puts "Start" back for display, but the copay
            // and can-start values are not restored.
            this.canStartVisit = recommendedAppt.getCanStartVisit();
            this.startVisitText = recommendedAppt.getStartVisitText();
            this.copayAmtPaid = recommendedAppt.getmSTRpaidAmount();
            this.copayAmt = recommendedAppt.getCopayAmount();
            this.teleVisitInProgress = recommendedAppt.getTeleVisitInProgress();
            this.expectedArrivalTime = recommendedAppt.getExpectedArrivalTime();
            this.schPriProcDesc = recommendedAppt.getPcPriProcDesc();
            this.schSecProcDesc = recommendedAppt.getPcSecProcDesc();
            this.schTerProcDesc = recommendedAppt.getPcTerProcDesc();
            this.schOthProcDesc = recommendedAppt.getPcOthProcDesc();
            this.interactionTypeDescription = recommendedAppt.getInteractionTypeDescription();
            this.apptTypeDesc = recommendedAppt.getApptTypeDesc();
            this.televisitId = recommendedAppt.getTelevisitId();
            this.beforeMinutes = recommendedAppt.getBeforeMinutes();
            this.isJoin = recommendedAppt.getIsJoin();
            this.isStarted = recommendedAppt.getIsStarted();
            this.mALDmForms = recommendedAppt.getForms();
            this.allFormsSigned = recommendedAppt.getAll_forms_signed();
            this.requiredFormsCount = recommendedAppt.getRequiredFormsCount();
            this.mSTRcheckinId = recommendedAppt.getCheckin_id();
        }

        public FutureDataModel(PastDataModel pastDataModel) {
            // Wraps a past appointment so it can reuse the future-appointment display helpers.
            // Cancellation fields, tranId, forms, check-in id and the televisit join flags are not
            // copied and stay null; canStartVisit and startVisitText keep their "Y" and "Start"
            // initializers.
            this.appStatus = pastDataModel.getPastApptStatus();
            this.doctor = pastDataModel.getDoctor();
            this.room = pastDataModel.getRoom();
            this.officeName = pastDataModel.getOfficeName();
            this.officePhone1 = pastDataModel.getOfficePhone1();
            this.officePhone2 = pastDataModel.getOfficePhone2();
            this.scheduleDate = pastDataModel.getScheduleDate();
            this.scheduleTime = pastDataModel.getScheduleTime();
            this.appointmentDuration = pastDataModel.getAppointmentDuration();
            this.procname = pastDataModel.getProcname();
            this.doctorId = pastDataModel.getDoctor();
            this.displayStatus = pastDataModel.getDisplayStatus();
            this.isTelevisit = pastDataModel.getIsTelevisit();
            this.copayAmtPaid = pastDataModel.getCopayAmtPaid();
            this.copayAmt = pastDataModel.getCopayAmt();
            this.schPriProcDesc = pastDataModel.getSchPriProcDesc();
            this.schSecProcDesc = pastDataModel.getSchSecProcDesc();
            this.schTerProcDesc = pastDataModel.getSchTerProcDesc();
            this.schOthProcDesc = pastDataModel.getSchOthProcDesc();
            this.interactionTypeDescription = pastDataModel.getInteractionTypeDescription();
            this.apptTypeDesc = pastDataModel.getApptTypeDesc();
            this.televisitId = pastDataModel.getTelevisitId();
            this.beforeMinutes = pastDataModel.getBeforeMinutes();
            this.officeAddress = pastDataModel.getOfficeAddress();
            this.expectedArrivalTime = pastDataModel.getExpectedArrivalTime();
        }

        /**
         * Reads fields back in exactly the order writeToParcel wrote them; any mismatch would
         * shift every later string into the wrong field.
         */
        protected FutureDataModel(Parcel in) {
            this.appStatus = in.readString();
            this.doctor = in.readString();
            this.room = in.readString();
            this.officeName = in.readString();
            this.officePhone1 = in.readString();
            this.officePhone2 = in.readString();
            this.office_id = in.readString();
            this.scheduleDate = in.readString();
            this.scheduleTime = in.readString();
            this.procname = in.readString();
            this.cancelId = in.readString();
            this.cancelType = in.readString();
            this.doctorId = in.readString();
            this.cancelLink = in.readString();
            this.displayStatus = in.readString();
            this.officeAddress = in.readString();
            this.tranId = in.readString();
            this.isTelevisit = in.readString();
            this.canStartVisit = in.readString();
            this.startVisitText = in.readString();
            this.copayAmt = in.readString();
            this.copayAmtPaid = in.readString();
            this.teleVisitInProgress = in.readString();
            this.expectedArrivalTime = in.readString();
            this.schPriProcDesc = in.readString();
            this.schSecProcDesc = in.readString();
            this.schTerProcDesc = in.readString();
            this.schOthProcDesc = in.readString();
            this.interactionTypeDescription = in.readString();
            this.apptTypeDesc = in.readString();
            this.televisitId = in.readString();
            this.beforeMinutes = in.readString();
            this.isJoin = in.readString();
            this.isStarted = in.readString();
            this.validTelevisit = in.readString();
            this.allFormsSigned = in.readString();
            this.requiredFormsCount = in.readString();
            this.mALDmForms = in.createTypedArrayList(DmForms.CREATOR);
            this.mSTRcheckinId = in.readString();
            this.appointmentDuration = in.readString();
        }

        /**
         * Required by Android under the exact name CREATOR; the outer class's Parcel constructor
         * passes it to createTypedArrayList to rebuild the future list.
         */
        public static final Creator<FutureDataModel> CREATOR = new Creator<FutureDataModel>() {
            @Override
            public FutureDataModel createFromParcel(Parcel source) {
                return new FutureDataModel(source);
            }

            @Override
            public FutureDataModel[] newArray(int size) {
                return new FutureDataModel[size];
            }
        };

    }

    /**
     * One past appointment: a plain data holder with defaults for the televisit flag and copay
     * amounts. It has no display logic of its own; the FutureDataModel(PastDataModel) constructor
     * copies it when that logic is needed.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PastDataModel implements Parcelable {
        /**
         * Defaults are used when the JSON leaves out the key: not a televisit, and zero copay due
         * and paid.
         */
        @JsonProperty("is_televisit")
        private String isTelevisit = "N";
        @JsonProperty("paid_amt")
        private String copayAmtPaid = "0.00";
        @JsonProperty("copay_amt")
        private String copayAmt = "0.00";
        @JsonProperty("confirm_status")
        private String confirmStatus;
        @JsonProperty("display_status")
        private String displayStatus;
        @JsonProperty("room")
        private String room;
        @JsonProperty("office_name")
        private String officeName;
        @JsonProperty("past_appt_status")
        private String pastApptStatus;
        @JsonProperty("doctor")
        private String doctor;
        @JsonProperty("schedule_date")
        private String scheduleDate;
        @JsonProperty("schedule_time")
        private String scheduleTime;
        @JsonProperty("procname")
        private String procname;
        @JsonProperty("sch_pri_proc_desc")
        private String schPriProcDesc;
        @JsonProperty("sch_sec_proc_desc")
        private String schSecProcDesc;
        @JsonProperty("sch_ter_proc_desc")
        private String schTerProcDesc;
        @JsonProperty("sch_oth_proc_desc")
        private String schOthProcDesc;
        @JsonProperty("interaction_type_description")
        private String interactionTypeDescription;
        @JsonProperty("appt_type_desc")
        private String apptTypeDesc;
        @JsonProperty("televisit_id")
        private String televisitId;
        @JsonProperty("before_minutes")
        private String beforeMinutes;
        @JsonProperty("office_phone1")
        private String officePhone1;
        @JsonProperty("office_phone2")
        private String officePhone2;
        @JsonProperty("duration_mins")
        private String appointmentDuration;
        @JsonProperty("office_address")
        private String officeAddress;
        @JsonProperty("expected_arrival_time")
        private String expectedArrivalTime;

        public String getSchPriProcDesc() {
            return schPriProcDesc;
        }

        public String getSchSecProcDesc() {
            return schSecProcDesc;
        }

        public String getSchTerProcDesc() {
            return schTerProcDesc;
        }

        public String getSchOthProcDesc() {
            return schOthProcDesc;
        }

        public String getInteractionTypeDescription() {
            return interactionTypeDescription;
        }

        public String getApptTypeDesc() {
            return apptTypeDesc;
        }

        public String getTelevisitId() {
            return televisitId;
        }

        public String getBeforeMinutes() {
            return beforeMinutes;
        }

        public String getAppointmentDuration() {
            return appointmentDuration;
        }

        public String getCopayAmt() {
            return copayAmt;
        }

        public String getCopayAmtPaid() {
            return copayAmtPaid;
        }

        public String getIsTelevisit() {
            return isTelevisit;
        }

        public String getConfirmStatus() {
            return confirmStatus;
        }

        public String getDisplayStatus() {
            return displayStatus;
        }

        public String getRoom() {
            return room;
        }

        public String getOfficeName() {
            return officeName;
        }

        public String getPastApptStatus() {
            return pastApptStatus;
        }

        public String getDoctor() {
            return doctor;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public String getScheduleTime() {
            return scheduleTime;
        }

        public String getProcname() {
            return procname;
        }

        public String getOfficePhone1() {
            return officePhone1;
        }

        public String getOfficePhone2() {
            return officePhone2;
        }

        public String getOfficeAddress() {
            return officeAddress;
        }

        public String getExpectedArrivalTime() {
            return expectedArrivalTime;
        }

        public PastDataModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order begins with confirmStatus, not the field declaration order; the Parcel
            // constructor below follows this same sequence.
            dest.writeString(this.confirmStatus);
            dest.writeString(this.displayStatus);
            dest.writeString(this.room);
            dest.writeString(this.officeName);
            dest.writeString(this.pastApptStatus);
            dest.writeString(this.doctor);
            dest.writeString(this.scheduleDate);
            dest.writeString(this.scheduleTime);
            dest.writeString(this.procname);
            dest.writeString(this.isTelevisit);
            dest.writeString(this.copayAmt);
            dest.writeString(this.copayAmtPaid);
            dest.writeString(this.schPriProcDesc);
            dest.writeString(this.schSecProcDesc);
            dest.writeString(this.schTerProcDesc);
            dest.writeString(this.schOthProcDesc);
            dest.writeString(this.interactionTypeDescription);
            dest.writeString(this.apptTypeDesc);
            dest.writeString(this.televisitId);
            dest.writeString(this.beforeMinutes);
            dest.writeString(this.officePhone1);
            dest.writeString(this.officePhone2);
            dest.writeString(this.appointmentDuration);
            dest.writeString(this.officeAddress);
            dest.writeString(this.expectedArrivalTime);
        }

        /**
         * Reads the 25 strings in the same order as writeToParcel. A parcelled null replaces the
         * "N" and "0.00" initializers because every field is reassigned here.
         */
        protected PastDataModel(Parcel in) {
            this.confirmStatus = in.readString();
            this.displayStatus = in.readString();
            this.room = in.readString();
            this.officeName = in.readString();
            this.pastApptStatus = in.readString();
            this.doctor = in.readString();
            this.scheduleDate = in.readString();
            this.scheduleTime = in.readString();
            this.procname = in.readString();
            this.isTelevisit = in.readString();
            this.copayAmt = in.readString();
            this.copayAmtPaid = in.readString();
            this.schPriProcDesc = in.readString();
            this.schSecProcDesc = in.readString();
            this.schTerProcDesc = in.readString();
            this.schOthProcDesc = in.readString();
            this.interactionTypeDescription = in.readString();
            this.apptTypeDesc = in.readString();
            this.televisitId = in.readString();
            this.beforeMinutes = in.readString();
            this.officePhone1 = in.readString();
            this.officePhone2 = in.readString();
            this.appointmentDuration = in.readString();
            this.officeAddress = in.readString();
            this.expectedArrivalTime = in.readString();
        }

        /**
         * Used by the outer class to rebuild the past list from a parcel, and by Android for a
         * standalone PastDataModel.
         */
        public static final Creator<PastDataModel> CREATOR = new Creator<PastDataModel>() {
            @Override
            public PastDataModel createFromParcel(Parcel source) {
                return new PastDataModel(source);
            }

            @Override
            public PastDataModel[] newArray(int size) {
                return new PastDataModel[size];
            }
        };


    }

    /**
     * A pending appointment request. It carries who the request is for, the office and doctor,
     * contact details and up to three preferred date-and-time windows. It is a plain data holder
     * with getters only and no formatting logic.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RequestedDataModel implements Parcelable {
        @JsonProperty("is_televisit")
        private String isTelevisit = "N";
        @JsonProperty("tran_date")
        private String tranDate;
        @JsonProperty("forwhom_id")
        private String forwhomId;
        @JsonProperty("forwhom_name")
        private String forwhomName;
        @JsonProperty("office_id")
        private String officeId;
        @JsonProperty("office_name")
        private String officeName;
        @JsonProperty("id")
        private String id;
        @JsonProperty("schedule_note")
        private String scheduleNote;
        /**
         * Windows are numbered 1 to 3; window n is described by preferredFromDate n,
         * preferredToDate n, preferredFromTime n and preferredToTime n. Each part can be null on
         * its own, since nothing here enforces complete windows.
         */
        @JsonProperty("preferred_from_time_1")
        private String preferredFromTime1;
        @JsonProperty("preferred_from_time_2")
        private String preferredFromTime2;
        @JsonProperty("preferred_from_time_3")
        private String preferredFromTime3;
        @JsonProperty("preferred_to_time_1")
        private String preferredToTime1;
        @JsonProperty("preferred_to_time_2")
        private String preferredToTime2;
        @JsonProperty("preferred_to_time_3")
        private String preferredToTime3;
        @JsonProperty("doctor_id")
        private String doctorId;
        @JsonProperty("doctor_name")
        private String doctorName;
        @JsonProperty("preferred_from_date_1")
        private String preferredFromDate1;
        @JsonProperty("preferred_from_date_2")
        private String preferredFromDate2;
        @JsonProperty("preferred_from_date_3")
        private String preferredFromDate3;
        @JsonProperty("preferred_to_date_1")
        private String preferredToDate1;
        @JsonProperty("preferred_to_date_2")
        private String preferredToDate2;
        @JsonProperty("preferred_to_date_3")
        private String preferredToDate3;
        @JsonProperty("email")
        private String email;
        @JsonProperty("phone")
        private String phone;
        @JsonProperty("requested_next_available")
        private String requestedNextAvailable;
        @JsonProperty("interaction_type_description")
        private String interactionTypeDescription;
        @JsonProperty("interaction_type_id")
        private String interactionTypeId;

        public String getIsTelevisit() {
            return isTelevisit;
        }

        public String getTranDate() {
            return tranDate;
        }

        public String getForwhomId() {
            return forwhomId;
        }

        public String getForwhomName() {
            return forwhomName;
        }

        public String getOfficeId() {
            return officeId;
        }

        public String getOfficeName() {
            return officeName;
        }

        public String getId() {
            return id;
        }

        public String getScheduleNote() {
            return scheduleNote;
        }

        public String getPreferredFromTime1() {
            return preferredFromTime1;
        }

        public String getPreferredFromTime2() {
            return preferredFromTime2;
        }

        public String getPreferredFromTime3() {
            return preferredFromTime3;
        }

        public String getPreferredToTime1() {
            return preferredToTime1;
        }

        public String getPreferredToTime2() {
            return preferredToTime2;
        }

        public String getPreferredToTime3() {
            return preferredToTime3;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getPreferredFromDate1() {
            return preferredFromDate1;
        }

        public String getPreferredFromDate2() {
            return preferredFromDate2;
        }

        public String getPreferredFromDate3() {
            return preferredFromDate3;
        }

        public String getPreferredToDate1() {
            return preferredToDate1;
        }

        public String getPreferredToDate2() {
            return preferredToDate2;
        }

        public String getPreferredToDate3() {
            return preferredToDate3;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getRequestedNextAvailable() {
            return requestedNextAvailable;
        }

        public String getInteractionTypeDescription() {
            return interactionTypeDescription;
        }

        public String getInteractionTypeId() {
            return interactionTypeId;
        }

        public RequestedDataModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // isTelevisit is declared first but written last; the Parcel constructor reads it last
            // too, and both ends must keep that placement.
            dest.writeString(this.tranDate);
            dest.writeString(this.forwhomId);
            dest.writeString(this.forwhomName);
            dest.writeString(this.officeId);
            dest.writeString(this.officeName);
            dest.writeString(this.id);
            dest.writeString(this.scheduleNote);
            dest.writeString(this.preferredFromTime1);
            dest.writeString(this.preferredFromTime2);
            dest.writeString(this.preferredFromTime3);
            dest.writeString(this.preferredToTime1);
            dest.writeString(this.preferredToTime2);
            dest.writeString(this.preferredToTime3);
            dest.writeString(this.doctorId);
            dest.writeString(this.doctorName);
            dest.writeString(this.preferredFromDate1);
            dest.writeString(this.preferredFromDate2);
            dest.writeString(this.preferredFromDate3);
            dest.writeString(this.preferredToDate1);
            dest.writeString(this.preferredToDate2);
            dest.writeString(this.preferredToDate3);
            dest.writeString(this.email);
            dest.writeString(this.phone);
            dest.writeString(this.requestedNextAvailable);
            dest.writeString(this.interactionTypeDescription);
            dest.writeString(this.interactionTypeId);
            dest.writeString(this.isTelevisit);
        }

        /**
         * Mirrors writeToParcel, ending with isTelevisit, so a parcelled null replaces the "N"
         * initializer.
         */
        protected RequestedDataModel(Parcel in) {
            this.tranDate = in.readString();
            this.forwhomId = in.readString();
            this.forwhomName = in.readString();
            this.officeId = in.readString();
            this.officeName = in.readString();
            this.id = in.readString();
            this.scheduleNote = in.readString();
            this.preferredFromTime1 = in.readString();
            this.preferredFromTime2 = in.readString();
            this.preferredFromTime3 = in.readString();
            this.preferredToTime1 = in.readString();
            this.preferredToTime2 = in.readString();
            this.preferredToTime3 = in.readString();
            this.doctorId = in.readString();
            this.doctorName = in.readString();
            this.preferredFromDate1 = in.readString();
            this.preferredFromDate2 = in.readString();
            this.preferredFromDate3 = in.readString();
            this.preferredToDate1 = in.readString();
            this.preferredToDate2 = in.readString();
            this.preferredToDate3 = in.readString();
            this.email = in.readString();
            this.phone = in.readString();
            this.requestedNextAvailable = in.readString();
            this.interactionTypeDescription = in.readString();
            this.interactionTypeId = in.readString();
            this.isTelevisit = in.readString();
        }

        /**
         * Android uses this CREATOR to rebuild requested appointments, including the outer class's
         * requested list through createTypedArrayList.
         */
        public static final Creator<RequestedDataModel> CREATOR = new Creator<RequestedDataModel>() {
            @Override
            public RequestedDataModel createFromParcel(Parcel source) {
                return new RequestedDataModel(source);
            }

            @Override
            public RequestedDataModel[] newArray(int size) {
                return new RequestedDataModel[size];
            }
        };
    }

}
