/*
 * Request body with nothing of its own beyond the CommandRequest built from the command.
 */
package com.ixmedex.modules.shotschedule.datamodel;

import com.ixmedex.modules.application.CommandRequest;

public class UpcomingShotReqDao extends CommandRequest {

    public UpcomingShotReqDao(String command) {
        super(command);
    }
}
