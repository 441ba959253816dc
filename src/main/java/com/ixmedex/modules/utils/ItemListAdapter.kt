/*
 * Base RecyclerView adapter over a list given once. Subclasses choose a view type for each item
 * and build holders that implement ItemBinder. Each bind passes the item with the shared
 * selectedId, and a tap on a row passes its item to the one optional listener.
 */
package com.ixmedex.modules.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter<T>(listItems: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<T> = listItems
    private var selectedId: String? = ""
    private var listener: ((T) -> Unit)? = null

    interface ItemBinder<T> {
        fun bind(data: T, selectedId: String?)
    }

    fun setItemClickListener(listener: (T) -> Unit) {
        this.listener = listener
    }

    fun setSelectedId(selectedId: String?) {
        this.selectedId = selectedId
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = resolveViewType(
        position,
        items[position]
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The listener is read when the tap happens, so a listener set after binding still
        // applies.
        holder.itemView.setOnClickListener { listener?.invoke(item) }
        (holder as ItemBinder<T>).bind(items[position], selectedId)
    }

    protected abstract fun resolveViewType(position: Int, item: T): Int

    abstract fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is inflated directly as a layout id, so resolveViewType must return a
        // layout resource.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return createViewHolder(view, viewType)
    }
}
