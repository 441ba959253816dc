package com.ixmedex.commonutils.utils

import android.content.Context

/**
 * Both arguments are ignored, so calls have no effect.
 */
object Logger {
    // Logging is disabled; messages are discarded.
    @JvmStatic
    fun log(context: Context, logMessage: String) {
    }
}
