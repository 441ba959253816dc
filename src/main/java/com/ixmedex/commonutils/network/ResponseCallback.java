package com.ixmedex.commonutils.network;

/**
 * Callback for getting data on success from api response
 */
 public interface ResponseCallback<Response> {

    void onError(int statusCode, String message);

    void onSuccess(Response response, String description);

    /**
     * The server replied with a non-success code. Its description and data are still passed
     * through.
     */
    void onServerError(int statusCode, String description, Response data);
}
