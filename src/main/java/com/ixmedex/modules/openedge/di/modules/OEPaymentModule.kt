/*
 * Builds the payment screen's object graph: the wrapped fragment serves as the view,
 * provideInteractor wires two Retrofit clients into the model, and providePresenter joins that
 * model with the view. Presenter and module IDs are read from LayoutIds.
 */
package com.ixmedex.modules.openedge.di.modules

import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment
import com.ixmedex.modules.openedge.helper.impl.OpenEdgeCardHelper
import com.ixmedex.modules.openedge.model.PaymentPresenter as OEPaymentInteractor
import com.ixmedex.modules.openedge.model.impl.OpenEdgePaymentModelImpl
import com.ixmedex.modules.openedge.presenter.PaymentPresenter
import com.ixmedex.modules.openedge.presenter.impl.PaymentPresenterImpl
import com.ixmedex.modules.openedge.view.OEPaymentOptionsView
import retrofit2.Retrofit

class OEPaymentModule(private val mOEPaymentFragment: OEPaymentFragment) {

    /**
     * The fragment is returned as its view interface, so it must implement OEPaymentOptionsView.
     */
    fun getFragment(): OEPaymentOptionsView {
        return mOEPaymentFragment
    }

    fun getPresenterId(): Int {
        return LayoutIds.paymentPresenterId
    }

    fun getModuleId(): Int {
        return LayoutIds.paymentModuleId
    }

    fun providePresenter(
        pOEPaymentView: OEPaymentOptionsView,
        pOEPaymentInteractor: OEPaymentInteractor
    ): PaymentPresenter {
        // OEPaymentInteractor is an import alias for the model-package PaymentPresenter, keeping
        // it apart from the presenter-package PaymentPresenter returned here.
        val presenter = PaymentPresenterImpl(pOEPaymentInteractor)
        // The view is handed over before returning, so callers receive a presenter already given
        // its view.
        presenter.handleItem(pOEPaymentView)
        return presenter
    }

    // The card helper talks to the authenticated client, the model to the plain one.
    fun provideInteractor(
        pRetrofit: Retrofit,
        pRetrofitAuth: Retrofit
    ): OEPaymentInteractor {
        // Each call builds a new helper and model.
        val cardHelper = OpenEdgeCardHelper(pRetrofitAuth)
        return OpenEdgePaymentModelImpl(pRetrofit, cardHelper)
    }
}
