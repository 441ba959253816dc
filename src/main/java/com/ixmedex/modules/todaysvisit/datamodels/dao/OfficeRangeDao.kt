/*
 * Pairs an office with its distance from the patient; this class does not fix the distance unit.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao

import androidx.annotation.Keep

import com.ixmedex.modules.appointment.datamodels.Office

@Keep
data class OfficeRangeDao(
    var distanceFromPatient: Double,
    var office: Office
)
