package com.ixmedex.modules.appointment.api

import com.ixmedex.commonutils.network.ResponseObject
import com.ixmedex.modules.appointment.model.dao.AppointmentRequestDao
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao
import com.ixmedex.modules.authreflist.datamodels.AuthRefRequestDao
import com.ixmedex.modules.authreflist.datamodels.DmAuthRefFilter
import com.ixmedex.modules.authreflist.datamodels.DmAuthRefList
import com.ixmedex.modules.authreflist.datamodels.RequestTypeStatusDao
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

/**
 * All three calls post to the same root path, so only the request body tells them apart.
 * getAppointments returns an Rx Observable, and the other two suspend.
 */
interface AppointmentApi2 {
    @POST("/")
    fun getAppointments(@Body requestDao: AppointmentRequestDao?): Observable<ResponseObject<AppointmentResponseDao>>

    @POST("/")
    suspend fun fetchRequestTypeFilter(@Body filterDao: RequestTypeStatusDao?): ResponseObject<DmAuthRefFilter?>

    @POST("/")
    suspend fun fetchAuthRefList(@Body listRequest: AuthRefRequestDao?): ResponseObject<ArrayList<DmAuthRefList>?>
}
