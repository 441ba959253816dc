/*
 * Adds the session's target client and authorization headers plus content-type headers to each
 * outgoing OkHttp request, then, once setBaseUrl has stored a base URL, moves the request onto
 * that base's scheme, host and port with the base path ahead of the request's own path. The base
 * lives in one shared instance from getInstance, so it must be set before requests for the
 * redirect to apply.
 */
package com.ixmedex.modules.application;

import androidx.annotation.NonNull;

import java.util.List;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    /**
     * Created on the first getInstance call; every caller shares it and its stored base.
     */
    private static AuthInterceptor instance;

    /**
     * Null until setBaseUrl parses a URL; while scheme or host is null, intercept keeps the
     * original URL.
     */
    private String scheme;
    private String host;
    private int port;
    private String pathPrefix;

    public static AuthInterceptor getInstance() {
        if (instance == null) {
            instance = new AuthInterceptor();
        }
        return instance;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String authKey = Session.getInstance().getAuthKey();
        Request.Builder requestBuilder = request.newBuilder()
                .addHeader("Target-Client", Session.getInstance().getTargetClient())
                .addHeader("Authorization", authKey)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/xml");

        HeaderUnderscoreFixer.instance.copyHeaders(request.headers(), requestBuilder);
        request = requestBuilder.build();

        if (scheme != null && host != null) {
            // Copy remaining segments from the path.
            List<String> pathSegments = request.url().pathSegments();
            String[] prefixs = pathPrefix.split("/");

            // Rebuild the path as the base path prefix followed by the original segments.
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            urlBuilder.scheme(scheme);
            urlBuilder.host(host);
            urlBuilder.port(port);
            // Removes from the last index down so each removal leaves the indices still to remove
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
        HttpUrl parsedUrl = HttpUrl.parse(url);
        if (parsedUrl != null) {
            scheme = parsedUrl.scheme();
            host = parsedUrl.host();
            // HttpUrl reports the scheme's default port when the URL gives none.
            port = parsedUrl.port();

            //keep only the path, without the trailing slash
            pathPrefix = parsedUrl.encodedPath();
            // An encoded path of /api/v1/ is kept as /api/v1 before intercept splits it on
            // slashes.
            if (pathPrefix.endsWith("/")) {
                pathPrefix = pathPrefix.substring(0, pathPrefix.length() - 1);
            }
        }
    }
}
