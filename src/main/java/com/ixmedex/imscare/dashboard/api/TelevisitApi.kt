/*
 * Retrofit interface with two POST calls, each returning an RxJava Observable of a ResponseObject
 * wrapper.
 */
package com.ixmedex.imscare.dashboard.api

import com.ixmedex.commonutils.network.ResponseObject
import com.ixmedex.imscare.dashboard.model.dao.TelevisitAppointmentReqDao
import com.ixmedex.imscare.dashboard.model.dao.TelevisitAppointmentResponseDao
import com.ixmedex.modules.application.CommandRequest
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface TelevisitApi {
	/**
	 * Both calls post to the same root path, so only the body type differs between them.
	 */
	@POST("/")
	fun requestAppointment(@Body request: TelevisitAppointmentReqDao) : Observable<ResponseObject<TelevisitAppointmentResponseDao>>

	/**
	 * The response payload type is left as Any.
	 */
	@POST("/")
	fun postAppData(@Body request: CommandRequest) : Observable<ResponseObject<Any>>
}
