/*
 * Shows the patient's photos in a grid and opens a photo's details when one is tapped. initialize
 * builds the component with a PatientPhotosModule over this fragment, which injects a presenter
 * already bound to it as its view, and loadData then asks that presenter to fetch. The presenter
 * answers through the PatientPhotosView methods: showMessage starts the loading state, onRetry
 * clears the views, and showPhotos copies the result into photos, which the adapter shares, and
 * then reveals the content.
 */
package com.ixmedex.modules.patientphotos.fragments

import android.content.res.Configuration
import android.view.Menu
import android.view.MenuInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.base.BaseListFragment
import com.ixmedex.commonutils.callbacks.IndexedCallback
import com.ixmedex.commonutils.utils.AlertUtils
import com.ixmedex.modules.ResourceIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientphotos.adapter.PatientPhotosAdapter
import com.ixmedex.modules.patientphotos.di.components.PhotosComponent
import com.ixmedex.modules.patientphotos.di.modules.PatientPhotosModule
import com.ixmedex.modules.patientphotos.presenter.PatientPhotosPresenter
import com.ixmedex.modules.patientphotos.view.PatientPhotosView
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment

/**
 *  The fragment responsible for listing patient photos fetched from the backend
 */
class PatientPhotosFragment : BaseListFragment<PatientPhotosFragment>(), PatientPhotosView,
    IndexedCallback<DmPatientPhotos> {

    /**
     * Called by the presenter's onEmpty when the response held no list; it shows the no-photos
     * message in the error state.
     */
    override fun showProgress() {
        showError3(getString(ResourceIds.noPhotosMessage))
    }

    /**
     * Called by the presenter's showLoader; it shows an alert with the no-network message.
     */
    override fun onCancel() {
        AlertUtils.createAlertDialog(context, activity, getString(ResourceIds.noNetworkMessage)).show()
    }

    /**
     * The presenter's loadPatientPhotos passes its loading text here before each fetch.
     */
    override fun showMessage(message: String?) {
        showLoading(message)
    }

    lateinit var mPatientPhotosPresenter: PatientPhotosPresenter

    lateinit var mAdapter: PatientPhotosAdapter

    /**
     * The adapter holds this same list instance, so showPhotos changes its contents in place
     * instead of replacing it.
     */
    private val photos = ArrayList<DmPatientPhotos>()

    override fun initialize() {
        PhotosComponent.newBuilder()
            .setDependencies(PatientAppApplication.getAppComponent(activity))
            .setModule(PatientPhotosModule(this))
            .build().inject(this)
    }


    companion object {
        /**
         * Method to create a new instance PatientPhotosFragment
         * @return Instance of PatientPhotosFragment
         */
        fun newInstance(): PatientPhotosFragment {
            return PatientPhotosFragment()
        }
    }

    /**
     * Three columns in portrait and six in landscape, read from the current configuration each
     * time the layout manager is created.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        val spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3
        return GridLayoutManager(activity, spanCount)
    }

    override fun loadData() {
        mPatientPhotosPresenter.loadPatientPhotos()
    }

    /**
     * Sets mAdapter, which showPhotos reads, so this must run before any result arrives.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> {
        mAdapter = PatientPhotosAdapter(activity, photos, this)
        return mAdapter
    }

    override fun showPhotos(pAlDmPatientPhotos: ArrayList<DmPatientPhotos>) {
        photos.clear()
        photos.addAll(pAlDmPatientPhotos)
        mAdapter.notifyDataSetChanged()
        showContent()
    }

    override fun showError(pSTRmessage: String) {
        showError3(pSTRmessage)
    }

    /**
     * Opens the details pager in the container for the tapped photo's tran_id, starting at page 0
     * in view-only mode, and keeps it on the back stack.
     */
    override fun onIndexedValue(index: Int, pDmPatientPhotos: DmPatientPhotos) {

        baseActivity.replaceFragmentWithBackStack(ViewIds.container,
                PhotosDetailsPagerFragment.newInstanceForTran(pDmPatientPhotos.tran_id.toString(), 0, PhotosDetailsPagerFragment.Mode.VIEW_ONLY), true)
    }

    override fun onRetry() {
        hideAllViews()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
