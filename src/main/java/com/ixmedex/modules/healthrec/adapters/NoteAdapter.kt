/*
 * Shows MedicationViewModel items as note rows: kind as the title, note as the body, type after a
 * By: prefix as the author, and status reformatted as the date. Holders look up their four text
 * views once. Each bind sets all four texts.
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
import com.ixmedex.modules.healthrec.viewmodels.MedicationViewModel

class NoteAdapter(private val mContext: Context,
                  private val list: List<MedicationViewModel>) : RecyclerView.Adapter<NoteAdapter.NoteViewHolder>() {
    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val item = list[position]
        holder.titleView.text = item.kind
        holder.bodyView.text = item.note
        // The By: prefix is added unconditionally, even when type is empty.
        holder.authorView.text = "By: " + item.type
        val statusDate = item.status
        // isNullOrEmpty keeps both null and the empty string away from reformatDate, which
        // otherwise gets yyyyMMdd in and MM/dd/yyyy out. Failures from that call are not caught
        // here.
        holder.dateView.text = if (statusDate.isNullOrEmpty()) "" else DateFormatUtils.reformatDate(statusDate!!, "yyyyMMdd", "MM/dd/yyyy")
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): NoteViewHolder {
        val sView = LayoutInflater.from(parent.context).inflate(LayoutIds.itemNote, parent, false)
        return NoteViewHolder(sView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class NoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView
        val bodyView: TextView
        val dateView: TextView
        val authorView: TextView

        init {
            titleView = itemView.findViewById(ViewIds.noteTitle)
            bodyView = itemView.findViewById(ViewIds.noteBody)
            dateView = itemView.findViewById(ViewIds.dateText)
            authorView = itemView.findViewById(ViewIds.noteAuthor)
        }
    }
}
