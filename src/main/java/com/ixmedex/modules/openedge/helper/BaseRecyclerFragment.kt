/*
 * Shows a list in a RecyclerView inside a swipe-refresh layout and switches between a loading
 * panel, the list and an empty-state panel. onCreateView inflates the layout. onViewCreated tints
 * the content frame, then runs setupViews for the FAB and the swipe gesture, then
 * setupRecyclerView, which attaches the layout manager, the adapter and any decoration. onResume
 * and the pull-to-refresh gesture both call loadData. Subclasses show progress with showLoading
 * and finish with setItems or showEmptyText. The items list and mAdapter are the state that
 * setItems and notifyDataChanged share.
 */
package com.ixmedex.modules.openedge.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixmedex.commonutils.parent.InitializingFragment
import com.ixmedex.modules.ColorIds
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds

/**
 * Base fragment for displaying a RecyclerView with pull-to-refresh,
 * loading/empty/content state management, and optional FAB.
 *
 * Subclasses must implement:
 * - [getEmptyMessageRes] for the empty state
 * - [loadData] to populate items
 * - [createAdapter] to provide the RecyclerView adapter
 *
 * @param T the type parameter passed on to [InitializingFragment]
 * @param D the item type held in [items]
 */
abstract class BaseRecyclerFragment<T, D> : InitializingFragment<T>() {

    /**
     * Assigned in setupRecyclerView, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: RecyclerView.Adapter<*>
    /**
     * Filled only by setItems, which replaces its contents and then notifies mAdapter.
     */
    val items = ArrayList<D>()

    private var showFab = true
    private var swipeEnabled = true

    protected open fun getLayoutResId(): Int {
        return LayoutIds.baseRecycler
    }

    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    protected open fun getBackgroundColorRes(): Int {
        return ColorIds.background
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reloads data; it comes after
        // onViewCreated, so mAdapter is already set.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentFrame = view.findViewById<FrameLayout>(ViewIds.contentFrame)!!
        contentFrame.setBackgroundColor(
            ContextCompat.getColor(baseActivity, getBackgroundColorRes())
        )
        // setupViews runs before the adapter is created, so an override must not touch mAdapter.
        setupViews()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val v = requireView()
        v.findViewById<RecyclerView>(ViewIds.recyclerView)!!.layoutManager = createLayoutManager()
        // A new adapter is created each time the view is created and kept in mAdapter for later
        // notifications.
        mAdapter = createAdapter()
        v.findViewById<RecyclerView>(ViewIds.recyclerView)!!.adapter = mAdapter
        // A decoration is added only when createItemDecoration returns one.
        createItemDecoration()?.let { decoration ->
            v.findViewById<RecyclerView>(ViewIds.recyclerView)!!.addItemDecoration(decoration)
        }
    }

    protected open fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    protected open fun setupViews() {
        val root = requireView()

        if (showFab) {
            root.findViewById<FloatingActionButton>(ViewIds.fab)!!.apply {
                show()
                setOnClickListener(getFabClickListener())
            }
        } else {
            root.findViewById<FloatingActionButton>(ViewIds.fab)!!.hide()
        }

        if (swipeEnabled) {
            setupSwipeRefresh()
            root.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!.isEnabled = true
        } else {
            root.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!.isEnabled = false
        }
    }

    private fun setupSwipeRefresh() {
        val refresh = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!
        refresh.setColorSchemeResources(ColorIds.accent)
        // The gesture goes through the open refresh method, so subclasses can change what a pull
        // does.
        refresh.setOnRefreshListener { this.refresh() }
    }

    protected open fun refresh() {
        loadData()
    }


    protected fun setItems(pData: List<D>) {
        // Clears the refresh spinner and hides the loading and empty panels before deciding. An
        // empty list shows the empty message, and only a non-empty list replaces items.
        showContent()
        if (pData.isEmpty()) {
            showEmptyMessage(getEmptyMessageRes())
        } else {
            items.clear()
            items.addAll(pData)
            mAdapter.notifyDataSetChanged()
        }
    }


    protected fun showLoading() {
        requireView().findViewById<FrameLayout>(ViewIds.contentFrame)!!.visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout)!!.visibility = View.VISIBLE

    }

    private fun showContent() {
        val root = requireView()
        root.findViewById<FrameLayout>(ViewIds.contentFrame)!!.visibility = View.VISIBLE
        root.findViewById<RecyclerView>(ViewIds.recyclerView)!!.visibility = View.VISIBLE
        root.findViewById<LinearLayout>(ViewIds.loadingLayout)!!.visibility = View.GONE
        root.findViewById<LinearLayout>(ViewIds.emptyLayout)!!.visibility = View.GONE
        val refresh = root.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!
        // Stops the spinner that a pull-to-refresh left running once results arrive.
        if (refresh.isRefreshing) {
            refresh.isRefreshing = false
        }
    }

    protected fun showEmptyMessage(messageRes: Int) {
        val root = requireView()
        root.findViewById<RecyclerView>(ViewIds.recyclerView)!!.visibility = View.GONE
        root.findViewById<LinearLayout>(ViewIds.emptyLayout)!!.visibility = View.VISIBLE
        val emptyText = root.findViewById<TextView>(ViewIds.emptyText)!!
        // If the fragment is detached, context is null and the text is set to null.
        emptyText.text = context?.getString(messageRes)
    }

    protected fun showEmptyText(pStrNoData: String) {
        // Unlike showEmptyMessage, this first hides the loading panel and stops the refresh
        // spinner.
        showContent()
        val root = requireView()
        root.findViewById<RecyclerView>(ViewIds.recyclerView)!!.visibility = View.GONE
        root.findViewById<LinearLayout>(ViewIds.emptyLayout)!!.visibility = View.VISIBLE
        root.findViewById<TextView>(ViewIds.emptyText)!!.text = pStrNoData
    }


    protected fun notifyDataChanged() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Controls whether the FloatingActionButton is visible.
     */
    protected open fun setShowFab(show: Boolean) {
        // Uses requireView, so it can only be called while the view exists.
        showFab = show
        val fab = requireView().findViewById<FloatingActionButton>(ViewIds.fab)!!
        if (show) fab.show() else fab.hide()
    }

    /**
     * Returns the onClick listener for the FloatingActionButton; the default does nothing.
     * Override to provide custom behavior.
     */
    protected open fun getFabClickListener(): View.OnClickListener {
        return View.OnClickListener { }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * String resource id shown by setItems when it receives an empty list.
     */
    protected abstract fun getEmptyMessageRes(): Int
    /**
     * Called on each resume and each refresh; expected to end in setItems or showEmptyText.
     */
    protected abstract fun loadData()
    protected abstract fun createAdapter(): RecyclerView.Adapter<*>
}
