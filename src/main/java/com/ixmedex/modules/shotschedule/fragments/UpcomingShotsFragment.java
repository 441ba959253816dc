/*
 * Shows a refreshable list of upcoming shots loaded through the injected presenter and opens
 * ShotHistoryFragment for a tapped shot. onViewCreated builds the list and asks the presenter to
 * load, and the presenter answers through the UpcomingShotsView methods. Those methods rewrite
 * upcomingList and switch the list widget between its loading, content and no-data states. onStart
 * captures the host as a ValueProvider, whose value is used when navigating, and reads the
 * from_notification flag that decides whether the notification menu action appears. Phone and
 * location taps from rows dial a number or open a map search.
 */
package com.ixmedex.modules.shotschedule.fragments;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnLoadMoreListener;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.StringIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.shotschedule.adapter.UpcomingShotsAdapter;
import com.ixmedex.modules.shotschedule.datamodel.DmUpcomingShots;
import com.ixmedex.modules.shotschedule.di.components.ShotScheduleListComponent;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleListModule;
import com.ixmedex.modules.shotschedule.presenter.UpcomingShotsPresenter;
import com.ixmedex.modules.shotschedule.view.UpcomingShotsView;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.inject.Inject;

public class UpcomingShotsFragment extends InitializingFragment<UpcomingShotsFragment> implements UpcomingShotsView, OnLoadMoreListener, OnRefreshListener, IndexedCallback, UpcomingShotsAdapter.UpcomingShotsListener {
    private EasyRecyclerView recyclerView;
    private ArrayList<DmUpcomingShots> upcomingList;
    private UpcomingShotsAdapter adapter;
    private DialogHelper2 errorHandler;
    /**
     * Null until onStart finds a host that is a ValueProvider; onIndexedValue dereferences it, so
     * row taps need such a host.
     */
    private ValueProvider navigationCallback;
    /**
     * False until onStart copies the from_notification argument; onCreateOptionsMenu uses it to
     * show or hide the notification action.
     */
    private boolean fromNotification;

    @Inject
    UpcomingShotsPresenter presenter;
    @Inject
    @MemberLayoutIdes
    int layoutId;
    @Inject
    @ItemLayout
    int itemLayoutId;

    public UpcomingShotsFragment() {
    }

