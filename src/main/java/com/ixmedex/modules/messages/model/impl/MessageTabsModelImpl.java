/*
 * Supplies the data behind the messages tab screen. It builds the tab fragment and title lists,
 * resolves the inbox unread count, fetches a page of both received and sent messages, and picks
 * the screen title. Results go back through the MessageTabsCallback stored by setupTabs and
 * selectTab, while openMessage answers its own callback argument directly. The Android context is
 * used only to resolve the string resources for tab and screen titles.
 */
package com.ixmedex.modules.messages.model.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.messages.api.MessageListApi;
import com.ixmedex.modules.messages.model.MessageTabInteractor;
import com.ixmedex.modules.messages.model.MessageTabsCallback;
import com.ixmedex.modules.messages.model.dao.MessageRequestDao;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class MessageTabsModelImpl implements MessageTabInteractor {

    private Retrofit retrofit;
    /**
     * Same handler object as the next field, stored under the response type that loadTabs uses.
     */
    private ApiRequestHandler<MessageResponseDao> messagesCallback;
    private ApiRequestHandler<String> stringCallback;
    private DeviceInfo deviceHelper;
    /**
     * Replaced on setupTabs and selectTab, and read when the asynchronous page response arrives.
     */
    private MessageTabsCallback presenter;
    private Context context;

    public MessageTabsModelImpl(Context context, Retrofit retrofit,
                                ApiRequestHandler callback,
                                DeviceInfo deviceHelper) {
        this.retrofit = retrofit;
        this.messagesCallback = callback;
        this.stringCallback = callback;
        this.deviceHelper = deviceHelper;
        this.context = context;
    }

    /**
     * Uses the same 1-based paging as the message list: page 2 asks for 20 records starting at
     * record 21.
     */
    private void loadTabs(String id) {
        int pageNumber = Integer.valueOf(id) - 1;
        int MESSAGES_PER_FETCH = 20;
        int startRecord = (pageNumber * MESSAGES_PER_FETCH) + 1;

        MessageRequestDao formData = new MessageRequestDao();
        Session appSession = Session.getInstance();
        formData.setPatiendtId(appSession.getPatientId());
        formData.setToken(appSession.getToken());
        formData.setLoginId(appSession.getLoginId());
        formData.setLogId(appSession.getLogId());
        formData.setDeviceId(deviceHelper.getAndroidId());
        formData.setRecordPerPage("" + MESSAGES_PER_FETCH);
        formData.setStartRecord("" + startRecord);

        messagesCallback.executeWrapped(retrofit.create(MessageListApi.class).getMessages(formData), new ResponseCallback<MessageResponseDao>() {
            @Override
            public void onSuccess(MessageResponseDao result, String message) {
                // One response fills both lists plus the create-button flag and the unread count;
                // failures are not passed to the presenter.
                presenter.setMessageLists(result.getRecievedMessages(), result.getSentMessages(), result.getShowMessageCreateButton(), result.getMessageUnreadCount());
            }

            @Override
            public void onError(int statusCode, String errorMessage) {

            }

            @Override
            public void onServerError(int statusCode, String errorMessage, MessageResponseDao responseModel) {

            }
        });
    }

    @Override
    public void setupTabs(Fragment receivedFragment, Fragment sentFragment, String showTabs, String unreadCount, List<MessageResponseDao.Messages> items, MessageTabsCallback callback) {
        presenter = callback;
        ArrayList<Fragment> tabFragments = new ArrayList<>();
        // The received tab is always present and first; the sent tab follows only when showTabs
        // equals "Y" in any letter case.
        tabFragments.add(receivedFragment);

        // Two tabs trigger onTabSwitched, and a single tab triggers onTabsReady.
        if (showTabs.equalsIgnoreCase("Y")) {
            tabFragments.add(sentFragment);
            presenter.onTabSwitched();
        } else {
            presenter.onTabsReady();
        }

        ArrayList<String> tabLabels = new ArrayList<>();
        String resolvedUnreadCount = unreadCount;

        // With no unread count supplied, the count is taken from the given items: tags "unread",
        // "read" and "UNREAD" give "2". If items is also null, the null count is used as is.
        if (resolvedUnreadCount == null && items != null) {
            int count = 0;
            for (MessageResponseDao.Messages entry : items) {
                if (entry.getMsgimg().equalsIgnoreCase("unread")) {
                    count = count + 1;
                }
            }
            resolvedUnreadCount = String.valueOf(count);
        }

        // The inbox title embeds the resolved count, which is also cached in the session. The sent
        // title is added in every case, so there are always two titles while there may be one
        // fragment.
        tabLabels.add(context.getString(ResourceIds.inboxTabTitle, resolvedUnreadCount));
        Session.getInstance().getCounts().setUnreadMessageCount(resolvedUnreadCount);
        tabLabels.add(context.getString(ResourceIds.sentTabTitle));

        presenter.setTabs(tabFragments, tabLabels);
    }

    @Override
    public void selectTab(int tabIndex, MessageTabsCallback callback) {
        presenter = callback;
        // The tab index is passed on as the page number.
        loadTabs(String.valueOf(tabIndex));
    }

    @Override
    public void openMessage(String showTabs, MessageTabsCallback callback) {
        // A null showTabs falls through to the title without tabs.
        if (showTabs != null && showTabs.equalsIgnoreCase("Y")) {
            callback.showTitle(context.getResources().getString(ResourceIds.messagesTitleWithTabs));
        } else {
            callback.showTitle(context.getResources().getString(ResourceIds.messagesTitleWithoutTabs));
        }
    }
}
