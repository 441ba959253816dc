/*
 * Stacks three children in one FrameLayout: a SwipeRefreshLayout that wraps the list and its
 * load-more footer, the empty state and the centred progress. updateViews picks which of them
 * shows from progressShown and hasData, so every state change sets those flags and then calls it.
 * Scroll events run checkLoadMore, which uses page and requestedAtCount to ask the load-more
 * listener for each next page once. A pull or the retry text goes through onPulled, which starts
 * paging again at page 1 and calls the refresh listener. notifyDataChanged is the call that ends a
 * load: it clears the refresh, progress and load-more indicators.
 */
package com.ixmedex.commonutils.widgets.easyrecyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView with pull-to-refresh, a centred progress state, an empty state (message and a
 * retry text that refreshes) and paging: when the last row is shown, the load-more listener gets
 * the next page number, once per list length, while paging is enabled. The list is shown while
 * the screen says it has data and the empty state otherwise; a data change ends the refresh and
 * load-more indicators.
 */
public class EasyRecyclerView<A extends RecyclerView.Adapter> extends FrameLayout {

    private final SwipeRefreshLayout swipeLayout;
    private final RecyclerView cu_id_rv_list;
    private final ProgressBar loadMoreProgress;
    private final LinearLayout emptyView;
    private final TextView noDataText;
    private final TextView retryText;
    private final LinearLayout progressView;
    private final ProgressBar progressBar;
    private final TextView loadingText;

    private A adapter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    /**
     * Starts true so the list, not the empty state, shows before the screen reports anything.
     */
    private boolean hasData = true;
    private boolean progressShown;
    private boolean quietMode;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;
    /**
     * The last page number handed to the load-more listener. The first request is for page 2,
     * because page 1 is taken to be the initial load.
     */
    private int page = 1;
    /**
     * The adapter's item count when load-more last fired. A new request needs more rows than this,
     * so a page that added nothing is not requested again.
     */
    private int requestedAtCount;

