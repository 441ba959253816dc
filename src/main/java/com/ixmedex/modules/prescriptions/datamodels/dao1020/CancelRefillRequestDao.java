/*
 * Request body for CANCEL_REFILL_REQUEST that names the refill by refill_id, a string that stays
 * empty until setRefillId is called.
 */
package com.ixmedex.modules.prescriptions.datamodels.dao1020;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

public class CancelRefillRequestDao extends CommandRequest
{
    public CancelRefillRequestDao()
    {
        super("CANCEL_REFILL_REQUEST");
    }

    @JsonProperty("refill_id")
    private String refillId = "";

    public void setRefillId(String refillId)
    {
        this.refillId = refillId;
    }
}
