/*
 * Fieldless request that only names the GET_RACE_ETHNICITY command to CommandRequest.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao;

import com.ixmedex.modules.application.CommandRequest;

public class GetRaceEthnicityRequestDao extends CommandRequest {
    public GetRaceEthnicityRequestDao() {
        super("GET_RACE_ETHNICITY");
    }
}
