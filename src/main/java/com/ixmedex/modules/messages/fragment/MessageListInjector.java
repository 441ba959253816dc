/*
 * Static setters for MessageListFragment's package-private adapter, layoutId, messages and
 * presenter fields. The messages list set here is the one the fragment clears and refills, and
 * item click positions index into it, so it must not be swapped after onCreateView.
 */
package com.ixmedex.modules.messages.fragment;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao;
import com.ixmedex.modules.messages.presenter.MessageListPresenter;

import dagger.MembersInjector;

import java.util.ArrayList;

public final class MessageListInjector implements MembersInjector<MessageListFragment> {
    public static void injectAdapter(MessageListFragment instance, BaseRecyclerAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectLayoutId(MessageListFragment instance, int layoutId) {
        instance.layoutId = layoutId;
    }

    public static void injectMessages(MessageListFragment instance, ArrayList<MessageResponseDao.Messages> messages) {
        instance.messages = messages;
    }

    public static void injectPresenter(MessageListFragment instance, MessageListPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(MessageListFragment instance) {
    }
}