    /**
     * Only the flag is stored, under the same key that onStart reads back.
     */
    public static UpcomingShotsFragment newInstance(boolean fromNotification) {

        Bundle args = new Bundle();
        UpcomingShotsFragment fragment = new UpcomingShotsFragment();
        args.putBoolean("from_notification", fromNotification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        // Builds the list component from the application component and a module holding this
        // fragment, then injects presenter and layout ids, which onCreateView and
        // setupRecyclerView read.
        ShotScheduleListComponent.builder()
                .setAppComponent(PatientAppApplication.getAppComponent(baseActivity))
                .setShotScheduleListModule(new ShotScheduleListModule(this))
                .build()
                .inject(this);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorHandler = new DialogHelper2(baseActivity);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    private void requestUpcomingShots() {
        presenter.loadUpcomingShots();
    }

    private void setupRecyclerView() {
        upcomingList = new ArrayList<>();
        recyclerView.setOnRefreshListener(this);
        recyclerView.getCu_id_rv_list().setPadding(0, 0, 0, 0);
        try {
            // The fragment fills both callback slots, so row taps reach onIndexedValue and phone
            // and location taps reach the listener methods; ShotHistoryFragment passes null for
            // the last one.
            adapter = new UpcomingShotsAdapter(baseActivity, itemLayoutId, upcomingList, this, this);
            recyclerView.setAdapter(adapter, new LinearLayoutManager(baseActivity));
        } catch (InvalidResourceIdException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (EasyRecyclerView) view.findViewById(ViewIds.rvUpcomingShots);
         // The presenter's callbacks use recyclerView and upcomingList, so the list must be set up
         // before the request is made.
         setupRecyclerView();
         requestUpcomingShots();
    }

    @Override
    public void showLoading() {
        ArrayList<String> loadingMessages = new ArrayList<>();
        loadingMessages.add(getString(ResourceIds.loadingMessage));
        // With one message in the list, nextInt(1) always returns 0, and if the algorithm is
        // unavailable i stays 0, so get(i) is in range either way.
        int i = 0;
        try {
            i = SecureRandom.getInstance("SHA1PRNG").nextInt(loadingMessages.size());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        recyclerView.setStrLoadingText(loadingMessages.get(i));
        recyclerView.showLoadingView(false);
    }

    @Override
    public void showUpcomingShots(ArrayList<DmUpcomingShots> data) {
        // Replaces the whole list rather than appending, so repeated loads never duplicate rows.
        upcomingList.clear();
        upcomingList.addAll(data);
        recyclerView.showContent(true);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void showError(String error) {
        // Old rows are cleared so they do not remain behind the error, whose text goes into the
        // no-data message slot.
        upcomingList.clear();
        recyclerView.setStrNodataMsg(error);
        recyclerView.showContent(false);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void showEmpty() {
        upcomingList.clear();
        ArrayList<String> loadingMessages = new ArrayList<>();
        loadingMessages.add(getString(ResourceIds.noUpcomingShotsMessage));
        // Same single-message pick as showLoading: the index is 0 on success and on failure alike.
        int i = 0;
        try {
            i = SecureRandom.getInstance("SHA1PRNG").nextInt(loadingMessages.size());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        recyclerView.setStrNodataMsg(loadingMessages.get(i));
        recyclerView.showContent(false);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void onRetry() {
        // A retry only dismisses the host activity's progress indicator; no new request is made
        // here.
        getBaseActivity().dismissProgress();
    }

    /**
     * The screen is left, as from its up button, when the host takes that.
     */
    @Override
    public void onCancel() {
        if (getBaseActivity() instanceof ResultCallback) {
            ((ResultCallback) getBaseActivity()).onNavigateBack();
        }
    }

    @Override
    public void showMessage(String message) {
        new SnackbarHelper().showMessage(requireActivity(), message);
    }

    @Override
    public void onRefresh() {
        // Unlike ShotHistoryFragment, the widget is not notified of this clear; it is redrawn only
        // when the presenter's next show call runs.
        upcomingList.clear();
        requestUpcomingShots();
    }

    @Override
    public void onLoadMore(int page) {

    }

    @Override
    public void onIndexedValue(int position, Object obj) {
        // Casts the tapped item to DmUpcomingShots, so obj must be that type, and opens its
        // history screen through replaceFragmentWithBackStack using the host's ValueProvider
        // value.
        baseActivity.replaceFragmentWithBackStack(navigationCallback.getValue(), ShotHistoryFragment.newInstance((DmUpcomingShots) obj), true);
    }

    @Override
    public void onScheduleClicked(String value) {
        // The value from the listener is dialed as a phone number, with errorHandler passed along
        // for failures.
        AppUtils.dialPhone(baseActivity, value, errorHandler);
    }

    @Override
    public void onReminderClicked(String address) {
        try {
            // The address is percent-encoded except for spaces and commas and sent as a geo URI
            // query with 0,0 coordinates, so the maps app searches the text instead of a fixed
            // point.
            Uri mapClickedLocation = Uri.parse("geo:0,0?q=" + Uri.encode(address, " ,"));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapClickedLocation);
            mapIntent.setPackage("com.google.android.apps.maps");
            PackageManager packageManager = requireActivity().getPackageManager();
            // getApplicationInfo throws NameNotFoundException when the package is not installed;
            // the catch below only prints it, while an installed but disabled app gets the toast
            // instead.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.google.android.apps.maps", 0);
            if (applicationInfo.enabled)
                startActivity(mapIntent);
            else
                Toast.makeText(requireContext(), getString(ResourceIds.mapsAppNotAvailable), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the items inflated here in the menu.
        menu.clear();
        inflater.inflate(MenuResources.shotScheduleMenu, menu);
        // Visible only when the version check passes and fromNotification is true; for example, a
        // screen opened normally hides it whatever the version, and when shown it always sits in
        // the app bar.
        menu.findItem(ViewIds.menuNotificationAction).setVisible(AndroidVersionChecker.isVersion2Supported() && fromNotification).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(ViewIds.menuHiddenAction).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only for the notification action, marking it handled with no further work;
        // every other item returns false and goes on to other handlers.
        return item.getItemId() == ViewIds.menuNotificationAction;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start, so a replaced host is picked up before the next row tap.
        if (getBaseActivity() instanceof ValueProvider)
            navigationCallback = (ValueProvider) getBaseActivity();
        if (getBaseActivity() instanceof ResultCallback)
            ((ResultCallback) getBaseActivity()).onFailure(this);
        // Without the key the flag keeps its last value, false on a new instance.
        if (getArguments() != null && getArguments().containsKey("from_notification"))
            fromNotification = getArguments().getBoolean("from_notification");
    }

    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.upcomingShotsTitle);
    }

    @Override
    public boolean shouldDismissOnBack() {
        // Reads a boolean resource, so whether back dismisses this screen comes from resource
        // configuration.
        return getResources().getBoolean(StringIds.id);
    }
}
