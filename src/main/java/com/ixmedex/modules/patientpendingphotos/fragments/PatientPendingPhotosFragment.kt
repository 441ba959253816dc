/*
 * Shows pending photos in a grid and lets the user select several of them and delete them.
 * initialize builds the Dagger component, which injects the presenter, and loadData asks that
 * presenter for photos. The PatientPendingPhotosView overrides here are how results are shown. An
 * item action from the adapter toggles that item's selection inside a contextual ActionMode. After
 * confirmation, the delete action sends the selected tran_ids to the presenter, and
 * showDeleteSuccess reloads the list.
 */
package com.ixmedex.modules.patientpendingphotos.fragments

import android.content.DialogInterface
import android.content.res.Configuration
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.base.BaseListFragment
import com.ixmedex.commonutils.callbacks.IndexedCallback
import com.ixmedex.commonutils.utils.AlertUtils
import com.ixmedex.commonutils.utils.DialogUtils
import com.ixmedex.modules.MenuResources
import com.ixmedex.modules.ResourceIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment
import com.ixmedex.modules.patientpendingphotos.adapter.PendingPhotosAdapter
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientpendingphotos.di.components.PendingPhotosComponent
import com.ixmedex.modules.patientpendingphotos.di.modules.PatientPendingPhotosModule
import com.ixmedex.modules.patientpendingphotos.presenter.PatientPendingPhotosPresenter
import com.ixmedex.modules.patientpendingphotos.view.PatientPendingPhotosView
import javax.inject.Inject

class PatientPendingPhotosFragment : BaseListFragment<PatientPendingPhotosFragment?>(),
    PatientPendingPhotosView, ActionMode.Callback, IndexedCallback<DmPatientPhotos> {
    /**
     * Assigned only in createAdapter, so showPhotos and the selection methods need createAdapter
     * to have run first, or they throw UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: PendingPhotosAdapter
    /**
     * Non-null only while the contextual bar is shown. It is set by toggleSelection when first
     * needed and cleared in onDestroyActionMode.
     */
    var actionMode: ActionMode? = null
        private set
    /**
     * Passed to the adapter in createAdapter. showPhotos refills this same instance in place
     * instead of replacing it.
     */
    private val photos = ArrayList<DmPatientPhotos>()
    @Inject
    lateinit var mPatientPendingPhotosPresenter: PatientPendingPhotosPresenter

    /**
     * Sends the message to the base class's loading display, not to a separate message view.
     */
    override fun showMessage(pSTRmessage: String) {
        showLoading(pSTRmessage)
    }

    override fun showEmptyState() {
        showError3(getString(ResourceIds.emptyPhotosMessage))
    }

    override fun showError(pError: String) {
        showError3(pError)
    }

    /**
     * The list is reloaded from the presenter rather than having items removed locally.
     */
    override fun showDeleteSuccess() {
        this.loadData()
    }

    override fun onCancel() {
        AlertUtils.createAlert(context, activity, getString(ResourceIds.cancelledMessage)).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRetry() {
        hideAllViews()
    }

    /**
     * Clearing first keeps entries from an earlier load from piling up. An empty input still ends
     * with showContent.
     */
    override fun showPhotos(pAlDmPatientPhotos: ArrayList<DmPatientPhotos>) {
        photos.clear()
        photos.addAll(pAlDmPatientPhotos)
        mAdapter.notifyDataSetChanged()
        showContent()
    }

    /**
     * Passes the application's AppComponent and a module wrapping this fragment, then injects
     * mPatientPendingPhotosPresenter. Calls on the presenter fail until this has run.
     */
    override fun initialize() {
        val pComponent = PendingPhotosComponent.newBuilder()
            .setDependencies(PatientAppApplication.getAppComponent(activity))
            .setModule(PatientPendingPhotosModule(this))
            .build()
        pComponent.inject(this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Three columns unless the orientation is landscape, which gets six.
        var rvSpan = 3
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rvSpan = 6
        }
        return GridLayoutManager(activity, rvSpan)
    }

    override fun loadData() {
        mPatientPendingPhotosPresenter.loadPhotos()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        mAdapter = PendingPhotosAdapter(activity, photos, this)
        // The listener ignores the view and photo it receives and only toggles selection.
        mAdapter.setActionListener(object : PendingPhotosAdapter.PhotoActionListener {
            override fun onItemAction(view: View, pIndex: Int, pDmPatientPhotos: DmPatientPhotos) {
                toggleSelection(pIndex)
            }
        })
        return mAdapter
    }

    /**
     * Example: the first action starts the mode and sets the title "1", and a second item makes it
     * "2". Deselecting both brings the count to 0, which finishes the mode, and
     * onDestroyActionMode then clears the selection and nulls actionMode.
     */
    private fun toggleSelection(pPosition: Int) {
        if (actionMode == null) actionMode = baseActivity.startSupportActionMode(this)
        mAdapter.toggleSelection(pPosition)
        val pCount = mAdapter.getSelectedCount()
        if (pCount == 0) {
            actionMode?.finish()
        } else {
            actionMode?.title = pCount.toString() + ""
            actionMode?.invalidate()
        }
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {
        if (item.itemId == ViewIds.actionDelete) {
            DialogUtils.showConfirmationDialog(
                activity,
                getString(ResourceIds.deleteDialogTitle),
                getString(ResourceIds.deleteDialogMessage),
                false,
                getString(ResourceIds.positiveButtonText),
                getString(ResourceIds.negativeButtonText),
                { pDialog: DialogInterface, which: Int ->
                    val pList = mAdapter.getSelectedTranIds()
                    // The ids are read before finish(), because finishing the mode runs
                    // onDestroyActionMode and its clearSelection call.
                    mPatientPendingPhotosPresenter.deletePhotos(pList)
                    actionMode?.finish()
                    pDialog.dismiss()
                }) { pDialog: DialogInterface, pWhich: Int -> pDialog.dismiss() }
        }
        // Returns true for every item, so each click counts as handled. The mode stays open until
        // the positive button finishes it.
        return true
    }

    /**
     * Returning true lets the mode start. Clicks on the inflated items arrive in
     * onActionItemClicked.
     */
    override fun onCreateActionMode(mode: ActionMode, pMenu: Menu?): Boolean {
        mode.menuInflater.inflate(MenuResources.selectionActions, pMenu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        mAdapter.clearSelection()
        actionMode = null
    }

    /**
     * Returning false means the menu is left unchanged, including when invalidate() in
     * toggleSelection re-runs this.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    /**
     * Opens the details pager for this photo in UPDATE_NOTE mode on the back stack, so Back
     * returns here. A null tran_id becomes the string "null" through toString().
     */
    override fun onIndexedValue(pPosition: Int, pDmPatientPhotos: DmPatientPhotos) {
        val pFragment = PhotosDetailsPagerFragment.newInstanceForTran(
            pDmPatientPhotos.tran_id.toString(), 1, PhotosDetailsPagerFragment.Mode.UPDATE_NOTE)
        baseActivity.replaceFragmentWithBackStack(ViewIds.container, pFragment, true)
    }

    companion object {
        fun newInstance(): PatientPendingPhotosFragment {
            return PatientPendingPhotosFragment()
        }
    }
}
