/*
 * Request body for REQUEST_OR_UPDATE_REFILL, describing one refill by prescription, drug, refill
 * count, pharmacy, refill id, office, provider, supply, quantity, sig and last approver. Each
 * value is a String set through a setter, and the class has no getters, so Jackson reads the
 * annotated private fields directly when building the body.
 */
package com.ixmedex.modules.prescriptions.datamodels.dao1020;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

public class RequestOrUpdateRefillRequestDao extends CommandRequest
{
    public RequestOrUpdateRefillRequestDao()
    {
        super("REQUEST_OR_UPDATE_REFILL");
    }

    /**
     * Every field starts as "", so an unset value is still sent as an empty string under default
     * inclusion; for example, a request that sets only prescribeId carries eleven empty keys.
     */
    @JsonProperty("prescribe_id")
    private String prescribeId = "";

    @JsonProperty("drug_name")
    private String drugName = "";

    @JsonProperty("no_of_refill")
    private String noOfRefill = "";

    /**
     * ncpdp_id travels alongside pharmacy_id; each has its own setter, and neither is derived from
     * the other.
     */
    @JsonProperty("ncpdp_id")
    private String ncpdpId = "";

    @JsonProperty("pharmacy_id")
    private String pharmacyId= "";

    @JsonProperty("refill_id")
    private String refillId = "";

    @JsonProperty("office_id")
    private String officeId = "";

    @JsonProperty("provider_id")
    private String providerId = "";

    @JsonProperty("days_supply")
    private String daysSupply = "";

    @JsonProperty("qty")
    private String qty = "";

    @JsonProperty("sig")
    private String sig = "";

    @JsonProperty("last_approved_by")
    private String lastApprovedBy = "";


    public void setPrescribeId(String prescribeId)
    {
        this.prescribeId = prescribeId;
    }

    public void setDrugName(String drugName)
    {
        this.drugName = drugName;
    }

    public void setNoOfRefill(String noOfRefill)
    {
        this.noOfRefill = noOfRefill;
    }

    public void setNcpdpId(String ncpdpId)
    {
        this.ncpdpId = ncpdpId;
    }

    public void setRefillId(String refillId)
    {
        this.refillId = refillId;
    }

    public void setPharmacyId(String pharmacyId)
    {
        this.pharmacyId = pharmacyId;
    }

    public void setProviderId(String providerId)
    {
        this.providerId = providerId;
    }

    public void setOfficeId(String officeId)
    {
        this.officeId = officeId;
    }

    public void setDaysSupply(String daysSupply)
    {
        this.daysSupply = daysSupply;
    }

    public void setQty(String qty)
    {
        this.qty = qty;
    }

    public void setSig(String sig)
    {
        this.sig = sig;
    }

    public void setLastApprovedBy(String lastApprovedBy)
    {
        this.lastApprovedBy = lastApprovedBy;
    }
}
