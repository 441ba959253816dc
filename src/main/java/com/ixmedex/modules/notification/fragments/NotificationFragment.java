/*
 * Shows the notification list in a recycler view that supports pull-to-refresh and load-more. A
 * presenter supplies the pages, and this fragment, as the view, rewrites one shared list and tells
 * the recycler view to redraw. The injection in initialize() fills presenter, layoutId and
 * itemLayoutId, and it must have run before onCreateView inflates the layout. The list is created
 * in onCreate and handed to the adapter, so every later update changes that same object. Between
 * onStart and onStop a local broadcast receiver puts pushed notifications at the top of the list.
 */
package com.ixmedex.modules.notification.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnLoadMoreListener;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.DrawableRes;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.callbacks.NotificationCallbacks;
import com.ixmedex.modules.commondatamodels.DmPushNotification;
import com.ixmedex.modules.notification.adapter.NotificationAdapter;
import com.ixmedex.modules.notification.di.components.NotificationComponent;
import com.ixmedex.modules.notification.di.modules.NotificationModule;
import com.ixmedex.modules.notification.mvp.presenters.NotificationPresenter;
import com.ixmedex.modules.notification.mvp.views.NotificationView;
import com.ixmedex.modules.utils.TapTargetPrompt;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment  extends InitializingFragment<NotificationFragment> implements NotificationView, OnRefreshListener, OnLoadMoreListener, IndexedCallback {

    /**
     * Assigned through NotificationFragmentMembersInjector; onCreateView, the receiver and the
     * listener callbacks all dereference it without a null check.
     */
    NotificationPresenter<NotificationView> presenter;
    /**
     * Layout that onCreateView inflates; itemLayoutId is passed to the adapter for each row.
     */
    int layoutId;
    int itemLayoutId;
    /**
     * Recreated in every onStart with the context current at that moment, and used only by the
     * info menu item.
     */
    DialogHelper2 messageDialog;

    /**
     * Set only when the host activity implements ValueProvider; otherwise it keeps its previous
     * value, which starts as null.
     */
    private ValueProvider callback;
    /**
     * The one list the adapter was given; the methods below mutate it in place and then call
     * notifyDataChanged, so assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<GetNotificationListResponseDao> notifications;
    private EasyRecyclerView<NotificationAdapter> recyclerView;

    /**
     * Registered in onStart and unregistered in onStop for the "NOTIFICATION_RECEIVED" action, the
     * same action onCreateView sends for the badge update.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the dmnotification extra, such as the bare badge update, is
            // ignored.
            if (intent.hasExtra("dmnotification")) {
                DmPushNotification notification = (DmPushNotification) intent.getExtras().getSerializable("dmnotification");
                GetNotificationListResponseDao response = notification.getNotificationObject();
                // A push that carries no notification object is dropped; otherwise the presenter
                // marks it read and it is inserted at index 0, so the list grows by one at the
                // top.
                if (response != null) {
                    presenter.markAsRead(response);
                    recyclerView.getCu_id_rv_list().smoothScrollToPosition(0);
                    notifications.add(0, response);
                    recyclerView.setHasData(true);
                    recyclerView.notifyDataChanged();
                }

            }
        }
    };

    /***
     * get instance for this fragment
     */
    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before any view exists, so the adapter always
        // receives a non-null list, and the entries survive when the view is recreated.
        notifications = new ArrayList<>();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items that other contributors put in the menu, leaving only the
        // notification menu.
        menu.clear();
        inflater.inflate(MenuResources.notificationMenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);

        recyclerView = view.findViewById(ViewIds.notificationList);
        setupRecyclerView();
        // The prompt targets ViewIds.infoMenuItem, the item the menu inflated in
        // onCreateOptionsMenu.
        showInfoDialogOnce();
        // The first load shows progress; a later pull-to-refresh goes through onRefresh and
        // presenter.refresh instead.
        presenter.refreshWithProgress();
        // Opening the screen resets the stored unread count to "0", and the broadcast below lets a
        // badge listener redraw from it.
        Session.getInstance().getCounts().setNotificationCount("0");

        //update badge
        Intent intent = new Intent("NOTIFICATION_RECEIVED");
        //send a broadcast so the badge count gets updated
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);

        return view;
    }

    private void setupRecyclerView() {
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreClickListener(this);
        recyclerView.getCu_id_rv_list().setPadding(0, 0, 0, 0);
        // If the adapter constructor throws InvalidResourceIdException, only the stack trace is
        // printed and the recycler view is left without this adapter.
        try {
            NotificationAdapter adapter = new NotificationAdapter(baseActivity, itemLayoutId, notifications, this);
            recyclerView.setAdapter(adapter, new LinearLayoutManager(baseActivity));
        } catch (InvalidResourceIdException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    private void registerNotificationReceiver() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(notificationReceiver, new IntentFilter("NOTIFICATION_RECEIVED"));
    }


    @Override
    protected void initialize() {
        // The component is built from the app-wide common component and a module that receives
        // this fragment as its view, and inject(this) then fills the presenter and the two layout
        // ids.
        NotificationComponent.builder()
                .commonComponent(PatientAppApplication.getAppComponent(baseActivity))
                .notificationModule(new NotificationModule(this))
                .build()
                .inject(this);
    }

    private void unregisterNotificationReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(notificationReceiver);
    }

    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.notificationsTitle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Wires the fragment to its host: a ResultCallback host is notified, a ValueProvider host
        // is kept, the dialog is built and the receiver is registered, and onStop undoes the
        // registration.
        if (getBaseActivity() instanceof ResultCallback) {
            ((ResultCallback) getBaseActivity()).onFailure(this);
        }
        setHasOptionsMenu(true);
        if (getBaseActivity() instanceof ValueProvider) {
            callback = (ValueProvider) getBaseActivity();
        }
        messageDialog = new DialogHelper2(getContext());
        registerNotificationReceiver();
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop stops pushes from editing the list while the fragment
        // is stopped.
        unregisterNotificationReceiver();
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.infoMenuItem) {
            messageDialog.showDialogWithTitle(getString(ResourceIds.infoDialogTitle), getString(ResourceIds.infoDialogMessage));
            return true;
        }

        // The up arrow is consumed whether or not the host implements ResultCallback; only a
        // ResultCallback host navigates back.
        if (item.getItemId() == android.R.id.home) {
            if (getBaseActivity() instanceof ResultCallback) {
                ((ResultCallback) getBaseActivity()).onNavigateBack();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onIndexedValue(int position, Object value) {
        // position indexes the shared list, and get throws if it is out of range. The same item
        // goes to the presenter for deletion and, when the host implements NotificationCallbacks,
        // to the host together with its module id and the flag true.
        presenter.deleteNotification(notifications.get(position));
        if (getBaseActivity() instanceof NotificationCallbacks) {
            ((NotificationCallbacks) baseActivity).onNotificationsLoaded(notifications.get(position).getModuleId(), true, notifications.get(position));
        }
    }

    @Override
    public void appendNotifications(List<GetNotificationListResponseDao> notifications) {
        // A later page is appended at the end: for example, 10 shown items plus a page of 10 gives
        // 20.
        this.notifications.addAll(notifications);
        recyclerView.setHasData(true);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void showLoadMoreProgress() {
        recyclerView.setLoadingMore(true);
    }

    @Override
    public void showLoadError(String message) {
        recyclerView.setHasData(true);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void showNotifications(List<GetNotificationListResponseDao> notifications) {
        // A refresh replaces the contents in place rather than swapping the list, so the adapter
        // keeps its reference.
        this.notifications.clear();
        this.notifications.addAll(notifications);
        recyclerView.setHasData(true);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void showRefreshError(String message) {
        // A failed refresh keeps the current entries and reports the message in a snackbar.
        recyclerView.setHasData(true);
        new SnackbarHelper().showMessage(requireActivity(),message);

    }



    @Override
    public void showRefreshProgress() {
        recyclerView.setLoadingMore(false);
    }

    @Override
    public void hideRefreshProgress() {
        notifications.clear();
        recyclerView.notifyDataChanged();
        // Stops both the pull-to-refresh spinner and the load-more indicator.
        recyclerView.stopRefreshing();
        recyclerView.setLoadingMore(false);
    }

    @Override
    public void showDeleteError(String message) {

        notifications.clear();
        // Switches the recycler view to its empty state with the no-notifications text.
        recyclerView.setStrNodataMsg(getString(ResourceIds.noNotificationsMessage));
        recyclerView.setHasData(false);
        recyclerView.notifyDataChanged();
    }

    @Override
    public boolean shouldDismissOnBack() {
        return true;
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

    /**
     * As on the allergy-shot screens: a progress the host shows is dismissed.
     */
    @Override
    public void onRetry() {
        getBaseActivity().dismissProgress();
    }

    @Override
    public void showNetworkError(String message) {
        notifications.clear();
        recyclerView.notifyDataChanged();
        // A null message is shown as an empty string in the empty state.
        recyclerView.setStrNodataMsg(message == null ? "" : message);
        recyclerView.setHasData(false);
    }

    @Override
    public void onLoadMore(int page) {
        // The recycler view supplies the page number and the presenter loads that page.
        presenter.loadMore(page);
    }

    public void showInfoDialogOnce(){
        // The flag is written before the prompt is shown, so the prompt appears at most once for
        // as long as the stored preference is kept, even if showing it fails.
        boolean shown = PreferenceUtils.getBoolean(getBaseActivity(),"info_shown",false);
        if (!shown){
            PreferenceUtils.putBoolean(getBaseActivity(),"info_shown",true);
            TapTargetPrompt.showTapTargetDefault(getBaseActivity(),getString(ResourceIds.infoPromptTitle),
                    getString(ResourceIds.infoPromptDescription), ViewIds.infoMenuItem, DrawableRes.infoIcon, null);
        }
    }
}
