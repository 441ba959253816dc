package com.ixmedex.imscare.dashboard.model.dao;

import com.ixmedex.modules.application.CommandRequest;

/**
 * Request Dao for getting televisit appointments
 */
public class TelevisitAppointmentReqDao extends CommandRequest {

    public TelevisitAppointmentReqDao(){
        // This command name identifies the request to CommandRequest.
        super("GET_TELEVISIT_APPOINTMENT_LIST");
    }
}
