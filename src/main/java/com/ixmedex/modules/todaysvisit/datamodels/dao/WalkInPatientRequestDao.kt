/*
 * Builds the WALKIN_PATIENT command request from an office id and a visit type, either of which
 * may be null.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao

import androidx.annotation.Keep

import com.ixmedex.modules.application.CommandRequest

@Keep
data class WalkInPatientRequestDao(

    val office_id: String?,
    val visit_type: String?


) : CommandRequest("WALKIN_PATIENT")
