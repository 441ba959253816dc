/*
 * Common supertype for section entries; getObservations returns each entry's main nested
 * statement.
 */
package com.ixmedex.modules.healthrec.datamodels;

public abstract class CCDABaseEntry {

    public abstract CCDAObservation getObservations();

}
