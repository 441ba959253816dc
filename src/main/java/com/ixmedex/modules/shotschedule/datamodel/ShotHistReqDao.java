/*
 * Request body that adds a vaccine_id key, set through setmSTRvaccineId, to whatever
 * CommandRequest holds for the given command.
 */
package com.ixmedex.modules.shotschedule.datamodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

public class ShotHistReqDao extends CommandRequest
{
    @JsonProperty("vaccine_id")
    private String mSTRvaccineId;

    public ShotHistReqDao(String command)
    {
        super(command);
    }

    public void setmSTRvaccineId(String mSTRvaccineId)
    {
        this.mSTRvaccineId = mSTRvaccineId;
    }
}
