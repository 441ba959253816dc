/*
 * Acts as the payment presenter: it builds lists of payment options for a PaymentOptionsView,
 * sends a chosen payment to one of three charge routes on CardApi and passes each server outcome
 * back to that view. The only shared state is the view set through accept, so accept must run
 * before any other call, including the nested callback, which reaches the view through the
 * presenter it holds. submitPayment picks the route from the option's PaymentType. A saved card
 * that needs a password is not charged there; submitCardLink checks the password first and then
 * charges the card. A successful charge with a non-null response also logs an analytics event
 * naming the method.
 */
package com.ixmedex.modules.openedge.model.impl

import android.os.Bundle
import android.util.Base64
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager
import com.ixmedex.commonutils.firebaseanalytics.EventParameter
import com.ixmedex.commonutils.firebaseanalytics.EventValue
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents
import com.ixmedex.commonutils.networkutilskt.ResponseCallback
import com.ixmedex.commonutils.networkutilskt.subscribeResponse
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.billing.api.PatientBalanceBillingApi
import com.ixmedex.modules.billing.model.dao.BillingListRequestDao
import com.ixmedex.modules.billing.model.dao.PatientBalanceBillingResponseDao
import com.ixmedex.modules.openedge.datamodel.DmCardReq
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkReq
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmPaymentOption
import com.ixmedex.modules.openedge.datamodel.DmSavedCardPaymentReq
import com.ixmedex.modules.openedge.datamodel.DmSavedCardRes
import com.ixmedex.modules.openedge.datamodel.DmVerifyPasswordReq
import com.ixmedex.modules.openedge.datamodel.PaymentType
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment
import com.ixmedex.modules.openedge.helper.CardApi
import com.ixmedex.modules.openedge.helper.PaymentUtils
import com.ixmedex.modules.openedge.model.PaymentOptionsView
import com.ixmedex.modules.openedge.model.PaymentPresenter
import retrofit2.Retrofit

/**
 * The Retrofit instance serves only the patient balance call; every card and payment call goes
 * through CardApi.
 */
