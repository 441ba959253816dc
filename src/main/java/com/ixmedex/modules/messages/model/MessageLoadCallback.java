package com.ixmedex.modules.messages.model;

import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import java.util.List;

/**
 * Outcome hooks for MessageInteractor calls. A first page and an appended page are delivered
 * through separate methods.
 */
public interface MessageLoadCallback {

    void onMessagesLoaded(List<MessageResponseDao.Messages> messagesList);

    void onMessagesAppended(List<MessageResponseDao.Messages> messagesList);

    void onMessageMarkedRead();

    void showMessageDetail(MessageResponseDao.Messages item);

    void onNoMessages();

    void onLoadError(String errorMessage);

    void onAppendError(String message);

    void showMessageText(String message);
}
