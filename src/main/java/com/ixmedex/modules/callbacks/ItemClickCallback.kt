/*
 * Generic listener told the clicked view, its adapter position and the item there.
 */
package com.ixmedex.modules.callbacks

import android.view.View

interface ItemClickCallback<T> {

    fun onItemClick(pView: View, position: Int, item: T)
}
