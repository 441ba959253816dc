/*
 * Writes device and login records for one user to Firebase Realtime Database, with the paths built
 * from the user id given at construction.
 */
package com.ixmedex.imscare.firebasedb.dao.impl

import com.google.firebase.database.FirebaseDatabase
import com.ixmedex.imscare.firebasedb.datamodel.DmLogin
import com.ixmedex.imscare.firebasedb.datamodel.DmRegistrationLog
import com.ixmedex.imscare.firebasedb.util.UserPaths

class DeviceRegistrationDao(private val USER_ID: String) {

	fun registerDevice(pStrDeviceName : String,
	                   pStrDeviceType : String,
	                   pStrOsVersion : String,
	                   pStrAppVersion : String,
	                   pStrApiVersion : String ) {
		// push().key creates a fresh child key on the client; a null key falls back to "".
		val PATH = UserPaths.deviceRegistrationPath(USER_ID)
		val lRef = FirebaseDatabase.getInstance().getReference(PATH)
		val lId  = lRef.push().key ?: ""
		var lLogRegister = DmRegistrationLog()
		lLogRegister.id = lId
		// Timestamp is epoch milliseconds at the moment of the call.
		lLogRegister.timestamp = System.currentTimeMillis()
		lLogRegister.deviceName = pStrDeviceName
		lLogRegister.deviceType = pStrDeviceType
		lLogRegister.osVersion  = pStrOsVersion
		lLogRegister.appVersion = pStrAppVersion
		lLogRegister.apiVersion = pStrApiVersion
		// Each call adds a new record under its own key, so registrations build up as a history.
		FirebaseDatabase.getInstance().getReference(PATH).child(lId).setValue(lLogRegister)
	}

	/**
	 * setValue at a fixed path replaces the previous record, so only the latest login is kept.
	 */
	fun saveLoginLog() {
		val lStrPath = UserPaths.userLoginPath(this.USER_ID)
		var lLogLogin = DmLogin(USER_ID, System.currentTimeMillis())
		FirebaseDatabase.getInstance().getReference(lStrPath).setValue(lLogLogin)
	}
}
