/*
 * Assembles the saved-card list screen: the wrapped fragment is exposed as the list view,
 * provideInteractor builds the saved-card model, and providePresenter binds that model to the view
 * through OESavedCardListPresenter. Unlike the payment module, it has no presenter ID getter and
 * takes a single Retrofit client.
 */
package com.ixmedex.modules.openedge.di.modules

import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.openedge.fragments.SavedCardListFragment
import com.ixmedex.modules.openedge.helper.impl.OpenEdgeCardHelper
import com.ixmedex.modules.openedge.model.SavedCardsPresenter
import com.ixmedex.modules.openedge.model.impl.SavedCardModelImpl
import com.ixmedex.modules.openedge.presenter.SavedCardPresenter
import com.ixmedex.modules.openedge.presenter.impl.OESavedCardListPresenter
import com.ixmedex.modules.openedge.view.OESavedCardListView
import retrofit2.Retrofit

class OESavedCardListModule(private val mOESavedCardListFragment: SavedCardListFragment) {

    fun getFragment(): OESavedCardListView {
        return mOESavedCardListFragment
    }


    fun getModuleId(): Int {
        return LayoutIds.savedCardListModuleId
    }

    fun providePresenter(
        pOESavedCardListView: OESavedCardListView,
        pOESavedCardListInteractor: SavedCardsPresenter
    ): SavedCardPresenter {
        val presenter = OESavedCardListPresenter(pOESavedCardListInteractor)
        // The view is passed in before the presenter is returned, so callers get it already
        // attached.
        presenter.handleItem(pOESavedCardListView)
        return presenter
    }

    /**
     * SavedCardsPresenter here is the model-package type that the presenter depends on.
     */
    fun provideInteractor(
        pRetrofit: Retrofit
    ): SavedCardsPresenter {
        // Helper and model share the one client passed in.
        val cardHelper = OpenEdgeCardHelper(pRetrofit)
        return SavedCardModelImpl(pRetrofit, cardHelper)
    }

}
