/*
 * Declares the operations of the tabbed message screen. It builds received and sent tabs from two
 * fragments, their titles and the received list. It also switches tabs by position and opens a
 * message for the named active tab, and each call answers through MessageTabsCallback.
 */
package com.ixmedex.modules.messages.model;

import androidx.fragment.app.Fragment;

import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import java.util.List;

public interface MessageTabInteractor {
    void setupTabs(Fragment receivedMessageFragment, Fragment sentMessageFragment,
                   String receivedMessages, String sentMessages,
                   List<MessageResponseDao.Messages> recievedMessages,
                   MessageTabsCallback callback);
    void selectTab(int position, MessageTabsCallback callback);
    void openMessage(String activeTab, MessageTabsCallback callback);
}
