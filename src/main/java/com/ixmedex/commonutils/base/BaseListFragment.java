package com.ixmedex.commonutils.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.ixmedex.commonutils.ColorResIds;
import com.ixmedex.commonutils.IdRes;
import com.ixmedex.commonutils.LayoutResIds;
import com.ixmedex.commonutils.StringResources;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.AlertUtils;
import com.ixmedex.commonutils.utils.MiscUtils;

/**
 * Subclasses supply createAdapter and loadData. listLayout must contain the loading, error, error
 * text, swipe-refresh and recycler ids.
 */
public abstract class BaseListFragment<T> extends InitializingFragment<T> {

    protected LinearLayout loadingLayout;

    protected LinearLayout errorLayout;

    protected TextView errorText;

    protected SwipeRefreshLayout swipeRefresh;

    protected RecyclerView recyclerView;

    protected RecyclerView.Adapter listAdapter;

    /**
     * Creates a common layout manager for the recycler view.
     *
     * @return The vertical layout manager associated with the recycler view.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Creates an adapter to be attached to the recycler view.
     *
     * @return The adapter attached to the recycler view.
     */
    protected abstract RecyclerView.Adapter createAdapter();
    /**
     * Inflates the common list layout.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached to container here; the fragment manager attaches the returned view.
        return inflater.inflate( LayoutResIds.listLayout, container, false) ;
    }

    /**
     * Hides all possible states associated with a recycler view.
     */
    protected void hideAllViews() {

        // swipeRefresh and errorText are left untouched.
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        recyclerView.setVisibility(View.GONE);
    }
    /**
     * Initializes the recycler view and applies the specified adapter to it.
     *
     * @param view to attach the behaviors.
     * @param savedInstanceState The state container associated with the fragment.
     * @effects displays data from the attached adapter or the loading screen.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        loadingLayout = (LinearLayout) view.findViewById(IdRes.loadingLayoutId);
        errorLayout = (LinearLayout) view.findViewById(IdRes.errorLayoutId);
        errorText = (TextView)view.findViewById(IdRes.errorTextId);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(IdRes.swipeRefreshId);
        recyclerView = (RecyclerView) view.findViewById(IdRes.recyclerViewId);

        // Runs after the findViewById lookups, so subclass @BindView fields are bound as well; it
        // does not replace those lookups.
        ButterKnife.bind(this, view);

        // setupRecyclerView must run first because it creates listAdapter, which showContent and
        // showError3 call when loadData reports back.
        setupRecyclerView();
        loadData();

        // Tapping the error layout retries through onRefresh.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Binds views to their respective elements.
     *
     * @effects binds views to their respective elements.
     */
    protected void setupRecyclerView() {
        // Refresh indicator color
        swipeRefresh.setColorSchemeColors(getResources().getColor(ColorResIds.resId) );

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (!MiscUtils.isNetworkConnected(getContext())) {
                    showErrorDialog();
                } else {
                    loadData();
                }
                // The indicator stops as soon as the handler returns, not when an asynchronous
                // loadData finishes.
                swipeRefresh.setRefreshing(false);
            }
        });

        recyclerView.setLayoutManager(createLayoutManager());

        // A new adapter is created every time the view is created.
        listAdapter = createAdapter();
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Hides the loading view and displays
     * an error view layout with the given message.
     *
     * @param msg The associated error message.
     * @effects show error state
     */
    protected void showError3(String msg) {

        loadingLayout.setVisibility(View.GONE);
        // The recyclerView's visibility is left unchanged, so items shown earlier can stay visible
        // alongside the error.
        errorLayout.setVisibility(View.VISIBLE);


        errorText.setText(msg);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Shows an alert with the default error message and displays
     * the error view layout with the same message.
     *
     * @see BaseListFragment#showError3(String)
     */
    protected void showErrorDialog() {
        // Needs baseActivity, so this may only run while the fragment is attached. The alert is
        // shown before the error state is applied.
        AlertUtils.createAlert(getContext(), baseActivity,
                baseActivity.getString(StringResources.errorMessage)).show();
        showError3(getString(StringResources.errorMessage));
    }

    /**
     * Hides the entire content of the recycler view and displays
     * a loading view.
     *
     * @param msg The loading message.
     * @effects show loading state
     */
    protected void showLoading(String msg) {

        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        recyclerView.setVisibility(View.GONE);
    }
    /**
     * Loads the content of the list.
     */
    protected abstract void loadData();

    /**
     * Hides the entire content of the recycler view and displays
     * a content view layout in its stead.
     *
     * @effects show success state, recyclerview with items
     */
    protected void showContent() {

        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);

        listAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the data if the network is connected, otherwise shows the error state.
     *
     * @effects refreshes the state of the widget.
     */
    protected void onRefresh() {

        if (!MiscUtils.isNetworkConnected(getContext())) {
            showErrorDialog();
        } else {
            loadData();
        }
    }
}
