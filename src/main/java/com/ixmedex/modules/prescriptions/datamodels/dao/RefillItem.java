/*
 * One entry in the refills array of SendRefillRequestDao, sending drug_name, no_of_refill and
 * tran_id as strings. It has setters only, and any field left unset goes out as an empty string.
 */
package com.ixmedex.modules.prescriptions.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RefillItem
{
    @JsonProperty("no_of_refill")
    private String noOfRefill = "";

    @JsonProperty("tran_id")
    private String tranId = "";

    @JsonProperty("drug_name")
    private String drugName = "";

    public void setDrugName(String drugName)
    {
        this.drugName = drugName;
    }

    public void setNoOfRefill(String noOfRefill)
    {
        this.noOfRefill = noOfRefill;
    }

    public void setTranId(String tranId)
    {
        this.tranId = tranId;
    }
}
