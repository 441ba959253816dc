package com.ixmedex.modules.application;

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
     * Public, so a directly built instance has its own routing, separate from getInstance().
     */
    public JsonBaseUrlInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Request request = chain.request();
        Request.Builder builder1 = request.newBuilder().a("Content-Type", "application/json");
        // The header is copied into builder1 before the URL rewrite. The rewrite then starts from
        // the rebuilt request.
        HeaderUnderscoreFixer.INSTANCE.copyHeaders(request.f(), builder1);

        request = builder1.build();
        if (scheme != null && host != null) {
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

    public void setBaseUrl(String url) {
        HttpUrl baseUrl = HttpUrl.m(url);
        if(baseUrl!=null) {
            scheme = baseUrl.v();
            host = baseUrl.i();
            port = baseUrl.o();
        }
        pathPrefix = url.substring(0, url.lastIndexOf("/")).replaceAll(":"+port, "").replaceAll(scheme +"://" + host, "");
    }
}
