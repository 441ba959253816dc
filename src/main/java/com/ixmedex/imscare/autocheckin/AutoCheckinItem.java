/*
 * Holds a name, a client record and a recommended appointment together. The values are set once in
 * the constructor and only read afterwards. Because it is Serializable it can be passed as one
 * value, but serializing succeeds only if both referenced types are serializable too.
 */
package com.ixmedex.imscare.autocheckin;

import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;

import java.io.Serializable;

public class AutoCheckinItem  implements Serializable
{
    private String name;
    private RecommendedAppt appointment;
    private ClientDataModel client;

    public AutoCheckinItem(String name, ClientDataModel client, RecommendedAppt appointment)
    {
        this.name = name;
        this.client = client;
        this.appointment = appointment;
    }

    public String getName()
    {
        return name;
    }

    public RecommendedAppt getAppointment()
    {
        return appointment;
    }

    public ClientDataModel getClient()
    {
        return client;
    }
}
