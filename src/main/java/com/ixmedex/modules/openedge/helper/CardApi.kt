/*
 * Declares the asynchronous card operations of the payment flow: linking, adding and removing
 * cards, charging saved cards, voiding transactions and verifying a password. Each call takes a
 * request model and reports back through a ResponseCallback typed to its response.
 */
package com.ixmedex.modules.openedge.helper

import com.ixmedex.commonutils.networkutilskt.ResponseCallback
import com.ixmedex.modules.openedge.datamodel.DmCardReq
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkReq
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmSavedCardPaymentReq
import com.ixmedex.modules.openedge.datamodel.DmSavedCardRes
import com.ixmedex.modules.openedge.datamodel.DmVerifyPasswordReq
import com.ixmedex.modules.openedge.datamodel.DmVoidTransactionReq

interface CardApi {
	fun linkCard(req: DmCardReq, callback: ResponseCallback<DmCreditCardLinkRes>)
	fun chargeSavedCard(req: DmSavedCardPaymentReq, callback: ResponseCallback<DmCreditCardLinkRes>)
	fun addCard(req: DmCardReq, callback: ResponseCallback<DmSavedCardRes>)
	/**
	 * Typed as Any, so callers get no specific response model.
	 */
	fun removeCard(req: DmCardReq, callback: ResponseCallback<Any>)
	fun processSavedCardPayment(req: DmSavedCardPaymentReq, callback: ResponseCallback<DmCreditCardLinkRes>)
	fun linkCreditCard(req: DmCreditCardLinkReq, callback: ResponseCallback<DmCreditCardLinkRes>)
	/**
	 * Typed as Unit, so success carries no payload.
	 */
	fun voidTransaction(req: DmVoidTransactionReq, callback: ResponseCallback<Unit>)
	fun verifyPassword(req: DmVerifyPasswordReq, callback: ResponseCallback<Any>)
}
