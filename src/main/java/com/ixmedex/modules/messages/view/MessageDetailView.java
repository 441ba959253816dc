/*
 * Operations a message-detail screen exposes: a title, toasts, a full message list or appended
 * pages of messages, a single message or attachment, and empty-list handling.
 */
package com.ixmedex.modules.messages.view;

import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import java.util.List;

public interface MessageDetailView {
    void showTitle(String title);


    void showToast(String msg);

    void showMessageList(List<MessageResponseDao.Messages> messages);


    void appendMessages(List<MessageResponseDao.Messages> messages);


    void showAttachment(String attachment_url);

    void showMessage(MessageResponseDao.Messages messages);

    void showEmptyList();

    void hideMessageList();
}
