/*
 * Plain holder for a subscriber's role, platform, designation and join time, with every field
 * defaulting to an empty string.
 */
package com.ixmedex.telemedicine.datamodels

import androidx.annotation.Keep

@Keep
class SubscriberDetails {
    var role: String = ""
    var platform: String = ""
    var role_id: String = ""
    var role_name: String = ""
    var designation_desc: String = ""
    var joined_timestamp: String = ""

    override fun toString(): String {
        // Builds JSON-shaped text in the order role, role_id, role_name, platform,
        // joined_timestamp, designation_desc, inserting each value as it stands.
        return "{\n  \"role\": \"$role\",\n" +
                "  \"role_id\": \"$role_id\",\n" +
                "  \"role_name\": \"$role_name\",\n" +
                "  \"platform\": \"$platform\"\n" +
                ",  \"joined_timestamp\": \"$joined_timestamp\"\n" +
                ",  \"designation_desc\": \"$designation_desc\"\n" +
                "}"
    }
}
