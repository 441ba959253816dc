/*
 * Points outgoing OkHttp requests at a base URL chosen while the app runs. setBaseUrl parses that
 * URL into a scheme, host, port and path prefix. intercept then applies those parts to each
 * request until the next successful setBaseUrl call. The parts live in one shared instance,
 * created on the first getInstance call. Until a valid URL has been set, scheme and host are null
 * and requests pass through unchanged.
 */
package com.ixmedex.modules.application;

import androidx.annotation.NonNull;

import okhttp3.HttpUrl;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {
    String cachedUrl;
    private static BaseUrlInterceptor instance;

    public static BaseUrlInterceptor getInstance() {
        if(instance == null) {
            instance = new BaseUrlInterceptor();
        }
        return instance;
    }
    private BaseUrlInterceptor() {
    }
    private String scheme;
    private String host;
    private int port;
    private String pathPrefix;

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (scheme != null && host != null) {
            // The encoded prefix starts with a slash, so "/api" splits into "" and "api". Each
            // piece is appended with addPathSegment after the request's own path segments.
            String[] path = pathPrefix.split("/");
            HttpUrl.Builder builder = request.url().newBuilder();
            builder.scheme(this.scheme);
            builder.host(this.host);
            builder.port(port);
            for (String pathSeg : path) {
                builder.addPathSegment(pathSeg);
            }
            HttpUrl newUrl = builder.build();
            request = request.newBuilder().url(newUrl).build();
        }
        return chain.proceed(request);
    }

    String baseUrl;
    public String getBaseUrl() {
        return this.baseUrl;
    }
    public void setBaseUrl(String url) {
        if(url.startsWith("http://")||url.startsWith("https://")) {
            this.baseUrl = url;
            cachedUrl=null;
            // If parsing fails, baseUrl already holds the new text, but routing keeps the previous
            // scheme, host, port and prefix.
            HttpUrl baseUrl = HttpUrl.parse(url);
            if(baseUrl!=null) {
                scheme = baseUrl.scheme();
                host = baseUrl.host();
                port = baseUrl.port();
                pathPrefix = baseUrl.encodedPath();
            }
        }
    }
}
