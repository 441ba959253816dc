package com.ixmedex.modules.messages.presenter;

import androidx.fragment.app.Fragment;

import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import java.util.List;

// Contract for the presenter managing the message tabs in the view
public interface MessageTabsPresenter {

    // Build the tab fragments and tab titles
    void setupTabs(Fragment tabOne,
                   Fragment tabTwo,
                   String showTabs,
                   String unreadCount,
                   List<MessageResponseDao.Messages> messages);

    // Fetch messages for the requested result page
    void loadPage(int pageNum);

    // Show the screen title matching the given flag
    void setTabTitle(String showTabs);

}
