/*
 * Requests the patient's beacon appointments for one office and passes the reply to the view.
 * loadBeaconAppointments builds the request and takes office_id from a "<id>___<label>" key: the
 * clinic selected in TodaysVisitFragment2 wins, and the current geofence is used otherwise. It
 * then hands the call to networkClient with a BeaconAppointmentCallback bound to the load type and
 * this model. On success the callback refreshes the fragment's static check-in and fence office id
 * collections. It then merges walk-ins and appointments, sorts them by time of day, and either
 * shows or appends them. Errors and server errors map to refresh or load-more messages by load
 * type.
 */
package com.ixmedex.modules.todaysvisit.mvp.model.impl

import android.content.Context
import android.text.TextUtils
import com.ixmedex.commonutils.geofenceutils.GeofenceState
import com.ixmedex.commonutils.network.ApiRequestHandler
import com.ixmedex.commonutils.network.ResponseCallback
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.todaysvisit.api.BeaconAppointmentApi
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetBeaconAppointmentRequestDao
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetBeaconAppointmentResponseDao
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2
import com.ixmedex.modules.utils.ListLoadType
import retrofit2.Retrofit

class BeaconAppointmentModel(pContext: Context, pRetrofit: Retrofit, pNetworkCall: ApiRequestHandler<*>) : CheckInPresenter(pContext, pRetrofit, pNetworkCall) {


    override fun loadBeaconAppointments(page: Int, pLoadingon: ListLoadType) {
        val beaconAppointmentApi = retrofit.create(BeaconAppointmentApi::class.java)
        val getBeaconAppointmentRequestDao = GetBeaconAppointmentRequestDao()
        getBeaconAppointmentRequestDao.forms_required = 1
        // The selected clinic key takes priority, so "12___ABC - Main" sends office_id "12". A key
        // that does not split into exactly two parts leaves office_id unset, and the geofence is
        // not consulted either.
        if (!TextUtils.isEmpty(TodaysVisitFragment2.selectedClinicKey)) {
            val officeIdSpinnerValue = TodaysVisitFragment2.selectedClinicKey
            val parts = officeIdSpinnerValue.split("___".toRegex()).toTypedArray()
            if (parts.size == 2) {
                val officeId = parts[0]
                getBeaconAppointmentRequestDao.office_id = officeId
            }
        } else {
            if (GeofenceState.isGeoFenceEntered) {
                // currentFenceId uses the same "<id>___<code> - <name>" layout that
                // updateGeofences builds.
                val parts = GeofenceState.currentFenceId.split("___".toRegex()).toTypedArray()
                if (parts.size == 2) {
                    val officeId = parts[0]
                    getBeaconAppointmentRequestDao.office_id = officeId
                }
            }
        }
        // The load type travels with the callback, so the reply reaches the view method that
        // matches the request: showAppointments for a refresh and appendAppointments for
        // load-more.
        networkClient.executeWrapped(beaconAppointmentApi.getBeaconAppointment(getBeaconAppointmentRequestDao), BeaconAppointmentModel.BeaconAppointmentCallback(pLoadingon, this))
    }

    class BeaconAppointmentCallback(private val loadType: ListLoadType, private val model: BeaconAppointmentModel) : ResponseCallback<GetBeaconAppointmentResponseDao> {

        /**
         * Only LOAD_MORE and REFRESH surface the error; any other load type ends silently.
         */
        override fun onError(errorCode: Int, pSTRmessage: String) {
            when (loadType) {
                ListLoadType.LOAD_MORE -> model.view.showLoadMoreError(pSTRmessage)
                ListLoadType.REFRESH -> model.view.showRefreshError(pSTRmessage)

                else -> {
                }
            }
        }

