/*
 * Fieldless request that only names the GET_EMPLOYMENT command to CommandRequest.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao;

import com.ixmedex.modules.application.CommandRequest;

public class GetEmploymentRequestDao extends CommandRequest {
    public GetEmploymentRequestDao() {
        super("GET_EMPLOYMENT");
    }
}
