/*
 * Binds a list of future appointments to televisit rows, each showing a name, a start time and a
 * start/join button. The list and the click callback are fixed at construction; onCreateViewHolder
 * inflates a row, and onBindViewHolder fills it from the item at that position. A tap on the
 * button hands the position and item back to the caller through the indexed callback.
 */
package com.ixmedex.imscare.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.base.BaseRecyclerAdapter
import com.ixmedex.commonutils.callbacks.IndexedCallback
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.commonutils.utils.StringUtils
import com.ixmedex.imscare.R
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.FutureDataModel

/**
 * Handles the TeleVisit items.
 */
class TelevisitAdapter(private val mContext: Context,
                       itemList: List<FutureDataModel>,
                       private val onItemClickListener: IndexedCallback<FutureDataModel>)
	: RecyclerView.Adapter<TelevisitAdapter.ViewHolder>() {

	/**
	 * Looks up the three row views once per inflated row, so binding does not search the layout
	 * again.
	 */
	class ViewHolder(itemView: View): BaseRecyclerAdapter.BaseViewHolder(itemView) {
		val doctorView = itemView.findViewById<TextView>(R.id.txtDoctor)
		val fromTimeView = itemView.findViewById<TextView>(R.id.txtFromTime)
		val startTelevisitView = itemView.findViewById<TextView>(R.id.txtStartTelevisit)
	}

	private val items = itemList;

	override fun onBindViewHolder(holder: ViewHolder, i: Int) {
		val cell = items[i]
		// Label rule: the doctor if non-empty, otherwise the room if non-empty, otherwise the
		// doctor value as it is (null or empty). Example: doctor "", room "B2" shows "B2".
		var houseIs = if (cell.getDoctor() == null || cell.getDoctor()!!.isEmpty()) {
					if (cell.getRoom() == null || cell.getRoom()!!.isEmpty())
						cell.getDoctor() else cell.getRoom()  } else cell.getDoctor()
		holder.doctorView?.text = houseIs

		val strTime = StringUtils.nonNull(cell.getScheduleTime())

		var startTime = ""
		try {
			// Reformats the schedule time from pattern HH:mm:ss to hh:mm a; if the format is
			// rejected the time view is left blank.
			startTime = DateFormatUtils.getIndividualPartsofDate(strTime, "HH:mm:ss", "hh:mm a", mContext)
		} catch (e: InvalidDateFormatException) {
			e.printStackTrace()
		}
		holder.fromTimeView?.text = startTime

		// The callback receives the position captured at bind time along with the item.
		holder.startTelevisitView?.setOnClickListener { onItemClickListener.onIndexedValue(i, cell) }

		// A null label from the item falls back to the txt_start string resource.
		val buttonText = cell.getStartVisitText() ?: mContext.getString(R.string.txt_start)
		holder.startTelevisitView.text = buttonText
		// Labels beginning with "JOIN" in any case are shown in red and blink: alpha goes 0 to 1
		// over 350 ms, then reverses, repeating without end.
		if (buttonText!!.startsWith("JOIN", ignoreCase  = true)) {
			holder.startTelevisitView.setTextColor(ContextCompat.getColor(mContext, R.color.red))
			val animation: AlphaAnimation = AlphaAnimation(0.0f, 1.0f)
			animation.duration = 350
			animation.startOffset = 20
			animation.repeatMode = Animation.REVERSE
			animation.repeatCount = Animation.INFINITE
			holder.startTelevisitView.startAnimation(animation)
		} else {
			holder.startTelevisitView.setTextColor(ContextCompat.getColor(mContext, R.color.green))
			// Rows are recycled, so a row that once showed a blinking JOIN button must have its
			// animation cleared here, or it keeps blinking under a green label.
			holder.startTelevisitView.clearAnimation()
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		val rowView = LayoutInflater.from(parent.context).inflate(R.layout.appt_cell_televisit, parent, false)
		return ViewHolder(rowView)
	}

	override fun getItemCount(): Int {
		return items.size
	}
}