    public EasyRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public EasyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LinearLayout listColumn = new LinearLayout(context);
        listColumn.setOrientation(LinearLayout.VERTICAL);
        cu_id_rv_list = new RecyclerView(context);
        // Zero height with weight 1 gives the list all the height left over, so the footer spinner
        // stays visible below it rather than being pushed off screen.
        listColumn.addView(cu_id_rv_list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        loadMoreProgress = new ProgressBar(context);
        loadMoreProgress.setVisibility(GONE);
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        footerParams.gravity = Gravity.CENTER_HORIZONTAL;
        listColumn.addView(loadMoreProgress, footerParams);

        swipeLayout = new SwipeRefreshLayout(context);
        swipeLayout.addView(listColumn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // SwipeRefreshLayout's own check looks at its direct child, which is the non-scrolling
        // listColumn. Asking the RecyclerView instead means a pull starts a refresh only when the
        // list is at its top.
        swipeLayout.setOnChildScrollUpCallback((parent, child) -> cu_id_rv_list.canScrollVertically(-1));
        swipeLayout.setOnRefreshListener(this::onPulled);
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        noDataText = new TextView(context);
        noDataText.setGravity(Gravity.CENTER);
        emptyView.addView(noDataText);
        retryText = new TextView(context);
        retryText.setGravity(Gravity.CENTER);
        retryText.setVisibility(GONE);
        // Shows the spinner and then takes the same path as a pull, so retry also starts paging
        // again.
        retryText.setOnClickListener(v -> {
            swipeLayout.setRefreshing(true);
            onPulled();
        });
        emptyView.addView(retryText);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        progressView = new LinearLayout(context);
        progressView.setOrientation(LinearLayout.VERTICAL);
        progressView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressView.addView(progressBar);
        loadingText = new TextView(context);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setVisibility(GONE);
        progressView.addView(loadingText);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        cu_id_rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    /** The list inside, for padding, scrolling and scroll listeners. */
    public RecyclerView getCu_id_rv_list() {
        return cu_id_rv_list;
    }

    /**
     * Sets only the views. Paging state and listeners are kept.
     */
    public void setAdapter(A adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        cu_id_rv_list.setLayoutManager(layoutManager);
        cu_id_rv_list.setAdapter(adapter);
        updateViews();
    }

    public void setAdapterAndLayoutManager(A adapter, RecyclerView.LayoutManager layoutManager) {
        setAdapter(adapter, layoutManager);
    }

    public void setAdapterWithLayoutManager(A adapter, RecyclerView.LayoutManager layoutManager) {
        setAdapter(adapter, layoutManager);
    }

    public void initRecyclerView(A adapter, RecyclerView.LayoutManager layoutManager) {
        setAdapter(adapter, layoutManager);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreClickListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * The adapter's rows changed: redraws them and ends the refresh, progress and load-more
     * indicators. An emptied list starts paging again from page 1.
     */
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // An emptied list, for example after a filter, sets page back to 1 and
            // requestedAtCount back to 0, so the next rows can trigger page 2 again.
            if (adapter.getItemCount() == 0) {
                resetState();
            }
        }
        swipeLayout.setRefreshing(false);
        progressShown = false;
        // Clears the loadingMore guard in checkLoadMore, so the next scroll to the bottom can ask
        // for another page.
        setLoadingMore(false);
        updateViews();
    }

    public void notifyDataSetChanged() {
        notifyDataChanged();
    }

    public void refresh() {
        notifyDataChanged();
    }

    /** Shows the list (true) or the empty state with the no-data message (false). */
    public void setHasData(boolean hasData) {
        this.hasData = hasData;
        // Also drops a centred progress; otherwise updateViews would keep both the list and the
        // empty state hidden.
        progressShown = false;
        swipeLayout.setRefreshing(false);
        updateViews();
    }

    public void setDataAvailable(boolean available) {
        setHasData(available);
    }

    public void setListVisible(boolean visible) {
        setHasData(visible);
    }

    public void setRecyclerVisible(boolean visible) {
        setHasData(visible);
    }

    public void showContent(boolean hasContent) {
        setHasData(hasContent);
    }

    public void setLoading(boolean hasData) {
        setHasData(hasData);
    }

    public void showEmpty() {
        setHasData(false);
    }

    /** Shows the centred progress in place of the list, unless in quiet mode. */
    public void showProgress() {
        // Leaves all state unchanged, so whatever is showing stays.
        if (quietMode) {
            return;
        }
        progressShown = true;
        updateViews();
    }

    /** Refreshing (true) shows the pull-to-refresh spinner; otherwise the centred progress. */
    public void showProgress(boolean refreshing) {
        if (refreshing) {
            setRefreshing(true);
        } else {
            showProgress();
        }
    }

    public void showLoadingView(boolean refreshing) {
        showProgress(refreshing);
    }

    public void hideProgress() {
        progressShown = false;
        swipeLayout.setRefreshing(false);
        updateViews();
    }

    /** In quiet mode, loads show no centred progress. */
    public void setQuietMode(boolean quiet) {
        this.quietMode = quiet;
    }

    public void setRefreshing(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

    public void startRefresh() {
        setRefreshing(true);
    }

    public void stopRefreshing() {
        setRefreshing(false);
    }

    public void setRefreshEnabled(boolean enabled) {
        swipeLayout.setEnabled(enabled);
        // Stops a refresh that is already running; otherwise its spinner would keep turning with
        // no way to end it from a pull.
        if (!enabled) {
            swipeLayout.setRefreshing(false);
        }
    }

    public void setRefreshState(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    /** Shows or hides the load-more spinner under the list while a next page loads. */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        loadMoreProgress.setVisibility(loadingMore ? VISIBLE : GONE);
    }

    public void setLoadMore(boolean loadingMore) {
        setLoadingMore(loadingMore);
    }

    public void setLoadingIndicator(boolean loadingMore) {
        setLoadingMore(loadingMore);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        // A load-more spinner already showing is hidden. The page counter is kept, so enabling
        // again continues from the same page.
        if (!enabled) {
            setLoadingMore(false);
        }
    }

    public void setNoMore(boolean noMore) {
        setLoadMoreEnabled(!noMore);
    }

    /** Paging starts again from page 1. */
    public void resetState() {
        page = 1;
        requestedAtCount = 0;
    }

    public void resetLoadMore() {
        resetState();
    }

    public void setupView() {
        resetState();
        setLoadingMore(false);
        updateViews();
    }

    public void setStrNodataMsg(String message) {
        noDataText.setText(message);
    }

    /** The retry text of the empty state; tapping it refreshes. Empty text hides it. */
    public void setStrRetryText(String text) {
        retryText.setText(text);
        // Null or empty text removes the retry target entirely, so the empty state shows only the
        // message.
        retryText.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setStrLoadingText(String text) {
        loadingText.setText(text);
        loadingText.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /** Colours the refresh spinner, the progress indicators and the retry text. */
    public void setColorIndicator(int color) {
        swipeLayout.setColorSchemeColors(color);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        loadMoreProgress.setIndeterminateTintList(ColorStateList.valueOf(color));
        retryText.setTextColor(color);
    }

    private void onPulled() {
        // Reset before the listener runs, so a listener that reloads page 1 gets page 2 from the
        // next load-more.
        resetState();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        } else {
            // With no listener nothing would ever end the refresh, so the spinner is stopped at
            // once.
            swipeLayout.setRefreshing(false);
        }
    }

    private void checkLoadMore() {
        // No request without a listener, while paging is off, while a page is loading, before an
        // adapter is set, or while the empty state shows.
        if (loadMoreListener == null || !loadMoreEnabled || loadingMore || adapter == null || !hasData) {
            return;
        }
        int count = adapter.getItemCount();
        // canScrollVertically(1) being false means the last row is in view. Example: with 20 rows
        // at the bottom, requestedAtCount becomes 20 and page 2 is requested. When that page
        // brings 20 more rows, 40 > 20 at the bottom gives page 3. If it brings none, the count
        // stays 20 and nothing fires again.
        if (count == 0 || count <= requestedAtCount || cu_id_rv_list.canScrollVertically(1)) {
            return;
        }
        requestedAtCount = count;
        page++;
        // The guard is set before the callback, so scroll events raised while the listener runs
        // cannot request the same page again.
        setLoadingMore(true);
        loadMoreListener.onLoadMore(page);
    }

    private void updateViews() {
        // Exactly one child is visible. Progress takes precedence, and otherwise hasData chooses
        // between the list and the empty state.
        progressView.setVisibility(progressShown ? VISIBLE : GONE);
        swipeLayout.setVisibility(!progressShown && hasData ? VISIBLE : GONE);
        emptyView.setVisibility(!progressShown && !hasData ? VISIBLE : GONE);
    }
}
