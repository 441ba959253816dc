/*
 * Lists the geofences the device is currently inside as single-choice rows, reading both the count
 * and the text from GeofenceState rather than from a list it owns. Each row shows one segment of
 * its fence id and a radio button that is checked only for selectedIndex. A tap moves
 * selectedIndex, redraws the previously selected row, checks its own button and passes the
 * position to OnOfficeClickListener.
 */
package com.ixmedex.modules.todaysvisit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.geofenceutils.GeofenceState
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds

/**
 * selectedIndex may start outside 0 until itemCount, for example -1, so that no row begins
 * checked.
 */
internal class OfficeListAdapter(
    private val context: Context,
    private var selectedIndex: Int,
    private val officeClickListener: OnOfficeClickListener
) : RecyclerView.Adapter<OfficeListAdapter.OfficeViewHolder>() {
    internal interface OnOfficeClickListener {
        fun onOfficeSelected(position: Int)
    }

    override fun onBindViewHolder(holder: OfficeViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfficeViewHolder {
        return OfficeViewHolder(
            LayoutInflater.from(context).inflate(LayoutIds.item_office, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // Must match the size of GeofenceState.enteredFenceIds, which bind indexes by position.
        return GeofenceState.fenceCount
    }

    /**
     * The two views are looked up once, in the constructor, and reused on every bind.
     */
    internal inner class OfficeViewHolder : RecyclerView.ViewHolder {
        private val radioButton: RadioButton
        private val description: TextView

        constructor(pItemView: View) : super(pItemView) {
            radioButton = pItemView.findViewById<RadioButton>(ViewIds.rb_selected)
            description = pItemView.findViewById<TextView>(ViewIds.tv_description)
        }

        /**
         * split(…, 0)[1] takes the segment between the first and second "___". For example,
         * "7___Main Clinic___x" shows "Main Clinic". An id with no "___" splits into one element,
         * so [1] throws.
         */
        fun bind(position: Int) {
            // Show the text after the first "___" separator
            description.text = Regex("___").split(GeofenceState.enteredFenceIds[position], 0)[1]

            // selectedIndex starts at the constructor value; a tap moves it to this row, unchecks
            // the previous row and reports its position.
            radioButton.isChecked = selectedIndex == position
            // The listener is replaced on each bind and holds the position from that bind.
            itemView.setOnClickListener {
                val previous = selectedIndex
                selectedIndex = position
                // Skips the redraw on a repeat tap of the same row, and also when the old index
                // was the initial out-of-range value.
                if (previous != position && previous in 0 until itemCount) {
                    notifyItemChanged(previous)
                }
                // The button is set directly instead of through notifyItemChanged(position), so
                // the tapped row is not rebound.
                radioButton.isChecked = true
                officeClickListener.onOfficeSelected(position)
            }
        }
    }
}
