/*
 * Holds a problem's text, status and dates as nullable strings.
 */
package com.ixmedex.modules.healthrec.viewmodels

import androidx.annotation.Keep

@Keep
data class CCDAProblemVM(
    var problem: String?,
    var status:String?,
    var startDate:String?,
    var endDate:String?
)
