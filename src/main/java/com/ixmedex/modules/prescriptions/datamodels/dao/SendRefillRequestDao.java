/*
 * Request body for SEND_REFILL_REQUEST, holding a list of RefillItem entries serialized as the
 * refills array.
 */
package com.ixmedex.modules.prescriptions.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

import java.util.ArrayList;

public class SendRefillRequestDao extends CommandRequest
{
    public SendRefillRequestDao()
    {
        super("SEND_REFILL_REQUEST");
    }

    public void setRefills(ArrayList<RefillItem> refills)
    {
        this.refills = refills;
    }

    /**
     * This list is null until setRefills runs, which keeps the caller's list itself rather than a
     * copy.
     */
    @JsonProperty("refills")
    private ArrayList<RefillItem> refills;
}
