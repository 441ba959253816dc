/*
 * Shows one tab of messages, type 1 for received and 2 for sent, in an EasyRecyclerView.
 * newInstance puts the type and an initial list into the arguments. onCreateView reads them, wires
 * click, refresh and load-more listeners, then copies the initial list into the injected messages
 * list that item clicks index into. The presenter updates the screen through MessageDetailView
 * callbacks that edit messages in place and notify the view. Most of those callbacks also send a
 * local broadcast, and refreshing asks the host MessageTabsFragment to reload its tabs.
 */
package com.ixmedex.modules.messages.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnLoadMoreListener;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.messages.di.component.ListComponent;
import com.ixmedex.modules.messages.di.module.ListModule;
import com.ixmedex.modules.messages.model.MessagesHost;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao.Messages;
import com.ixmedex.modules.messages.presenter.MessageListPresenter;
import com.ixmedex.modules.messages.view.MessageDetailView;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends InitializingFragment<MessageListFragment>
    implements MessageDetailView {

    BaseRecyclerAdapter adapter;
    /**
     * Injected and then only cleared and refilled, never replaced, so positions from item clicks
     * keep indexing the list that was shown.
     */
    ArrayList<Messages> messages;
    MessageListPresenter presenter;
    EasyRecyclerView recyclerView;
    int layoutId;
    /**
     * Read from the arguments in onCreateView and copied into messages by showPendingMessages.
     */
    ArrayList<Messages> pendingMessages;

    private int messageType;
    private MessagesHost host;
    private ArrayList<Messages> typeOneMessages;
    private ArrayList<Messages> typeTwoMessages;

    private void setupListeners() {
        // Needs recyclerView from onCreateView and the injected adapter and presenter, so it runs
        // only after both.
        recyclerView.setAdapterAndLayoutManager(adapter, new LinearLayoutManager(getActivity()));
        adapter.setItemClickListener(new IndexedCallback() {
            @Override public void onIndexedValue(int position, Object entity) {
                // The click position indexes messages directly; messageType tells the presenter
                // which tab the click came from.
                presenter.openMessage(messages.get(position), messageType);
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh() {
                refreshMessages();
            }
        });
        recyclerView.setOnLoadMoreClickListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(int page) {
                // Load-more requests always pass true, while the initial setup passes false.
                loadMore(page, true);
            }
        });
    }

    /**
     * The flag goes to setLoadMore before the presenter is asked for the page, together with this
     * tab's type.
     */
    private void loadMore(int page, boolean loadSentData) {
        recyclerView.setLoadMore(loadSentData);
        presenter.loadPage(page, loadSentData, messageType);
    }

    private void initList(boolean loadSent) {
        recyclerView.setLoadMore(loadSent);
        showPendingMessages();
    }

    public static Fragment newInstance(int type, List<Messages> messages) {
        Fragment f = new MessageListFragment();
        Bundle b = new Bundle();
        b.putInt("type messages", type);
        // The raw cast requires the passed List to be an ArrayList, or it throws
        // ClassCastException; MessageTabsFragment passes its ArrayList fields. The keys must match
        // the ones onCreateView reads.
        b.putParcelableArrayList("message list", (ArrayList) messages);
        f.setArguments(b);
        return f;
    }

    private void showPendingMessages() {
        // An empty initial list switches to the empty state; otherwise the current contents are
        // replaced, not appended to.
        if (pendingMessages.size() == 0) {
            showEmptyList();
        } else {
            messages.clear();
            messages.addAll(pendingMessages);
            recyclerView.notifyDataChanged();
            recyclerView.setHasData(true);
        }
    }

    private void broadcastMessagesChanged() {
        // Receivers must register this exact action string to learn that the list changed.
        Intent intent = new Intent("broadcast-receiver-message");
        LocalBroadcastManager.getInstance(PatientAppApplication.getAppContext()).sendBroadcast(intent);
    }

    @Override public void showMessage(Messages message) {
        // Type 1 labels the user "From" and every other type "To"; both lines read getForImsUser,
        // so a received message shows as "From: <user>" above "Message: <text>".
        if (messageType == 1) {
            String subjectText =
                String.format("%s: %s", getString(ResourceIds.fromLabel), StringUtils.toDisplayText(message.getForImsUser()));
            String messageText =
                String.format("%s: %s", getString(ResourceIds.messageLabel), StringUtils.toDisplayText(message.getMsg()));
            DialogUtils.showMessageDialog(baseActivity, subjectText, messageText);
        } else {
            String subjectText =
                String.format("%s: %s", getString(ResourceIds.toLabel), StringUtils.toDisplayText(message.getForImsUser()));
            String messageText =
                String.format("%s: %s", getString(ResourceIds.messageLabel), StringUtils.toDisplayText(message.getMsg()));
            DialogUtils.showMessageDialog(baseActivity, subjectText, messageText);
        }
    }

    @Override public void hideMessageList() {
        // host.showProgress makes MessageTabsFragment save its current tab and reload page 1.
        recyclerView.notifyDataChanged();
        host.showProgress();
        broadcastMessagesChanged();
    }

    @Override public void showMessageList(List<Messages> messages) {
        // Appends without clearing, so receiving the same page twice shows its items twice.
        this.messages.addAll(messages);
        recyclerView.notifyDataChanged();
        recyclerView.setHasData(true);
        broadcastMessagesChanged();
    }

    @Override public void showAttachment(String message) {
        new DialogHelper2(baseActivity).showDialogWithTitle(getString(ResourceIds.messageLabel), message);
        recyclerView.notifyDataChanged();
    }

    @Override public void showEmptyList() {
        // The list is cleared before the view is told it has no data, so the adapter and the empty
        // state agree.
        messages.clear();
        recyclerView.setStrNodataMsg(getString(ResourceIds.noMessages));
        recyclerView.setHasData(false);
        recyclerView.notifyDataChanged();
        recyclerView.setStrRetryText(getString(ResourceIds.emptyRetryText));
    }

    @Override public boolean usesFullScreen() {
        return super.usesFullScreen();
    }

    /**
     * Must run before onCreateView, which inflates layoutId and uses the injected adapter,
     * presenter and messages.
     */
    @Override protected void initialize() {
        ListComponent.builder().appComponent(PatientAppApplication.getAppComponent(getActivity()))
            .listModule(new ListModule(this))
            .build()
            .inject(this);
    }

    /**
     * Empties the list, shows the refresh spinner, then asks the host to reload page 1 and
     * broadcasts the change.
     */
    public void refreshMessages() {
        messages.clear();
        recyclerView.notifyDataChanged();
        recyclerView.startRefresh();
        host.showProgress();
        broadcastMessagesChanged();
    }

    @Nullable @Override public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(layoutId, container, false);

        recyclerView = (EasyRecyclerView) v.findViewById(ViewIds.recyclerView);
        recyclerView.setColorIndicator(ThemeColors.getInstance().getOrangeColor());

        // Without arguments, pendingMessages stays null and messageType stays 0, which falls into
        // the "To" branch of showMessage.
        if (getArguments() != null) {
            messageType = getArguments().getInt("type messages");
            pendingMessages = getArguments().getParcelableArrayList("message list");
            host = (MessagesHost) baseActivity.getSupportFragmentManager()
                .findFragmentByTag(MessageTabsFragment.class.getSimpleName());
            if (messageType == 1) {
                typeOneMessages = getArguments().getParcelableArrayList("message list");
            } else if (messageType == 2) {
                typeTwoMessages = getArguments().getParcelableArrayList("message list");
            }
        }

        setupListeners();
        initList(false);

        return v;
    }

    @Override public void showTitle(String title) {
        // Marks the list as having data so the snackbar appears over the list, not over the empty
        // state.
        recyclerView.setHasData(true);
        new SnackbarHelper().showMessage(baseActivity, title);
    }

    @Override public void appendMessages(List<Messages> messages) {
        this.messages.addAll(messages);
        recyclerView.setHasData(true);
        this.recyclerView.notifyDataChanged();
        broadcastMessagesChanged();
    }

    @Override public void showToast(String error) {
        // The error text becomes the no-data message, with null shown as an empty string, and the
        // retry text switches to the error variant.
        messages.clear();
        recyclerView.notifyDataChanged();
        recyclerView.setStrNodataMsg(error == null ? "" : error);
        recyclerView.setStrRetryText(getString(ResourceIds.errorRetryText));
        recyclerView.setHasData(false);
    }
}
