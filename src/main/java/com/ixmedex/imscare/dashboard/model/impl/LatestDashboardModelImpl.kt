/*
 * Dashboard model that shows privacy dialogs after login. loadPrivacy reads the login response
 * singleton, copies its log ids into session preferences, and then picks which privacy dialog to
 * show through the callback, based on two "Y" flags and two content strings. The primary
 * constructor forwards its dependencies to DashboardModelImpl and keeps the context and
 * preferences for its own use. It also implements Parcelable through a parcel constructor and a
 * CREATOR companion.
 */
package com.ixmedex.imscare.dashboard.model.impl

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixmedex.commonutils.network.ApiRequestHandler
import com.ixmedex.commonutils.utils.SecurePreferences
import com.ixmedex.imscare.dashboard.model.DashboardModelCallback
import com.ixmedex.imscare.login.model.dao.LoginResponseDao
import com.ixmedex.modules.notification.api.NotificationApi
import com.ixmedex.modules.room.dao.OfficeDao
import com.ixmedex.modules.session.SessionPrefs
import retrofit2.Retrofit

class LatestDashboardModelImpl : DashboardModelImpl, Parcelable {
	/**
	 * Assigned only in the primary constructor; loadPrivacy needs it for SessionPrefs.
	 */
	private lateinit var context: Context
	private lateinit var sharedPrefUtils: SecurePreferences

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Passes every dependency to the parent model and keeps two of them locally.
	 */
	constructor(context: Context, mSharedPrefUtils: SecurePreferences,
	            notificationApi: NotificationApi, networkCall: ApiRequestHandler<Any>,
	            retrofit : Retrofit, officeListDao: OfficeDao) : super(context, mSharedPrefUtils,
		notificationApi, networkCall, retrofit, officeListDao) {
		this.context = context
		this.sharedPrefUtils = mSharedPrefUtils
	}

	constructor(parcel: Parcel) : this(TODO("context"), TODO("mSharedPrefUtils"),
		TODO("notificationApi"), TODO("networkCall"), TODO("retrofit"), TODO("officeListDao"))

	override fun writeToParcel(parcel: Parcel, flags: Int) {
	}

	/**
	 * Loads privacy.
	 */

	override fun loadPrivacy(daListener: DashboardModelCallback) {
		// Writes the log id and the patient portal login id to SessionPrefs, each only when it is
		// non-null.
		val response = LoginResponseDao.getInstance()

		val IN = LoginResponseDao.getInstance().strLogId
		if (IN != null) {
			SessionPrefs.setLogId(context, IN)
		}
		val PID = LoginResponseDao.getInstance().strPatientPortalLoginId
		if (PID != null) {
			SessionPrefs.setPatientPortalLoginId(context, PID)
		}

		// Missing content becomes an empty string, so the checks below only need to test for
		// emptiness.
		val pr = response?.privacy?.getStrPrivacyContent() ?: ""
		val cp = response?.customPrivacy?.getStrPrivacyContent() ?: ""
		// A flag is on only when it equals "Y" exactly; "y" or null count as off.
		val sp = response.parameters.showPrivacyPolicy == "Y"
		val sc = response.parameters.showCustomPolicy == "Y"

		// With both flags on: both texts non-empty gives showTitledMessage, only one gives its own
		// dialog, and none gives nothing. Example: flags Y/N with privacy text "abc" leads to
		// showPrivacy("abc").
		if (sp && sc) {
			if (!pr.isEmpty() && !cp.isEmpty()) {
				daListener.showTitledMessage(pr, cp)
			} else if (!pr.isEmpty()) {
				daListener.showPrivacy(pr)
			} else if (!cp.isEmpty()) {
				daListener.showAlertMessage(cp)
			}
		} else if (sp && !pr.isEmpty()) {
			daListener.showPrivacy(pr)
		} else if (sc && !cp.isEmpty()) {
			daListener.showAlertMessage(cp)
		}
	}

	/**
	 * Parcelable factory; createFromParcel goes through the parcel constructor.
	 */
	companion object CREATOR : Parcelable.Creator<LatestDashboardModelImpl> {
		override fun createFromParcel(source: Parcel): LatestDashboardModelImpl {
			return LatestDashboardModelImpl(source)
		}

		override fun newArray(size: Int): Array<LatestDashboardModelImpl?> {
			return arrayOfNulls(size)
		}
	}
}
