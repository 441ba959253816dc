/*
 * Shows saved payment cards as a RecyclerView list, with a masked number, expiry, brand logo and a
 * background picked by position for each card. Each row reads one DmSavedCard by position, and the
 * card's isSelected flag decides whether the delete icon is shown with an animation. Taps on the
 * delete icon and on the popup-menu icon both go to the optional ItemClickCallback, which tells
 * them apart by the view it receives. Both lists are supplied at construction and are only read
 * here.
 */
package com.ixmedex.modules.openedge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ixmedex.modules.AttrIds
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.callbacks.ItemClickCallback
import com.ixmedex.modules.common.CmpLabelledTextView
import com.ixmedex.modules.openedge.datamodel.DmSavedCard
import com.ixmedex.modules.openedge.helper.PaymentUtils

/**
 * mArrCardColor needs at least five drawable ids, because binding indexes it with position % 5.
 * Position 7, for example, uses mArrCardColor[2].
 */
class SavedCardAdapter(
    private val context: Context,
    private val mAlSavedCard: List<DmSavedCard>,
    private val mArrCardColor: List<Int>,
    private val listener: ItemClickCallback<DmSavedCard>?
) : RecyclerView.Adapter<ViewHolder>() {


    override fun getItemCount(): Int {
        return mAlSavedCard.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = mAlSavedCard[position]
        val viewHolder = holder as SavedCardHolder

        // Only the last four digits reach the masking helper. A null value is replaced by an empty
        // string first.
        viewHolder.numberView.text = PaymentUtils.maskCardNumber(card.ccLastFourDigits ?: "")
        val month = card.expiryMonth ?: ""
        viewHolder.expiryView.setValue("${month.padStart(2, '0')}/${card.expiryYear}")
        viewHolder.logoView.setImageResource(PaymentUtils.getCardTypeRes(card.cardType ?: ""))

        // isSelected is nullable, so null counts the same as not selected.
        if(card.isSelected == true) {
            viewHolder.ivDelete.visibility = View.VISIBLE
            // A selected card loads a new animation on every bind and sets it on the delete icon.
            val animation = AnimationUtils.loadAnimation(context, AttrIds.id)
            viewHolder.ivDelete.animation = animation
        } else
            viewHolder.ivDelete.visibility = View.GONE

        // Card backgrounds repeat every five items
        viewHolder.brandIcon.setImageResource(mArrCardColor[position % 5])

        // Both listeners are reassigned on every bind so that their closures hold this row's
        // position and card rather than those of a row the holder showed before.
        viewHolder.ivDelete.setOnClickListener { listener?.onItemClick(viewHolder.ivDelete,position, card) }
        viewHolder.ivPopupMenu.setOnClickListener { listener?.onItemClick(viewHolder.ivPopupMenu,position, card) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(LayoutIds.savedCardList, parent, false)
        return SavedCardHolder(view)
    }


    /**
     * Child views are found once per inflated row and kept for later binds.
     */
    private class SavedCardHolder(view: View) : ViewHolder(view)  {
        val logoView: ImageView = view.findViewById(ViewIds.cardIcon)
        val numberView: TextView = view.findViewById(ViewIds.cardNumber)
        val expiryView: CmpLabelledTextView = view.findViewById(ViewIds.expiryDate)
        val frameView: FrameLayout = view.findViewById(ViewIds.cardFrame)
        val selectedLayout: RelativeLayout = view.findViewById(ViewIds.selectedLayout)
        val ivPopupMenu: ImageView = view.findViewById(ViewIds.popupMenu)
        val ivDelete: ImageView = view.findViewById(ViewIds.deleteIcon)
        val brandIcon: ImageView = view.findViewById(ViewIds.cardBackground)
    }
}
