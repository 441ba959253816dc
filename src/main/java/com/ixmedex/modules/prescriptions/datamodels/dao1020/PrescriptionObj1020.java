/*
 * One prescription row of the 1020 listing reply, built by Jackson from an entry of the
 * prescriptions array. Compared with PrescriptionObj it adds dates, quantity, supply, refill
 * counts, status fields, a nested pharmacy object and discount text. Unknown keys are skipped, and
 * each String field defaults to "" so a missing key reads back as empty rather than null.
 */
package com.ixmedex.modules.prescriptions.datamodels.dao1020;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionObj1020
{
    public PrescriptionObj1020()
    {
    }

    /**
     * start_date is returned by getStartDate; like the other dates here it is plain text, with no
     * parsing or format check.
     */
    @JsonProperty("start_date")
    private String startDate = "";

    /**
     * These setters write fields declared further down the class; Java permits that order, so
     * field placement carries no meaning here.
     */
    public void setLastApprovedBy(String lastApprovedBy)
    {
        this.lastApprovedBy = lastApprovedBy;
    }

    public void setRequestType(String requestType)
    {
        this.requestType = requestType;
    }

    public void setRequestFrom(String requestFrom)
    {
        this.requestFrom = requestFrom;
    }

    @JsonProperty("last_approved_date")
    private String lastApprovedDate = "";

    /**
     * The row's refill_id; CancelRefillRequestDao and RequestOrUpdateRefillRequestDao send a key
     * with the same name.
     */
    @JsonProperty("refill_id")
    private String refillId = "";

    @JsonProperty("drug_group")
    private String drugGroup = "";

    @JsonProperty("drug")
    private String drug = "";

    @JsonProperty("sig")
    private String sig = "";

    @JsonProperty("tran_date")
    private String tranDate = "";

    public String getStartDate()
    {
        return startDate;
    }

    /**
     * prescribe_id, qty, days_supply and sig use the same keys as RequestOrUpdateRefillRequestDao,
     * so values read here can be passed to its setters unchanged as strings.
     */
    @JsonProperty("prescribe_id")
    private String prescribeId = "";

    @JsonProperty("qty")
    private String qty = "";

    @JsonProperty("days_supply")
    private String daysSupply = "";

    @JsonProperty("doctor")
    private String doctor = "";

    /**
     * The Java name differs from the key: request_date fills requestedDate, which is read through
     * getRequestedDate.
     */
    @JsonProperty("request_date")
    private String requestedDate = "";

    /**
     * Refill counts are kept as text; under default Jackson settings a JSON number such as 3 is
     * read as "3", so any numeric comparison needs parsing by the caller.
     */
    @JsonProperty("requested_refill")
    private String requestedRefill = "";

    @JsonProperty("approved_refill")
    private String approvedRefill = "";

    @JsonProperty("otc_status")
    private String otcStatus = "";

    @JsonProperty("othermd_name")
    private String otherMd = "";

    @JsonProperty("ndc_code")
    private String ndcCode = "";

    /**
     * status_code, status_name and status_note are stored apart as raw strings; nothing here links
     * a code to its name.
     */
    @JsonProperty("status_code")
    private String statusCode = "";

    public String getLastApprovedBy()
    {
        return lastApprovedBy;
    }

    @JsonProperty("status_name")
    private String statusName = "";

    @JsonProperty("status_note")
    private String statusNote = "";

    @JsonProperty("pharmacy_id")
    private String pharmacyId = "";

    @JsonProperty("request_type")
    private String requestType = "";

    @JsonProperty("request_from")
    private String requestFrom = "";

    @JsonProperty("provider_id")
    private String providerId = "";

    @JsonProperty("office_id")
    private String officeId = "";

    @JsonProperty("portal_request_id")
    private String portalReqId = "";

    @JsonProperty("surescripts_tran_id")
    private String sureScriptsTranId = "";

    @JsonProperty("last_approved_by")
    private String lastApprovedBy = "";

    /**
     * Parsed as a nested DmPharmacy object, unlike the string fields; with no initializer,
     * getPharmacy returns null when the key is absent or null.
     */
    @JsonProperty("pharmacy")
    private DmPharmacy pharmacy;

    public DmPharmacy getPharmacy()
    {
        return pharmacy;
    }

    /**
     * The four discount fields keep snake_case Java names that match their JSON keys, giving
     * accessors such as getDiscount_price.
     */
    @JsonProperty("discount_price")
    private String discount_price = "";

    @JsonProperty("discount_link")
    private String discount_link = "";

    @JsonProperty("discount_message")
    private String discount_message = "";

    @JsonProperty("disclaimer_message")
    private String disclaimer_message = "";

    public String getRequestType()
    {
        return requestType;
    }

    public String getRequestFrom()
    {
        return requestFrom;
    }

    public String getRefillId()
    {
        return refillId;
    }

    public String getDrugGroup()
    {
        return drugGroup;
    }

    public String getDrug()
    {
        return drug;
    }

    public String getSig()
    {
        return sig;
    }

    public String getTranDate()
    {
        return tranDate;
    }

    public String getPrescribeId()
    {
        return prescribeId;
    }

    public String getQty()
    {
        return qty;
    }

    public String getDaysSupply()
    {
        return daysSupply;
    }

    public String getDoctor()
    {
        return doctor;
    }

    public String getRequestedDate()
    {
        return requestedDate;
    }

    public String getRequestedRefill()
    {
        return requestedRefill;
    }

    public String getApprovedRefill()
    {
        return approvedRefill;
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

    public String getStatusCode()
    {
        return statusCode;
    }

    public String getStatusName()
    {
        return statusName;
    }

    public String getStatusNote()
    {
        return statusNote;
    }

    public String getPharmacyId()
    {
        return pharmacyId;
    }

    public String getLastApprovedDate()
    {
        return lastApprovedDate;
    }

    public String getProviderId()
    {
        return providerId;
    }

    public String getOfficeId()
    {
        return officeId;
    }

    public String getPortalReqId()
    {
        return portalReqId;
    }

    public String getSureScriptsTranId()
    {
        return sureScriptsTranId;
    }

    public String getDiscount_price()
    {
        return discount_price;
    }

    public String getDiscount_link()
    {
        return discount_link;
    }

    public String getDiscount_message()
    {
        return discount_message;
    }

    public String getDisclaimer_message()
    {
        return disclaimer_message;
    }

    /**
     * Setters exist only for a subset of fields (office, portal request, provider and Surescripts
     * ids, last approver, request type and source, discount text), so only those values can be
     * changed after parsing.
     */
    public void setOfficeId(String officeId)
    {
        this.officeId = officeId;
    }

    public void setPortalReqId(String portalReqId)
    {
        this.portalReqId = portalReqId;
    }

    public void setProviderId(String providerId)
    {
        this.providerId = providerId;
    }

    public void setSureScriptsTranId(String sureScriptsTranId)
    {
        this.sureScriptsTranId = sureScriptsTranId;
    }

    public void setDiscount_price(String discount_price)
    {
        this.discount_price = discount_price;
    }

    public void setDiscount_link(String discount_link)
    {
        this.discount_link = discount_link;

    }

    public void setDiscount_message(String discount_message)
    {
        this.discount_message = discount_message;
    }

    public void setDisclaimer_message(String disclaimer_message)
    {
        this.disclaimer_message = disclaimer_message;
    }
}
