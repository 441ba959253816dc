/*
 * Shows a list of patient photos in a swipeable pager and hands saving, deleting, uploading and
 * reloading to an injected presenter, which reports back through the view methods. onCreate reads
 * the factory arguments, initialize builds the Dagger graph that supplies the presenter and layout
 * id, and onViewCreated wires the save button and builds the pager. On the fragment side the view
 * methods chain: showDeleted starts an upload, showUploaded reloads photos, and showUploadFinished
 * reports result 1 to the registered callback and closes the screen. Unsaved note edits raise a
 * discard dialog, and camera-captured files are deleted when the fragment is destroyed.
 */
package com.ixmedex.modules.patientphotosdetailspager.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixmedex.commonutils.callbacks.OnBackPressedFragmentListener
import com.ixmedex.commonutils.parent.InitializingFragment
import com.ixmedex.commonutils.utils.AlertUtils
import com.ixmedex.commonutils.utils.DialogUtils
import com.ixmedex.commonutils.utils.FileUtils
import com.ixmedex.modules.R
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientphotosdetailspager.adapter.PhotosDetailsPagerAdapter
import com.ixmedex.modules.patientphotosdetailspager.di.components.DaggerPhotosDetailsPagerComponent
import com.ixmedex.modules.patientphotosdetailspager.di.modules.PhotosDetailsPagerModule
import com.ixmedex.modules.patientphotosdetailspager.presenter.PhotosDetailsPagerPresenter
import com.ixmedex.modules.patientphotosdetailspager.view.PhotosDetailsPagerView
import javax.inject.Inject

