/*
 * Stores each value as a string put in through its setter and read back through getters, many of
 * which return the same field under other names. drugGroup, statusCode and requestType each have
 * three getters, and drug, startDate, sig, statusNote, requestedRefill and approvedRefill each
 * have two. Fields such as otcStatus, ndcCode, portalReqId, tranDate and pharmacyId have a setter
 * and no getter. Being Serializable, the whole object, with its DmPharmacy, can be put into an
 * Intent or Bundle as one extra.
 */
package com.ixmedex.modules.prescriptions.datamodels;

import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;

import java.io.Serializable;

/**
 * One prescription as the list, the details screen and the refill requests use it, filled by
 * PrescriptionMapper from a listing row (PrescriptionObj, PrescriptionObj1020). Every text starts as
 * ""; the pharmacy is null until one is chosen.
 */
public class Prescription implements Serializable {
    private String lastApprovedDate = "";
    private String lastApprovedBy = "";
    private String drug = "";
    private String sig = "";
    private String doctor = "";
    private String otcStatus = "";
    private String otherMd = "";
    private String ndcCode = "";
    private String drugGroup = "";
    /**
     * Shared by getRequestStatus, getQuantityType and getNote, so changing how it is set changes
     * all three at once.
     */
    private String requestType = "";
    private String requestFrom = "";
    private String officeId = "";
    private String providerId = "";
    private String portalReqId = "";
    private String sureScriptsTranId = "";
    private String fullDrugName = "";
    /**
     * requestTime and requesttimes are two separate fields; setRequestTime and setRequesttimes
     * each write only their own.
     */
    private String requestTime = "";
    private String requesttimes = "";
    private String deleteRefillRequest = "";
    private String tranId = "";
    private String discountPrice = "";
    private String discountMessage = "";
    private String discountLink = "";
    private String disclaimerMessage = "";
    private String refillId = "";
    private String tranDate = "";
    private String startDate = "";
    private String prescribeId = "";
    private String qty = "";
    private String daysSupply = "";
    private String requestedDate = "";
    private String requestedRefill = "";
    private String approvedRefill = "";
    private String statusCode = "";
    private String statusName = "";
    private String statusNote = "";
    /**
     * Kept apart from pharmacy. setPharmacy leaves this id as it was, and setPharmacyId leaves the
     * object alone.
     */
    private String pharmacyId = "";
    /**
     * getPharmacy returns this as stored, so code reading it before setPharmacy gets null.
     */
    private DmPharmacy pharmacy;

    public String getDrugName() {
        return drug;
    }

    /**
     * Same value as getDrugName.
     */
    public String getName() {
        return drug;
    }

    /** The prescription's start date, yyyy-MM-dd. */
    public String getDate() {
        return startDate;
    }

    /**
     * Returns startDate, like getDate, so the written date and the start date are always the same
     * value.
     */
    public String getWrittenDate() {
        return startDate;
    }

    /**
     * The last fill date is the last approval date; there is no separate fill field.
     */
    public String getLastFillDate() {
        return lastApprovedDate;
    }

    /** The date of the last refill request, yyyy-MM-dd. */
    public String getRefillLimit() {
        return requestedDate;
    }

    /** The drug group: "M" is a medication another doctor prescribed, which the clinic does not refill. */
    public String getKind() {
        return drugGroup;
    }

    /**
     * getPrescriptionType and getRefillFlag return the same drugGroup as getKind, so an "M" test
     * gives the same answer through any of the three.
     */
    public String getPrescriptionType() {
        return drugGroup;
    }

    public String getRefillFlag() {
        return drugGroup;
    }

    /** The refill request's status code: "PA" pending approval, "A" approved, "D" denied, "C" cancelled, "NR" no refills; "" when none was asked for. */
    public String getStatus() {
        return statusCode;
    }

    /**
     * getOrderType and getRefillStatus return statusCode, the same value as getStatus.
     */
    public String getOrderType() {
        return statusCode;
    }

    public String getRefillStatus() {
        return statusCode;
    }

    /** The refill request's stage as a number: "5" asked for from the app and still open to changes, "1" taken up by the clinic, "2" cancelled, "3" approved, "4" denied. */
    public String getRequestStatus() {
        return requestType;
    }

    public String getQuantityType() {
        return requestType;
    }

    /**
     * getNote returns requestType, the stage number, not the clinic's note; the note text comes
     * from getNotes.
     */
    public String getNote() {
        return requestType;
    }

    /** The number of refills asked for. */
    public String getQuantity() {
        return requestedRefill;
    }

    /**
     * Same as getQuantity.
     */
    public String getCount() {
        return requestedRefill;
    }

    /** The number of refills the clinic approved. */
    public String getAlternateQuantity() {
        return approvedRefill;
    }

