package com.ixmedex.modules.messages.presenter;

// Contract for the presenter responsible for sending a new message from the view
public interface SendMessagePresenter {

    // Report success or failure for the given status code
    void checkSendStatus(int requestCode);

    // Send a new message to the server
    void sendMessage(String messageSubject, String recipientId, String nonIMSUser);
}
