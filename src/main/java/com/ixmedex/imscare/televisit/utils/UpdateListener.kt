/*
 * TelevisitEdittext calls this with no arguments after each context menu paste.
 */
package com.ixmedex.imscare.televisit.utils

interface UpdateListener {
    fun onUpdate()
}
