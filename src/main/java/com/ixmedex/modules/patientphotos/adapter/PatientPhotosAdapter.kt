/*
 * Shows patient photos in a RecyclerView, one inflated item per DmPatientPhotos, each with a
 * reformatted date, the note and an image decoded from Base64. A click on an item passes its
 * current position and its bound data to the indexed callback.
 */
package com.ixmedex.modules.patientphotos.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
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
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos

import java.util.ArrayList

class PatientPhotosAdapter(
        private var mContext: Context,
        private var mAlDmPatientPhotos: ArrayList<DmPatientPhotos>,
        private var mOnItemClickListener: IndexedCallback<DmPatientPhotos>) :
        RecyclerView.Adapter<PatientPhotosAdapter.PhotoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): PatientPhotosAdapter.PhotoViewHolder {
        // attachToRoot is false, so the parent supplies layout params while RecyclerView adds the
        // view itself.
        return PhotoViewHolder(LayoutInflater
                .from(mContext)
                .inflate(LayoutIds.patientPhotoItem, parent, false))
    }

    override fun getItemCount(): Int {
        return mAlDmPatientPhotos.size
    }

    override fun onBindViewHolder(holder: PatientPhotosAdapter.PhotoViewHolder,
                                  position: Int) {
        val dataModel = mAlDmPatientPhotos[position]
        // Turns date text written as numeric year-month-day into abbreviated month, day and year.
        // The date is converted to a string first.
        val reformattedDate = DateUtils3
                .reformat(dataModel.date.toString(), "yyyy-MM-dd", "MMM dd, yyyy")

        // Alpha runs from 0 to 255, so 80 leaves the date background about 31 percent opaque.
        holder.dateText.background.alpha = 80
        holder.dateText.text = reformattedDate
        holder.noteText.text = dataModel.note

        // Decoding runs on every bind. If the bytes are not an image, the bitmap is null and the
        // view shows no image.
        val imageArray = Base64.decode(dataModel.image, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.size)
        holder.image.setImageBitmap(bitmap)

        holder.container.setOnClickListener {
            // adapterPosition is read at click time, so it follows later moves, while dataModel
            // stays the item captured at bind time.
            mOnItemClickListener.onIndexedValue(holder.adapterPosition, dataModel)
        }
    }

    inner class PhotoViewHolder(view: View) : BaseRecyclerAdapter.BaseViewHolder(view) {
        /**
         * Views are looked up once per holder rather than on every bind.
         */
        val image = itemView.findViewById<ImageView>(ViewIds.photoImage)
        val dateText = itemView.findViewById<TextView>(ViewIds.dateText)
        val noteText = itemView.findViewById<TextView>(ViewIds.noteText)
        val container = itemView.findViewById<RelativeLayout>(ViewIds.photoContainer)
    }
}
