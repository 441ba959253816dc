/*
 * Holds one appointment's details as strings, filled in one of three ways: Jackson maps JSON keys
 * onto the annotated fields, the FutureDataModel constructor copies values from another model, or
 * the Parcel constructor restores a parcelled copy. The write order in writeToParcel and the read
 * order in the Parcel constructor must stay identical, because fields are matched by position
 * only. Three helpers derive values from the raw strings: isFormListShow parses the required-forms
 * count and checks a session flag, getRemainingAmount subtracts paid from copay, and isApptETASame
 * compares the formatted schedule time with the expected arrival time.
 */
package com.ixmedex.modules.todaysvisit.datamodels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

import java.io.Serializable;
import java.util.List;

/**
 * Data model representing a Recommended Appointment
 */
@Keep
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendedAppt implements Serializable,Parcelable {


    /**
     * Starts as "N" when the JSON has no is_televisit key or the no-arg constructor is used. The
     * FutureDataModel and Parcel constructors overwrite it with whatever they supply, which may be
     * null.
     */
    @JsonProperty("is_televisit")
    private String mSTRisTelevisit = "N";
    /**
     * Has no JsonProperty annotation, yet the field visibility ANY setting still lets Jackson bind
     * it from a JSON key with the same name. It is neither parcelled nor copied from
     * FutureDataModel, so both of those paths leave it false.
     */
    boolean fromMeetingScreen = false;

    /**
     * The JSON key form_name is bound to the value read and written through getApp_status and
     * setApp_status.
     */
    @JsonProperty("form_name")
    private String mSTRappStatus;

    @JsonProperty("doctor")
    private String mSTRdoctor;

    @JsonProperty("room")
    private String mSTRroom;

    @JsonProperty("tran_id")
    private String mSTRtranId;

    @JsonProperty("schedule_date")
    private String mSTRscheduleDate;



    @JsonProperty("schedule_time")
    private String mSTRscheduleTime;

    @JsonProperty("display_status")
    private String mSTRdisplayStatus;

    @JsonProperty("doctor_id")
    private String mSTRdoctorId;

    @JsonProperty("office_name")
    private String mSTRofficeName;

    @JsonProperty("office_address")
    private String mSTRofficeAddress;

    @JsonProperty("procedure_ids")
    private String mSTRprocedureIds;

    @JsonProperty("proc_name")
    private String mSTRprocName;

    /**
     * Kept as a string; the FutureDataModel constructor fills it from getAppointmentDuration.
     */
    @JsonProperty("duration_mins")
    private String mSTRdurationMins;

    @JsonProperty("checkin_id")
    private String mSTRcheckinId;

    @JsonProperty("cur_time")
    private String mSTRcurTime;

    @JsonProperty("ordr")
    private String mSTRordr;

    /**
     * Parsed as a double by getRemainingAmount; a null or non-numeric value makes that method
     * return 0.
     */
    @JsonProperty("copay_amt")
    private String mSTRcopayAmount;

    /**
     * Holds the checkin_date value; it is read through getGetmSTRCheckinDate and written through
     * setGetmSTRCheckinDate.
     */
    @JsonProperty("checkin_date")
    private String getmSTRCheckinDate;

    @JsonProperty("checkin_time")
    private String mSTRCheckInTime;

    /**
     * Parsed by getRemainingAmount, which treats null or blank as zero paid.
     */
    @JsonProperty("paid_amt")
    private String mSTRpaidAmount;

    /**
     * Read through getOfficeId and written through setmSTRofficeId; the FutureDataModel
     * constructor leaves it unset.
     */
    @JsonProperty("office_id")
    private String mSTRofficeId;

    @JsonProperty("all_forms_signed")
    private String all_forms_signed;

    /**
     * Parsed as an int by isFormListShow; only a positive value can make the form list show.
     */
    @JsonProperty("required_forms_count")
    private String requiredFormsCount;

    @JsonProperty("is_join")
    private String isJoin;

    @JsonProperty("is_started")
    private String isStarted;

    @JsonProperty("cancel_id")
    private String cancelId;

    @JsonProperty("cancel_type")
    private String cancelType;

    @JsonProperty("cancel_link")
    private String cancelLink;

    @JsonProperty("televisit_text")
    private String startVisitText;

    @JsonProperty("can_start_visit")
    private String canStartVisit;

    @JsonProperty("televisit_in_progress")
    private String teleVisitInProgress;

    /**
     * isApptETASame parses this with the HH:mm pattern, while the schedule time is parsed with
     * HH:mm:ss.
     */
    @JsonProperty("expected_arrival_time")
    private String expectedArrivalTime;

    @JsonProperty("pc_pri_proc_desc")
    private String pcPriProcDesc;

    @JsonProperty("pc_sec_proc_desc")
    private String pcSecProcDesc;

    @JsonProperty("pc_ter_proc_desc")
    private String pcTerProcDesc;

    @JsonProperty("pc_oth_proc_desc")
    private String pcOthProcDesc;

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

    /**
     * Parcelled with writeTypedList and read back with DmForms.CREATOR, so DmForms has to be
     * Parcelable.
     */
    @JsonProperty("forms")
    private List<DmForms> mALDmForms;

    /**
     * Jackson builds instances through this constructor before setting fields. Fields left out of
     * the JSON stay null, except the televisit flag ("N") and fromMeetingScreen (false).
     */
    public RecommendedAppt() {
    }

    public String getAll_forms_signed() {
        return all_forms_signed;
    }

    public String getApp_status() {
        return mSTRappStatus;
    }

    public String getApptTypeDesc() {
        return apptTypeDesc;
    }

    public String getBeforeMinutes() {
        return beforeMinutes;
    }

    public String getCanStartVisit() {
        return canStartVisit;
    }

    public String getCancelId() {
        return cancelId;
    }

    public String getCancelLink() {
        return cancelLink;
    }

    public String getCancelType() {
        return cancelType;
    }

    public String getCheckin_id() {
        return mSTRcheckinId;
    }

    public String getCopayAmount() {
        return mSTRcopayAmount;
    }

    public String getCur_time() {
        return mSTRcurTime;
    }

    public String getDisplay_status() {
        return mSTRdisplayStatus;
    }

    public String getDoctor() {
        return mSTRdoctor;
    }

    public String getDoctor_id() {
        return mSTRdoctorId;
    }

    public String getDuration_mins() {
        return mSTRdurationMins;
    }

    public String getExpectedArrivalTime() {
        return expectedArrivalTime;
    }

    public List<DmForms> getForms() {
        return mALDmForms;
    }

    /**
     * Returns the raw checkin_date string without any reformatting.
     */
    public String getGetmSTRCheckinDate() {
        return getmSTRCheckinDate;
    }

    public String getInteractionTypeDescription() {
        return interactionTypeDescription;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public String getIsStarted() {
        return isStarted;
    }

    /**
     * Returns "N" by default, but returns null if a constructor copied a null in.
     */
    public String getIsTelevisit() {
        return mSTRisTelevisit;
    }

    public String getOfficeId() {
        return mSTRofficeId;
    }

    public String getOfficePhone1() {
        return officePhone1;
    }

    public String getOfficePhone2() {
        return officePhone2;
    }

    public String getOffice_address() {
        return mSTRofficeAddress;
    }

    public String getOffice_name() {
        return mSTRofficeName;
    }

    public String getOrdr() {
        return mSTRordr;
    }

    public String getPcOthProcDesc() {
        return pcOthProcDesc;
    }

    public String getPcPriProcDesc() {
        return pcPriProcDesc;
    }

    public String getPcSecProcDesc() {
        return pcSecProcDesc;
    }

    public String getPcTerProcDesc() {
        return pcTerProcDesc;
    }

    public String getProc_name() {
        return mSTRprocName;
    }

    public String getProcedure_ids() {
        return mSTRprocedureIds;
    }

    public String getRequiredFormsCount() {
        return requiredFormsCount;
    }

    public String getRoom() {
        return mSTRroom;
    }

    public String getSchedule_date() {
        return mSTRscheduleDate;
    }

    public String getSchedule_time() {
        return mSTRscheduleTime;
    }

    public String getStartVisitText() {
        return startVisitText;
    }

    public String getTeleVisitInProgress() {
        return teleVisitInProgress;
    }

    public String getTelevisitId() {
        return televisitId;
    }

    public String getTran_id() {
        return mSTRtranId;
    }

    public String getmSTRCheckInTime() {
        return mSTRCheckInTime;
    }

    public String getmSTRpaidAmount() {
        return mSTRpaidAmount;
    }

    public boolean isFromMeetingScreen() {
        return fromMeetingScreen;
    }

    /**
     * The only setter for the field behind getIsTelevisit; calling it replaces the "N" default.
     */
    public void seIsTelevisit(String mSTRisTelevisit) {
        this.mSTRisTelevisit = mSTRisTelevisit;
    }

    public void setAll_forms_signed(String all_forms_signed) {
        this.all_forms_signed = all_forms_signed;
    }

    public void setApp_status(String mSTRappStatus) {
        this.mSTRappStatus = mSTRappStatus;
    }

    public void setApptTypeDesc(String apptTypeDesc) {
        this.apptTypeDesc = apptTypeDesc;
    }

    public void setBeforeMinutes(String beforeMinutes) {
        this.beforeMinutes = beforeMinutes;
    }

    public void setCanStartVisit(String canStartVisit) {
        this.canStartVisit = canStartVisit;
    }

    public void setCancelId(String cancelId) {
        this.cancelId = cancelId;
    }

    public void setCancelLink(String cancelLink) {
        this.cancelLink = cancelLink;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public void setCheckin_id(String mSTRcheckinId) {
        this.mSTRcheckinId = mSTRcheckinId;
    }

    public void setCopayAmount(String mSTRcopayAmount) {
        this.mSTRcopayAmount = mSTRcopayAmount;
    }

    public void setCur_time(String mSTRcurTime) {
        this.mSTRcurTime = mSTRcurTime;
    }

    public void setDisplay_status(String mSTRdisplayStatus) {
        this.mSTRdisplayStatus = mSTRdisplayStatus;
    }

    public void setDoctor(String mSTRdoctor) {
        this.mSTRdoctor = mSTRdoctor;
    }

    public void setDoctor_id(String mSTRdoctorId) {
        this.mSTRdoctorId = mSTRdoctorId;
    }

    public void setDuration_mins(String mSTRdurationMins) {
        this.mSTRdurationMins = mSTRdurationMins;
    }

    public void setExpectedArrivalTime(String expectedArrivalTime) {
        this.expectedArrivalTime = expectedArrivalTime;
    }

    public void setForms(List<DmForms> mALDmForms) {
        this.mALDmForms = mALDmForms;
    }

    /**
     * Only this setter and Jackson change the flag, since neither the Parcel path nor the
     * FutureDataModel path carries it.
     */
    public void setFromMeetingScreen(boolean fromMeetingScreen) {
        this.fromMeetingScreen = fromMeetingScreen;
    }

    public void setGetmSTRCheckinDate(String getmSTRCheckinDate) {
        this.getmSTRCheckinDate = getmSTRCheckinDate;
    }

    public void setInteractionTypeDescription(String interactionTypeDescription) {
        this.interactionTypeDescription = interactionTypeDescription;
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }

    public void setIsStarted(String isStarted) {
        this.isStarted = isStarted;
    }

    public void setOfficePhone1(String officePhone1) {
        this.officePhone1 = officePhone1;
    }

    public void setOfficePhone2(String officePhone2) {
        this.officePhone2 = officePhone2;
    }

    public void setOffice_address(String mSTRofficeAddress) {
        this.mSTRofficeAddress = mSTRofficeAddress;
    }

    public void setOffice_name(String mSTRofficeName) {
        this.mSTRofficeName = mSTRofficeName;
    }

    public void setOrdr(String mSTRordr) {
        this.mSTRordr = mSTRordr;
    }

    public void setPcOthProcDesc(String pcOthProcDesc) {
        this.pcOthProcDesc = pcOthProcDesc;
    }

    public void setPcPriProcDesc(String pcPriProcDesc) {
        this.pcPriProcDesc = pcPriProcDesc;
    }

    public void setPcSecProcDesc(String pcSecProcDesc) {
        this.pcSecProcDesc = pcSecProcDesc;
    }

    public void setPcTerProcDesc(String pcTerProcDesc) {
        this.pcTerProcDesc = pcTerProcDesc;
    }

    public void setProc_name(String mSTRprocName) {
        this.mSTRprocName = mSTRprocName;
    }

    public void setProcedure_ids(String mSTRprocedureIds) {
        this.mSTRprocedureIds = mSTRprocedureIds;
    }

    public void setRequiredFormsCount(String requiredFormsCount) {
        this.requiredFormsCount = requiredFormsCount;
    }

    public void setRoom(String mSTRroom) {
        this.mSTRroom = mSTRroom;
    }

    public void setSchedule_date(String mSTRscheduleDate) {
        this.mSTRscheduleDate = mSTRscheduleDate;
    }

    public void setSchedule_time(String mSTRscheduleTime) {
        this.mSTRscheduleTime = mSTRscheduleTime;
    }

    public void setStartVisitText(String startVisitText) {
        this.startVisitText = startVisitText;
    }

    public void setTeleVisitInProgress(String teleVisitInProgress) {
        this.teleVisitInProgress = teleVisitInProgress;
    }

    public void setTelevisitId(String televisitId) {
        this.televisitId = televisitId;
    }

    public void setTran_id(String mSTRtranId) {
        this.mSTRtranId = mSTRtranId;
    }

    public void setmSTRCheckInTime(String mSTRCheckInTime) {
        this.mSTRCheckInTime = mSTRCheckInTime;
    }

    public void setmSTRofficeId(String mSTRofficeId) {
        this.mSTRofficeId = mSTRofficeId;
    }

    public void setmSTRpaidAmount(String mSTRpaidAmount) {
        this.mSTRpaidAmount = mSTRpaidAmount;
    }


    /**
     * Shows the form list only if required_forms_count is a positive integer and the session required-forms
     * feature is "Y". Null, "", "0" or "abc" give false. Any exception, including one from Session
     * lookups, also gives false, so the boxed result is never null.
     */
    public Boolean isFormListShow(){
        try{
            // Returns early on null before length() can be called. The catch block would give the
            // same false, but this skips building an exception.
            if(requiredFormsCount==null)
                return false;
            // Because && short-circuits, Session is consulted only after the count parses to a
            // positive number. For example, "3" with the feature flag "y" gives true because the
            // comparison ignores case, while " 3" fails parseInt because of its leading space and
            // gives false.
            return requiredFormsCount.length()>0 && Integer.parseInt(requiredFormsCount)>0 && Session.getInstance().getFeatures().getRequiredForms().equalsIgnoreCase("Y");
        }catch(Exception e){
            return false;
        }
    }
    /**
     * Returns copay minus paid, passed through MiscUtils.roundHalfUp with 2 and clamped at zero.
     * For example, copay "25.00" and paid "10.5" give 14.5, and copay "20" and paid "30" give 0. A
     * parse failure also returns 0, so callers cannot tell bad data from a fully paid copay.
     */
    public double getRemainingAmount(){
        try {
            // A null or empty paid amount counts as nothing paid. If the copay is null, or either
            // amount is not numeric, parsing throws and the method returns 0.
            double amtPaid = (mSTRpaidAmount == null || mSTRpaidAmount.trim().isEmpty()) ? 0 : Double.parseDouble(mSTRpaidAmount);
            // Double.parseDouble throws NullPointerException for a null copay and
            // NumberFormatException for text such as "abc". Both are caught and yield 0.
            // Surrounding whitespace is accepted by parseDouble, so " 25 " parses.
            double copayAmt = Double.parseDouble(mSTRcopayAmount);
            double amt = copayAmt-amtPaid;
            amt = MiscUtils.roundHalfUp(amt, 2);
            // Any overpayment, or an exact payment, becomes 0 rather than a negative balance.
            return amt<=0?0:amt;
        }catch(Exception e){
            // The stack trace is printed and control falls through to the final return 0.
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Formats the schedule time from HH:mm:ss and the expected arrival time from HH:mm, both into
     * hh:mm a, and compares the results ignoring case. A null value becomes "", so two nulls
     * compare equal and return true, while one null against a formatted time returns false. Any
     * exception from the formatting also returns false.
     */
    public Boolean isApptETASame(Context context){
        try {
            // Seconds in the schedule time are not carried into the hh:mm a output pattern, so
            // only the hour, minute and marker take part in the comparison.
            String aptTimeString = getSchedule_time()==null?"":DateFormatUtils.formatTimeOfDay(getSchedule_time(), "HH:mm:ss", "hh:mm a",context);
            String aptETA = getExpectedArrivalTime()==null?"":DateFormatUtils.formatTimeOfDay(getExpectedArrivalTime(), "HH:mm", "hh:mm a",context);
            boolean isSame = aptTimeString.equalsIgnoreCase(aptETA);
            return isSame;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copies fields one by one from FutureDataModel and throws NullPointerException if the
     * argument is null. procedure_ids, cur_time, ordr, checkin_date, checkin_time, office_id and
     * fromMeetingScreen are not copied, so they keep their defaults of null or false.
     */
    public RecommendedAppt(AppointmentResponseDao.FutureDataModel futureDataModel) {
        mSTRappStatus = futureDataModel.getAppStatus();
        mSTRdoctor = futureDataModel.getDoctor();
        mSTRroom = futureDataModel.getRoom();
        mSTRofficeName = futureDataModel.getOfficeName();
        officePhone1 = futureDataModel.getOfficePhone1();
        officePhone2 = futureDataModel.getOfficePhone2();
        mSTRscheduleDate = futureDataModel.getScheduleDate();
        mSTRscheduleTime = futureDataModel.getScheduleTime();
        mSTRprocName = futureDataModel.getProcname();
        cancelId = futureDataModel.getCancelId();
        cancelType = futureDataModel.getCancelType();
        mSTRdoctorId = futureDataModel.getDoctorId();
        cancelLink = futureDataModel.getCancelLink();
        mSTRdisplayStatus = futureDataModel.getDisplayStatus();
        mSTRofficeAddress = futureDataModel.getOfficeAddress();
        mSTRtranId = futureDataModel.getTranId();
        mSTRdurationMins = futureDataModel.getAppointmentDuration();
        // Overwrites the "N" default, so a null from FutureDataModel leaves getIsTelevisit
        // returning null.
        mSTRisTelevisit = futureDataModel.getIsTelevisit();
        canStartVisit = futureDataModel.getCanStartVisit();
        startVisitText = futureDataModel.getStartVisitText();

        // Paid and copay amounts copied here are what getRemainingAmount later parses.
        mSTRpaidAmount = futureDataModel.getCopayAmtPaid();
        mSTRcopayAmount = futureDataModel.getCopayAmt();
        teleVisitInProgress = futureDataModel.getTeleVisitInProgress();
        expectedArrivalTime = futureDataModel.getExpectedArrivalTime();
        pcPriProcDesc = futureDataModel.getSchPriProcDesc();
        pcSecProcDesc = futureDataModel.getSchSecProcDesc();
        pcTerProcDesc = futureDataModel.getSchTerProcDesc();
        pcOthProcDesc = futureDataModel.getSchOthProcDesc();

        interactionTypeDescription = futureDataModel.getInteractionTypeDescription();
        apptTypeDesc = futureDataModel.getApptTypeDesc();
        televisitId = futureDataModel.getTelevisitId();
        beforeMinutes = futureDataModel.getBeforeMinutes();
        isJoin = futureDataModel.getIsJoin();
        isStarted = futureDataModel.getIsStarted();
        // Assigns whatever list getmALDmForms returns, which may be null; the parcelling code
        // carries a null list through as null.
        mALDmForms = futureDataModel.getmALDmForms();
        all_forms_signed = futureDataModel.getAllFormsSigned();
        // Copied as a string; isFormListShow parses it and decides whether the form list shows.
        requiredFormsCount = futureDataModel.getRequiredFormsCount();
        mSTRcheckinId = futureDataModel.getCheckInId();

    }

    /**
     * Writes 43 strings followed by the forms list. The RecommendedAppt(Parcel) constructor must
     * read them back in exactly this order, because Parcel keeps no field names. Inserting or
     * moving a write without the matching read shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSTRappStatus);
        dest.writeString(mSTRdoctor);
        dest.writeString(mSTRroom);
        dest.writeString(mSTRtranId);
        dest.writeString(mSTRscheduleDate);
        dest.writeString(mSTRscheduleTime);
        dest.writeString(mSTRdisplayStatus);
        dest.writeString(mSTRdoctorId);
        dest.writeString(mSTRofficeName);
        dest.writeString(mSTRofficeAddress);
        dest.writeString(mSTRprocedureIds);
        dest.writeString(mSTRprocName);
        dest.writeString(mSTRdurationMins);
        dest.writeString(mSTRcheckinId);
        dest.writeString(mSTRcurTime);
        dest.writeString(mSTRordr);
        // The televisit flag travels as written, so a null here comes back null rather than "N".
        dest.writeString(mSTRisTelevisit);
        dest.writeString(mSTRcopayAmount);
        dest.writeString(getmSTRCheckinDate);
        dest.writeString(mSTRCheckInTime);
        dest.writeString(mSTRpaidAmount);
        dest.writeString(mSTRofficeId);
        dest.writeString(all_forms_signed);
        dest.writeString(requiredFormsCount);
        dest.writeString(isJoin);
        dest.writeString(isStarted);
        dest.writeString(cancelId);
        dest.writeString(cancelType);
        dest.writeString(cancelLink);
        dest.writeString(startVisitText);
        dest.writeString(canStartVisit);
        dest.writeString(teleVisitInProgress);
        dest.writeString(expectedArrivalTime);
        dest.writeString(pcPriProcDesc);
        dest.writeString(pcSecProcDesc);
        dest.writeString(pcTerProcDesc);
        dest.writeString(pcOthProcDesc);
        dest.writeString(interactionTypeDescription);
        dest.writeString(apptTypeDesc);
        dest.writeString(televisitId);
        dest.writeString(beforeMinutes);
        dest.writeString(officePhone1);
        dest.writeString(officePhone2);
        // Written last so that the reader can pick up the list after all 43 strings.
        // writeTypedList records a null list as -1, and createTypedArrayList then returns null.
        dest.writeTypedList(mALDmForms);
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel read for read; every field the writer skips, such as
     * fromMeetingScreen, keeps its default value here.
     */
    protected RecommendedAppt(Parcel in) {
        mSTRappStatus = in.readString();
        mSTRdoctor = in.readString();
        mSTRroom = in.readString();
        mSTRtranId = in.readString();
        mSTRscheduleDate = in.readString();
        mSTRscheduleTime = in.readString();
        mSTRdisplayStatus = in.readString();
        mSTRdoctorId = in.readString();
        mSTRofficeName = in.readString();
        mSTRofficeAddress = in.readString();
        mSTRprocedureIds = in.readString();
        mSTRprocName = in.readString();
        mSTRdurationMins = in.readString();
        mSTRcheckinId = in.readString();
        mSTRcurTime = in.readString();
        mSTRordr = in.readString();
        // Read into the same slot in which writeToParcel wrote mSTRisTelevisit, so the "N" default
        // is replaced by the parcelled value.
        mSTRisTelevisit = in.readString();
        mSTRcopayAmount = in.readString();
        getmSTRCheckinDate = in.readString();
        mSTRCheckInTime = in.readString();
        mSTRpaidAmount = in.readString();
        mSTRofficeId = in.readString();
        all_forms_signed = in.readString();
        requiredFormsCount = in.readString();
        isJoin = in.readString();
        isStarted = in.readString();
        cancelId = in.readString();
        cancelType = in.readString();
        cancelLink = in.readString();
        startVisitText = in.readString();
        canStartVisit = in.readString();
        teleVisitInProgress = in.readString();
        expectedArrivalTime = in.readString();
        pcPriProcDesc = in.readString();
        pcSecProcDesc = in.readString();
        pcTerProcDesc = in.readString();
        pcOthProcDesc = in.readString();
        interactionTypeDescription = in.readString();
        apptTypeDesc = in.readString();
        televisitId = in.readString();
        beforeMinutes = in.readString();
        officePhone1 = in.readString();
        officePhone2 = in.readString();
        // Rebuilds each DmForms through its CREATOR; a list written as null comes back null.
        mALDmForms = in.createTypedArrayList(DmForms.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * Parcel, for example out of an Intent or Bundle, and renaming it breaks unparcelling.
     */
    public static final Creator<RecommendedAppt> CREATOR = new Creator<RecommendedAppt>() {
        @Override
        public RecommendedAppt createFromParcel(Parcel in) {
            return new RecommendedAppt(in);
        }

        @Override
        public RecommendedAppt[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; Parcel fills them
            // when reading arrays of this type.
            return new RecommendedAppt[size];
        }
    };
}
