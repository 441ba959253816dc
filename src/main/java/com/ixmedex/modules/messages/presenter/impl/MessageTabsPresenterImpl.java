/*
 * Connects the messages tab view to its model in both directions. Requests from the view go to the
 * model with this presenter as the callback, and the model's results become view calls. Page loads
 * clear the shown messages before the new request. Tab setup toggles the loading indicator
 * depending on whether two tabs were built.
 */
package com.ixmedex.modules.messages.presenter.impl;

import androidx.fragment.app.Fragment;

import com.ixmedex.modules.messages.model.MessageTabInteractor;
import com.ixmedex.modules.messages.model.MessageTabsCallback;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao;
import com.ixmedex.modules.messages.presenter.MessageTabsPresenter;
import com.ixmedex.modules.messages.view.MessagesView;

import java.util.ArrayList;
import java.util.List;

public class MessageTabsPresenterImpl implements MessageTabsPresenter, MessageTabsCallback {

    private MessagesView view;
    private MessageTabInteractor model;

    public MessageTabsPresenterImpl(MessagesView view, MessageTabInteractor model) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void setMessageLists(List<MessageResponseDao.Messages> receivedMessages, List<MessageResponseDao.Messages> sentMessages, String createButtonVisibility, String unreadCountText) {
        view.hideEmptyState();
        view.showMessages(receivedMessages, sentMessages, createButtonVisibility, unreadCountText);
    }

    @Override
    public void onTabsReady() {
        view.hideLoading();
    }

    @Override
    public void setupTabs(Fragment tabOne, Fragment tabTwo, String showTabs, String unreadCount, List<MessageResponseDao.Messages> items) {
        model.setupTabs(tabOne, tabTwo, showTabs, unreadCount, items, this);
    }

    @Override
    public void setTabs(ArrayList<Fragment> fragList, ArrayList<String> titleList) {
        view.showTabs(fragList, titleList);
    }

    @Override
    public void loadPage(int pageNum) {
        // Cleared first so the view is empty while the page request runs; the results arrive later
        // in setMessageLists.
        view.clearMessages();
        model.selectTab(pageNum, this);
    }

    @Override
    public void setTabTitle(String showTabs) {
        model.openMessage(showTabs, this);
    }

    @Override
    public void onTabSwitched() {
        view.showLoading();
    }

    @Override
    public void showTitle(String title) {
        // The screen title chosen by the model is shown through showError.
        view.showError(title);
    }

}
