/*
 * Wraps three CardApi requests for the saved-card screen and reports each outcome to the
 * SavedCardsView given through accept. Every request sends a DmCardReq built from the session's
 * patient id and the number 31, and only the removal request carries a payer identifier. Each
 * ResponseCallback has three outcomes: success passes data or a position to the view, while error
 * and other responses pass on only the description text. Analytics events are logged after some
 * successful responses, through logFirebaseEvent. accept must run before any callback fires.
 */
package com.ixmedex.modules.openedge.model.impl

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents
import com.ixmedex.commonutils.networkutilskt.ResponseCallback
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.openedge.datamodel.DmCardReq
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmSavedCard
import com.ixmedex.modules.openedge.datamodel.DmSavedCardRes
import com.ixmedex.modules.openedge.helper.CardApi
import com.ixmedex.modules.openedge.model.SavedCardsPresenter
import com.ixmedex.modules.openedge.model.SavedCardsView
import retrofit2.Retrofit

class SavedCardModelImpl(
    private val retrofit: Retrofit,
    private val apiManager: CardApi
) : SavedCardsPresenter {
    /**
     * Set through accept before any request starts; a response arriving earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: SavedCardsView

    /**
     * Sends a link request with no payer identifier. Only a success whose response is non-null and
     * has a non-empty url reaches the view.
     */
    override fun onLoadCards() {
        apiManager.linkCard(
            DmCardReq(
                Session.getInstance().patientId,
                31,
                null
            ),
            object: ResponseCallback<DmCreditCardLinkRes> {
                override fun onError(pStatusCode: Int, pDescription: String) {
                    // The status code is dropped, and the error description goes to
                    // showSuccessMessage, the same as for other responses.
                    listener.showSuccessMessage(pDescription)
                }

                override fun onSuccess(response: DmCreditCardLinkRes?, pDescription: String) {
                    response?.let {
                        // If the response is null, or its url is null or "", the view gets no call
                        // and no event is logged.
                        if(it.url != null && it.url!!.isNotEmpty()) {
                            listener.showLinkedCard(it)
                            logFirebaseEvent(AnalyticsEvent.ACTION_ADD_CARD)
                        }
                    }
                }

                override fun onOtherResponse(pStatusCode: Int, pDescription: String, pResponse: DmCreditCardLinkRes?) {
                    listener.showSuccessMessage(pDescription)
                }
            }
        )
    }

    /**
     * Names the event by the enum constant's toString and logs it through AnalyticsManager, which
     * is obtained with the application context.
     */
    private fun logFirebaseEvent(b1: AnalyticsEvent) {
        val fireBaseEvents = FireBaseEvents()
        fireBaseEvents.eventName = b1.toString()
        AnalyticsManager.getInstance(PatientAppApplication.getAppContext()).logEvent(fireBaseEvents);
    }

    override fun accept(pOESavedCardListListener: SavedCardsView) {
        listener = pOESavedCardListListener
    }

    /**
     * Asks to remove the card identified by the item's payerIdentifier. On success the view gets
     * the position back with the description, so it can update that row. Both failure paths go to
     * showCardRemoved.
     */
    override fun onCardSelected(pListItem: DmSavedCard, position: Int) {
        apiManager.removeCard(DmCardReq(Session.getInstance().patientId, 31, pListItem.payerIdentifier),
            object : ResponseCallback<Any> {
                override fun onError(pStatusCode: Int, pDescription: String) {
                    listener.showCardRemoved(pDescription)
                }

                override fun onSuccess(response: Any?, pDescription: String) {
                    listener.showCardStatus(position, pDescription)
                }

                override fun onOtherResponse(pStatusCode: Int, pDescription: String, pResponse: Any?) {
                    listener.showCardRemoved(pDescription)
                }

            }
        )
    }

    /**
     * Fetches the saved card list into a DmSavedCardRes. The failure paths report through
     * showCardRemoved, as in onCardSelected.
     */
    override fun onAddCard() {
        apiManager.addCard(DmCardReq(Session.getInstance().patientId, 31, null),
            object : ResponseCallback<DmSavedCardRes> {
                override fun onError(pStatusCode: Int, pDescription: String) {
                    listener.showCardRemoved(pDescription)
                }

                override fun onSuccess(pResponse: DmSavedCardRes?, pDescription: String) {
                    pResponse?.let {
                        // Logged for every non-null response, before the empty check, so an empty
                        // list still counts as a view of saved cards.
                        logFirebaseEvent(AnalyticsEvent.VIEW_SAVED_CARDS)
                        // Both a null and an empty cardList lead to showEmptyCards. A null
                        // response produces no view call at all.
                        if(it.cardList.isNullOrEmpty()) {
                            listener.showEmptyCards()
                        } else {
                            listener.showSavedCards(it.cardList)
                        }
                    }
                }

                override fun onOtherResponse(pStatusCode: Int, pDescription: String, pResponse: DmSavedCardRes?) {
                    listener.showCardRemoved(pDescription)
                }

            }
        )
    }
}