        override fun onSuccess(pGetBeaconAppointmentResponseDao: GetBeaconAppointmentResponseDao, pStrDescription: String) {
            // A list clears the shared ids only when it is present. A null list leaves the
            // previous ids untouched, while an empty list clears them.
            if (pGetBeaconAppointmentResponseDao.walkin_list != null) {
                TodaysVisitFragment2.checkInOfficeIds.clear()
                TodaysVisitFragment2.addCheckInOfficeIds(pGetBeaconAppointmentResponseDao.walkin_list)
            }
            if (pGetBeaconAppointmentResponseDao.appt_list != null) {
                TodaysVisitFragment2.fenceOfficeIds.clear()
                TodaysVisitFragment2.addFenceOfficeIds(pGetBeaconAppointmentResponseDao.appt_list)
            }
            when (loadType) {
                // The result counts as empty only when both lists are null or empty.
                ListLoadType.LOAD_MORE -> if (pGetBeaconAppointmentResponseDao.appt_list.isNullOrEmpty() && pGetBeaconAppointmentResponseDao.walkin_list.isNullOrEmpty()) {
                    model.view.showNoMoreAppointments(pStrDescription)
                } else {
                    // Walk-ins are added before appointments. sortWith is stable, so a walk-in and
                    // an appointment with the same time keep that order.
                    val list = ArrayList<RecommendedAppt>()
                    if (!pGetBeaconAppointmentResponseDao.walkin_list.isNullOrEmpty()) {
                        list.addAll(pGetBeaconAppointmentResponseDao.walkin_list)
                    }
                    if (!pGetBeaconAppointmentResponseDao.appt_list.isNullOrEmpty()) {
                        list.addAll(pGetBeaconAppointmentResponseDao.appt_list)
                    }
                    // A single entry needs no ordering, so the comparator (and its time parsing)
                    // is skipped.
                    if (list.size > 1) {
                        list.sortWith(BeaconAppointmentModel.BeaconAppointmentCallback.LoadMoreTimeComparator())
                    }
                    model.view.appendAppointments(list)
                }
                ListLoadType.REFRESH -> if (pGetBeaconAppointmentResponseDao.appt_list.isNullOrEmpty() && pGetBeaconAppointmentResponseDao.walkin_list.isNullOrEmpty()) {
                    // An empty refresh shows the no-appointments state, not the load-more end
                    // state.
                    model.view.showNoAppointments(pStrDescription)
                } else {
                    val list = ArrayList<RecommendedAppt>()
                    if (!pGetBeaconAppointmentResponseDao.walkin_list.isNullOrEmpty()) {
                        list.addAll(pGetBeaconAppointmentResponseDao.walkin_list)
                    }
                    if (!pGetBeaconAppointmentResponseDao.appt_list.isNullOrEmpty()) {
                        list.addAll(pGetBeaconAppointmentResponseDao.appt_list)
                    }
                    if (list.size > 1) list.sortWith(BeaconAppointmentModel.BeaconAppointmentCallback.RefreshTimeComparator())
                    model.view.showAppointments(list)
                }
                else -> {
                }
            }
        }

        /**
         * The branch order matters. Code 0 counts as an empty result for either load type. Any
         * other code on load-more becomes showLoadMoreError, including -2, because that branch is
         * checked before the -2 one. Code -2 on refresh also clears both shared office id
         * collections.
         */
        override fun onServerError(errorCode: Int, pStrDescription: String, pGetMessagesResponseDao: GetBeaconAppointmentResponseDao?) {
            if (errorCode.equals(0) && loadType == ListLoadType.LOAD_MORE) {
                model.view.showNoMoreAppointments(pStrDescription)
            } else if (errorCode.equals(0) && loadType == ListLoadType.REFRESH) {
                model.view.showNoAppointments(pStrDescription)
            } else if (loadType == ListLoadType.LOAD_MORE) {
                model.view.showLoadMoreError(pStrDescription)
            } else if (errorCode.equals(-2) && loadType == ListLoadType.REFRESH) {
                TodaysVisitFragment2.checkInOfficeIds.clear()
                TodaysVisitFragment2.fenceOfficeIds.clear()
                model.view.showNoAppointments(pStrDescription)
            } else if (loadType == ListLoadType.REFRESH) {
                model.view.showRefreshError(pStrDescription)
            }

        }

        // Orders appointments by schedule time (or check-in time when missing), earliest first
        internal class LoadMoreTimeComparator : Comparator<RecommendedAppt> {
            override fun compare(first: RecommendedAppt, second: RecommendedAppt): Int {
                val format = "HH:mm:ss"
                // Compares first to second, so earlier times sort first. Schedule time falls back to
                // check-in time when null or empty, and only the time of day is compared.
                val date1 = DateFormatUtils.parseDate(if (first.schedule_time.isNullOrEmpty()) first.getmSTRCheckInTime() else first.schedule_time, format)
                val date2 = DateFormatUtils.parseDate(if (second.schedule_time.isNullOrEmpty()) second.getmSTRCheckInTime() else second.schedule_time, format)
                // Both strings are parsed with the same pattern, so comparing their millisecond
                // values orders them by time of day alone.
                return date1.time.compareTo(date2.time)
            }
        }


        /**
         * Same ordering as LoadMoreTimeComparator: "09:30:00" sorts before "14:00:00", and a row
         * without a schedule time uses its check-in time.
         */
        internal class RefreshTimeComparator : Comparator<RecommendedAppt> {
            /**
             * The body duplicates LoadMoreTimeComparator line for line, so a change to one
             * ordering does not reach the other.
             */
            override fun compare(first: RecommendedAppt, second: RecommendedAppt): Int {
                val format = "HH:mm:ss"
                val date1 = DateFormatUtils.parseDate(if (first.schedule_time.isNullOrEmpty()) first.getmSTRCheckInTime() else first.schedule_time, format)
                val date2 = DateFormatUtils.parseDate(if (second.schedule_time.isNullOrEmpty()) second.getmSTRCheckInTime() else second.schedule_time, format)
                return date1.time.compareTo(date2.time)
            }
        }

    }
}
