/*
 * Binds the message compose screen: it hands out the ComposeDialogFragment it was built with as
 * the compose view, a send interactor, a presenter and the layout id. The factory classes in this
 * package call its package-private methods. The model and presenter methods create new objects on
 * each call.
 */
package com.ixmedex.modules.messages.di.module;

import retrofit2.Retrofit;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.messages.fragment.ComposeDialogFragment;
import com.ixmedex.modules.messages.model.MessageSendInteractor;
import com.ixmedex.modules.messages.model.impl.SendMessageModelImpl;
import com.ixmedex.modules.messages.presenter.SendMessagePresenter;
import com.ixmedex.modules.messages.presenter.impl.SendMessagePresenterImpl;
import com.ixmedex.modules.messages.view.MessageComposeView;

public class MessagesModule {

    /**
     * Set once by the constructor and returned unchanged by provideComposeView, so the fragment
     * that builds this module is the view its presenter talks to.
     */
    private ComposeDialogFragment fragment;

    public MessagesModule(ComposeDialogFragment fragment) {
        this.fragment = fragment;
    }

    MessageSendInteractor provideMessageModel(Retrofit retrofit, ApiRequestHandler apiRequestHandler,
        DeviceInfo deviceInfo) {
        return new SendMessageModelImpl(retrofit, apiRequestHandler, deviceInfo);
    }

    int provideLayoutId() {
        // ComposeDialogFragment inflates this id as the dialog body in onCreateDialog.
        return LayoutIds.composeDialog;
    }

    SendMessagePresenter provideComposePresenter(MessageComposeView view, MessageSendInteractor model) {
        return new SendMessagePresenterImpl(view, model);
    }

    MessageComposeView provideComposeView() {
        return fragment;
    }
}
