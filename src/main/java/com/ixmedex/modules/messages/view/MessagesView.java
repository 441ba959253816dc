/*
 * Operations a messages screen exposes for tab setup, loading state, errors and clearing.
 * showMessages delivers the patient and provider message lists in one call, together with their
 * two count strings.
 */
package com.ixmedex.modules.messages.view;

import androidx.fragment.app.Fragment;

import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import java.util.ArrayList;
import java.util.List;

public interface MessagesView {
    void showTabs(ArrayList<Fragment> fragmentArrayList, ArrayList<String> titles);

    void showLoading();

    void hideLoading();

    void showMessages(List<MessageResponseDao.Messages> patientMessages, List<MessageResponseDao.Messages> providerMessages, String msgCount, String provMsgCount);

    void showError(String errorMessage);

    void clearMessages();

    void hideEmptyState();
}
