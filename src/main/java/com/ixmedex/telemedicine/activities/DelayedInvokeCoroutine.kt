/*
 * Suspends for the given milliseconds, then runs task in the same coroutine.
 */
package com.ixmedex.telemedicine.activities

import kotlinx.coroutines.delay

private suspend fun delayedInvoke(milliseconds: Long, task: () -> Unit) {
    delay(milliseconds)
    task()
}
