/*
 * Declares sending a new message to a recipient and loading one message's detail by id, both
 * answering through SendMessageCallback.
 */
package com.ixmedex.modules.messages.model;

import com.ixmedex.modules.messages.presenter.SendMessageCallback;

public interface MessageSendInteractor {
    void sendNewMessage(String forImsUser, String message, String isPrivate,
                        SendMessageCallback callback);
    void loadMessageDetail(int messageId, SendMessageCallback callback);
}
