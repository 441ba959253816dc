/*
 * Builds the database path strings under the imsPatientApp root by appending the given id to a
 * fixed node name.
 */
package com.ixmedex.imscare.firebasedb.util

object UserPaths {

    // Login path
    fun userLoginPath(pStrUserId: String): String {
        return "imsPatientApp/userLogin/$pStrUserId"
    }

    // Device registration path
    fun deviceRegistrationPath(pStrUserId: String): String {
        return "imsPatientApp/deviceRegistration/$pStrUserId"
    }

    // User data path
    fun usersPath(CLIENT_ID: String): String {
        return "imsPatientApp/users/$CLIENT_ID"
    }
}
