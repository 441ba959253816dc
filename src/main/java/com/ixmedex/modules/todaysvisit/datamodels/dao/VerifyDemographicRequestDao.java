/*
 * Carries a patient's demographic record for VERIFY_DEMOGRAPHICS, tied to a check-in id. The
 * fields cover names, aka, sex, bdate, ssno, contact numbers, street address and zip, race and
 * ethnicity with lists of extra values, employment, education, marital status, pharmacy ids and a
 * verification marker. @JsonProperty binds each private field to a snake_case JSON key, while most
 * accessors use camelCase Java names. Values are set one by one after construction, and nothing
 * here checks or converts them.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

import java.util.List;

public class VerifyDemographicRequestDao extends CommandRequest {
    /**
     * checkinId goes out under the same key, checkin_id, that CheckInPatientResponseDao reads.
     */
    @JsonProperty("checkin_id")
    private String checkinId;

    @JsonProperty("email")
    private String email;

    @JsonProperty("sex")
    private String sex;

    @JsonProperty("bdate")
    private String bdate;

    @JsonProperty("ssno")
    private String ssno;

    @JsonProperty("race")
    private String race;

    @JsonProperty("ethnicity")
    private String ethnicity;

    @JsonProperty("employment")
    private String employment;

    @JsonProperty("education")
    private String education;

    @JsonProperty("aka")
    private String aka;

    @JsonProperty("marital_status")
    private String maritalStatus;

    /**
     * moreRace and moreEthnicity are explicitly null, and every other field is null as well
     * because the constructor sets nothing. No NON_NULL rule is declared here, unlike the response
     * class, so whether unset fields are written as null depends on the mapper's own settings.
     */
    @JsonProperty("more_race")
    private List<String> moreRace = null;

    @JsonProperty("more_ethnicity")
    private List<String> moreEthnicity = null;

    @JsonProperty("zip")
    private String zip;

    @JsonProperty("street")
    private String street;

    @JsonProperty("state")
    private String state;

    @JsonProperty("city")
    private String city;

    @JsonProperty("firstname")
    private String firstname;

    @JsonProperty("lastname")
    private String lastname;

    /**
     * Cell, work and home phone, plus fax below, are separate free strings with no format rule in
     * this class.
     */
    @JsonProperty("cell_phone")
    private String cellPhone;

    /**
     * isVerified is held as a String rather than a boolean, so its getter is getIsVerified and not
     * the isX form a boolean property would use.
     */
    @JsonProperty("is_verified")
    private String isVerified;

    @JsonProperty("middlename")
    private String middlename;

    @JsonProperty("work_phone")
    private String workPhone;

    @JsonProperty("home_phone")
    private String homePhone;

    /**
     * add_to_zip_master, ncpdp_id, sexual_orientation and gender_identity keep snake_case Java
     * names. Their accessors therefore read getAdd_to_zip_master and so on, not the camelCase used
     * by most fields.
     */
    @JsonProperty("add_to_zip_master")
    private String add_to_zip_master;
    @JsonProperty("fax")
    private String fax;

    @JsonProperty("ncpdp_id")
    private String ncpdp_id;
    @JsonProperty("pharmacy_id")
    private String pharmacyId;
    @JsonProperty("sexual_orientation")
    private String sexual_orientation;
    @JsonProperty("gender_identity")
    private String gender_identity;

    /**
     * Only the command name is passed, with no defaults, unlike CheckInPatientRequestDao. Every
     * getter returns null until its setter runs.
     */
    public VerifyDemographicRequestDao() {
        super("VERIFY_DEMOGRAPHICS");
    }

    public String getAdd_to_zip_master() {
        return add_to_zip_master;
    }

    public String getAka() {
        return aka;
    }

    public String getBdate() {
        return bdate;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getCheckinId() {
        return checkinId;
    }

    public String getCity() {
        return city;
    }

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

    public String getHomePhone() {
        return homePhone;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getMiddlename() {
        return middlename;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this request.
     */
    public List<String> getMoreEthnicity() {
        return moreEthnicity;
    }

    public List<String> getMoreRace() {
        return moreRace;
    }

    public String getNcpdp_id() {
        return ncpdp_id;
    }

    public String getPharmacyId() {
        return pharmacyId;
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

    public String getWorkPhone() {
        return workPhone;
    }

    public String getZip() {
        return zip;
    }

    public void setAdd_to_zip_master(String add_to_zip_master) {
        this.add_to_zip_master = add_to_zip_master;
    }

    public void setAka(String aka) {
        this.aka = aka;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setCheckinId(String checkinId) {
        this.checkinId = checkinId;
    }

    public void setCity(String city) {
        this.city = city;
    }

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

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    /**
     * Keeps the caller's list by reference; passing null, or never calling this, leaves
     * more_ethnicity null.
     */
    public void setMoreEthnicity(List<String> moreEthnicity) {
        this.moreEthnicity = moreEthnicity;
    }

    /**
     * Same as setMoreEthnicity: the list is kept by reference, and null leaves more_race null.
     */
    public void setMoreRace(List<String> moreRace) {
        this.moreRace = moreRace;
    }

    public void setNcpdp_id(String ncpdp_id) {
        this.ncpdp_id = ncpdp_id;
    }

    public void setPharmacyId(String pharmacyId) {
        this.pharmacyId = pharmacyId;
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

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    /**
     * zip sits with street, city and state as one part of the address, under the same JSON key
     * ValidateZipRequestDao uses for its only field.
     */
    public void setZip(String zip) {
        this.zip = zip;
    }
}
