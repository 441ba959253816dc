package com.ixmedex.modules.messages.presenter;

import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

// Contract for the presenter responsible for managing the message list in the view
public interface MessageListPresenter {

    // Open a specific message for reading and mark it as read
    void openMessage(MessageResponseDao.Messages selectedMessage, int boxType);

    // Fetch a page of messages for the given box from the server
    void loadPage(int pageNum, boolean isInbox, int boxType);
}
