/*
 * Shows DmAuthRefList items in a RecyclerView, each row splitting the item's creation date across
 * labels. ListAdapter diffs every list passed to submitList with AuthRefDiffCallback.
 * onCreateViewHolder inflates one binding per row, and onBindViewHolder hands the item at that
 * position to the holder's bind.
 */
package com.ixmedex.modules.authreflist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.authreflist.datamodels.DmAuthRefList
import com.ixmedex.modules.authreflist.diffutil.AuthRefDiffCallback
import com.ixmedex.modules.databinding.AuthRefListBinding

class AuthRefListAdapter(private val mode: Int) :
    ListAdapter<DmAuthRefList, AuthRefListAdapter.AuthRefViewHolder>(
        AuthRefDiffCallback()
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AuthRefViewHolder {
        // attachToParent is false because RecyclerView attaches row views itself.
        val binding = AuthRefListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AuthRefViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: AuthRefViewHolder,
        position: Int
    ) {
        val brand = getItem(position)
        holder.bind(brand)
    }

    class AuthRefViewHolder(private val binding: AuthRefListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the layout's binding variable. It then parses the createdDate text as yyyy-MM-dd
         * three times, producing the two-digit day, the locale's month abbreviation and the
         * four-digit year.
         */
        fun bind(requestItem: DmAuthRefList) {
            binding.dmAuthRefList = requestItem
            val mInputDate = requestItem.createdDate.toString()


            val strDateDd = DateFormatUtils.formatTimeOfDay(
                mInputDate,
                "yyyy-MM-dd",
                "dd", binding.root.context
            )
            val strDateMmm = DateFormatUtils.formatTimeOfDay(
                mInputDate,
                "yyyy-MM-dd",
                "MMM", binding.root.context
            )
            val strDateYyyy = DateFormatUtils.formatTimeOfDay(
                mInputDate,
                "yyyy-MM-dd",
                "yyyy", binding.root.context
            )

            binding.authorizeList.firstLabel.text = strDateDd
            binding.authorizeList.secondLabel.text = strDateMmm
            // Only three date parts are used, so the third label is removed from the layout and
            // the year goes in the fourth.
            binding.authorizeList.thirdLabel.visibility=View.GONE
            binding.authorizeList.fourthLabel.text = strDateYyyy
        }
    }
}
