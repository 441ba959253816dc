/*
 * Subscribes to an rx request on the io scheduler and delivers its result on the Android main
 * thread through a ResponseCallback. Both entry points register all client idling resources before
 * subscribing and unregister them once an item or an error arrives. executeRaw passes each item
 * straight to onSuccess, while executeWrapped inspects the ResponseObject status code to pick
 * between success, session expiry and server error. Transport failures map to status 503 and other
 * errors to 500.
 */
package com.ixmedex.commonutils.network;

import java.io.IOException;

import com.ixmedex.commonutils.idlingresources.ClientIdlingResources;

import rx.Subscriber;

/**
 * Handle rx response subscription and error
 */
public class RxResponseHandler <Response> implements ApiRequestHandler<Response>{

    /**
     * May be null; then session-ending codes fall through to onServerError.
     */
    private SessionExpiredListener sessionListener;

    public RxResponseHandler(SessionExpiredListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    @Override
    public void executeRaw(rx.Observable<Response> observable,
                           final ResponseCallback<Response> callback) {
        ClientIdlingResources.instance.registerAll();

        // Work runs on the io scheduler and callbacks on the main thread, so callers may touch
        // views from them.
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // IOException covers connection failures, which get a fixed user-facing
                        // message with 503; anything else reports 500 with the exception's own
                        // message, which may be null.
                        if(e instanceof IOException) {
                            callback.onError(503, "Unable to connect to server. Please try again later.");
                        } else {
                            callback.onError(500, e.getMessage());
                        }

                        ClientIdlingResources.instance.unregisterAll();
                    }

                    @Override
                    public void onNext(Response response) {
                        // Raw responses have no description, so null is passed.
                        callback.onSuccess(response, null);
                        ClientIdlingResources.instance.unregisterAll();
                    }
                });
    }

    @Override
    public void executeWrapped(rx.Observable<ResponseObject<Response>> observable,
                               final ResponseCallback<Response> callback) {
        ClientIdlingResources.instance.registerAll();

        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseObject<Response>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(e instanceof IOException){
                            callback.onError(503, "Unable to connect to server. Please try again later.");
                        } else {
                            callback.onError(500, e.getMessage());
                        }

                        ClientIdlingResources.instance.unregisterAll();
                    }

                    @Override
                    public void onNext(ResponseObject<Response> responseObject) {

                        // getCode must be non-null here. Example: code "1" calls onSuccess with
                        // data and description; "-82" with a listener set calls only
                        // onSessionExpired, and the callback hears nothing.
                        if (responseObject.getCode().equalsIgnoreCase("1")) {
                            callback.onSuccess(responseObject.getData(), responseObject.getDescription());
                        } else if(sessionListener != null &&

                                (responseObject.getCode().equalsIgnoreCase("-84")
                                || responseObject.getCode().equalsIgnoreCase("-81")
                                || responseObject.getCode().equalsIgnoreCase("-82")
                                || responseObject.getCode().equalsIgnoreCase("-83")
                                | responseObject.getCode().equalsIgnoreCase("-85"))
                        ) {
                            // these codes end the session
                            sessionListener.onSessionExpired();
                        } else {
                            // Any other code, such as "-3", becomes onServerError(-3, ...); a code
                            // that is not an integer makes parseInt throw.
                            callback.onServerError(Integer.parseInt(responseObject.getCode()),
                                    responseObject.getDescription(), responseObject.getData());
                        }
                        // Runs after whichever branch handled the code, unless one of them threw.
                        ClientIdlingResources.instance.unregisterAll();
                    }
                });

    }
}
