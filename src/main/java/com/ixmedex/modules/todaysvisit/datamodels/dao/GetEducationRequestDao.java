/*
 * Fieldless request that only names GET_EDUCATION to CommandRequest.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao;

import com.ixmedex.modules.application.CommandRequest;

public class GetEducationRequestDao extends CommandRequest {
    public GetEducationRequestDao() {
        super("GET_EDUCATION");
    }
}
