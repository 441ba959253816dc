/*
 * Presenter between the pager view and the interactor. View requests go straight to the
 * interactor, and load and upload first show a status message. Interactor callbacks are turned
 * into view calls. The presenter registers itself as the interactor's listener during
 * construction, so handleItem must run before any request or callback touches the view reference.
 */
package com.ixmedex.modules.patientphotosdetailspager.presenter.impl

import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment
import com.ixmedex.modules.patientphotosdetailspager.model.PhotosDetailsPagerInteractor
import com.ixmedex.modules.patientphotosdetailspager.model.PhotosDetailsPagerListener
import com.ixmedex.modules.patientphotosdetailspager.presenter.PhotosDetailsPagerPresenter
import com.ixmedex.modules.patientphotosdetailspager.view.PhotosDetailsPagerView
import java.lang.ref.WeakReference

class PhotosDetailsPagerPresenterImpl(private val mPhotosDetailsPagerInteractor: PhotosDetailsPagerInteractor) : PhotosDetailsPagerPresenter, PhotosDetailsPagerListener {

    /**
     * lateinit, so any use before handleItem throws, including interactor callbacks, which can
     * arrive as soon as the constructor registers. Held weakly so a destroyed view can be
     * collected, after which every call is a no-op.
     */
    lateinit var mWrPhotosDetailsPagerView: WeakReference<PhotosDetailsPagerView>

    init {
        // Register for the interactor's callbacks
        mPhotosDetailsPagerInteractor.accept(this)
    }

    /**
     * Each call replaces the reference, so rebinding to a new view stops callbacks reaching the
     * previous one.
     */
    override fun handleItem(pPhotosDetailsPagerView: PhotosDetailsPagerView) {
        mWrPhotosDetailsPagerView = WeakReference(pPhotosDetailsPagerView)
    }

    override fun loadPhotos(pTranId: String, position: Int) {
        // The message is shown before the request. If the interactor answers synchronously, the
        // onRetry and showPhoto from onPhotoLoaded then come after it rather than before.
        mWrPhotosDetailsPagerView.get()?.showMessage("Loading...")
        mPhotosDetailsPagerInteractor.loadPhotos(pTranId, position)
    }

    override fun uploadPhotos(pAlSelectedPhotos: ArrayList<DmPatientPhotos>) {
        mWrPhotosDetailsPagerView.get()?.showMessage("Uploading...")
        mPhotosDetailsPagerInteractor.uploadPhotos(pAlSelectedPhotos)
    }

    override fun setMode(pMode: PhotosDetailsPagerFragment.Mode) {
        mPhotosDetailsPagerInteractor.setMode(pMode)
    }

    override fun saveMode(pMode: PhotosDetailsPagerFragment.Mode) {
        mPhotosDetailsPagerInteractor.saveMode(pMode)
    }

    override fun deletePhoto(pDmPatientPhoto: DmPatientPhotos) {
        mPhotosDetailsPagerInteractor.deletePhoto(pDmPatientPhoto)
    }

    /**
     * The loader hooks map to the view's onCancel and onRetry instead of show and hide methods.
     * onPhotoLoaded, onUploadFinished and onError also call onRetry, so it marks the end of a
     * request.
     */
    override fun showLoader() {
        mWrPhotosDetailsPagerView.get()?.onCancel()
    }

    override fun hideLoader() {
        mWrPhotosDetailsPagerView.get()?.onRetry()
    }

    /**
     * Delegating to onError lets the LoadingView error path and the listener error path end the
     * same way.
     */
    override fun showError(error: String) {
        onError(error)
    }

    override fun onPhotoLoaded(pDmPatientPhoto: DmPatientPhotos) {
        // Each get() reads the weak reference again. The view can be collected between the two
        // reads, so the second call can be skipped even when the first ran.
        mWrPhotosDetailsPagerView.get()?.onRetry()
        mWrPhotosDetailsPagerView.get()?.showPhoto(pDmPatientPhoto)
    }

    override fun onRefresh() {
        mWrPhotosDetailsPagerView.get()?.refreshPhotos()
    }

    override fun onDeleteComplete() {
        mWrPhotosDetailsPagerView.get()?.showDeleted()
    }

    override fun onMessage(pDescription: String) {
        mWrPhotosDetailsPagerView.get()?.displayMessage(pDescription)
    }

    /**
     * A change to the photos is reported to the view as showUploaded.
     */
    override fun onPhotosChanged() {
        mWrPhotosDetailsPagerView.get()?.showUploaded()
    }

    override fun onSaveComplete() {
        // A completed save takes two view calls, the saved state first and then its message.
        mWrPhotosDetailsPagerView.get()?.showSaved()
        mWrPhotosDetailsPagerView.get()?.showSavedMessage()
    }

    override fun onSelectionCleared() {
        mWrPhotosDetailsPagerView.get()?.clearSelection()
    }

    /**
     * Ends the loader before the upload result is shown, the same order that onPhotoLoaded and
     * onError use.
     */
    override fun onUploadFinished() {
        mWrPhotosDetailsPagerView.get()?.onRetry()
        mWrPhotosDetailsPagerView.get()?.showUploadFinished()
    }

    override fun onDescriptionUpdated(pDescription: String) {
        mWrPhotosDetailsPagerView.get()?.showDescription(pDescription)
    }

    /**
     * Errors reach the view through displayMessage, the same path as onMessage, but onRetry runs
     * first to end the loader.
     */
    override fun onError(pSTRmessage: String) {
        mWrPhotosDetailsPagerView.get()?.onRetry()
        mWrPhotosDetailsPagerView.get()?.displayMessage(pSTRmessage)
    }


}
