/*
 * Shows CCDAProblemVM items as problem rows with a title, a status and a date range. Each bind
 * passes startDate and endDate through StringUtils.cleanDate, reformats them, then joins them with
 * a dash into one text. Holders find their views in init, and the date range goes into the view
 * with id startDateText.
 */
package com.ixmedex.modules.healthrec.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.commonutils.utils.StringUtils
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.healthrec.viewmodels.CCDAProblemVM

class ProblemAdapter(private val mContext: Context,
                     private val list: List<CCDAProblemVM>) : RecyclerView.Adapter<ProblemAdapter.ProblemViewHolder>() {

    override fun onBindViewHolder(holder: ProblemViewHolder, position: Int) {
        val `object` = list[position]
        holder.titleView.text = `object`.problem
        holder.statusView.text = `object`.status

        // Date Handling Section
        var startDate: String
        var endDate: String
        val parseDate = `object`.startDate
        // A null startDate gives an empty start. No exception from cleanDate or reformatDate is
        // caught here.
        startDate = if (parseDate != null) DateFormatUtils.reformatDate(StringUtils.cleanDate(parseDate), "yyyyMMdd", "MM/dd/yyyy") else ""
        // The formatted text is kept local, so the list item keeps its source value
        // for later binds.
        val endtDate = `object`.endDate
        // The separator is added only when there is an end date. With both dates the text is start
        // - end, and with only a start it is just the start. With only an end it begins with the
        // dash, and with neither it is empty.
        if (endtDate != null) {
            endDate = DateFormatUtils.reformatDate(StringUtils.cleanDate(endtDate), "yyyyMMdd", "MM/dd/yyyy")
            endDate = " - $endDate"
        } else {
            endDate = ""
        }
        holder.dateView.text = startDate + endDate
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ProblemViewHolder {
        val sView = LayoutInflater.from(parent.context).inflate(LayoutIds.itemProblem, parent, false)
        return ProblemViewHolder(sView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ProblemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView
        val statusView: TextView
        val dateView: TextView
        private val extraView: TextView

        init {
            titleView = itemView.findViewById(ViewIds.problemTitle)
            statusView = itemView.findViewById(ViewIds.statusText)
            dateView = itemView.findViewById(ViewIds.startDateText)
            extraView = itemView.findViewById(ViewIds.problemExtra)
        }
    }
}
