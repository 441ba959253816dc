/*
 * Final, empty class with no members; it cannot be subclassed.
 */
package com.ixmedex.commonutils.geofenceutils;

public final class GeofenceHelper {
}
