/*
 * Holds the message tabs fragment and produces its bindings: the layout id, the fragment as view,
 * its activity as context, the tabs interactor and presenter, and a compose dialog. The factories
 * in this package call these package-private methods, and the fragment is the only state.
 */
package com.ixmedex.modules.messages.di.module;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.messages.fragment.ComposeDialogFragment;
import com.ixmedex.modules.messages.fragment.MessageTabsFragment;
import com.ixmedex.modules.messages.model.MessageTabInteractor;
import com.ixmedex.modules.messages.model.impl.MessageTabsModelImpl;
import com.ixmedex.modules.messages.presenter.MessageTabsPresenter;
import com.ixmedex.modules.messages.presenter.impl.MessageTabsPresenterImpl;
import com.ixmedex.modules.messages.view.MessagesView;

import retrofit2.Retrofit;

public class TabsModule {
    private MessageTabsFragment fragment;

    public TabsModule(MessageTabsFragment fragment) {
        this.fragment = fragment;
    }

    int layoutId() {
        return LayoutIds.fragment_message_tabs;
    }

    MessagesView createView(){
        return fragment;
    }

    /**
     * Returns null while the fragment is detached from an activity, which TabsContextProvider
     * rejects; injection must therefore run after attachment.
     */
    Context createContext(){
        return fragment.getActivity();
    }

    MessageTabInteractor createInteractor(Context context, Retrofit retrofit, ApiRequestHandler apiRequestHandler, DeviceInfo deviceInfo){
        return new MessageTabsModelImpl(context, retrofit, apiRequestHandler, deviceInfo);
    }

    MessageTabsPresenter createPresenter(MessagesView view, MessageTabInteractor interactor){
        return new MessageTabsPresenterImpl(view, interactor);
    }

    /**
     * Makes a new compose dialog on each call; the caching in TabsComponent decides how many
     * exist.
     */
    DialogFragment createDialogFragment(){
        DialogFragment dialogFragment = (DialogFragment) ComposeDialogFragment.newInstance();
        return dialogFragment;
    }

}
