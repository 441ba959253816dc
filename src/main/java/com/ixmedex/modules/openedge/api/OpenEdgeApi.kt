package com.ixmedex.modules.openedge.api

import com.ixmedex.commonutils.network.ResponseObject
import com.ixmedex.modules.openedge.datamodel.DmCardReq
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkReq
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmSavedCardPaymentReq
import com.ixmedex.modules.openedge.datamodel.DmSavedCardRes
import com.ixmedex.modules.openedge.datamodel.DmVerifyPasswordReq
import com.ixmedex.modules.openedge.datamodel.DmVoidTransactionReq
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import rx.Observable

/**
 * The interface Open edge api.
 *
 */
interface OpenEdgeApi {

    /**
     * Credit card link nn response object.
     *
     * @param model the model
     * @return the nn response object
     */
    @Headers("Content-Type: application/json")
    @POST(" /api/portalApi/payment/credit_card_link")
    fun creditCardLink(
        @Body model: DmCreditCardLinkReq
    ): Observable<ResponseObject<DmCreditCardLinkRes>>

    /**
     * Save card link nn response object.
     *
     * @param model the model
     * @return the nn response object
     */
    @Headers("Content-Type: application/json")
    @POST(" /api/portalApi/payment/save_card_link")
    fun saveCardLink(@Body model: DmCardReq): Observable<ResponseObject<DmCreditCardLinkRes>>

    /**
     * Saved card transaction nn response object.
     *
     * @param model the model
     * @return the nn response object
     */
    @Headers("Content-Type: application/json")
    @POST(" /api/portalApi/payment/saved_card_transaction")
    fun savedCardTransaction(
        @Body model: DmSavedCardPaymentReq
    ): Observable<ResponseObject<DmCreditCardLinkRes>>

    /**
     * Ach link nn response object.
     *
     * @param model the model
     * @return the nn response object
     */
    @Headers("Content-Type: application/json")
    @POST(" /api/portalApi/payment/ach_link")
    fun achLink(@Body model: DmSavedCardPaymentReq): Observable<ResponseObject<DmCreditCardLinkRes>>

    /**
     * Saved card list nn response object.
     *
     * @param model the model
     * @return the nn response object
     */
    @Headers("Content-Type: application/json")
    @POST("/api/portalApi/payment/saved_card_list")
    fun savedCardList(@Body model: DmCardReq): Observable<ResponseObject<DmSavedCardRes>>

    /**
     * Delete saved card nn response object.
     *
     * @param model the model
     * @return the nn response object
     */
    @Headers("Content-Type: application/json")
    @POST(" /api/portalApi/payment/delete_saved_card")
    fun deleteSavedCard(@Body model: DmCardReq): Observable<ResponseObject<Any>>

    /**
     * Verify password subscriber response.
     *
     * @param model the model
     * @return the subscriber response
     */
    @Headers("Content-Type: application/json")
    @POST(" /api/portalApi/patient/verify_password")
    fun verifyPassword(@Body model: DmVerifyPasswordReq): Observable<ResponseObject<Any>>

    /**
     * Voids a transaction by posting the DmVoidTransactionReq as a JSON body, like the other
     * payment calls here. The result is typed ResponseObject<Unit>, so any data the server puts in
     * the body is not mapped to a model and callers can use only the wrapper itself. As with every
     * call in this interface, the request is sent only once the returned Observable is subscribed
     * to.
     */
    @Headers("Content-Type: application/json")
    @POST(" /api/portalApi/payment/delete_transaction")
    fun deleteTransaction(@Body model: DmVoidTransactionReq): Observable<ResponseObject<Unit>>
}
