/*
 * Shows ContactViewModel items as condition rows. Each holder finds three text views once. Each
 * bind writes name and email together into the label, phone into the value view and address into
 * the date view.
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
import com.ixmedex.modules.healthrec.viewmodels.ContactViewModel

class ConditionAdapter(private val mContext: Context,
                       private val list: List<ContactViewModel>) : RecyclerView.Adapter<ConditionAdapter.ConditionViewHolder>() {
    override fun onBindViewHolder(holder: ConditionViewHolder, position: Int) {
        val item = list[position]
        // The label is name, one space, then email. If either part were null, Kotlin string
        // concatenation would write the word null in its place.
        holder.labelView.text = item.name + " " + item.email
        holder.valueView.text = item.phone
        holder.dateView.text = item.address
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ConditionViewHolder {
        val sView = LayoutInflater.from(parent.context).inflate(LayoutIds.itemCondition, parent, false)
        return ConditionViewHolder(sView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ConditionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelView: TextView
        val valueView: TextView
        val dateView: TextView

        init {
            labelView = itemView.findViewById(ViewIds.conditionLabel)
            valueView = itemView.findViewById(ViewIds.conditionValue)
            dateView = itemView.findViewById(ViewIds.conditionDate)
        }
    }
}
