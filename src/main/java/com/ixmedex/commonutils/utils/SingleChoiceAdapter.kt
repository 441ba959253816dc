/*
 * Shows a list of strings as rows with a radio button, and keeps a single selected index in the
 * adapter. A tap on a row moves the selection, checks that row's button directly, rebinds the
 * previously selected row, and then reports the tapped position to the listener.
 */
package com.ixmedex.commonutils.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.R

/**
 * selectedIndex starts at the constructor value. A click moves it to the tapped row and unchecks the
 * previous row; a rebind restores checks from selectedIndex.
 */
class SingleChoiceAdapter(
    private val context: Context,
    private var selectedIndex: Int,
    private val items: List<String>,
    private val listener: SingleChoiceAdapter.OnItemClickListener
) : RecyclerView.Adapter<SingleChoiceAdapter.ItemHolder>() {

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(position)
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val radioButton: RadioButton = itemView.findViewById(R.id.rb_selected)
        private val description: TextView = itemView.findViewById(R.id.tv_description)

        fun bind(position: Int) {
            val item = items[position]
            description.text = item
            radioButton.isChecked = selectedIndex == position
            // The handler is set again on every bind because holders are recycled, and the
            // position it captures must match the row now shown.
            itemView.setOnClickListener { view ->
                handleClick(this, this@SingleChoiceAdapter, position, view)
            }
        }

        private fun handleClick(
            holder: ItemHolder,
            adapter: SingleChoiceAdapter,
            position: Int,
            view: View
        ) {
            val previous = adapter.selectedIndex
            adapter.selectedIndex = position
            holder.radioButton.isChecked = true
            // The range check skips the refresh when the old index is invalid, such as a starting
            // value of -1. Tapping the already selected row refreshes nothing but still calls the
            // listener.
            if (previous != position && previous in items.indices) {
                adapter.notifyItemChanged(previous)
            }
            adapter.listener.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val view = inflater.inflate(R.layout.item_single_choice, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
