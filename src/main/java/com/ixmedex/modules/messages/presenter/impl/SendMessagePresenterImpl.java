/*
 * Connects the compose view to the send model: sendMessage closes the compose step and starts the
 * request, and the model later reports back through the SendMessageCallback methods, each mapped
 * to view calls.
 */
package com.ixmedex.modules.messages.presenter.impl;

import com.ixmedex.modules.messages.model.MessageSendInteractor;
import com.ixmedex.modules.messages.presenter.SendMessageCallback;
import com.ixmedex.modules.messages.presenter.SendMessagePresenter;
import com.ixmedex.modules.messages.view.MessageComposeView;

public class SendMessagePresenterImpl implements SendMessagePresenter, SendMessageCallback {

    private MessageComposeView view;
    private MessageSendInteractor model;

    public SendMessagePresenterImpl(MessageComposeView view, MessageSendInteractor model) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void checkSendStatus(int requestCode) {
        // Status 0 leads to clearInput, and any other value leads to dismissDialog.
        model.loadMessageDetail(requestCode, this);
    }

    @Override
    public void sendMessage(String messageSubject, String recipientId, String nonIMSUser) {
        // finishCompose runs before the request is made, so it does not wait for the outcome.
        view.finishCompose();
        model.sendNewMessage(messageSubject, recipientId, nonIMSUser, this);
    }


    @Override
    public void showFailure() {
        view.dismissDialog();
    }

    @Override
    public void onMessageSent(String message) {
        view.hideKeyboard();
        view.showWarning(message);
    }

    @Override
    public void showSuccess() {
        view.clearInput();
    }

    @Override
    public void onSendError(String message) {
        view.hideKeyboard();
        view.showSuccess(message);
    }
}
