/*
 * Callbacks for the outcome of an action: cancelled, a message, or an error.
 */
package com.ixmedex.modules.appointment.model;

public interface AppointmentResultView
{

    void onCancelled();

    void onMessage(String procMessage);

    void onError(String procError);

}
