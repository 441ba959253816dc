/*
 * Builds request objects from the current Session and turns AppointmentApi2 calls into
 * ResponseHandler results. Both methods copy the same patient, token, login, log and push-token
 * fields. The list request adds the date range and both filter lists, while the filter-options
 * request sends only those identity fields. Both methods suspend, so they must be called from a
 * coroutine.
 */
package com.ixmedex.modules.authreflist.repository

import com.ixmedex.commonutils.networkutilskt.ResponseHandler
import com.ixmedex.commonutils.networkutilskt.getAPIResult
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.appointment.api.AppointmentApi2
import com.ixmedex.modules.authreflist.datamodels.AuthRefRequestDao
import com.ixmedex.modules.authreflist.datamodels.DmAuthRefFilter
import com.ixmedex.modules.authreflist.datamodels.DmAuthRefList
import com.ixmedex.modules.authreflist.datamodels.RequestTypeStatusDao

class AuthRefRepository constructor(private val appointmentService: AppointmentApi2) {

  suspend fun getAuthRefListResponse(
    requestTypes: ArrayList<String>,
    statusTypes: ArrayList<String>,
    fromDate: String?,
    toDate: String?,
  ): ResponseHandler<ArrayList<DmAuthRefList>?> {
    val dao = AuthRefRequestDao()
    val session = Session.getInstance()
    // A selection containing "All" is sent as an empty list, for request types and statuses
    // alike. The caller's list is emptied in place, not copied.
    if (requestTypes.contains("All")) {
      requestTypes.clear()
    }
    if (statusTypes.contains("All")) {
      statusTypes.clear()

    }
    dao.patiendtId = session.patientId
    dao.token = session.token
    dao.loginId = session.loginId
    dao.logId = session.logId
    // deviceId carries the session's push token.
    dao.deviceId = session.pushToken
    dao.fromDate = fromDate
    dao.toDate = toDate
    // The same list objects are stored, so a list cleared above is sent as empty.
    dao.requestType = requestTypes
    dao.status = statusTypes
    // getAPIResult wraps the suspending service call so the caller receives a ResponseHandler
    // rather than the raw response.
    return getAPIResult {
      appointmentService.fetchAuthRefList(dao)
    }
  }

  suspend fun getRequestTypeStatusResponse(): ResponseHandler<DmAuthRefFilter?> {
    val dao = RequestTypeStatusDao()
    val session = Session.getInstance()

    // Sends the same identity fields as the list request, with no dates or filters.
    dao.patiendtId = session.patientId
    dao.token = session.token
    dao.loginId = session.loginId
    dao.logId = session.logId
    dao.deviceId = session.pushToken
    return getAPIResult {
      appointmentService.fetchRequestTypeFilter(dao)
    }
  }
}
