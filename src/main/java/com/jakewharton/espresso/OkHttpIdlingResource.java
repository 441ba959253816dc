package com.jakewharton.espresso;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.test.espresso.IdlingResource;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** An {@link IdlingResource} wrapper for an {@link OkHttpClient}. */
public final class OkHttpIdlingResource implements IdlingResource {
    /**
     * Wrap {@code client} so that any active calls will cause Espresso to wait for the requests to
     * complete before interacting with the UI.
     *
     * @param name Name for the idling resource. This should probably just describe the client.
     * @param client An OkHttpClient or a clone of one.
     * @return An idling resource which can be registered with Espresso.
     */
    @CheckResult
    @NonNull
    public static OkHttpIdlingResource create(@NonNull String name, @NonNull OkHttpClient client) {
        // @NonNull is not enforced at runtime, so nulls are rejected here before anything is
        // derived from client.
        if (name == null) throw new NullPointerException("name == null");
        if (client == null) throw new NullPointerException("client == null");
        Dispatcher clone = client.dispatcher();
        return new OkHttpIdlingResource(name, clone);
    }

    private final String name;
    private final Dispatcher client;

    private OkHttpIdlingResource(String name, Dispatcher client) {
        this.name = name;
        this.client = client;
        // The runnable copies the volatile field into a local before the null check, so a
        // concurrent re-registration cannot make the call hit null.
        client.setIdleCallback(new Runnable() {
            @Override public void run() {
                ResourceCallback resourceCallback = OkHttpIdlingResource.this.resourceCallback;
                if (resourceCallback != null) {
                    resourceCallback.onTransitionToIdle();
                }
            }
        });
    }

    @Override public String getName() {
        return name;
    }

    @Override public boolean isIdleNow() {
        // Idle only at exactly zero; any other value keeps Espresso waiting.
        return client.runningCallsCount() == 0;
    }

    /**
     * Volatile so that a callback registered on one thread is seen by the runnable on whichever
     * thread runs it.
     */
    volatile ResourceCallback resourceCallback;

    @Override public void registerIdleTransitionCallback(ResourceCallback resourceCallback) {
        this.resourceCallback = resourceCallback;
    }
}