class PhotosDetailsPagerFragment
    : InitializingFragment<PhotosDetailsPagerFragment>(), PhotosDetailsPagerView {

    /*-----------------------------------------------------------------------------------------*/
    /*  Variables                                                                              */
    /*-----------------------------------------------------------------------------------------*/

    @Inject
    lateinit var mPhotosDetailsPagerPresenter: PhotosDetailsPagerPresenter

    // Rebuilt on every setupPager call; it owns the edited copies of the photos and the
    // note-changed flag read by usesFullScreen.
    private lateinit var mPhotosPagerAdapter: PhotosDetailsPagerAdapter

    // Filled from the "upload" argument or left empty, appended to by showPhoto, and replaced by
    // the adapter's selection when the save button is pressed.
    private lateinit var mAlSelectedPhotos: ArrayList<DmPatientPhotos>

    // Must be set through setPhotoUploadedCallback before showUploadFinished runs, or reading this
    // lateinit property throws UninitializedPropertyAccessException.
    private lateinit var photoUploadedCallback: PhotoUploadedCallback

    private lateinit var mMode: Mode

    // Only newInstanceForTran supplies this; together with photoType it tells the presenter which
    // photos to reload in showSavedMessage.
    private lateinit var mTranId: String
    private var photoType: Int = 0

    // When true, the files behind every photo in the list are deleted in onDestroy, whether or not
    // they were saved.
    private var isCameraImage: Boolean = false

    // Layout resource id supplied by the Dagger module and inflated in onCreateView.
    @Inject
    lateinit var mINTlayout: Integer

    /*-----------------------------------------------------------------------------------------*/
    /*  Fragment Methods                                                                       */
    /*-----------------------------------------------------------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated, because setupListeners and setupPager read mMode and
        // mAlSelectedPhotos.
        readArguments()
    }

    override fun onCreateView(pInflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return pInflater.inflate(mINTlayout.toInt(), container, false)
    }

    override fun onViewCreated(pView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(pView, savedInstanceState)
        setHasOptionsMenu(true)
        // Passes the mode to the presenter before the pager is built and before any save click can
        // reach saveMode.
        setupListeners()
        setupPager()
    }

    override fun onStart() {
        super.onStart()

        // The listener is only called when the hosting activity implements it.
        if (baseActivity is OnBackPressedFragmentListener) {
            (baseActivity as OnBackPressedFragmentListener).onFailure(this)
        }
    }

    override fun onDestroy() {
        //delete captured image if not deleted yet
        deleteCapturedImages()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun shouldDismissOnBack(): Boolean {
        return true
    }

    /*-----------------------------------------------------------------------------------------*/
    /*  InitializingFragment Method(s)                                                         */
    /*-----------------------------------------------------------------------------------------*/

    override fun initialize() {
        // Uses the application component as a dependency and a module bound to this view, then
        // injects the presenter and layout id into this instance.
        DaggerPhotosDetailsPagerComponent.newBuilder()
                .setComponentDependency(PatientAppApplication.getAppComponent(activity))
                .setModule(PhotosDetailsPagerModule(this))
                .build().inject(this@PhotosDetailsPagerFragment)
    }

    /*-----------------------------------------------------------------------------------------*/
    /*  Public Method(s)                                                                       */
    /*-----------------------------------------------------------------------------------------*/

    fun setPhotoUploadedCallback(photoUploadedCallback: PhotoUploadedCallback) {
        // Later calls replace the earlier callback; only the last one receives the upload result.
        this.photoUploadedCallback = photoUploadedCallback
    }

    /*-----------------------------------------------------------------------------------------*/
    /*  Private Method(s)                                                                      */
    /*-----------------------------------------------------------------------------------------*/

    private fun deleteCapturedImages() {
        try {
            // Iterates the current list, so after a save it deletes the paths held by the
            // adapter's selection rather than the original argument list.
            if (isCameraImage) {
                for (photos in mAlSelectedPhotos) {
                    FileUtils.deletePath(photos.image)
                }
            }
        } catch (e1: Exception) {
            // An exception on one path ends the loop; it is only printed and never reaches
            // onDestroy.
            e1.printStackTrace()
        }
    }

    private fun setupPager() {
        // A fresh adapter each time, so any unsaved edits held by the previous adapter are dropped
        // when showPhoto rebuilds the pager.
        mPhotosPagerAdapter = PhotosDetailsPagerAdapter(activity, mAlSelectedPhotos, mMode)
        // The !! throws a NullPointerException if the view is gone or lacks vp_details.
        view?.findViewById<ViewPager>(R.id.vp_details)!!.adapter = mPhotosPagerAdapter
    }

    private fun setupListeners() {
        mPhotosDetailsPagerPresenter.setMode(mMode)
        view?.findViewById<FloatingActionButton>(R.id.fab_save_data)!!.setOnClickListener(::onFabClick)
    }

    private fun onFabClick(button: View) {

        //hide soft keyboard if visible
        baseActivity.hideKeyBoard(view?.findViewById<FloatingActionButton>(R.id.fab_save_data))

        //get the details for the current photo fragment
        mAlSelectedPhotos = mPhotosPagerAdapter.getSelectedItems()

        // The list is refreshed just before this call, so later view callbacks such as
        // refreshPhotos and showDeleted act on the edited photos.
        mPhotosDetailsPagerPresenter.saveMode(mMode)
    }

    private fun onDiscardConfirmed(pDialog: DialogInterface, pButton: Int) {
        // Clears the flag before going back, so a later isNoteChanged check finds no pending
        // changes and shows no second dialog.
        mPhotosPagerAdapter.setNoteChanged(false)
        (baseActivity as OnBackPressedFragmentListener).onBackPressed()
        pDialog.dismiss()
    }

    private fun readArguments() {

        //get arguments
        mMode = arguments?.getSerializable("mode") as Mode? ?: Mode.UPDATE_NOTE
        mAlSelectedPhotos = arguments?.getParcelableArrayList("upload") ?: ArrayList()
        mTranId = arguments?.getString("tran_id") ?: ""
        // The ?: fallbacks only matter when arguments is null; an absent key already returns 0 or
        // false.
        photoType = arguments?.getInt("photo_type") ?: 0
        isCameraImage = arguments?.getBoolean("is_camera_image") ?: false
    }

    /*-----------------------------------------------------------------------------------------*/
    /*  Callback Methods                                                                       */
    /*-----------------------------------------------------------------------------------------*/

    override fun showMessage(pString: String?) {
        // Shows the message as a progress indicator, which onRetry later dismisses.
        baseActivity.showProgress(pString)
    }

    override fun showSaved() {
        view?.findViewById<FloatingActionButton>(R.id.fab_save_data)!!.visibility = View.GONE
    }

    override fun showPhoto(pDmPatientPhoto: DmPatientPhotos) {

        //add to list
        mAlSelectedPhotos.add(pDmPatientPhoto)

        //load the details view pager
        setupPager()
    }

    override fun showSavedMessage() {
        mPhotosDetailsPagerPresenter.loadPhotos(mTranId, photoType)
    }

    override fun refreshPhotos() {
        // Only the first photo is passed; an empty list throws IndexOutOfBoundsException here.
        mPhotosDetailsPagerPresenter.deletePhoto(mAlSelectedPhotos[0])
    }

    override fun showDeleted() {
        mPhotosDetailsPagerPresenter.uploadPhotos(mAlSelectedPhotos)
    }

    override fun showUploaded() {
        // Once an upload finishes, the photos are reloaded the same way as after a save.
        showSavedMessage()
    }

    override fun showUploadFinished() {
        mPhotosPagerAdapter.setNoteChanged(false)
        // The result code is always 1; the callback runs before the back navigation.
        photoUploadedCallback.onResult(1)
        (baseActivity as OnBackPressedFragmentListener).onBackPressed()
    }

    override fun clearSelection() {
        view?.findViewById<FloatingActionButton>(R.id.fab_save_data)!!.visibility = View.VISIBLE
    }

    override fun showDescription(pDescription: String) {
        // The alert is shown and the screen is closed right after, with the note-changed flag
        // cleared first.
        AlertUtils.createAlert(PatientAppApplication.getAppContext(), activity,
                pDescription).show()

        mPhotosPagerAdapter.setNoteChanged(false)
        (baseActivity as OnBackPressedFragmentListener).onBackPressed()
    }

    override fun onRetry() {
        baseActivity.dismissProgress()
    }

    override fun onCancel() {
        AlertUtils.createAlert(PatientAppApplication.getAppContext(),
                activity, getString(R.string.msgNoSavedDataCanBeDeletedOnThisScreen))
                .show()
    }

    override fun usesFullScreen(): Boolean {

        // Returns true when a discard dialog was shown for unsaved note changes, and false when
        // nothing changed.
        return if (mPhotosPagerAdapter.isNoteChanged()) {

            DialogUtils.showConfirmationDialog(activity, getString(R.string.acceptChanges),
                    getString(R.string.discardDataFromThisScreen),
                    false, getString(R.string.Discard),
                    getString(R.string.no_text),
                    { pDialog: DialogInterface, pButton: Int ->
                        onDiscardConfirmed(pDialog, pButton)
                    },
                    null)
            true

        } else {
            false
        }
    }

    override fun displayMessage(pSTRmessage: String) {
        Toast.makeText(PatientAppApplication.getAppContext(),
                pSTRmessage, Toast.LENGTH_SHORT).show()
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.photo_details)
    }

    /*-----------------------------------------------------------------------------------------*/
    /*  Datamodels                                                                             */
    /*-----------------------------------------------------------------------------------------*/

    enum class Mode {
        /**
         * Passed both to the presenter and to the pager adapter.
         */
        UPLOAD_PHOTO, UPDATE_NOTE, VIEW_ONLY
    }

    companion object PhotoDetailsFactory {

        /**
         * Photos are not passed in; they arrive one at a time through showPhoto after the
         * presenter loads them for this tran id and type.
         */
        fun newInstanceForTran(pTranId: String, pPhotoType: Int, pMode: Mode)
                : PhotosDetailsPagerFragment {
            val lFragment = PhotosDetailsPagerFragment()
            val lBundle = Bundle()

            lBundle.putString("tran_id", pTranId)
            lBundle.putInt("photo_type", pPhotoType)
            lBundle.putSerializable("mode", pMode)

            lFragment.arguments = lBundle

            return lFragment
        }

        /**
         * No tran id or photo type is stored, so readArguments sets them to an empty string and 0;
         * camera files are deleted on destroy only when pIsCameraImage is true.
         */
        fun newInstanceForPhotos(pAlSelectedPhotos: ArrayList<DmPatientPhotos>, pMode: Mode,
                                 pIsCameraImage: Boolean = false): PhotosDetailsPagerFragment {

            val lFragment = PhotosDetailsPagerFragment()
            val lBundle = Bundle()

            lBundle.putParcelableArrayList("upload", pAlSelectedPhotos)
            lBundle.putSerializable("mode", pMode)
            lBundle.putBoolean("is_camera_image", pIsCameraImage)

            lFragment.arguments = lBundle

            return lFragment
        }
    }

    // As a fun interface it can be passed as a Kotlin lambda to setPhotoUploadedCallback.
    fun interface PhotoUploadedCallback {
        fun onResult(result: Int)
    }
}
