/*
 * Keeps appointment state process-wide in static fields: a telemedicine SessionInfo and an enabled
 * flag, each read and replaced through static accessors. getInstance hands out one lazily created
 * instance, but that instance holds no fields, so the state is the same whether or not it is used.
 */
package com.ixmedex.modules.appointment.datamodels;

import com.ixmedex.telemedicine.datamodels.SessionInfo;

public class AppointmentSession {

    private static SessionInfo telemedicineSession;
    public static SessionInfo getTelemedicineSession() {
        return telemedicineSession;
    }

    public static void setTelemedicineSession(SessionInfo session) {
        telemedicineSession = session;
    }

    private static boolean enabled;
    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AppointmentSession.enabled = enabled;
    }

    private AppointmentSession() {
    }

    private static AppointmentSession sharedInstance;
    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static AppointmentSession getInstance() {
        if (AppointmentSession.sharedInstance==null)
            AppointmentSession.sharedInstance =
                    new AppointmentSession();
        return AppointmentSession.sharedInstance;
    }
}
