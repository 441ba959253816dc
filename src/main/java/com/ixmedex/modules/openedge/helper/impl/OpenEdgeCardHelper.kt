/*
 * Carries out the card operations of CardApi by turning each request object into one call on the
 * OpenEdgeApi Retrofit service. The result is handed to the caller's ResponseCallback through
 * subscribeResponse. Every method takes the same path: build the service from the injected
 * Retrofit, call one endpoint, then subscribe. Apart from the Retrofit instance, no state is kept
 * between calls, so the methods can be called in any order.
 */
package com.ixmedex.modules.openedge.helper.impl

import com.ixmedex.commonutils.networkutilskt.ResponseCallback
import com.ixmedex.commonutils.networkutilskt.subscribeResponse
import com.ixmedex.modules.openedge.api.OpenEdgeApi
import com.ixmedex.modules.openedge.datamodel.DmCardReq
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkReq
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmSavedCardPaymentReq
import com.ixmedex.modules.openedge.datamodel.DmSavedCardRes
import com.ixmedex.modules.openedge.datamodel.DmVerifyPasswordReq
import com.ixmedex.modules.openedge.datamodel.DmVoidTransactionReq
import com.ixmedex.modules.openedge.helper.CardApi
import retrofit2.Retrofit

/**
 * The Retrofit instance is the only dependency, and its configuration decides where and how each
 * request below is sent.
 */
class OpenEdgeCardHelper(private val mRetrofit: Retrofit) : CardApi
{
    override fun chargeSavedCard(pDmSavedCardPaymentReq: DmSavedCardPaymentReq, pNetworkListener: ResponseCallback<DmCreditCardLinkRes>)
    {
        // Each call builds the OpenEdgeApi proxy afresh from mRetrofit rather than holding one in
        // a field; saved-card charges go to the savedCardTransaction endpoint.
        mRetrofit.create(OpenEdgeApi::class.java).savedCardTransaction(pDmSavedCardPaymentReq).subscribeResponse(pNetworkListener)
    }

    override fun addCard(pDmSavedCardReq: DmCardReq, pNetworkListener: ResponseCallback<DmSavedCardRes>) {
        // Adding a card goes through the savedCardList endpoint and reports a DmSavedCardRes
        // rather than a link result.
        mRetrofit.create(OpenEdgeApi::class.java).savedCardList(pDmSavedCardReq).subscribeResponse(pNetworkListener)
    }

    override fun voidTransaction(pDmVoidTransactionReq: DmVoidTransactionReq, pNetworkListener: ResponseCallback<Unit>)
    {
        // The callback is typed Unit, so callers get no response model back from a void.
        mRetrofit.create(OpenEdgeApi::class.java).deleteTransaction(pDmVoidTransactionReq).subscribeResponse(pNetworkListener)
    }

    override fun linkCreditCard(pDmCreditCardLinkReq: DmCreditCardLinkReq, pNetworkListener: ResponseCallback<DmCreditCardLinkRes>) {
        mRetrofit.create(OpenEdgeApi::class.java).creditCardLink(pDmCreditCardLinkReq).subscribeResponse(pNetworkListener)
    }

    override fun linkCard(pDmCreditCardLinkReq: DmCardReq, pNetworkListener: ResponseCallback<DmCreditCardLinkRes>) {
        mRetrofit.create(OpenEdgeApi::class.java).saveCardLink(pDmCreditCardLinkReq).subscribeResponse(pNetworkListener)
    }

    override fun removeCard(pDmDeleteCardReq: DmCardReq, pNetworkListener: ResponseCallback<Any>) {
        // removeCard and verifyPassword both use ResponseCallback<Any>, which leaves the response
        // shape untyped for callers.
        mRetrofit.create(OpenEdgeApi::class.java).deleteSavedCard(pDmDeleteCardReq).subscribeResponse(pNetworkListener)
    }

    override fun processSavedCardPayment(pDmSavedCardPaymentReq: DmSavedCardPaymentReq, pNetworkListener: ResponseCallback<DmCreditCardLinkRes>)
    {
        // This goes to the achLink endpoint, while chargeSavedCard sends the same
        // DmSavedCardPaymentReq type to savedCardTransaction.
        mRetrofit.create(OpenEdgeApi::class.java).achLink(pDmSavedCardPaymentReq).subscribeResponse(pNetworkListener)
    }

    override fun verifyPassword(pDmVerifyPasswordReq: DmVerifyPasswordReq, pNetworkListener: ResponseCallback<Any>)
    {
        mRetrofit.create(OpenEdgeApi::class.java).verifyPassword(pDmVerifyPasswordReq).subscribeResponse(pNetworkListener)
    }

}
