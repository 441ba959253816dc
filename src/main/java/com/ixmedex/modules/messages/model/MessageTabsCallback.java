/*
 * Receives results from the tab operations: the received and sent lists with their titles, the
 * fragments and titles to show as tabs, notice that tabs are ready or switched, and a title to
 * display.
 */
package com.ixmedex.modules.messages.model;

import androidx.fragment.app.Fragment;

import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import java.util.ArrayList;
import java.util.List;

public interface MessageTabsCallback {
    void setMessageLists(List<MessageResponseDao.Messages> recievedMessages,
                         List<MessageResponseDao.Messages> sentMessages,
                         String receivedMessagesTitle, String sentMessagesTitle);
    void onTabsReady();
    void setTabs(ArrayList<Fragment> fragments, ArrayList<String> tabTitles);
    void onTabSwitched();
    void showTitle(String title);
}
