package com.ixmedex.modules.openedge.model.impl

import com.ixmedex.commonutils.networkutilskt.ResponseCallback
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.openedge.datamodel.DmVoidTransactionReq
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment
import com.ixmedex.modules.openedge.helper.CardApi
import com.ixmedex.modules.openedge.model.CardLinkPresenter
import com.ixmedex.modules.openedge.model.CardLinkView
import retrofit2.Retrofit

class WebViewModelImpl(
    private val retrofit: Retrofit,
    private val apiManager: CardApi
) : CardLinkPresenter {
    /**
     * Must be set through accept before linkCard, or the callback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webViewListener: CardLinkView
    override fun accept(pOEWebViewListener: CardLinkView) {
        this.webViewListener = pOEWebViewListener
    }

    /**
     * Sends 33 when the payment was opened from a meeting join, otherwise 31, plus the order id and an empty
     * string. A success carries no body, and any other outcome reports the description as a link
     * failure.
     */
    override fun linkCard(pStrOrderId: String) {
        apiManager.voidTransaction(
            DmVoidTransactionReq(
                Session.getInstance().patientId,
                if(OEPaymentFragment.isFromJoinMeeting()) 33 else 31,
                pStrOrderId,
                ""
            ),
            object: ResponseCallback<Unit>{
                override fun onError(pStatusCode: Int, pDescription: String) {
                    webViewListener.showLinkFailure(pDescription)
                }

                override fun onSuccess(response: Unit?, pDescription: String) {
                    webViewListener.onLinkSuccess()
                }

                override fun onOtherResponse(pStatusCode: Int, pDescription: String, pResponse: Unit?) {
                    webViewListener.showLinkFailure(pDescription)
                }
            }
        )
    }

}
