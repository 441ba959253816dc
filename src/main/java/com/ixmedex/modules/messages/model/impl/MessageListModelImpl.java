/*
 * Loads pages of received or sent messages from the server and opens single messages, marking
 * unread received ones as read and keeping the session's cached unread count in step. Each public
 * entry point first stores the caller's callback in the presenter field. It then starts an
 * asynchronous request through the shared request handler. The response callbacks read that field
 * when they fire, so results reach whichever callback was stored most recently. Request bodies are
 * built from the Session singleton plus the device id.
 */
package com.ixmedex.modules.messages.model.impl;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.EventValue;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.messages.api.MessageListApi;
import com.ixmedex.modules.messages.model.MessageInteractor;
import com.ixmedex.modules.messages.model.MessageLoadCallback;
import com.ixmedex.modules.messages.model.dao.MessageRequestDao;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao;
import com.ixmedex.modules.messages.model.dao.SetMessageReadRequestDao;
import com.ixmedex.modules.messages.api.SetMessageReadApi;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import retrofit2.Retrofit;

public class MessageListModelImpl implements MessageInteractor {

    private Retrofit retrofit;
    /**
     * This field and the next hold the same handler object passed to the constructor, typed once
     * per response body.
     */
    private ApiRequestHandler<MessageResponseDao> messagesCallback;
    private ApiRequestHandler<String> stringCallback;
    private DeviceInfo deviceHelper;
    /**
     * Set by each public call and read inside the asynchronous callbacks; it stays null until
     * loadMessages or markAsRead runs.
     */
    private MessageLoadCallback presenter;

    /**
     * The handler is taken as a raw type so one instance can be stored under both typed fields
     * without a cast.
     */
    public MessageListModelImpl(Retrofit retrofit,
                                ApiRequestHandler callback,
                                DeviceInfo deviceHelper) {
        this.retrofit = retrofit;
        this.messagesCallback = callback;
        this.stringCallback = callback;
        this.deviceHelper = deviceHelper;
    }

    /**
     * Requests one page for the 1-based page number id. boxType 1 selects the received list and
     * any other value the sent list. receivedBox chooses appending to the shown list over
     * replacing it.
     */
    private void fetchPage(String id, final int boxType, boolean receivedBox) {
        // Converts to a zero-based page and then to a 1-based record offset: page 3 gives
        // pageNumber 2 and startRecord 2 * 20 + 1 = 41, while page 1 gives 1.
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
        // The request carries the page size and offset as text.
        formData.setRecordPerPage("" + MESSAGES_PER_FETCH);
        formData.setStartRecord("" + startRecord);

        messagesCallback.executeWrapped(retrofit.create(MessageListApi.class).getMessages(formData), new ResponseCallback<MessageResponseDao>() {
            @Override
            public void onSuccess(MessageResponseDao result, String message) {
                if (boxType == 1) {
                    // Only the received box refreshes the session's unread count, using the value
                    // the server returns with the page.
                    Session.getInstance().getCounts().setUnreadMessageCount(result.getMessageUnreadCount());
                    // When appending, an empty page is passed straight through without the
                    // empty-state call, so the rows already shown stay visible.
                    if (receivedBox) {
                        presenter.onMessagesAppended(result.getRecievedMessages());
                    } else {
                        // On a first load, an empty list shows the empty state instead of a list,
                        // and the return skips onMessagesLoaded.
                        if (result.getRecievedMessages().isEmpty()) {
                            presenter.onNoMessages();
                            return;
                        }
                        presenter.onMessagesLoaded(result.getRecievedMessages());
                    }
                } else {
                    // The sent box follows the same append, empty and load rules but never touches
                    // the unread count.
                    if (receivedBox) {
                        presenter.onMessagesAppended(result.getSentMessages());
                    } else {
                        if (result.getSentMessages().isEmpty()) {
                            presenter.onNoMessages();
                            return;
                        } else {
                            presenter.onMessagesLoaded(result.getSentMessages());
                        }
                    }
                }
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                // Transport failures and server-reported failures are handled alike: appends raise
                // an append error and first loads a load error.
                if (receivedBox) {
                    presenter.onAppendError(errorMessage);
                } else {
                    presenter.onLoadError(errorMessage);
                }
            }

            @Override
            public void onServerError(int statusCode, String errorMessage, MessageResponseDao responseModel) {
                if (receivedBox) {
                    presenter.onAppendError(errorMessage);
                } else {
                    presenter.onLoadError(errorMessage);
                }
            }
        });
    }

