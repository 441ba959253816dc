/*
 * A request for the GET_PROFILE_DETAILS command that carries no fields of its own.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao

import androidx.annotation.Keep

import com.ixmedex.modules.application.CommandRequest

@Keep
class GetProfileDetailsRequestDao : CommandRequest("GET_PROFILE_DETAILS")
