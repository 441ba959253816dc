/*
 * Holds process-wide geofence state in a companion object: the ids of entered fences, per-fence
 * welcome records, and a listener told whether any fence is entered. Reassigning
 * fenceInRangeObservable drives the chain. It updates fenceCount and, when the list changed, sets
 * isGeoFenceEntered, whose observer then calls the listener.
 */
package com.ixmedex.commonutils.geofenceutils

import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.properties.Delegates

class GeofenceState {
    companion object {
        var listener: StateListener? = null

        private val enteredDelegate =
            Delegates.observable(false) { _, _, newValue ->
                listener?.onGeofenceEnteredChanged(newValue)
            }
        /**
         * Delegates.observable calls the listener after every assignment, even when the value is
         * unchanged.
         */
        var isGeoFenceEntered by enteredDelegate
        private val fenceInRangeDelegate =
            Delegates.observable<List<String>>(listOf()) { _, oldValue, newValue ->
                try {
                    // Counts the live enteredFenceIds list, not newValue.
                    fenceCount = enteredFenceIds.size
                    if (oldValue != newValue) {
                        // For example, going from ["a"] to ["a","b"] reassigns true, and the
                        // listener hears true again.
                        isGeoFenceEntered = enteredFenceIds.size != 0
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }

        var fenceInRangeObservable by fenceInRangeDelegate
        var currentFenceId = ""
        var fenceCount: Int = 0
        var enteredFenceIds = arrayListOf<String>()
        var fenceNotifications = arrayListOf<FenceNotificationModel>()
        var isNotifying = false
        var isMonitoring = false
    }

    /**
     * Records per fence whether the welcome was sent during the current stay; the JsonProperty
     * names fix the keys Jackson uses.
     */
    data class FenceNotificationModel(
        @JsonProperty("fenceId")
        var fenceId:String,
        @JsonProperty("isNotificationSended")
        var isNotificationSended:Boolean
    )

    interface StateListener {
        fun onGeofenceEnteredChanged(entered: Boolean)
    }
}
