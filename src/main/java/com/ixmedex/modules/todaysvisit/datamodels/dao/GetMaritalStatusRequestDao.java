/*
 * Fieldless request that only names the GET_MARITAL_STATUS command to CommandRequest.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao;

import com.ixmedex.modules.application.CommandRequest;

public class GetMaritalStatusRequestDao extends CommandRequest {
    public GetMaritalStatusRequestDao() {
        super("GET_MARITAL_STATUS");
    }
}
