/*
 * Converts prescription records from two different response shapes into the shared Prescription
 * model. Each method builds a new Prescription and fills it by reading one getter of the source
 * object per field and passing the value through StringUtils.safeString, so the model receives
 * whatever that helper returns for each value. Both shapes share a first block of fields, from
 * last-approved date through the SureScripts id. After that, the PrescriptionObj mapping adds full
 * drug name, request times, a delete flag and a transaction id, while the PrescriptionObj1020
 * mapping adds discount, refill, date, quantity, status and pharmacy fields. Fields a method does
 * not set stay at whatever Prescription's constructor gives them.
 */
package com.ixmedex.modules.prescriptions.mapper;

import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.datamodels.dao.PrescriptionObj;
import com.ixmedex.modules.prescriptions.datamodels.dao1020.PrescriptionObj1020;

public class PrescriptionMapper {
    /**
     * Used by PrescriptionModelImpl for every item in a listing response. dao must not be null,
     * because the first setter call dereferences it and would throw NullPointerException.
     */
    public static Prescription toPrescriptionModel(PrescriptionObj dao) {
        Prescription prescriptionModel = new Prescription();
        prescriptionModel.setLastApprovedDate(StringUtils.safeString(dao.getLastApprovedDate()));
        prescriptionModel.setLastApprovedBy(StringUtils.safeString(dao.getLastApprovedBy()));
        prescriptionModel.setDrug(StringUtils.safeString(dao.getDrug()));
        prescriptionModel.setSig(StringUtils.safeString(dao.getSig()));
        prescriptionModel.setDoctor(StringUtils.safeString(dao.getDoctor()));
        prescriptionModel.setOtcStatus(StringUtils.safeString(dao.getOtcStatus()));
        prescriptionModel.setOtherMd(StringUtils.safeString(dao.getOtherMd()));
        prescriptionModel.setNdcCode(StringUtils.safeString(dao.getNdcCode()));
        prescriptionModel.setDrugGroup(StringUtils.safeString(dao.getDrugGroup()));
        prescriptionModel.setRequestType(StringUtils.safeString(dao.getRequestType()));
        prescriptionModel.setRequestFrom(StringUtils.safeString(dao.getRequestFrom()));
        prescriptionModel.setOfficeId(StringUtils.safeString(dao.getOfficeId()));
        prescriptionModel.setProviderId(StringUtils.safeString(dao.getProviderId()));
        prescriptionModel.setPortalReqId(StringUtils.safeString(dao.getPortalReqId()));
        prescriptionModel.setSureScriptsTranId(StringUtils.safeString(dao.getSureScriptsTranId()));
        prescriptionModel.setFullDrugName(StringUtils.safeString(dao.getFullDrugName()));
        prescriptionModel.setRequestTime(StringUtils.safeString(dao.getRequestTime()));
        // requestTime and requesttimes are read and written as two separate fields; the differing
        // case is part of the getter and setter names.
        prescriptionModel.setRequesttimes(StringUtils.safeString(dao.getRequesttimes()));
        prescriptionModel.setDeleteRefillRequest(StringUtils.safeString(dao.getDeleteRefillRequest()));
        // tranId is set only by this mapping; the refill request built in PrescriptionModelImpl
        // reads it back through getTranId.
        prescriptionModel.setTranId(StringUtils.safeString(dao.getTranId()));
        return prescriptionModel;
    }

    /**
     * Used by PrescriptionModelImpl1020 for each item of its listing, and like the other mapping
     * it needs a non-null dao. The source getters here use underscore names for the discount and
     * disclaimer fields, which are mapped onto camel-case setters.
     */
    public static Prescription toPrescriptionModel1020(PrescriptionObj1020 dao) {
        Prescription prescriptionModel = new Prescription();
        prescriptionModel.setLastApprovedDate(StringUtils.safeString(dao.getLastApprovedDate()));
        prescriptionModel.setLastApprovedBy(StringUtils.safeString(dao.getLastApprovedBy()));
        prescriptionModel.setDrug(StringUtils.safeString(dao.getDrug()));
        prescriptionModel.setSig(StringUtils.safeString(dao.getSig()));
        prescriptionModel.setDoctor(StringUtils.safeString(dao.getDoctor()));
        prescriptionModel.setOtcStatus(StringUtils.safeString(dao.getOtcStatus()));
        prescriptionModel.setOtherMd(StringUtils.safeString(dao.getOtherMd()));
        prescriptionModel.setNdcCode(StringUtils.safeString(dao.getNdcCode()));
        prescriptionModel.setDrugGroup(StringUtils.safeString(dao.getDrugGroup()));
        prescriptionModel.setRequestType(StringUtils.safeString(dao.getRequestType()));
        prescriptionModel.setRequestFrom(StringUtils.safeString(dao.getRequestFrom()));
        prescriptionModel.setOfficeId(StringUtils.safeString(dao.getOfficeId()));
        prescriptionModel.setProviderId(StringUtils.safeString(dao.getProviderId()));
        prescriptionModel.setPortalReqId(StringUtils.safeString(dao.getPortalReqId()));
        prescriptionModel.setSureScriptsTranId(StringUtils.safeString(dao.getSureScriptsTranId()));
        // Discount price, message, link and the disclaimer come only from this shape, so the other
        // mapping never sets them.
        prescriptionModel.setDiscountPrice(StringUtils.safeString(dao.getDiscount_price()));
        prescriptionModel.setDiscountMessage(StringUtils.safeString(dao.getDiscount_message()));
        prescriptionModel.setDiscountLink(StringUtils.safeString(dao.getDiscount_link()));
        prescriptionModel.setDisclaimerMessage(StringUtils.safeString(dao.getDisclaimer_message()));
        prescriptionModel.setRefillId(StringUtils.safeString(dao.getRefillId()));
        prescriptionModel.setTranDate(StringUtils.safeString(dao.getTranDate()));
        prescriptionModel.setStartDate(StringUtils.safeString(dao.getStartDate()));
        prescriptionModel.setPrescribeId(StringUtils.safeString(dao.getPrescribeId()));
        prescriptionModel.setQty(StringUtils.safeString(dao.getQty()));
        prescriptionModel.setDaysSupply(StringUtils.safeString(dao.getDaysSupply()));
        prescriptionModel.setRequestedDate(StringUtils.safeString(dao.getRequestedDate()));
        prescriptionModel.setRequestedRefill(StringUtils.safeString(dao.getRequestedRefill()));
        prescriptionModel.setApprovedRefill(StringUtils.safeString(dao.getApprovedRefill()));
        prescriptionModel.setStatusCode(StringUtils.safeString(dao.getStatusCode()));
        prescriptionModel.setStatusName(StringUtils.safeString(dao.getStatusName()));
        prescriptionModel.setStatusNote(StringUtils.safeString(dao.getStatusNote()));
        prescriptionModel.setPharmacyId(StringUtils.safeString(dao.getPharmacyId()));
        // Pharmacy is the one field handed to its setter exactly as the getter returns it, without
        // safeString, so a null from the getter reaches the setter unchanged.
        prescriptionModel.setPharmacy(dao.getPharmacy());
        return prescriptionModel;
    }
}
