/*
 * Pairs a number with its contact text; @Keep keeps the class intact during code shrinking.
 */
package com.ixmedex.modules.demographics.datamodel

import androidx.annotation.Keep

@Keep
data class DmCommunication(var number: String, var contactText: String)
