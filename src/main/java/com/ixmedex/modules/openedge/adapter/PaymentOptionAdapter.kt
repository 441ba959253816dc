/*
 * Shows a mixed list of payment options in a RecyclerView, with a separate row layout for each
 * payment type. getItemViewType reports the option's PaymentType ordinal, onCreateViewHolder turns
 * that ordinal back into a holder class, and onBindViewHolder casts the holder to that same class,
 * so all three must agree on the type-to-holder mapping. Each bind copies the option's title and
 * selection flag into the row and sends taps to the optional ItemClickCallback along with the
 * position and model. Selection state lives in the DmPaymentOption objects, and the adapter only
 * reads it.
 */
package com.ixmedex.modules.openedge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.callbacks.ItemClickCallback
import com.ixmedex.modules.common.CmpLabelledTextView
import com.ixmedex.modules.openedge.datamodel.DmPaymentOption
import com.ixmedex.modules.openedge.datamodel.PaymentType

/**
 * Rows are read from mAlData by position. hideDetails hides the checkbox and detail text of a
 * selected credit-card row even while the row is selected.
 */
class PaymentOptionAdapter(
    private val context: Context,
    private val mode: Int,
    private var mAlData: ArrayList<DmPaymentOption>,
    private val listener: ItemClickCallback<DmPaymentOption>?,
    private val hideDetails: Boolean
) : RecyclerView.Adapter<ViewHolder>() {
    override fun getItemCount(): Int {
        return mAlData.size
    }

    /**
     * The enum ordinal serves as the view type, so CREDIT_CARD becomes its declaration index.
     * Reordering PaymentType changes these numbers but keeps them consistent, because
     * onCreateViewHolder compares against the same ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        return mAlData[position].paymentType.ordinal
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mAlData[position]
        when (model.paymentType) {
            PaymentType.SAVED_CARD -> {
                val viewHolder = holder as SavedCardViewHolder
                viewHolder.titleView.text = model.ccTitle
                // A null month becomes "" and pads to "00". A month of "3" with year 27 shows as
                // 03/27.
                val month = model.expiryMonth ?: ""
                viewHolder.expiryView.setValue("${month.padStart(2, '0')}/${model.expiryYear}")
                // Holders are reused across rows, so visibility is set in both branches. Otherwise
                // a selected-check icon from an earlier row could remain.
                if (model.isSelected)
                    viewHolder.iconView.visibility = VISIBLE
                else
                    viewHolder.iconView.visibility = GONE

                viewHolder.badgeView.setImageResource(model.cardIcon)
                viewHolder.itemView.setOnClickListener { listener?.onItemClick(viewHolder.itemView, position, model) }
            }

            PaymentType.CREDIT_CARD -> {
                val viewHolder = holder as CreditCardViewHolder
                viewHolder.titleView.text = model.ccTitle
                // The checkbox is reset on every bind because the same holder may previously have
                // shown a different option.
                viewHolder.checkBox.isChecked = false


                // The selected icon follows isSelected alone. The checkbox and detail text appear
                // only when the row is selected and hideDetails is false.
                if (model.isSelected) {
                    viewHolder.iconView.visibility = VISIBLE
                    viewHolder.checkBox.visibility = if (hideDetails) GONE else VISIBLE
                    viewHolder.detailView.visibility = if (hideDetails) GONE else VISIBLE
                } else {
                    viewHolder.checkBox.visibility = GONE
                    viewHolder.detailView.visibility = GONE
                    viewHolder.iconView.visibility = GONE
                }
                viewHolder.itemView.setOnClickListener { listener?.onItemClick(viewHolder.itemView, position, model) }
                // Checking or unchecking reports through the same callback as a row tap. The
                // callback can tell the two apart because it receives the checkbox as the view.
                viewHolder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    listener?.onItemClick(viewHolder.checkBox, position, model)
                }
            }

            PaymentType.ACH -> {
                val viewHolder = holder as AchViewHolder
                viewHolder.titleView.text = model.ccTitle
                if (model.isSelected)
                    viewHolder.iconView.visibility = VISIBLE
                else
                    viewHolder.iconView.visibility = GONE
                // The ACH row passes its title view, not the row view, as the clicked view.
                viewHolder.itemView.setOnClickListener { listener?.onItemClick(viewHolder.titleView, position, model) }
            }

            else -> {}
        }
    }

    /**
     * Any view type other than the saved-card and credit-card ordinals gets the ACH layout.
     * Inflating with attachToRoot false leaves it to RecyclerView to attach the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == PaymentType.SAVED_CARD.ordinal) {
            val view = inflater.inflate(LayoutIds.paymentOptionSavedCard, parent, false)
            SavedCardViewHolder(view)
        } else if (viewType == PaymentType.CREDIT_CARD.ordinal) {
            val view = inflater.inflate(LayoutIds.paymentOptionCard, parent, false)
            CreditCardViewHolder(view)
        } else {
            val view = inflater.inflate(LayoutIds.paymentOptionAch, parent, false)
            AchViewHolder(view)
        }

    }

    /**
     * Each holder looks up its child views once when the row is inflated, so binds only assign
     * values.
     */
    class AchViewHolder(view: View) : ViewHolder(view)  {
        private val rootView = view
        val titleView: TextView = rootView.findViewById(ViewIds.title)
        val iconView: ImageView = rootView.findViewById(ViewIds.selectedIcon)
    }

    class CreditCardViewHolder(view: View) : ViewHolder(view)  {
        private val rootView = view
        val titleView: TextView = rootView.findViewById(ViewIds.title)
        val iconView: ImageView = rootView.findViewById(ViewIds.selectedIcon)
        val checkBox: CheckBox = rootView.findViewById(ViewIds.checkbox)
        val detailView: TextView = rootView.findViewById(ViewIds.detailText)

    }

    class SavedCardViewHolder(view: View) : ViewHolder(view)  {
        private val rootView = view
        val titleView: TextView = rootView.findViewById(ViewIds.title)
        val badgeView: ImageView = rootView.findViewById(ViewIds.cardIcon)
        val iconView: ImageView = rootView.findViewById(ViewIds.selectedIcon)
        val expiryView: CmpLabelledTextView = rootView.findViewById(ViewIds.expiryDate)
    }
}
