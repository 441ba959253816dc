/*
 * Builds a Retrofit instance for one base URL. A Jackson mapper decodes bodies, an OkHttp client
 * limited to TLS 1.2 and 1.3 carries the calls, and a BaseUrlInterceptor built from the same base
 * URL rewrites each request's URL. The RxJava call adapter lets service methods return
 * observables.
 */
package com.ixmedex.telemedicine.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiClientFactory {
    public static Retrofit createRetrofit(final String baseURL) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
        // A reply that sends [] where an object is expected deserializes to null instead of
        // throwing, so callers can receive a null body.
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);

        //Logging interceptor
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        //Api client
         OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

        List<ConnectionSpec> connectionSpecs = new ArrayList<>();

                connectionSpecs.add((new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)).tlsVersions(TlsVersion.TLS_1_2,TlsVersion.TLS_1_3).build());
        okHttpBuilder.connectionSpecs(connectionSpecs);
        okHttpBuilder.addInterceptor(new BaseUrlInterceptor(baseURL));

        Retrofit.Builder builder = new Retrofit.Builder();
        // The trailing slash is appended because Retrofit's baseUrl rejects a URL whose path does
        // not end in "/"; an unparseable URL also makes baseUrl throw.
        builder.baseUrl(baseURL+"/").client(okHttpBuilder.build()).addConverterFactory(JacksonConverterFactory.create(objectMapper)).addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder.build();
    }

}
