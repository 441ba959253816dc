/*
 * Shows CCDAMedications records as medication rows. onBindViewHolder copies medication,
 * direcation, fillInstructions, indications and status into the holder, and rewrites startDate
 * from the MMM dd,yyyy pattern to MM/dd/yyyy. Holder properties are paired with view ids in init,
 * and two of those pairings cross over. Read the bind code together with that mapping.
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
import com.ixmedex.modules.healthrec.datamodels.CCDAMedications

class MedicationAdapter(private val mContext: Context,
                        private val mMedList: List<CCDAMedications>) : RecyclerView.Adapter<MedicationAdapter.MedicationViewHolder>() {
    override fun onBindViewHolder(holder: MedicationViewHolder, position: Int) {
        val medication = mMedList[position]
        holder.medicationView.text = medication.medication
        holder.directionsView.text = medication.direcation
        // startDateView holds the fillInstructionsText view, so fillInstructions lands in that
        // view.
        holder.startDateView.text = medication.fillInstructions
        holder.indicationsView.text = medication.indications
        // startDate starts empty, so a null startDate, or one that reformatDate rejects, leaves
        // the field blank.
        var startDate = ""
        if (medication.startDate != null) {
            try {
                // Only InvalidDateFormatException is caught; any other exception from reformatDate
                // passes out of the bind.
                startDate = DateFormatUtils.reformatDate(medication.startDate!!, "MMM dd,yyyy", "MM/dd/yyyy")
            } catch (e: InvalidDateFormatException) {
                // nothing to do here.
            }

        }
        // fillInstructionsView holds the startDateText view, so the formatted start date lands
        // there.
        holder.fillInstructionsView.text = startDate
        holder.statusView.text = medication.status
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MedicationViewHolder {
        val sView = LayoutInflater.from(parent.context).inflate(LayoutIds.itemMedication, parent, false)
        return MedicationViewHolder(sView)
    }

    override fun getItemCount(): Int {
        return mMedList.size
    }

    class MedicationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val medicationView: TextView
        val directionsView: TextView
        val fillInstructionsView: TextView
        val statusView: TextView
        val indicationsView: TextView
        val startDateView: TextView

        init {
            medicationView = itemView.findViewById(ViewIds.medicationName)
            directionsView = itemView.findViewById(ViewIds.medicationDirections)
            fillInstructionsView = itemView.findViewById(ViewIds.startDateText)
            statusView = itemView.findViewById(ViewIds.statusText)
            indicationsView = itemView.findViewById(ViewIds.medicationIndications)
            startDateView = itemView.findViewById(ViewIds.fillInstructionsText)
        }
    }
}