    /**
     * Names the event after the enum constant's text and logs it through the analytics manager
     * bound to the application context.
     */
    private void trackEvent(AnalyticsEvent event, EventValue eventName) {
        FireBaseEvents firebaseEvent = new FireBaseEvents();
        firebaseEvent.setEventName(event.toString());
        AnalyticsManager analyticsInstance = AnalyticsManager.Companion.getInstance(PatientAppApplication.getAppContext());
        analyticsInstance.logEvent(firebaseEvent);
    }

    // API call to mark a specific message as read on the server
    private void markMessageRead(final String messageId) {
        // Carries the same session and device fields as a page request, plus the id of the message
        // to mark.
        SetMessageReadRequestDao formData = new SetMessageReadRequestDao();
        Session appSession = Session.getInstance();
        formData.setPatiendtId(appSession.getPatientId());
        formData.setToken(appSession.getToken());
        formData.setLoginId(appSession.getLoginId());
        formData.setLogId(appSession.getLogId());
        formData.setDeviceId(deviceHelper.getAndroidId());
        formData.setId(messageId);

        stringCallback.executeWrapped(retrofit.create(SetMessageReadApi.class).setMessageRead(formData), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result, String message) {
                // Only a successful response lowers the cached count and notifies the presenter;
                // both failure callbacks leave the count and presenter untouched.
                decrementUnreadCount();
                presenter.onMessageMarkedRead();
            }

            @Override
            public void onError(int statusCode, String errorMessage) {

            }

            @Override
            public void onServerError(int statusCode, String errorMessage, String responseModel) {
            }
        });
    }

    // Update the cached unread message count after marking a message read
    private void decrementUnreadCount() {
        // The count is cached as text; for example "5" is read, becomes 4 and is stored back as
        // "4".
        String currentCount = Session.getInstance().getCounts().getUnreadMessageCount();
        int updatedCount = StringUtils.toInt(currentCount) - 1;
        Session.getInstance().getCounts().setUnreadMessageCount(String.valueOf(updatedCount));
    }

    @Override
    public void loadMessages(int page, int boxType, boolean receivedBox, MessageLoadCallback callback) {
        // Must be stored before fetchPage, since the response callbacks deliver through this
        // field.
        presenter = callback;
        fetchPage(String.valueOf(page), boxType, receivedBox);
    }

    @Override
    public void markAsRead(MessageResponseDao.Messages messageItem, int messageType, MessageLoadCallback callback) {
        presenter = callback;
        // Only received messages (type 1) still tagged "unread" are marked. The tag is flipped
        // locally before the request, so opening the same item again sends no second request.
        if (messageType == 1) {
            if (messageItem.getMsgimg().equalsIgnoreCase("unread")) {
                messageItem.setMsgimg("read");
                markMessageRead(messageItem.getId());
            }
        }

        // Type 2 logs as sent; every other type, including 1, logs as received.
        EventValue eventTarget;
        if (messageType == 2) {
            eventTarget = EventValue.SENT;
        } else {
            eventTarget = EventValue.RECIEVED;
        }
        trackEvent(AnalyticsEvent.VIEW_MESSAGES, eventTarget);

        // On API level 21 and above the whole item is handed on for a detail screen; below that
        // only its text is passed.
        boolean isLollipopOrAbove = AndroidVersionChecker.isVersionAtLeast21();
        if (isLollipopOrAbove) {
            presenter.showMessageDetail(messageItem);
        } else {
            presenter.showMessageText(messageItem.getMsg());
        }
    }
}
