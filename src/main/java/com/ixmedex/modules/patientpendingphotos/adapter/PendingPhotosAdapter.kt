/*
 * Lists patient photos in a RecyclerView. Each row decodes a Base64 image, reformats a yyyy-MM-dd
 * date and shows the note. Taps go to the IndexedCallback until a long press turns on selection
 * mode. After that, taps and long presses go to the PhotoActionListener instead. Selected rows are
 * kept by adapter position. toggleSelection and clearSelection change that set and refresh the
 * affected rows, and getSelectedTranIds maps the positions back to photo tran_ids. Only
 * toggleSelection adds to the set, so the listener has to call it.
 */
package com.ixmedex.modules.patientpendingphotos.adapter

import android.annotation.TargetApi
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.base.BaseRecyclerAdapter
import com.ixmedex.commonutils.callbacks.IndexedCallback
import com.ixmedex.commonutils.utils.DateUtils3
import com.ixmedex.modules.DrawableRes
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ResourceIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos

//region PendingPhotosAdapter
class PendingPhotosAdapter(
    mContext: Context,
    mAlDmPatientPhotos: ArrayList<DmPatientPhotos>,
    mOnItemClickListener: IndexedCallback<DmPatientPhotos>) : RecyclerView.Adapter<PendingPhotosAdapter.PhotoViewHolder>() {

    //region Fields
    private val context: Context = mContext
    private val photos: ArrayList<DmPatientPhotos> = mAlDmPatientPhotos
    private val itemClickListener: IndexedCallback<DmPatientPhotos> = mOnItemClickListener
    /**
     * Only true values are stored, because toggleSelection deletes a key on deselect. This means
     * size() is the number of selected rows.
     */
    private val selectedPositions = SparseBooleanArray()
    private var actionListener: PhotoActionListener? = null
    /**
     * A long press sets this and only clearSelection resets it. While it is true, taps go to
     * actionListener instead of itemClickListener.
     */
    private var selectionMode = false



    interface PhotoActionListener {
        fun onItemAction(view: View, position: Int, item: DmPatientPhotos)
    }
    //endregion

    //region PhotoViewHolder
    inner class PhotoViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder(itemView) {

        //region Fields
        val imageView: ImageView
        val dateView: TextView
        val noteView: TextView
        val layout: RelativeLayout
        //endregion

        init {

            //Initializations
            imageView = itemView.findViewById<ImageView>(ViewIds.ivPhoto)
            dateView = itemView.findViewById<TextView>(ViewIds.tvDate)
            noteView = itemView.findViewById<TextView>(ViewIds.tvNote)
            layout = itemView.findViewById<RelativeLayout>(ViewIds.rlMain)
        }
    }
    //endregion

    //region getItemCount
    override fun getItemCount(): Int {
        return photos.size
    }
    //endregion

    //region onBindViewHolder
    @TargetApi(23)
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {

        // getSelectedPositions builds a new list on every bind. The contains check then scans all
        // selected keys.
        holder.itemView.isSelected = getSelectedPositions().contains(position)
        holder.itemView.background = context.getDrawable(DrawableRes.selectorPhotoItem)
        val item = photos[position]
        val date_format = DateUtils3.reformat(item.date.toString(), "yyyy-MM-dd", "MMM dd, yyyy")

        holder.noteView.hint = context.getString(ResourceIds.noteHint)
        holder.dateView.setText(date_format)
        holder.dateView.background.alpha = 80
        holder.noteView.setText(item.note)
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null if the bytes are not a bitmap, and setImageBitmap(null) leaves the image
        // empty.
        val decodedString = Base64.decode(item.image, Base64.DEFAULT)
        val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        holder.imageView.setImageBitmap(decodedByte)
        // A long press switches the list into selection mode
        holder.layout.setOnLongClickListener { v ->
            selectionMode = true
            // adapterPosition is read when the press happens, not taken from the bound position,
            // so it reflects moves since binding. It is NO_POSITION (-1) while the row is being
            // removed.
            actionListener?.onItemAction(holder.layout, holder.adapterPosition, item)
            // Returning true consumes the long press, so the click listener does not also fire for
            // the same gesture.
            true
        }
        holder.layout.setOnClickListener { v ->
            if (selectionMode) {
                actionListener?.onItemAction(holder.layout, holder.adapterPosition, item)
            } else {
                itemClickListener.onIndexedValue(holder.adapterPosition, item)
            }
        }
    }
    //endregion

    fun setActionListener(mActionListener: PhotoActionListener) {
        actionListener = mActionListener
    }

    fun toggleSelection(position: Int) {
        // get falls back to false for absent keys, so the first toggle of a position selects it.
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position)
        } else {
            selectedPositions.put(position, true)
        }
        // Rebinding the row makes onBindViewHolder update itemView.isSelected.
        notifyItemChanged(position)
    }

    fun clearSelection() {
        selectionMode = false
        // The positions are copied before clear(), because afterwards the array is empty and no
        // rows would be refreshed.
        val selected = getSelectedPositions()
        selectedPositions.clear()
        for (i in selected) {
            notifyItemChanged(i)
        }
    }

    fun getSelectedCount(): Int {
        return selectedPositions.size()
    }

    fun getSelectedTranIds(): ArrayList<String> {
        val selectedTranIds = ArrayList<String>(selectedPositions.size())
        // SparseBooleanArray keeps keys in ascending order, so the returned ids follow list order.
        // The positions are the ones stored at selection time.
        for (i in 0 until selectedPositions.size()) {
            val position = selectedPositions.keyAt(i)
            selectedTranIds.add(photos[position].tran_id.toString())
        }
        return selectedTranIds
    }

    fun getSelectedPositions(): List<Int> {
        val selectedPosList = ArrayList<Int>(selectedPositions.size())
        // Built as a new list, so callers can keep it after the selection changes.
        for (i in 0 until selectedPositions.size()) {
            selectedPosList.add(selectedPositions.keyAt(i))
        }
        return selectedPosList
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the
        // view itself.
        val itemView = LayoutInflater.from(context)
            .inflate(LayoutIds.itemPendingPhoto, parent, false)

        return PhotoViewHolder(itemView)
    }
}
//endregion
