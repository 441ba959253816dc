package com.ixmedex.modules.application;

import androidx.annotation.NonNull;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites each request onto the base URL set last. Requests pass unchanged until setBaseUrl has
 * succeeded.
 */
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
    public Response intercept(@NonNull Interceptor.Chain chain) {
        Request request = chain.request();
        // scheme, host and pathPrefix are assigned together, so pathPrefix is non-null here.
        if (scheme != null && host != null) {
            // A leading slash yields an empty first element. Example: "/api/v1/" splits into "",
            // "api", "v1".
            String[] path = pathPrefix.split("/");
            HttpUrl.Builder builder = request.url().newBuilder();
            builder.s(this.scheme);
            builder.h(this.host);
            builder.n(port);
            for (String pathSeg : path) {
                builder.b(pathSeg);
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
        // Values without http or https are ignored, and the previous routing stays in place.
        if(url.startsWith("http://")||url.startsWith("https://")) {
            this.baseUrl = url;
            cachedUrl=null;
            HttpUrl baseUrl = HttpUrl.m(url);
            if(baseUrl!=null) {
                scheme = baseUrl.v();
                host = baseUrl.i();
                port = baseUrl.o();
                pathPrefix = url.replaceAll(":"+port, "").replaceAll(scheme +"://" + host, "");
            }
        }
    }
}
