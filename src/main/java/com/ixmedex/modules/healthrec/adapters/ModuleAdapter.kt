/*
 * Shows named modules with icons as RecyclerView rows and reports taps through an IndexedCallback.
 * mModuleList and mImgList are read at the same position. Each bind tints the icon with the
 * theme's orange color and installs a fresh click listener.
 */
package com.ixmedex.modules.healthrec.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.callbacks.IndexedCallback
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.ViewIds

class ModuleAdapter(private val mContext: Context,
                    private val mModuleList: List<String>,
                    private val mImgList: List<Int>,
                    private val mCallback: IndexedCallback<String>) : RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder>() {
    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        holder.titleView.text = mModuleList[position]
        holder.iconView.setColorFilter(ThemeColors.getInstance().orangeColor)
        // mImgList needs at least as many entries as mModuleList, since getItemCount uses only
        // mModuleList's size.
        holder.iconView.setImageDrawable(mContext.getDrawable(mImgList[position]))
        // Setting the listener on every bind replaces the one left by the previous item. The index
        // comes from adapterPosition at tap time, while the string comes from the position
        // captured at bind time.
        holder.itemView.setOnClickListener { mCallback.onIndexedValue(holder.adapterPosition, mModuleList[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ModuleViewHolder {
        // Inflates with the adapter's own context, not the parent's, so the row takes that
        // context's theme.
        val sView = LayoutInflater.from(mContext).inflate(LayoutIds.itemHealthModule, parent, false)
        return ModuleViewHolder(sView)
    }

    override fun getItemCount(): Int {
        return mModuleList.size
    }

    class ModuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView
        val iconView: ImageView

        init {
            titleView = itemView.findViewById(ViewIds.moduleTitle)
            iconView = itemView.findViewById(ViewIds.moduleIcon)
        }
    }
}
