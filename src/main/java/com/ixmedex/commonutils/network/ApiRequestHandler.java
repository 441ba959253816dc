/*
 * Runs an rx Observable and reports its outcome to a ResponseCallback, for bare or
 * ResponseObject-wrapped responses.
 */
package com.ixmedex.commonutils.network;

/**
 * Handle rx response subscription and error
 */
public interface ApiRequestHandler<Response> {

    void executeRaw(rx.Observable<Response> observable, ResponseCallback<Response> callback);
    void executeWrapped(rx.Observable<ResponseObject<Response>> observable, ResponseCallback<Response> callback);

}
