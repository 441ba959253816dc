/*
 * Shows EncounterViewModel items as procedure rows: start, end and detail are copied as plain
 * text, and title is reformatted from yyyyMMdd to MM/dd/yyyy. Holder properties are tied to view
 * ids in init. Two of those pairings do not match their names, so end and the formatted title land
 * in views whose ids differ from the property names.
 */
package com.ixmedex.modules.healthrec.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.healthrec.viewmodels.EncounterViewModel

class ProcedureAdapter(private val mContext: Context,
                       private val mProcedureList: List<EncounterViewModel>) : RecyclerView.Adapter<ProcedureAdapter.ProcedureViewHolder>() {
    override fun onBindViewHolder(holder: ProcedureViewHolder, position: Int) {
        val encounter = mProcedureList[position]
        holder.labelView.text = encounter.start
        holder.dateView.text = encounter.end
        holder.valueView.text = encounter.detail
        // A null or unparsable title is shown as "" on the row.
        var title: String? = ""
        if (encounter.title != null) {
            // Only InvalidDateFormatException is caught; any other exception from reformatDate
            // still leaves the bind.
            try {
                // The formatted text is shown on the row; encounter.title keeps the
                // source value after binding.
                title = DateFormatUtils.reformatDate(encounter.title!!, "yyyyMMdd", "MM/dd/yyyy")
            } catch (e: InvalidDateFormatException) {
                title = ""
            }

        } else {
            title = ""
        }
        holder.typeView.text = title
    }

    /**
     * Every row uses itemProcedure; the second argument, which RecyclerView passes as the view
     * type, is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ProcedureViewHolder {
        val sView = LayoutInflater.from(parent.context).inflate(LayoutIds.itemProcedure, parent, false)
        return ProcedureViewHolder(sView)
    }

    override fun getItemCount(): Int {
        return mProcedureList.size
    }

    class ProcedureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelView: TextView
        val typeView: TextView
        val valueView: TextView
        val dateView: TextView

        init {
            labelView = itemView.findViewById(ViewIds.procedureLabel)
            // typeView holds the dateText view and dateView holds statusText, so the formatted
            // title shows in dateText and end shows in statusText.
            typeView = itemView.findViewById(ViewIds.dateText)
            valueView = itemView.findViewById(ViewIds.procedureValue)
            dateView = itemView.findViewById(ViewIds.statusText)
        }
    }
}
