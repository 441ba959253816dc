/*
 * Adds the session's device id and token plus JSON content headers to each outgoing OkHttp
 * request, then, once setBaseUrl has stored a base URL, moves the request onto that base's scheme,
 * host and port with the base path placed before the request's own path. One shared instance from
 * getInstance holds the base, so it must be set before requests for the redirect to take effect.
 */
package com.ixmedex.modules.application;

import java.util.List;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionInterceptor implements Interceptor {

    /**
     * Built on the first getInstance call and shared by every caller.
     */
    private static SessionInterceptor instance;

    private String scheme;
    private String host;
    private int port;
    private String pathPrefix;

    public static SessionInterceptor getInstance() {
        if (instance == null) {
            instance = new SessionInterceptor();
        }
        return instance;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.addHeader("Accept-Language", "en-US,en;q=0.8");
        requestBuilder.addHeader("device-id", Session.getInstance().getDeviceId());
        requestBuilder.addHeader("token", Session.getInstance().getToken());
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Accept", "application/json");

        HeaderUnderscoreFixer.instance.copyHeaders(request.headers(), requestBuilder);
        request = requestBuilder.build();

        // scheme, host and pathPrefix are assigned together in setBaseUrl, so a non-null host
        // means pathPrefix is set as well.
        if (scheme != null && host != null) {
            // Copy remaining segments from the path.
            List<String> pathSegments = request.url().pathSegments();
            String[] prefixs = pathPrefix.split("/");

            // Rebuild the path as the base path prefix followed by the original segments.
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            urlBuilder.scheme(scheme);
            urlBuilder.host(host);
            urlBuilder.port(port);
            // Walks from the last index down so each removal leaves the remaining indices
            // unchanged.
            for (int i = pathSegments.size() - 1; i >= 0; i--) {
                urlBuilder.removePathSegment(i);
            }
            for (String prefixPath : prefixs) {
                urlBuilder.addPathSegment(prefixPath);
            }
            for (String segment : pathSegments) {
                urlBuilder.addPathSegment(segment);
            }

            HttpUrl newUrl = urlBuilder.build();

            request = request.newBuilder().url(newUrl).build();
        }

        return chain.proceed(request);
    }

    public void setBaseUrl(String url) {
        // A null parse result keeps whatever base was stored before.
        HttpUrl parsedUrl = HttpUrl.parse(url);
        if (parsedUrl != null) {
            scheme = parsedUrl.scheme();
            host = parsedUrl.host();
            port = parsedUrl.port();

            //keep only the path, without the trailing slash
            pathPrefix = parsedUrl.encodedPath();
            // An encoded path of /api/v1/ is stored as /api/v1.
            if (pathPrefix.endsWith("/")) {
                pathPrefix = pathPrefix.substring(0, pathPrefix.length() - 1);
            }
        }
    }
}