    /**
     * Same as getAlternateQuantity.
     */
    public String getOrderQuantity() {
        return approvedRefill;
    }

    public String getInstruction() {
        return sig;
    }

    /**
     * Same as getInstruction.
     */
    public String getSig() {
        return sig;
    }

    /** The clinic's note on the refill request. */
    public String getNotes() {
        return statusNote;
    }

    /**
     * Same as getNotes.
     */
    public String getOrderTypeDetail() {
        return statusNote;
    }

    /**
     * Returns statusName, a field of its own next to the statusCode that getStatus returns.
     */
    public String getOrderDescription() {
        return statusName;
    }

    public String getProviderName() {
        return doctor;
    }

    /**
     * Returns otherMd, while getProviderName returns doctor; the two are separate fields.
     */
    public String getPrescriberName() {
        return otherMd;
    }

    /** The discount-card price; the link card shows only when there is one. */
    public String getLinkedInfo() {
        return discountPrice;
    }

    /**
     * getLinkTitle, getLinkText and getWebUrl return the discount message, the disclaimer message
     * and the discount link, each set by its own setter.
     */
    public String getLinkTitle() {
        return discountMessage;
    }

    public String getLinkText() {
        return disclaimerMessage;
    }

    public String getWebUrl() {
        return discountLink;
    }

    public String getRefillId() {
        return refillId;
    }

    public String getPrescribeId() {
        return prescribeId;
    }

    public String getQty() {
        return qty;
    }

    public String getDaysSupply() {
        return daysSupply;
    }

    public String getOfficeId() {
        return officeId;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getLastApprovedBy() {
        return lastApprovedBy;
    }

    public String getTranId() {
        return tranId;
    }

    public DmPharmacy getPharmacy() {
        return pharmacy;
    }

    /**
     * Each setter stores its argument as given, null included, so the "" default holds only for
     * fields no setter has reached.
     */
    public void setLastApprovedDate(String lastApprovedDate) {
        this.lastApprovedDate = lastApprovedDate;
    }

    public void setLastApprovedBy(String lastApprovedBy) {
        this.lastApprovedBy = lastApprovedBy;
    }

    public void setDrug(String drug) {
        this.drug = drug;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public void setOtcStatus(String otcStatus) {
        this.otcStatus = otcStatus;
    }

    public void setOtherMd(String otherMd) {
        this.otherMd = otherMd;
    }

    public void setNdcCode(String ndcCode) {
        this.ndcCode = ndcCode;
    }

    /**
     * The one field behind getKind, getPrescriptionType and getRefillFlag.
     */
    public void setDrugGroup(String drugGroup) {
        this.drugGroup = drugGroup;
    }

    /**
     * Sets the stage number that getRequestStatus, getQuantityType and getNote all return.
     */
    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setPortalReqId(String portalReqId) {
        this.portalReqId = portalReqId;
    }

    public void setSureScriptsTranId(String sureScriptsTranId) {
        this.sureScriptsTranId = sureScriptsTranId;
    }

    public void setFullDrugName(String fullDrugName) {
        this.fullDrugName = fullDrugName;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setRequesttimes(String requesttimes) {
        this.requesttimes = requesttimes;
    }

    public void setDeleteRefillRequest(String deleteRefillRequest) {
        this.deleteRefillRequest = deleteRefillRequest;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountMessage(String discountMessage) {
        this.discountMessage = discountMessage;
    }

    public void setDiscountLink(String discountLink) {
        this.discountLink = discountLink;
    }

    public void setDisclaimerMessage(String disclaimerMessage) {
        this.disclaimerMessage = disclaimerMessage;
    }

    public void setRefillId(String refillId) {
        this.refillId = refillId;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    /**
     * Read back through both getDate and getWrittenDate.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setPrescribeId(String prescribeId) {
        this.prescribeId = prescribeId;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setDaysSupply(String daysSupply) {
        this.daysSupply = daysSupply;
    }

    /**
     * Read back through getRefillLimit, not through a getter named after the date.
     */
    public void setRequestedDate(String requestedDate) {
        this.requestedDate = requestedDate;
    }

    /**
     * Read back through getQuantity and getCount.
     */
    public void setRequestedRefill(String requestedRefill) {
        this.requestedRefill = requestedRefill;
    }

    /**
     * Read back through getAlternateQuantity and getOrderQuantity.
     */
    public void setApprovedRefill(String approvedRefill) {
        this.approvedRefill = approvedRefill;
    }

    /**
     * Behind getStatus, getOrderType and getRefillStatus.
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Read back through getNotes and getOrderTypeDetail; getNote reads requestType instead.
     */
    public void setStatusNote(String statusNote) {
        this.statusNote = statusNote;
    }

    public void setPharmacyId(String pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setPharmacy(DmPharmacy pharmacy) {
        this.pharmacy = pharmacy;
    }
}
