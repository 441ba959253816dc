/*
 * Shows VitalSignViewModel items as immunization rows, copying label, value, unit and time
 * straight into four text views with no formatting. Each holder resolves its views by id once, in
 * init. Each bind overwrites all four texts, so a reused row keeps nothing from its last item.
 */
package com.ixmedex.modules.healthrec.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.healthrec.viewmodels.VitalSignViewModel

class ImmunizationAdapter(private val mContext: Context,
                          private val list: List<VitalSignViewModel>) : RecyclerView.Adapter<ImmunizationAdapter.ImmunizationViewHolder>() {
    override fun onBindViewHolder(holder: ImmunizationViewHolder, position: Int) {
        val item = list[position]
        holder.nameView.text = item.label
        holder.valueView.text = item.value
        holder.dateView.text = item.unit
        holder.statusView.text = item.time
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ImmunizationViewHolder {
        val sView = LayoutInflater.from(parent.context).inflate(LayoutIds.itemImmunization, parent, false)
        return ImmunizationViewHolder(sView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ImmunizationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView
        val valueView: TextView
        val dateView: TextView
        val statusView: TextView

        /**
         * Property names and view ids differ here: valueView holds the dateText view and dateView
         * holds the statusText view. As a result, value shows in dateText and unit shows in
         * statusText.
         */
        init {
            nameView = itemView.findViewById(ViewIds.immunizationName)
            valueView = itemView.findViewById(ViewIds.dateText)
            dateView = itemView.findViewById(ViewIds.statusText)
            statusView = itemView.findViewById(ViewIds.immunizationStatus)
        }
    }
}
