/*
 * Connects the message list view to its model. View actions are forwarded to the model with this
 * presenter as the callback, and each model callback is mapped onto one view method. No state is
 * kept beyond the two collaborators, so every result is applied to the view as it arrives.
 */
package com.ixmedex.modules.messages.presenter.impl;

import com.ixmedex.modules.messages.model.MessageInteractor;
import com.ixmedex.modules.messages.model.MessageLoadCallback;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao;
import com.ixmedex.modules.messages.presenter.MessageListPresenter;
import com.ixmedex.modules.messages.view.MessageDetailView;

import java.util.List;

public class MessageListPresenterImpl implements MessageListPresenter, MessageLoadCallback {

    private MessageDetailView view;
    private MessageInteractor model;

    public MessageListPresenterImpl(MessageDetailView view, MessageInteractor model) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void showMessageDetail(MessageResponseDao.Messages selectedMessage) {
        view.showMessage(selectedMessage);
    }

    @Override
    public void onMessageMarkedRead() {
        view.hideMessageList();
    }

    @Override
    public void onNoMessages() {
        view.showEmptyList();
    }

    @Override
    public void showMessageText(String errorMessage) {
        // The plain text of a message, used below API level 21, is shown through showAttachment.
        view.showAttachment(errorMessage);
    }

    @Override
    public void onMessagesAppended(List<MessageResponseDao.Messages> messages) {
        view.appendMessages(messages);
    }

    @Override
    public void onMessagesLoaded(List<MessageResponseDao.Messages> messages) {
        view.showMessageList(messages);
    }


    @Override
    public void openMessage(MessageResponseDao.Messages selectedMessage, int boxType) {
        // The box type passed here decides whether the model marks the item read and which
        // analytics label it logs.
        model.markAsRead(selectedMessage, boxType, this);
    }

    @Override
    public void loadPage(int pageNum, boolean isInbox, int boxType) {
        model.loadMessages(pageNum, boxType, isInbox, this);
    }


    /**
     * First-load failures show the error text through showTitle, while failures on appended pages
     * only show a toast.
     */
    @Override
    public void onLoadError(String errorMessage) {
        view.showTitle(errorMessage);
    }

    @Override
    public void onAppendError(String errorMessage) {
        view.showToast(errorMessage);
    }
}
