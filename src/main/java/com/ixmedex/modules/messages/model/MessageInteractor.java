/*
 * Declares loading a page of messages from a start index and marking one message read, each
 * reporting back through a MessageLoadCallback.
 */
package com.ixmedex.modules.messages.model;

import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

public interface MessageInteractor {

    void loadMessages(int messageStartIndex, int totalMessages, boolean isFilterApplied,
                      MessageLoadCallback callback);

    void markAsRead(MessageResponseDao.Messages messages, int position,
                    MessageLoadCallback callback);
}
