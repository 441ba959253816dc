/*
 * Binds a list of DmCommunication entries to rows that show the contact text and a number in the
 * theme's orange color. Each row is inflated from one layout, and the list's size is the item
 * count.
 */
package com.ixmedex.modules.demographics.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.demographics.datamodel.DmCommunication

class DemographicsAdapter(private val context: Context,
                          private val communications: ArrayList<DmCommunication>) : RecyclerView.Adapter<DemographicsAdapter.CommunicationViewHolder>() {

    override fun onBindViewHolder(holder: CommunicationViewHolder, position: Int) {

        with(communications[position]) {

            holder.contactTextView.text = contactText
            // Drops the first four characters, so abcd123 shows 123; a number shorter than four
            // characters throws StringIndexOutOfBoundsException.
            holder.numberView.text = number.substring(4)
            holder.numberView.setTextColor(ThemeColors.getInstance().orangeColor)
        }
    }

    override fun onCreateViewHolder(pParent: ViewGroup, pViewType: Int): CommunicationViewHolder {
        return LayoutInflater.from(pParent.context).inflate(LayoutIds.item_communication, pParent, false)
            .let { CommunicationViewHolder(it) }
    }

    override fun getItemCount(): Int {

        return communications.size
    }

    /**
     * Looks up the two row TextViews once, when the row is created, so binding only sets their
     * text and color.
     */
    class CommunicationViewHolder(pItemView: View) : RecyclerView.ViewHolder(pItemView) {

        private val contactText: TextView = pItemView.findViewById(ViewIds.text_contact)

        val contactTextView: TextView
            get() = contactText
        val numberView: TextView = pItemView.findViewById(ViewIds.text_number)

    }

}
