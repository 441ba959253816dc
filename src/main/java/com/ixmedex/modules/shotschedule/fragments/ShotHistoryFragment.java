/*
 * Shows the details of one shot, read from the fragment arguments, above a refreshable list of
 * shot history records loaded through the injected presenter. newInstance stores the shot and
 * onCreate reads it back. onViewCreated binds the detail views, builds the list, then asks the
 * presenter to load. The presenter answers through the ShotHistoryView methods, each of which
 * rewrites historyList and switches the list widget between its loading, content and no-data
 * states. Pull-to-refresh clears the list and loads again, while phone and location taps dial a
 * number or open a map search.
 */
package com.ixmedex.modules.shotschedule.fragments;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnLoadMoreListener;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.shotschedule.adapter.ShotHistoryAdapter;
import com.ixmedex.modules.shotschedule.adapter.UpcomingShotsAdapter;
import com.ixmedex.modules.shotschedule.datamodel.DmShotHistory;
import com.ixmedex.modules.shotschedule.datamodel.DmUpcomingShots;
import com.ixmedex.modules.shotschedule.di.components.ShotScheduleComponent;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleModule;
import com.ixmedex.modules.shotschedule.presenter.ShotHistoryPresenter;
import com.ixmedex.modules.shotschedule.utils.ShotItemBinder;
import com.ixmedex.modules.shotschedule.view.ShotHistoryView;
import com.ixmedex.modules.utils.AppUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.inject.Inject;

public class ShotHistoryFragment extends InitializingFragment<ShotHistoryFragment> implements ShotHistoryView, OnLoadMoreListener, OnRefreshListener, IndexedCallback, UpcomingShotsAdapter.UpcomingShotsListener {
    /**
     * The shot shown in the detail views; taken from the "shot" argument in onCreate and bound in
     * onViewCreated.
     */
    private DmUpcomingShots upcomingShots;
    private EasyRecyclerView recyclerView;
    private ShotHistoryAdapter adapter;
    /**
     * Backing list handed to the adapter; it is created in setupRecyclerView, so every show method
     * and onRefresh need that to have run first.
     */
    private ArrayList<DmShotHistory> historyList;
    private DialogHelper2 errorHandler;
    /**
     * Assigned by ShotHistoryFragmentMembersInjector when initialize builds the component; these
     * fields are package-private so that class can write them.
     */
    @Inject
    ShotHistoryPresenter presenter;
    /**
     * Layout inflated by onCreateView; itemLayoutId is the row layout given to the adapter.
     */
    @Inject @MemberLayoutIdes
    int layoutId;
    @Inject @ItemLayout
    int itemLayoutId;

    public ShotHistoryFragment() {
    }

    /**
     * The shot is kept in the arguments under "shot", the same key onCreate reads, so the platform
     * can restore it when it recreates the fragment.
     */
    public static ShotHistoryFragment newInstance(DmUpcomingShots upcomingShots) {

        Bundle args = new Bundle();
        args.putParcelable("shot", upcomingShots);
        ShotHistoryFragment fragment = new ShotHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        upcomingShots = getArguments().getParcelable("shot");
        // Kept for onScheduleClicked, which passes it to AppUtils.dialPhone.
        errorHandler = new DialogHelper2(baseActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    private void requestShots() {
        presenter.loadShotHistory();
    }

    private void setupRecyclerView() {
        historyList = new ArrayList<>();
        recyclerView.setOnRefreshListener(this);
        recyclerView.getCu_id_rv_list().setPadding(0, 0, 0, 0);
        try {
            adapter = new ShotHistoryAdapter(baseActivity, itemLayoutId, historyList, this, null);
            recyclerView.setAdapter(adapter, new LinearLayoutManager(baseActivity));
        } catch (InvalidResourceIdException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (EasyRecyclerView) view.findViewById(ViewIds.rvShotHistory);
        TextView dateTV = view.findViewById(ViewIds.tvShotDate);
        TextView timeTV = view.findViewById(ViewIds.tvShotTime);
        TextView doseTV = view.findViewById(ViewIds.tvShotDose);
        TextView dosageTV = view.findViewById(ViewIds.tvShotDosage);
        TextView injectionSiteTV = view.findViewById(ViewIds.tvInjectionSite);
        TextView notesTV = view.findViewById(ViewIds.tvNotes);
        ImageView locationIV = view.findViewById(ViewIds.ivLocation);
        ImageView phoneIV = view.findViewById(ViewIds.ivPhone);
        TextView statusTV = view.findViewById(ViewIds.tvStatus);
        TextView remiderTimeTV = view.findViewById(ViewIds.tvReminderTime);
        // Binds the passed shot into the header views; null is passed for two view slots, and this
        // fragment, which implements UpcomingShotsListener, goes last to receive the phone and
        // location taps.
        ShotItemBinder.bindShotItem(baseActivity, upcomingShots, null, statusTV, remiderTimeTV, doseTV, dosageTV, injectionSiteTV, notesTV, timeTV, dateTV, null, phoneIV, locationIV, this);
        // The presenter's callbacks use recyclerView and historyList, so the list must be set up
        // before the request is made.
        setupRecyclerView();
        requestShots();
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
    public void showShotHistory(ArrayList<DmShotHistory> data) {
        // Replaces the whole list rather than appending, so repeated loads and refreshes never
        // duplicate rows.
        historyList.clear();
        historyList.addAll(data);
        recyclerView.showContent(true);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void showError(String error) {
        // Old rows are cleared so they do not remain behind the error, whose text goes into the
        // no-data message slot.
        historyList.clear();
        recyclerView.setStrNodataMsg(error);
        recyclerView.showContent(false);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void showEmpty() {
        historyList.clear();
        ArrayList<String> loadingMessages = new ArrayList<>();
        loadingMessages.add(getString(ResourceIds.noShotHistoryMessage));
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
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        new SnackbarHelper().showMessage(requireActivity(), message);
    }

    @Override
    public void onRefresh() {
        // Clearing and redrawing before the request removes stale rows while the new load runs.
        historyList.clear();
        recyclerView.notifyDataChanged();
        requestShots();
    }

    @Override
    public void onLoadMore(int page) {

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
    public void onIndexedValue(int position, Object obj) {

    }

    /**
     * Builds the component from the application component and a module holding this fragment, then
     * injects presenter and layout ids, which onCreateView and setupRecyclerView read.
     */
    protected void initialize() {
        ShotScheduleComponent.builder()
                .setAppComponent(PatientAppApplication.getAppComponent(baseActivity))
                .setShotScheduleModule(new ShotScheduleModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the host receives this fragment again each time it restarts.
        if (getBaseActivity() instanceof ResultCallback)
            ((ResultCallback) getBaseActivity()).onFailure(this);
    }

    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.shotHistoryTitle);
    }

    @Override
    public boolean shouldDismissOnBack() {
        // Always true here, unlike UpcomingShotsFragment, which reads the answer from a resource.
        return true;
    }
}
