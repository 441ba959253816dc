/*
 * Abstract list screen that inflates a layout, binds a RecyclerView plus progress, error, overlay,
 * header and footer views, and switches their visibility as data arrives. The lifecycle fixes the
 * order: onCreate makes the backing items list, onViewCreated finds the views and installs the
 * subclass adapter, and each onResume shows the progress layout and calls loadData. Subclasses
 * deliver results through setItems, which copies them into items and refreshes the adapter, or
 * shows the empty message when nothing came back. Failures go through showErrorResource or
 * showErrorMessage, and both hide the list and overlay.
 */
package com.ixmedex.modules.healthrec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment showing a list of items with progress, error and overlay states.
 *
 * @param <D> item type
 */
public abstract class BaseListFragment<T, D> extends InitializingFragment<T> {

    /**
     * Replaced each time onViewCreated runs setupRecyclerView, so a re-created view gets a new
     * adapter from createAdapter.
     */
    protected RecyclerView.Adapter adapter;
    /**
     * Created in onCreate and changed in place by setItems. An adapter that holds this same list
     * sees each update after notifyDataSetChanged.
     */
    protected List<D> items;
    //views
    protected RecyclerView recyclerView;
    protected LinearLayout errorLayout;
    protected LinearLayout progressLayout;
    protected RelativeLayout overlayLayout;
    protected TextView headerText;
    protected TextView messageText;
    protected TextView footerText;

    protected abstract void loadData();

    protected abstract int getEmptyMessageResource();

    protected abstract RecyclerView.Adapter createAdapter();

    protected int getLayoutId() {
        return LayoutIds.fragment_base_list;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Shows the progress layout and hides the list and error layout; onResume calls it just before
     * loadData.
     */
    protected void hideProgress() {
        recyclerView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the list and hides progress and error; the overlay keeps whatever visibility it had.
     */
    protected void showLoading() {
        recyclerView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    public void hideOverlay() {
        overlayLayout.setVisibility(View.GONE);
    }

    protected void setupRecyclerView() {
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * error is a string resource id passed to TextView.setText(int). The String overload below
     * sets the same visibilities.
     */
    protected void showErrorResource(int error) {
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        messageText.setText(error);
        overlayLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    protected void showErrorMessage(String error) {
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        messageText.setText(error);
        recyclerView.setVisibility(View.GONE);
        overlayLayout.setVisibility(View.GONE);
    }

    /**
     * showLoading runs first so the list is visible. For an empty list it then switches to the
     * error layout with getEmptyMessageResource and leaves items and the adapter untouched, so
     * rows from an earlier load stay in items. A null list throws NullPointerException at size().
     */
    protected void setItems(List<D> datas) {
        showLoading();
        if (datas.size() > 0) {
            items.clear();
            items.addAll(datas);
            adapter.notifyDataSetChanged();
        } else {
            showErrorResource(getEmptyMessageResource());
        }
    }

    /**
     * Shows the list with the overlay on top and refreshes the adapter so the rows behind the
     * overlay are current.
     */
    protected void showOverlay() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        overlayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allocated before any view exists, so setItems and the adapter always have a list to work
        // with.
        items = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reloads the data with the progress
        // layout shown.
        hideProgress();
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All lookups must come before setupRecyclerView, which uses recyclerView. A missing id
        // yields null, and a view of another type makes the cast throw ClassCastException.
        recyclerView = (RecyclerView) view.findViewById(ViewIds.recycler_view);
        messageText = (TextView) view.findViewById(ViewIds.error_message);
        errorLayout = (LinearLayout) view.findViewById(ViewIds.error_layout);
        progressLayout = (LinearLayout) view.findViewById(ViewIds.progress_layout);
        overlayLayout = (RelativeLayout) view.findViewById(ViewIds.overlay_layout);
        headerText = (TextView) view.findViewById(ViewIds.header_text);
        footerText = (TextView) view.findViewById(ViewIds.footer_text);
        setupRecyclerView();
    }
}
