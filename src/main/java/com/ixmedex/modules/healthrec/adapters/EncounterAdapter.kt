/*
 * Shows ProviderViewModel items as encounter rows: provider becomes the title, category the body,
 * and reason is reformatted as the row's date. Holders find their views once, at creation. Binding
 * only sets text, so it runs again each time a row is reused.
 */
package com.ixmedex.modules.healthrec.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.healthrec.viewmodels.ProviderViewModel

class EncounterAdapter(private val mContext: Context,
                       private val list: List<ProviderViewModel>) : RecyclerView.Adapter<EncounterAdapter.EncounterViewHolder>() {
    override fun onBindViewHolder(holder: EncounterViewHolder, position: Int) {
        val encounter = list[position]
        holder.titleView.text = encounter.provider
        // A null reason leaves the date empty. Otherwise reformatDate is called with yyyyMMdd in
        // and MM/dd/yyyy out, with no catch around it.
        holder.dateView.text = if (encounter.reason != null) DateFormatUtils.reformatDate(encounter.reason!!, "yyyyMMdd", "MM/dd/yyyy") else ""
        holder.bodyView.text = encounter.category
    }

    /**
     * RecyclerView passes the view type as the second argument. It is ignored, so every row uses
     * itemEncounter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): EncounterViewHolder {
        val sView = LayoutInflater.from(parent.context).inflate(LayoutIds.itemEncounter, parent, false)
        return EncounterViewHolder(sView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class EncounterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView
        val dateView: TextView
        val bodyView: TextView

        init {
            titleView = itemView.findViewById(ViewIds.encounterTitle)
            dateView = itemView.findViewById(ViewIds.dateText)
            bodyView = itemView.findViewById(ViewIds.encounterBody)
        }
    }
}
