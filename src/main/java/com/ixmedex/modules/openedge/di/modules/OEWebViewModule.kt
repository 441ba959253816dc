/*
 * Wires up the card-linking web view screen in the same pattern: the fragment serves as OEWebView,
 * provideInteractor builds WebViewModelImpl on one Retrofit client shared with its card helper,
 * and providePresenter hands that model to OEWebViewPresenter and then gives it the view.
 */
package com.ixmedex.modules.openedge.di.modules

import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.openedge.fragments.OEWebViewFragment
import com.ixmedex.modules.openedge.helper.impl.OpenEdgeCardHelper
import com.ixmedex.modules.openedge.model.CardLinkPresenter
import com.ixmedex.modules.openedge.model.impl.WebViewModelImpl
import com.ixmedex.modules.openedge.presenter.WebViewPresenter
import com.ixmedex.modules.openedge.presenter.impl.OEWebViewPresenter
import com.ixmedex.modules.openedge.view.OEWebView
import retrofit2.Retrofit

class OEWebViewModule(private val mOEWebViewFragment: OEWebViewFragment) {

    fun getFragment(): OEWebView {
        return mOEWebViewFragment
    }

    fun getModuleId(): Int {
        return LayoutIds.webViewModuleId
    }

    fun providePresenter(
        pOEWebViewView: OEWebView,
        pOEWebViewInteractor: CardLinkPresenter
    ): WebViewPresenter {
        // CardLinkPresenter is the model-package interface; the presenter wraps it.
        val presenter = OEWebViewPresenter(pOEWebViewInteractor)
        presenter.handleItem(pOEWebViewView)
        return presenter
    }

    fun provideInteractor(
        pRetrofit: Retrofit
    ): CardLinkPresenter {
        val cardHelper = OpenEdgeCardHelper(pRetrofit)
        return WebViewModelImpl(pRetrofit, cardHelper)
    }

}
