/*
 * Request carrying walkin_office, built on CommandRequest with the command "GET_OFFICE_LIST".
 */
package com.ixmedex.modules.appointment.datamodels.dao

import androidx.annotation.Keep
import com.ixmedex.modules.application.CommandRequest

@Keep
data class GetWalkInOfficeRequestDao(
    var walkin_office: String?
) : CommandRequest("GET_OFFICE_LIST")
