/*
 * Points JSON requests at a base URL chosen while the app runs, using the same parts as
 * BaseUrlInterceptor. Each request first gets a Content-Type of application/json. Its existing
 * headers then go through HeaderUnderscoreFixer.copyHeaders into the same builder. Only after that
 * are the scheme, host, port and path prefix stored by setBaseUrl applied, once scheme and host
 * are set.
 */
package com.ixmedex.modules.application;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class JsonBaseUrlInterceptor implements Interceptor {
    private static JsonBaseUrlInterceptor instance;

    public static JsonBaseUrlInterceptor getInstance() {
        if(instance == null) {
            instance = new JsonBaseUrlInterceptor();
        }
        return instance;
    }
    private String scheme;
    private String host;
    private int port;
    private String pathPrefix;

    /**
     * Unlike BaseUrlInterceptor, the constructor is public. Instances other than the shared one
     * from getInstance can therefore exist, each with its own base URL.
     */
    public JsonBaseUrlInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // addHeader appends rather than replaces, so a request that already has a Content-Type
        // keeps it next to this one.
        Request.Builder builder1 = request.newBuilder().addHeader("Content-Type", "application/json");
        HeaderUnderscoreFixer.INSTANCE.copyHeaders(request.headers(), builder1);

        request = builder1.build();
        if (scheme != null && host != null) {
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

    public void setBaseUrl(String url) {
        HttpUrl baseUrl = HttpUrl.parse(url);
        if(baseUrl!=null) {
            scheme = baseUrl.scheme();
            host = baseUrl.host();
            port = baseUrl.port();
            // One trailing slash is dropped, so a path of "/api/" is stored as "/api" and splits
            // into "" and "api". There is no scheme-prefix check here, and an unparseable URL
            // leaves the old values.
            pathPrefix = baseUrl.encodedPath().replaceAll("/$", "");
        }
    }
}
