/*
 * One prescription row of the older listing reply, built by Jackson from an entry of the
 * prescriptions array; every field is a String mapped to a snake_case key and read through a
 * getter. Unknown keys are skipped. A few values (provider, office, portal request and Surescripts
 * ids, plus last_approved_by) also have setters, so code can change them after parsing.
 */
package com.ixmedex.modules.prescriptions.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionObj
{
    public PrescriptionObj()
    {
    }

    /**
     * Every field starts as "", so a key missing from the reply reads back as "", while a key sent
     * as JSON null replaces it with null under default Jackson handling.
     */
    @JsonProperty("last_approved_date")
    private String lastApprovedDate = "";

    @JsonProperty("last_approved_by")
    private String lastApprovedBy = "";

    /**
     * This getter sits ahead of its field, which Java allows; it returns the delete_refill_request
     * value.
     */
    public String getDeleteRefillRequest()
    {
        return deleteRefillRequest;
    }

    public void setLastApprovedBy(String lastApprovedBy)
    {
        this.lastApprovedBy = lastApprovedBy;
    }

    @JsonProperty("request_type")
    private String requestType = "";

    @JsonProperty("request_from")
    private String requestFrom = "";

    @JsonProperty("drug_group")
    private String drugGroup = "";

    @JsonProperty("provider_id")
    private String providerId = "";

    @JsonProperty("office_id")
    private String officeId = "";

    @JsonProperty("full_drug_name")
    private String fullDrugName = "";

    @JsonProperty("drug")
    private String drug = "";

    @JsonProperty("sig")
    private String sig = "";

    @JsonProperty("doctor")
    private String doctor = "";

    @JsonProperty("request_time")
    private String requestTime = "";

    /**
     * This key is separate from request_time; the two are parsed and returned independently, this
     * one through getRequesttimes.
     */
    @JsonProperty("requesttimes")
    private String requesttimes = "";

    @JsonProperty("delete_refill_request")
    private String deleteRefillRequest = "";

    @JsonProperty("otc_status")
    private String otcStatus = "";

    /**
     * The Java name differs from the key: the reply's othermd_name value lands here and is read
     * with getOtherMd.
     */
    @JsonProperty("othermd_name")
    private String otherMd = "";

    @JsonProperty("ndc_code")
    private String ndcCode = "";

    @JsonProperty("tran_id")
    private String tranId = "";

    /**
     * portalReqId and sureScriptsTranId fill from portal_request_id and surescripts_tran_id, and
     * their setters let code overwrite them later.
     */
    @JsonProperty("portal_request_id")
    private String portalReqId = "";

    @JsonProperty("surescripts_tran_id")
    private String sureScriptsTranId = "";

    public String getLastApprovedBy()
    {
        return lastApprovedBy;
    }

    public String getRequestType()
    {
        return requestType;
    }

    public String getRequestFrom()
    {
        return requestFrom;
    }

    public String getDrugGroup()
    {
        return drugGroup;
    }

    public void setProviderId(String providerId)
    {
        this.providerId = providerId;
    }

    public String getProviderId()
    {
        return providerId;
    }

    public void setOfficeId(String officeId)
    {
        this.officeId = officeId;
    }

    public String getOfficeId()
    {
        return officeId;
    }

    public String getFullDrugName()
    {
        return fullDrugName;
    }

    public String getDrug()
    {
        return drug;
    }

    public String getSig()
    {
        return sig;
    }

    public String getDoctor()
    {
        return doctor;
    }

    public String getRequestTime()
    {
        return requestTime;
    }

    public String getRequesttimes()
    {
        return requesttimes;
    }

    public String getOtcStatus()
    {
        return otcStatus;
    }

    public String getOtherMd()
    {
        return otherMd;
    }

    public String getNdcCode()
    {
        return ndcCode;
    }

    public void setPortalReqId(String portalReqId)
    {
        this.portalReqId = portalReqId;
    }

    public String getPortalReqId()
    {
        return portalReqId;
    }

    public void setSureScriptsTranId(String sureScriptsTranId)
    {
        this.sureScriptsTranId = sureScriptsTranId;
    }

    public String getSureScriptsTranId()
    {
        return sureScriptsTranId;
    }

    public String getTranId()
    {
        return tranId;
    }

    public String getLastApprovedDate()
    {
        return lastApprovedDate;
    }
}
