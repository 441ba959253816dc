package com.ixmedex.telemedicine.utils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each request URL is rebuilt from the scheme, host, port and path taken from the base URL at
 * construction.
 */
public class BaseUrlInterceptor implements Interceptor {
    private String scheme;
    private String host;
    private int port;
    String path="";

    public BaseUrlInterceptor(String baseUrl){

        if (baseUrl != null) {
            HttpUrl httpUrl = HttpUrl.m(baseUrl);
            if(httpUrl != null) {
                scheme=httpUrl.v();
                host = httpUrl.i();
                port=httpUrl.o();
            }
            path = baseUrl.replaceAll(":"+port,"");
            path = path.replaceAll(scheme+"://"+host,"");
        }
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.a();

        // Take scheme, host, port and path from baseUrl, if it could be parsed
        if (scheme != null && host != null) {
            // A leading "/" makes the first array element an empty string, so "/api" gives "" and
            // "api".
            final String[] pathArr = path.split("/");
            HttpUrl.Builder builder = request.k().k();
            builder.s(scheme);
            builder.h(host);
            builder.n(port);
            for(String item:pathArr){
                builder.b(item);
            }
            final HttpUrl newHttpUrl = builder.d();

            // Place new url into request builder
            request = request.i().url(newHttpUrl).b();
        }
        return chain.proceed(request);
    }
}
