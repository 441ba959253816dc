/*
 * Session options that make OpenTok render video into TextureViews.
 */
package com.ixmedex.telemedicine.activities

import com.opentok.android.Session

class TextureSessionOptions : Session.SessionOptions() {
    override fun useTextureViews(): Boolean {
        return true
    }
}
