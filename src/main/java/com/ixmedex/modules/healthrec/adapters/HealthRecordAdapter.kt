/*
 * Shows a fixed list of VitalsVM items as rows of a RecyclerView. onCreateViewHolder inflates one
 * row from LayoutIds.itemHealthRecord, and RecordViewHolder looks up its text views once.
 * onBindViewHolder then copies the item at the given position into those views, reformats its date
 * and tints five of them with the theme's orange. getItemCount sets the range of positions
 * RecyclerView passes to the bind step.
 */
package com.ixmedex.modules.healthrec.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.healthrec.viewmodels.VitalsVM

/**
 * Health Rec Record the adapter which populates used to populate data in the recyclerview cells.
 *
 */
class HealthRecordAdapter(
    private val context: Context,
    private val items: List<VitalsVM>
) : RecyclerView.Adapter<HealthRecordAdapter.RecordViewHolder>() {

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val item = items[position]
        val orangeColor = ThemeColors.instance.orangeColor

        // Every field is assigned on each bind, because a recycled row still shows the previous
        // item's text until it is overwritten.
        holder.titleView.text = item.title
        holder.subtitleView.text = item.subtitle
        holder.detailView.text = item.detail
        holder.notesView.text = item.notes
        holder.statusView.text = item.status
        holder.dosageView.text = item.dosage
        holder.routeView.text = item.route
        holder.frequencyView.text = item.frequency
        holder.reasonView.text = item.reason
            holder.prescriberView.text = item.prescriber
            val effectiveDate = item.date
            // A null date is written as an empty string so a reused row does not keep an older
            // date; otherwise the value is read as yyyyMMdd and shown as MM/dd/yyyy.
            holder.dateView.text =
                if (effectiveDate != null) DateFormatUtils.reformatDate(effectiveDate, "yyyyMMdd", "MM/dd/yyyy")
                else ""

        // Label views are drawn in the theme color
        holder.titleView.setTextColor(orangeColor)
        holder.detailView.setTextColor(orangeColor)
        holder.statusView.setTextColor(orangeColor)
        holder.routeView.setTextColor(orangeColor)
        holder.reasonView.setTextColor(orangeColor)
    }
    

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row root's layout params be resolved.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemHealthRecord, parent, false)
        return RecordViewHolder(view)
    }

    /**
     * Counts the stored list, so the positions bound are 0 until items.size.
     */
    override fun getItemCount() = items.size

    /**
     * Views are found once when the row is created and reused for every later bind of that row.
     */
    class RecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(ViewIds.tvTitle)
        val subtitleView: TextView = itemView.findViewById(ViewIds.tvSubtitle)
        val detailView: TextView = itemView.findViewById(ViewIds.tvDetail)
        val notesView: TextView = itemView.findViewById(ViewIds.tvNotes)
        val statusView: TextView = itemView.findViewById(ViewIds.tvStatus)
        val dosageView: TextView = itemView.findViewById(ViewIds.tvDosage)
        val routeView: TextView = itemView.findViewById(ViewIds.tvRoute)
        val frequencyView: TextView = itemView.findViewById(ViewIds.tvFrequency)
        val reasonView: TextView = itemView.findViewById(ViewIds.tvReason)
        val prescriberView: TextView = itemView.findViewById(ViewIds.tvPrescriber)
        private val containerLayout: LinearLayout = itemView.findViewById(ViewIds.llContainer)
        val dateView: TextView = itemView.findViewById(ViewIds.tvDate)

    }
}
