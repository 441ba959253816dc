/*
 * OkHttp interceptor that puts every outgoing request onto the scheme, host and port parsed from a
 * fixed base URL and adds that base URL's path segments to the request path. The constructor
 * parses once, and intercept reuses the stored parts on every call. If the base URL is null or
 * fails to parse, scheme and host stay null and requests pass through unchanged.
 */
package com.ixmedex.telemedicine.utils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {
    private String scheme;
    private String host;
    private int port;
    String path="";

    public BaseUrlInterceptor(String baseUrl){

        if (baseUrl != null) {
            HttpUrl httpUrl = HttpUrl.parse(baseUrl);
            if(httpUrl != null) {
                scheme=httpUrl.scheme();
                host = httpUrl.host();
                port=httpUrl.port();
            }
            path = baseUrl.replaceAll(":"+port,"");
            path = path.replaceAll(scheme+"://"+host,"");
        }
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Take scheme, host, port and path from baseUrl, if it could be parsed
        if (scheme != null && host != null) {
            // Each piece is appended after the request's existing path segments rather than
            // replacing them.
            final String[] pathArr = path.split("/");
            HttpUrl.Builder builder = request.url().newBuilder();
            builder.scheme(scheme);
            builder.host(host);
            builder.port(port);
            for(String item:pathArr){
                builder.addPathSegment(item);
            }
            final HttpUrl newHttpUrl = builder.build();

            // Place new url into request builder
            request = request.newBuilder().url(newHttpUrl).build();
        }
        return chain.proceed(request);
    }
}
