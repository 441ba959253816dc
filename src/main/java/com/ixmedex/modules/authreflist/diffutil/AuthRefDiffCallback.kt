package com.ixmedex.modules.authreflist.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.ixmedex.modules.authreflist.datamodels.DmAuthRefList

/**
 * [DiffUtil.ItemCallback] implementation for AuthRef list items.
 */
class AuthRefDiffCallback : DiffUtil.ItemCallback<DmAuthRefList>() {

    /**
     * Checks if the contents of two items are the same.
     */
    override fun areContentsTheSame(oldItem: DmAuthRefList, newItem: DmAuthRefList): Boolean {
        // Relies on DmAuthRefList.equals; any inequality makes the row rebind.
        return oldItem == newItem
    }

    /**
     * Determines if two items represent the same entity.
     * Uses the `sendFor` property as a unique identifier for the item.
     */
    override fun areItemsTheSame(oldItem: DmAuthRefList, newItem: DmAuthRefList): Boolean {
        // Rows with equal sendFor count as the same item, so duplicate sendFor values in one list
        // blur move detection.
        return oldItem.sendFor == newItem.sendFor
    }
}
