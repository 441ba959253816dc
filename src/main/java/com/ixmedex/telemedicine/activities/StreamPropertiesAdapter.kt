/*
 * Relays OpenTok stream property changes to static handlers on TeleMedicineActivity, passing the
 * activity given at construction. Only changes in whether a stream has video or audio are
 * forwarded; dimension and video type changes are ignored.
 */
package com.ixmedex.telemedicine.activities

import com.opentok.android.Session
import com.opentok.android.Stream

internal class StreamPropertiesAdapter(private var activity: TeleMedicineActivity) : Session.StreamPropertiesListener {

    override fun onStreamVideoDimensionsChanged(
        session: Session?,
        stream: Stream?,
        videoWidth: Int,
        videoHeight: Int
    ) {
    }

    override fun onStreamVideoTypeChanged(
        session: Session?,
        stream: Stream?,
        videoType: Stream.StreamVideoType?
    ) {
    }

    override fun onStreamHasVideoChanged(
        session: Session?,
        stream: Stream?,
        hasVideo: Boolean
    ) {
        // A null stream is dropped, and only the stream is passed on, not the hasVideo flag.
        stream?.let { TeleMedicineActivity.onStreamPublishedVideo(activity, it) }
    }

    override fun onStreamHasAudioChanged(
        session: Session?,
        stream: Stream?,
        hasAudio: Boolean
    ) {
        stream?.let { TeleMedicineActivity.onStreamPublishedSubscriber(activity, it) }
    }
}