class OpenEdgePaymentModelImpl(
    private val mRetrofit: Retrofit,
    private val mOpenEdgeApiManager: CardApi) : PaymentPresenter {
    /**
     * Must be set through accept before any other call; every callback reads it, and
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mOEPaymentListener: PaymentOptionsView

    /**
     * Handles the saved-card reply for removeCards by merging the cards into the given list of
     * generic options, which it changes in place before showing it.
     */
    class SavedCardsCallback(
        private val options: ArrayList<DmPaymentOption>,
        private val presenter: OpenEdgePaymentModelImpl
    ) :
        ResponseCallback<DmSavedCardRes> {
        /**
         * first() throws NoSuchElementException if the list is empty, so every path through this
         * callback needs at least one generic option.
         */
        override fun onError(code: Int, pDescription: String) {
            options.first().isSelected = true
            presenter.mOEPaymentListener.showPaymentOptionsFor(pDescription, options)
        }

        override fun onOtherResponse(
            code: Int,
            pDescription: String,
            response: DmSavedCardRes?
        ) {
            // Code -13 only hides the progress indicator and never shows the list; any other code
            // selects the first generic option and shows the list with the description.
            if (code == -13) {
                presenter.mOEPaymentListener.hideProgress()
            } else {
                options.first().isSelected = true
                presenter.mOEPaymentListener.showPaymentOptionsFor(pDescription, options)
            }
        }

        override fun onSuccess(
            response: DmSavedCardRes?,
            pDescription: String
        ) {
            // Missing card fields become empty strings, and a card counts as password protected
            // when the response's passwordRequired equals "1".
            val paymentOptions: ArrayList<DmPaymentOption> = arrayListOf()

            response?.cardList?.forEach { card ->
                paymentOptions.add(
                    DmPaymentOption(
                        PaymentUtils.maskCardNumber(card.ccLastFourDigits ?: ""),
                        PaymentType.SAVED_CARD,
                        card.isDefault == "1",
                        card.ccLastFourDigits ?: "",
                        card.cardType ?: "",
                        PaymentUtils.getCardTypeRes(card.cardType ?: ""),
                        card.isDefault ?: "",
                        card.expiryMonth ?: "",
                        card.expiryYear ?: "",
                        card.payerIdentifier ?: "",
                        0,
                        response.passwordRequired == "1"
                    )
                )
            }
            // Example: cards A (isDefault "0") and B (isDefault "1") with generic options [ACH,
            // CREDIT_CARD] sort to [B, A] and merge to [B, A, ACH, CREDIT_CARD], and B is
            // selected. With no cards the first generic option is selected.
            if (paymentOptions.size > 1) {
                paymentOptions.sortWith(DefaultCardFirstComparator())
            }
            // saved cards go ahead of the generic payment options
            options.addAll(0, paymentOptions)
            options.first().isSelected = true
            presenter.mOEPaymentListener.showPaymentOptions(options)
        }

        class DefaultCardFirstComparator : Comparator<DmPaymentOption> {
            /**
             * The arguments are swapped, so a default card compares as smaller and sorts first.
             * Example: p0 default and p1 not gives compareValues(false, true), which is negative.
             * Because sortWith is stable, non-default cards keep the server's order.
             */
            override fun compare(p0: DmPaymentOption, p1: DmPaymentOption): Int = compareValues(p1.isDefault == "1", p0.isDefault == "1")
        }
    }

    private fun payWithAch(
        pStrAmount: String,
        pDmPaymentOption: DmPaymentOption,
        pStrTeleVisitApptId: String,
        pStrExtraId: String?) {
        // The fourth argument is 31 unless isFromJoinMeeting returns true, and then it is 33.
        // Every request here that carries the session patientId makes the same choice.
        val achPay = DmSavedCardPaymentReq(
            pStrTeleVisitApptId, pStrAmount, Session.getInstance().patientId,
            if (!OEPaymentFragment.isFromJoinMeeting()) {
                31
            } else {
                33
            }, "", pDmPaymentOption.payerIdentifier, pStrExtraId
        )

        // Sends the same request type as payWithSavedCard, but through processSavedCardPayment.
        // Any non-success reply, even one with a response body, goes to showCardNumberError.
        mOpenEdgeApiManager.processSavedCardPayment(
            achPay,
            object : ResponseCallback<DmCreditCardLinkRes> {
                override fun onError(code: Int, pDescription: String) {
                    mOEPaymentListener.showCardNumberError(pDescription)
                }

                override fun onOtherResponse(
                    code: Int,
                    pDescription: String,
                    response: DmCreditCardLinkRes?
                ) {
                    mOEPaymentListener.showCardNumberError(pDescription)
                }

                override fun onSuccess(
                    response: DmCreditCardLinkRes?,
                    pDescription: String
                ) {
                    // A success with a null body shows nothing and logs no event.
                    if (response != null) {
                        mOEPaymentListener.showLinkResult(response)
                        logPaymentEvent(EventValue.ACH.toString())
                    }
                }
            }
        )
    }

    private fun payWithCreditCard(
        pStrAmount: String,
        pDmPaymentOption: DmPaymentOption,
        pStrTeleVisitApptId: String,
        pStrExtraId: String?) {
        // The saveThisCard flag on the option goes to the server. The three empty strings are
        // passed unchanged.
        val creditCardPay = DmCreditCardLinkReq(
            pStrAmount,
            Session.getInstance().patientId,
            if (!OEPaymentFragment.isFromJoinMeeting()) {
                31
            } else {
                33
            },
            pDmPaymentOption.saveThisCard,
            pStrTeleVisitApptId,
            "",
            "",
            "",
            pStrExtraId
        )

        mOpenEdgeApiManager.linkCreditCard(creditCardPay,
            object : ResponseCallback<DmCreditCardLinkRes> {
                override fun onError(code: Int, pDescription: String) {
                    mOEPaymentListener.showCardNumberError(pDescription)
                }

                override fun onOtherResponse(
                    code: Int,
                    pDescription: String,
                    response: DmCreditCardLinkRes?
                ) {
                    mOEPaymentListener.showCardNumberError(pDescription)
                }

                override fun onSuccess(
                    response: DmCreditCardLinkRes?,
                    pDescription: String
                ) {
                    if (response != null) {
                        mOEPaymentListener.showLinkResult(response)
                        logPaymentEvent(EventValue.CREDIT_CARD.toString())
                    }
                }
            }
        )
    }

    private fun payWithSavedCard(
        pStrAmount: String,
        pDmPaymentOption: DmPaymentOption,
        pStrTeleVisitApptId: String,
        pStrExtraId: String?) {
        val cardPay = DmSavedCardPaymentReq(
            pStrTeleVisitApptId, pStrAmount, Session.getInstance().patientId,
            if (!OEPaymentFragment.isFromJoinMeeting()) {
                31
            } else {
                33
            }, "", pDmPaymentOption.payerIdentifier, pStrExtraId
        )

        // Unlike the ACH route, an other-response here with a body goes to showCreditCardLink; if
        // the body is null, the view is not updated.
        mOpenEdgeApiManager.chargeSavedCard(
            cardPay,
            object : ResponseCallback<DmCreditCardLinkRes> {
                override fun onError(code: Int, pDescription: String) {
                    mOEPaymentListener.showCardNumberError(pDescription)
                }

                override fun onOtherResponse(
                    code: Int,
                    pDescription: String,
                    response: DmCreditCardLinkRes?
                ) {
                    if (response != null) {
                        mOEPaymentListener.showCreditCardLink(
                            pDescription,
                            response
                        )
                    }
                }

                override fun onSuccess(
                    response: DmCreditCardLinkRes?,
                    pDescription: String
                ) {
                    if (response != null) {
                        mOEPaymentListener.showCardAdded(response)
                        logPaymentEvent(EventValue.SAVED_CARD.toString())
                    }
                }
            }
        )
    }

    private fun fetchPatientBalance() {
        // Clears any earlier error text before the balance request starts.
        mOEPaymentListener.showError("")
        val request = BillingListRequestDao()
        // Asks for one record starting at record 1.
        request.setRecordPerPage("1")
        request.setStartRecord("1")
        // A new API proxy is created from Retrofit on every call.
        mRetrofit.create(PatientBalanceBillingApi::class.java)
            .fetchPatientBalance(request)
            .subscribeResponse(
                object :
                    ResponseCallback<PatientBalanceBillingResponseDao> {
                    override fun onError(code: Int, pDescription: String) {
                        mOEPaymentListener.showWarning(pDescription)
                    }

                    override fun onOtherResponse(
                        code: Int,
                        pDescription: String,
                        dao: PatientBalanceBillingResponseDao?
                    ) {
                        mOEPaymentListener.showWarning(pDescription)
                    }

                    override fun onSuccess(
                        dao: PatientBalanceBillingResponseDao?,
                        pDescription: String
                    ) {
                        dao?.let { responseObj ->
                            val balance: String = "$" + responseObj.strBalance
                            // Example: strBalance "12.50" shows "$12.50". An empty balance shows
                            // "$" and turns the button off. A null dao changes nothing.
                            mOEPaymentListener.showDeleteSuccess(balance)
                            mOEPaymentListener.setButtonEnabled(responseObj.strBalance.isNotEmpty())
                        }
                    }
                }
            )
    }

    private fun logPaymentEvent(pPaymentMethod: String) {
        // The event records the payment method passed in, and the payment mode is always
        // EventValue.OPENEDGE.
        val events = FireBaseEvents()
        events.eventName = AnalyticsEvent.ACTION_MAKE_PAYMENT.toString()

        val params = Bundle()
        params.putString(EventParameter.PAYMENT_METHOD.toString(), pPaymentMethod)
        params.putString(EventParameter.PAYMENT_MODE.toString(), EventValue.OPENEDGE.toString())
        events.eventProperties = params

        AnalyticsManager.getInstance(PatientAppApplication.getAppContext()).logEvent(events)
    }

    override fun accept(pOEPaymentListener: PaymentOptionsView) {
        mOEPaymentListener = pOEPaymentListener
    }

    override fun showPayment(pStrAmount: String, pPaymentType: OEPaymentFragment.PaymentType) {
        when (pPaymentType) {
            // Example: "$25.00" reaches showLinkError as "25.00". Every "$" is removed, not only
            // the leading one.
            OEPaymentFragment.PaymentType.COPAY -> {
                mOEPaymentListener.setRefreshing(false)
                mOEPaymentListener.setButtonEnabled(enabled = false)
                mOEPaymentListener.showLinkError(pStrAmount.replace("$", ""))
            }
            OEPaymentFragment.PaymentType.COPAY_TODAY_VISIT -> {
                // The balance request is asynchronous, so the amount on the next line appears
                // first and the balance and button state follow when the reply arrives.
                fetchPatientBalance()
                mOEPaymentListener.showLinkError(pStrAmount.replace("$", ""))
            }
            else -> {
                mOEPaymentListener.showDeleteSuccess(pStrAmount)
                // An amount such as "$5.00 (credit)" is shown as is, but showLinkError gets an
                // empty string.
                if (pStrAmount.contains("(credit)")) {
                    mOEPaymentListener.showLinkError("")
                } else {
                    mOEPaymentListener.showLinkError(pStrAmount.replace("$", ""))
                }
            }
        }
    }

    override fun submitPayment(
        pPaymentType: OEPaymentFragment.PaymentType,
        pStrBalance: String,
        pStrAmount: String,
        pDmPaymentOption: DmPaymentOption,
        pStrTeleVisitApptId: String,
        pStrExtraId: String?
    ) {
        // Blank input and any value that parses to exactly 0.0, such as "0" or "0.00", only call
        // showProgress. Text that does not parse, such as "$5", gives null and goes on to payment.
        val arg = pStrAmount.toDoubleOrNull()
        if (pStrAmount.trim().isEmpty() || arg == 0.0) {
            mOEPaymentListener.showProgress()
        } else {
            // navigateBack runs before the type is checked, so it also runs for a
            // password-protected card and for unhandled types.
            mOEPaymentListener.navigateBack()
            when (pDmPaymentOption.paymentType) {
                PaymentType.SAVED_CARD -> {
                    // The card is not charged here; the password must go through submitCardLink,
                    // which charges the card only after the server accepts it.
                    if (pDmPaymentOption.passwrodRequired) {
                        mOEPaymentListener.showEmptyState()
                    } else {
                        payWithSavedCard(
                            pStrAmount,
                            pDmPaymentOption,
                            pStrTeleVisitApptId,
                            pStrExtraId
                        )
                    }
                }
                PaymentType.CREDIT_CARD -> {
                    payWithCreditCard(
                        pStrAmount,
                        pDmPaymentOption,
                        pStrTeleVisitApptId,
                        pStrExtraId
                    )
                }
                PaymentType.ACH -> {
                    payWithAch(
                        pStrAmount,
                        pDmPaymentOption,
                        pStrTeleVisitApptId,
                        pStrExtraId
                    )
                }
                else -> {
                    // NO-OP
                }
            }
        }
    }

    override fun refresh() {}

    override fun deleteCards(pArrPaymentOptions: Array<String>) {
        val req = DmCardReq(
            Session.getInstance().patientId,
            if (!OEPaymentFragment.isFromJoinMeeting()) {
                31
            } else {
                33
            },
            null
        )

        val arrPaymentOptions = ArrayList<DmPaymentOption>()
        // Only a string equal to PaymentType.ACH.name becomes an ACH option; every other string
        // becomes a CREDIT_CARD option named by that string.
        pArrPaymentOptions.forEach { paymentOption ->
            arrPaymentOptions.add(
                if (paymentOption == PaymentType.ACH.name) {
                    DmPaymentOption(paymentOption, PaymentType.ACH)
                } else {
                    DmPaymentOption(paymentOption, PaymentType.CREDIT_CARD)
                }
            )
        }
        // Shows the generic options directly, with no server call. An empty input array makes
        // first() throw.
        arrPaymentOptions.first().isSelected = true
        mOEPaymentListener.showPaymentOptions(arrPaymentOptions)
    }

    override fun removeCards(pArrPaymentOptions: Array<String>) {
        val req = DmCardReq(
            Session.getInstance().patientId,
            if (!OEPaymentFragment.isFromJoinMeeting()) {
                31
            } else {
                33
            },
            null
        )

        val arrPaymentOptions = ArrayList<DmPaymentOption>()
        pArrPaymentOptions.forEach { paymentOption ->
            arrPaymentOptions.add(
                if (paymentOption == PaymentType.ACH.name) {
                    DmPaymentOption(paymentOption, PaymentType.ACH)
                } else {
                    DmPaymentOption(paymentOption, PaymentType.CREDIT_CARD)
                }
            )
        }
        // Fetches saved cards through addCard; SavedCardsCallback puts them ahead of these options
        // before the list is shown.
        mOpenEdgeApiManager.addCard(req, SavedCardsCallback(arrPaymentOptions, this))
    }

    override fun submitCardLink(
        pStrPassword: String,
        pStrAmount: String,
        pDmPaymentOption: DmPaymentOption,
        pStrTeleVisitApptId: String,
        pStrExtraId: String?
    ) {
        // The password's UTF-8 bytes are Base64 encoded with the DEFAULT flag, which wraps lines
        // and adds a trailing newline.
        val req = DmVerifyPasswordReq(
            Base64.encodeToString(pStrPassword.toByteArray(), Base64.DEFAULT),
            Session.getInstance().patientId,
            if (!OEPaymentFragment.isFromJoinMeeting()) {
                31
            } else {
                33
            }
        )

        mOpenEdgeApiManager.verifyPassword(req, object: ResponseCallback<Any> {
            override fun onError(code: Int, pDescription: String) {
                mOEPaymentListener.showCardNumberError(pDescription)
            }
            override fun onOtherResponse(
                code: Int,
                pDescription: String,
                response: Any?
            ) {
                mOEPaymentListener.showCardNumberError(pDescription)
            }
            // Any success, whatever its body, goes on to charge the saved card with the original
            // arguments.
            override fun onSuccess(response: Any?, pDescription: String) {
                payWithSavedCard(pStrAmount, pDmPaymentOption, pStrTeleVisitApptId, pStrExtraId)
            }
        })
    }
}
