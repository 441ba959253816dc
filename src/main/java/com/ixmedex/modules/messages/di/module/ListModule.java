/*
 * Holds the message list fragment and produces the bindings its component needs: layout ids, the
 * fragment itself as view, the list interactor and presenter, an empty message list and the row
 * adapter. The factories in this package call these package-private methods, and the fragment
 * passed in is the only state.
 */
package com.ixmedex.modules.messages.di.module;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.messages.adapter.MessageAdapter;
import com.ixmedex.modules.messages.fragment.MessageListFragment;
import com.ixmedex.modules.messages.model.MessageInteractor;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao;
import com.ixmedex.modules.messages.model.impl.MessageListModelImpl;
import com.ixmedex.modules.messages.presenter.MessageListPresenter;
import com.ixmedex.modules.messages.presenter.impl.MessageListPresenterImpl;
import com.ixmedex.modules.messages.view.MessageDetailView;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class ListModule {
    private MessageListFragment fragment;


    public ListModule(MessageListFragment fragment) {
        this.fragment = fragment;
    }



    int layoutId() {
        return LayoutIds.fragment_message_list;
    }

    /**
     * Returns the fragment itself, so the presenter's view is the very fragment being injected.
     */
    MessageDetailView createView() {
        return fragment;
    }

    MessageInteractor createModel(Retrofit retrofit,
                              ApiRequestHandler apiManager,
                              DeviceInfo deviceInfo) {
        return new MessageListModelImpl(retrofit, apiManager, deviceInfo);
    }

    MessageListPresenter createPresenter(MessageDetailView view,
                                         MessageInteractor model) {
        return new MessageListPresenterImpl(view, model);
    }

    /**
     * Returns a new empty list on each call; the component caches it, so the adapter and the
     * fragment share one list.
     */
    ArrayList<MessageResponseDao.Messages> createMessagesList() {return new ArrayList<>();}

    int adapterLayoutId() {
        return LayoutIds.item_message;
    }

    /**
     * Builds the adapter from the fragment's activity, LayoutIds.item_message, the given list and
     * a null fourth argument; the catch path's null return is rejected by provideAdapter, so
     * inject fails there.
     */
    BaseRecyclerAdapter createAdapter(int layoutId, ArrayList<MessageResponseDao.Messages> messages) {
        try {
            return new MessageAdapter(fragment.getActivity(), LayoutIds.item_message, messages, null);
        } catch (InvalidResourceIdException e) {
            e.printStackTrace();
        }
        return null;
    }



}
