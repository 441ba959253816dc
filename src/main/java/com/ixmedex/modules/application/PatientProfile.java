/*
 * Holds one patient's demographic and contact record, filled by Jackson from JSON keyed by the
 * @JsonProperty names. It also keeps a process-wide current profile in a static slot. get() reads
 * that shared record and creates an empty one on first use. setPatientData replaces it wholesale
 * after a fresh record is parsed, and clear() drops it. Unknown JSON keys are ignored, so extra
 * server fields do not stop parsing, and fields missing from the JSON stay null.
 */
package com.ixmedex.modules.application;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming the members that Jackson binding relies on.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class PatientProfile {
    /**
     * id, barcode and patient_no have getters but no setters, so only the JSON binding of their
     * annotated fields fills them.
     */
    @JsonProperty("id")
    private String   id;

    /**
     * patient_id is kept apart from id. Both are plain strings, and nothing in this class links
     * them.
     */
    @JsonProperty("patient_id")
    private String   patient_id;

    @JsonProperty("barcode")
    private String    barcode;

    /**
     * pharmacy is bound as a nested JSON object of type DmPharmacy, not as a string like the other
     * fields.
     */
    @JsonProperty("pharmacy")
    private DmPharmacy dmPharmacy;

    @JsonProperty("photo")
    private String    photo;

    @JsonProperty("firstname")
    private String   firstname;

    @JsonProperty("lastname")
    private String   lastname;

    @JsonProperty("middlename")
    private String   middlename;

    @JsonProperty("aka")
    private String   aka;

    /**
     * The birth date, like height, weight and bmi below, is kept as the raw string sent. Nothing
     * here parses or checks it.
     */
    @JsonProperty("bdate")
    private String   bdate;

    @JsonProperty("sex")
    private String   sex;

    @JsonProperty("gender_identity")
    private String   gender_identity;

    @JsonProperty("sexual_orientation")
    private String   sexual_orientation;

    @JsonProperty("maritalstatus")
    private String   maritalstatus;

    @JsonProperty("race")
    private String   race;

    @JsonProperty("ethnicity")
    private String   ethnicity;

    @JsonProperty("address")
    private String   address;

    @JsonProperty("city")
    private String   city;

    @JsonProperty("state")
    private String   state;

    @JsonProperty("street")
    private String   street;

    @JsonProperty("email")
    private String   email;

    @JsonProperty("home_phone")
    private String   home_phone;

    @JsonProperty("cell_phone")
    private String   cell_phone;

    @JsonProperty("work_phone")
    private String   work_phone;

    /**
     * preferred_phone is stored apart from the three phone fields, and nothing here checks that it
     * matches one of them.
     */
    @JsonProperty("preferred_phone")
    private String   preferred_phone;

    @JsonProperty("fax")
    private String   fax;

    @JsonProperty("ssno")
    private String   ssno;

    @JsonProperty("height")
    private String   height;

    @JsonProperty("weight")
    private String   weight;

    @JsonProperty("bmi")
    private String   bmi;

    @JsonProperty("patient_no")
    private String   patient_no;

    @JsonProperty("employment")
    private String   employment;

    @JsonProperty("education")
    private String   education;

    @JsonProperty("zip_id")
    private String   zip_id;

    /**
     * Both list fields start null and stay null when the JSON lacks them, so callers must check
     * before iterating.
     */
    @JsonProperty("more_race")
    private List<String> moreRace = null;

    @JsonProperty("more_ethnicity")
    private List<String> moreEthnicity = null;

    @JsonProperty("verified_by_patient")
    private String verified_by_patient;

    /**
     * Both consent fields use camel-case accessors (getPatientConsent, setProviderConsent and so
     * on) instead of the snake-case names used by the other fields.
     */
    @JsonProperty("patient_consent")
    private String patient_consent;

    @JsonProperty("provider_consent")
    private String provider_consent;

    /**
     * Static slot for the current profile. Every caller shares it, and it is not tied to the
     * instance a method is called on.
     */
    private static PatientProfile mPatientProfile;

    /**
     * The no-argument constructor lets Jackson and get() create instances. Code outside the
     * package and its subclasses must go through get() or parsing.
     */
    protected PatientProfile(){

    }

    /**
     * Lazily creates an all-null profile, so get() never returns null. After clear(), the next
     * call returns a fresh empty profile, not the last one.
     */
    public static PatientProfile get() {
        if(mPatientProfile == null) {
            mPatientProfile = new PatientProfile();
        }
        return mPatientProfile;
    }

    /**
     * Replaces the shared profile by reference; passing null has the same effect as clear().
     */
    public static void setPatientData(PatientProfile patientProfile) {
       mPatientProfile = patientProfile;
    }

    /**
     * Although this is an instance method, it clears the static slot. Calling it on any profile,
     * even a stale one, resets the shared current profile, while the object it was called on keeps
     * its data.
     */
    public void clear() {
        mPatientProfile = null;
    }

    public String getAddress() {
        return address;
    }

    public String getAka() {
        return aka;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBdate() {
        return bdate;
    }

    public String getBmi() {
        return bmi;
    }

    public String getCell_phone() {
        return cell_phone;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns the nested pharmacy object, which is null when the JSON had no pharmacy key.
     */
    public DmPharmacy getDmPharmacy() { return dmPharmacy; }

    public String getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public String getEmployment() {
        return employment;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public String getFax() {
        return fax;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getGender_identity() {
        return gender_identity;
    }

    public String getHeight() {
        return height;
    }

    public String getHome_phone() {
        return home_phone;
    }

    public String getId() {
        return id;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMaritalstatus() {
        return maritalstatus;
    }

    public String getMiddlename() {
        return middlename;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this profile.
     */
    public List<String> getMoreEthnicity() {
        return moreEthnicity;
    }

    public List<String> getMoreRace() {
        return moreRace;
    }

    public String getPatientConsent() {
        return patient_consent;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public String getPatient_no() {
        return patient_no;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPreferred_phone() {
        return preferred_phone;
    }

    public String getProviderConsent() {
        return provider_consent;
    }

    public String getRace() {
        return race;
    }

    public String getSex() {
        return sex;
    }

    public String getSexual_orientation() {
        return sexual_orientation;
    }

    public String getSsno() {
        return ssno;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public String getVerified_by_patient() {
        return verified_by_patient;
    }

    public String getWeight() {
        return weight;
    }

    public String getWork_phone() {
        return work_phone;
    }

    public String getZip_id() {
        return zip_id;
    }


    /**
     * Setters change only this object. If it is the shared profile from get(), every reader sees
     * the change at once.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAka(String aka) {
        this.aka = aka;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setCell_phone(String cell_phone) {
        this.cell_phone = cell_phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDmPharmacy(DmPharmacy dmPharmacy) { this.dmPharmacy = dmPharmacy; }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployment(String employment) {
        this.employment = employment;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setGender_identity(String gender_identity) {
        this.gender_identity = gender_identity;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHome_phone(String home_phone) {
        this.home_phone = home_phone;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMaritalstatus(String maritalstatus) {
        this.maritalstatus = maritalstatus;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public void setMoreEthnicity(List<String> moreEthnicity) {
        this.moreEthnicity = moreEthnicity;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show up in this
     * profile.
     */
    public void setMoreRace(List<String> moreRace) {
        this.moreRace = moreRace;
    }

    /**
     * Writes the field bound to the patient_consent key, even though the method name is
     * camel-case.
     */
    public void setPatientConsent(String patientConsent) {
        this.patient_consent = patientConsent;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPreferred_phone(String preferred_phone) {
        this.preferred_phone = preferred_phone;
    }

    public void setProviderConsent(String providerConsent) {
        this.provider_consent = providerConsent;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSexual_orientation(String sexual_orientation) {
        this.sexual_orientation = sexual_orientation;
    }

    public void setSsno(String ssno) {
        this.ssno = ssno;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setVerified_by_patient(String verified_by_patient) {
        this.verified_by_patient = verified_by_patient;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWork_phone(String work_phone) {
        this.work_phone = work_phone;
    }

    public void setZip_id(String zip_id) {
        this.zip_id = zip_id;
    }

}
