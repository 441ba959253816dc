/*
 * Back-press callback, enabled from creation, whose empty handler swallows every back press.
 */
package com.ixmedex.telemedicine.activities

import androidx.activity.OnBackPressedCallback

class NoOpBackPressedCallback : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {}
}
