/*
 * Receives send outcomes and status results from the message-send model.
 */
package com.ixmedex.modules.messages.presenter;

public interface SendMessageCallback {

    void showFailure();
    void onMessageSent(String message);
    void showSuccess();
    void onSendError(String message);
}
