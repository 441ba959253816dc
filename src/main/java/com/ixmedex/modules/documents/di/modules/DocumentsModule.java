/*
 * Holds the Dagger recipes for the documents screen, keyed to the fragment passed to the
 * constructor. provideContext reads the context live from that fragment, so it is null until the
 * fragment is attached, and the factories reject that. provideModel and providePresenter build new
 * objects on every call, and provideApi creates a new Retrofit service each time. provideLayoutId
 * always returns the same layout resource.
 */
package com.ixmedex.modules.documents.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.documents.api.DocumentsApi;
import com.ixmedex.modules.documents.fragments.DocumentsFragment;
import com.ixmedex.modules.documents.model.DocumentsModel;
import com.ixmedex.modules.documents.model.impl.DocumentsModelImpl;
import com.ixmedex.modules.documents.presenter.DocumentsPresenter;
import com.ixmedex.modules.documents.presenter.impl.DocumentsPresenterImpl;

import retrofit2.Retrofit;

public class DocumentsModule {


    /**
     * The screen whose context provideContext returns, read at call time rather than captured at
     * construction.
     */
    private DocumentsFragment fragment;

    public DocumentsModule(DocumentsFragment fragment) {
        this.fragment = fragment;
    }

    Context provideContext() {
        return fragment.getContext();
    }

    DocumentsApi provideApi(Retrofit retrofit) {
        return retrofit.create(DocumentsApi.class);
    }

    DocumentsModel provideModel(Context context, DocumentsApi api, ApiRequestHandler network) {
        return new DocumentsModelImpl(context, api, network);
    }

    int provideLayoutId() {
        return LayoutIds.fragmentDocuments;
    }

    DocumentsPresenter providePresenter(DocumentsModel model) {
        return new DocumentsPresenterImpl(model);
    }

}
