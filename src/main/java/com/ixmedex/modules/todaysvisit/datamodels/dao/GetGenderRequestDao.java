/*
 * Fieldless request that only names GET_GENDER to CommandRequest.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao;

import com.ixmedex.modules.application.CommandRequest;

public class GetGenderRequestDao extends CommandRequest {
    public GetGenderRequestDao() {
        super("GET_GENDER");
    }
}
