/*
 * Drives a ViewPager with one page per photo in selectedItems, each page showing the image and a
 * note field. instantiateItem inflates the page and adds an emoji-blocking filter. It also adds a
 * text watcher that writes the trimmed note back into the same DmPatientPhotos object and raises
 * noteChanged. The image is then loaded either from the string as given or after Base64 decoding,
 * depending on mode and the version check. Callers read the edited list through getSelectedItems,
 * and poll or clear the change flag with isNoteChanged and setNoteChanged.
 */
package com.ixmedex.modules.patientphotosdetailspager.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.ResourceIds
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment.Mode
import com.ixmedex.modules.versionsupport.AndroidVersionChecker

class PhotosDetailsPagerAdapter(
    private val context: Context,
    private val selectedItems: ArrayList<DmPatientPhotos>,
    private val mode: Mode
) : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Set on any note edit and read or reset through isNoteChanged and setNoteChanged.
     * instantiateItem also sets it for each upload page it builds.
     */
    private var noteChanged: Boolean = false

    override fun getCount(): Int {
        return selectedItems.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val dmPatientPhotos = selectedItems[position]

        // Inflated with attachToRoot false because the page is added explicitly by addView below;
        // the returned layout is also the page key that isViewFromObject compares against.
        val imageLayout = inflater.inflate(LayoutIds.item_photos_details_pager, view, false)

        val imageView = imageLayout.findViewById<View>(ViewIds.iv_photo) as ImageView
        val note = imageLayout.findViewById<View>(ViewIds.et_note) as EditText

        note.setText(dmPatientPhotos.note)
        // The filter is set after setText, so the stored note is shown unfiltered and only later
        // typing or pasting goes through EmojiFilter.
        note.filters = arrayOf(EmojiFilter())

        // Puts the cursor at the end of an existing note; a null note skips this.
        if (dmPatientPhotos.note != null) note.setSelection(dmPatientPhotos.note!!.length)
        note.requestFocus()
        // VIEW_ONLY disables editing and blanks the hint; any other mode leaves the note editable
        // with the hint shown.
        note.isEnabled = mode != Mode.VIEW_ONLY
        note.hint =
            if (note.isEnabled) context.getString(ResourceIds.note_hint) else ""
        // Registered after setText, so loading the stored note does not itself raise noteChanged.
        note.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                noteChanged = true
            }

            override fun afterTextChanged(editable: Editable) {
                // Writes into the shared list item, so getSelectedItems returns the edited,
                // trimmed notes.
                dmPatientPhotos.note = editable.toString().trim()
            }
        })

        val image = dmPatientPhotos.image.toString()
        if (AndroidVersionChecker.isVersionAtLeast211() && mode == Mode.UPLOAD_PHOTO) {
            Glide.with(context).load(image)
                .into(imageView)
            // A photo that is still being uploaded counts as changed
            noteChanged = true
        } else {
            // In any other case the image string is treated as Base64 data and decoded to a Bitmap
            // before Glide loads it.
            val decodedString: ByteArray = Base64.decode(image, Base64.DEFAULT)
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            Glide.with(context).asBitmap().load(decodedByte)
                .into(imageView)
        }

        view.addView(imageLayout, 0)
        return imageLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, objView: Any) {
        container.removeView(objView as View)
    }

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
    }

    override fun saveState(): Parcelable? {
        return null
    }

    fun getSelectedItems(): ArrayList<DmPatientPhotos> {
        return selectedItems
    }

    fun isNoteChanged(): Boolean {
        return noteChanged
    }

    fun setNoteChanged(noteChanged: Boolean) {
        this.noteChanged = noteChanged
    }

    // Rejects input containing surrogate or other-symbol characters (e.g. emoji)
    private class EmojiFilter : InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int,
            dend: Int
        ): CharSequence? {
            var type: Int
            for (i in start until end) {
                type = Character.getType(source[i])
                // One matching character rejects the whole inserted chunk, because returning an
                // empty string replaces it with nothing.
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    return ""
                }
            }
            // Null tells the framework to accept the input unchanged.
            return null
        }
    }
}
