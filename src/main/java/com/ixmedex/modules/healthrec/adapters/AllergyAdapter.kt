/*
 * Shows LabResultViewModel items as allergy rows in a RecyclerView. onCreateViewHolder inflates
 * itemAllergy, and the holder looks up its text views once, in init. onBindViewHolder then fills
 * them from the item at the given position: it copies code, display and unit as text and turns
 * result into a date string. getItemCount reads the list's current size on each call.
 */
package com.ixmedex.modules.healthrec.adapters

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.healthrec.viewmodels.LabResultViewModel

class AllergyAdapter(private val mContext: Context,
                     private val mAllergyList: List<LabResultViewModel>) : RecyclerView.Adapter<AllergyAdapter.AllergyViewHolder>() {
    @TargetApi(Build.VERSION_CODES.O)
    override fun onBindViewHolder(holder: AllergyViewHolder, position: Int) {
        val allergy = mAllergyList[position]
        holder.nameView.text = allergy.code
        holder.reactionView.text = allergy.display
        holder.severityView.text = allergy.unit
        // A null result gives an empty date. Otherwise result goes through reformatDate with
        // yyyyMMdd in and MM/dd/yyyy out, and nothing here catches a failure from that call.
        holder.dateView.text = if (allergy.result != null) DateFormatUtils.reformatDate(allergy.result!!, "yyyyMMdd", "MM/dd/yyyy") else ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AllergyViewHolder {
        val sView = LayoutInflater.from(parent.context).inflate(LayoutIds.itemAllergy, parent, false)
        return AllergyViewHolder(sView)
    }

    override fun getItemCount(): Int {
        return mAllergyList.size
    }

    class AllergyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView
        val reactionView: TextView
        val severityView: TextView
        val dateView: TextView
        private val container: LinearLayout

        init {
            nameView = itemView.findViewById(ViewIds.allergyName)
            reactionView = itemView.findViewById(ViewIds.allergyReaction)
            severityView = itemView.findViewById(ViewIds.allergySeverity)
            dateView = itemView.findViewById(ViewIds.dateText)
            container = itemView.findViewById(ViewIds.allergyContainer)
        }
    }
}
