package com.ixmedex.modules.messages.model;

import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import java.util.List;

/**
 * Outcome hooks for MessageInteractor calls. Received and sent lists are delivered through
 * separate methods.
 */
public interface MessageLoadCallback {

    void showReceivedMessages(List<MessageResponseDao.Messages> messagesList);

    void showSentMessages(List<MessageResponseDao.Messages> sentmessagesList);

    void onLoadStarted();

    void onMessageSelected(MessageResponseDao.Messages item);

    void onNoMessages();

    void showErrorMessage(String errorMessage);

    void showToast(String message);

    void showDialog(String message);
}
