/*
 * Callback told which list position was selected.
 */
package com.ixmedex.modules.authreflist.callback

interface AuthRefClickListener {

    fun onRefSelected(pos: Int)
}
