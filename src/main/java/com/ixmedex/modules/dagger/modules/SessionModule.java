/*
 * Builds the app's network stack: a disk cache, TLS connection specs, a logging interceptor,
 * Jackson JSON and XML mappers, several OkHttpClient variants and the Retrofit instances on top of
 * them. The factory classes in this package call some of these package-private methods and feed
 * one result into another: provideCache and provideInterceptors go into a client builder, and a
 * client goes into a Retrofit method. Several Retrofit methods read URLs from the Session
 * singleton at call time and write the same URL into an interceptor, so Session must hold those
 * URLs first. Every Retrofit method also registers an Espresso idling resource for its client in
 * ClientIdlingResources.
 */
package com.ixmedex.modules.dagger.modules;

import android.app.Application;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlFactory;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.RxResponseHandler;
import com.ixmedex.modules.application.AuthInterceptor;
import com.ixmedex.modules.application.AuthJsonInterceptor;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.JsonBaseUrlInterceptor;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.SessionHeaderInterceptor;
import com.ixmedex.modules.application.SessionInterceptor;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import retrofit2.Retrofit;

public class SessionModule {
    private String baseUrl;
    private com.ixmedex.commonutils.network.SessionExpiredListener networkFactory;

    public SessionModule(String baseUrl, com.ixmedex.commonutils.network.SessionExpiredListener networkFactory) {
        this.baseUrl = baseUrl;
        this.networkFactory = networkFactory;
    }

    /**
     * networkFactory stays null with this constructor, so provideNetworkService then passes null
     * to RxResponseHandler.
     */
    public SessionModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }


    okhttp3.Cache provideCache(Application application) {

        // 10 * 1024 * 1024 = 10,485,760 bytes. This is the size limit of OkHttp's cache in the app
        // cache directory, and entries are evicted once it is reached.
        long cacheSize = 10 * 1024 * 1024;
        return new okhttp3.Cache(application.getCacheDir(), cacheSize);
    }

    /**
     * Plain client: TLS limited to the given specs, logging applied, 60 s read and 30 s connect
     * timeouts, and responses cached in the given Cache. No header or URL interceptor is added.
     */
    OkHttpClient provideOkHttpClient(okhttp3.Cache cache, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, List<ConnectionSpec> interceptors) {
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        // connectionSpecs replaces OkHttp's default list, so only the TLS 1.2/1.3 spec is offered.
        // With no CLEARTEXT spec, plain http URLs fail on this client and on every other client
        // built here.
        clientBuilder.connectionSpecs(interceptors);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.cache(cache);
        return clientBuilder.build();
    }

    /**
     * Built with the same settings as provideOkHttpClient.
     */
    OkHttpClient provideAuthOkHttpClient(okhttp3.Cache cache, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, JsonBaseUrlInterceptor jsonBaseUrlInterceptor, List<ConnectionSpec> interceptors) {
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        clientBuilder.connectionSpecs(interceptors);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.cache(cache);
        return clientBuilder.build();
    }

    /**
     * Chooses the base URL by OS level: a fixed URL on API 28 or higher, and Session's upload URL
     * below that. The chosen value is written into jsonBaseUrlInterceptor as well. The Session
     * value is read in both cases.
     */
    Retrofit provideAuthRetrofit(ObjectMapper mapper, OkHttpClient client, JsonBaseUrlInterceptor jsonBaseUrlInterceptor) {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        // Each call creates a new idling resource named AUTH_PATIENT for this client and stores
        // it, so Espresso tests can wait while its calls are in flight.
        com.jakewharton.espresso.OkHttpIdlingResource idlingResource = com.jakewharton.espresso.OkHttpIdlingResource.create("AUTH_PATIENT", client);
        com.ixmedex.commonutils.idlingresources.ClientIdlingResources.instance.setAuthPatientClientResource(idlingResource);
        String baseUrl = com.ixmedex.modules.application.Session.getInstance().getUploadBaseUrl();
        if (AndroidVersionChecker.isVersionAtLeast28()) {
            builder.baseUrl("https://api.rx-gateway.example/");
            jsonBaseUrlInterceptor.setBaseUrl("https://api.rx-gateway.example/");
        } else {
            // Retrofit.baseUrl throws a NullPointerException on null and an
            // IllegalArgumentException when the string is not an HTTP URL or its path does not end
            // with '/'.
            builder.baseUrl(baseUrl);
            jsonBaseUrlInterceptor.setBaseUrl(baseUrl);
        }
        // The Jackson converter uses the given mapper for request and response bodies. The RxJava
        // 1 call adapter lets service methods return Observables.
        builder.client(client)
                .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create());

        return builder.build();
    }

    /**
     * Returns a new single-entry list: MODERN_TLS cipher suites restricted to TLS 1.2 and 1.3.
     * Servers that offer only older TLS versions fail the handshake.
     */
    List<ConnectionSpec> provideInterceptors() {
        List<ConnectionSpec> interceptors = new ArrayList<>();
        interceptors.add(new okhttp3.ConnectionSpec.Builder(okhttp3.ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3).build());
        return interceptors;
    }

    /**
     * HttpLoggingInterceptor starts at level NONE, so it logs nothing until its level is changed.
     */
    okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor() {
        return new okhttp3.logging.HttpLoggingInterceptor();
    }

    /**
     * Builds a new RxResponseHandler around networkFactory on every call.
     */
    ApiRequestHandler provideNetworkService(){
        return new RxResponseHandler<>(networkFactory);
    }

    /**
     * JSON mapper. Unknown properties still fail, since that is Jackson's default and it is not
     * turned off here, while ignored properties do not. An empty array or empty string where an
     * object is expected becomes null. Example: {"a": ""} sets an object field a to null instead
     * of throwing.
     */
    ObjectMapper provideObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        return objectMapper;
    }

    /**
     * Adds two interceptors after logging: BaseUrlInterceptor, then AuthJsonInterceptor. OkHttp
     * runs application interceptors in the order they are added, so logging sees each request
     * before the other two run, and AuthJsonInterceptor receives what BaseUrlInterceptor passes
     * on.
     */
    OkHttpClient provideFullOkHttpClient(okhttp3.Cache cache, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor,
                                                     BaseUrlInterceptor interceptor, List<ConnectionSpec> interceptors,
                                                     AuthJsonInterceptor jsonInterceptor) {
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        clientBuilder.connectionSpecs(interceptors);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.addInterceptor(interceptor);
        clientBuilder.addInterceptor(jsonInterceptor);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.cache(cache);
        return clientBuilder.build();
    }

    /**
     * Same base setup as the plain client, with SessionInterceptor added after logging.
     */
    OkHttpClient provideOeOkHttpClient(okhttp3.Cache cache, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, SessionInterceptor sessionInterceptor, List<ConnectionSpec> interceptors) {
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        clientBuilder.connectionSpecs(interceptors);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.addInterceptor(sessionInterceptor);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.cache(cache);
        return clientBuilder.build();
    }

    Retrofit provideOeRetrofit(ObjectMapper mapper, OkHttpClient client, SessionInterceptor sessionInterceptor) {

        String apiUrl = com.ixmedex.modules.application.Session.getInstance().getServerUrl().replace("/mservices/apps.php","");
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        // Registers this client under the name OE in its own slot of ClientIdlingResources.
        com.jakewharton.espresso.OkHttpIdlingResource idlingResource = com.jakewharton.espresso.OkHttpIdlingResource.create("OE", client);
        com.ixmedex.commonutils.idlingresources.ClientIdlingResources.instance.setOeClientResource(idlingResource);
        builder.baseUrl(apiUrl);
        builder.client(client)
                .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create());
        // The interceptor gets the same stripped URL that Retrofit was given.
        sessionInterceptor.setBaseUrl(apiUrl);
        return builder.build();
    }

    /**
     * Takes the interceptor from the companion's getOrCreate instead of constructing one here.
     */
    SessionHeaderInterceptor provideSessionHeaderInterceptor(){
        return SessionHeaderInterceptor.Companion.getOrCreate();
    }

    /**
     * The read timeout is 90 s instead of the usual 60 s, and SessionHeaderInterceptor runs after
     * logging.
     */
    OkHttpClient providePhp4OkHttpClient(okhttp3.Cache cache, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, SessionHeaderInterceptor sessionHeaderInterceptor,
                                                     List<ConnectionSpec> interceptors) {
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        clientBuilder.connectionSpecs(interceptors);
        clientBuilder.readTimeout(90, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.addInterceptor(sessionHeaderInterceptor);
        clientBuilder.cache(cache);
        return clientBuilder.build();
    }

    Retrofit providePhp4Retrofit(ObjectMapper mapper, OkHttpClient client, SessionHeaderInterceptor sessionHeaderInterceptor) {

        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        com.jakewharton.espresso.OkHttpIdlingResource idlingResource = com.jakewharton.espresso.OkHttpIdlingResource.create("PHP4", client);
        com.ixmedex.commonutils.idlingresources.ClientIdlingResources.instance.setPhp4ClientResource(idlingResource);

        // replaceAll treats "apps.php" as a regular expression, so the dot matches any character,
        // and every match is removed, not only the last one.
        String apiUrl = com.ixmedex.modules.application.Session.getInstance().getServerUrl().replaceAll("apps.php","");
        // HttpUrl.parse returns null for anything that is not an http or https URL. In that case
        // no base URL is set, and build() below throws IllegalStateException.
        okhttp3.HttpUrl parsedUrl =  okhttp3.HttpUrl.parse(apiUrl);
        if (parsedUrl != null){
            String scheme = parsedUrl.scheme();
            String mainDomain = parsedUrl.host();
            // port() falls back to 80 or 443 when the URL names no port, and then the ":port"
            // removal below finds nothing.
            int port =  parsedUrl.port();
            // Path part of the server URL, without scheme, host and port
            String trailing = apiUrl.replaceAll(":"+port,"").replaceAll(scheme+"://"+mainDomain,"");
            String baseUri = apiUrl.replaceAll(trailing,"");

            //Base Uri
            builder.baseUrl(baseUri+"/");
            builder.client(client)
                    .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(mapper))
                    .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create());
            // The interceptor gets the root and the path separately, and the path is the part
            // Retrofit's base URL no longer contains.
            sessionHeaderInterceptor.configure(baseUri, trailing);
        }
        return builder.build();
    }

    AuthInterceptor provideAuthInterceptor(){
        // Returns AuthInterceptor.getInstance() instead of building a new interceptor.
        return AuthInterceptor.getInstance();
    }

    /**
     * Uses a fixed base URL and no interceptor, so it does not depend on Session state. Which
     * interceptors apply depends only on the client passed in.
     */
    Retrofit provideSecureRetrofit(ObjectMapper mapper, OkHttpClient client) {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        com.jakewharton.espresso.OkHttpIdlingResource idlingResource = com.jakewharton.espresso.OkHttpIdlingResource.create("AUTH", client);
        com.ixmedex.commonutils.idlingresources.ClientIdlingResources.instance.setAuthClientResource(idlingResource);
        builder.baseUrl("https://secure-api.ehr-vendor.example/");
        builder.client(client)
                .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create());

        return builder.build();
    }

    Retrofit provideClientRetrofit(ObjectMapper mapper, OkHttpClient client) {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        com.jakewharton.espresso.OkHttpIdlingResource idlingResource = com.jakewharton.espresso.OkHttpIdlingResource.create("CLIENT", client);
        com.ixmedex.commonutils.idlingresources.ClientIdlingResources.instance.setClientResource(idlingResource);

        // flavorName chooses the base URL, compared without regard to case. IMS_PATIENT_APP uses
        // Session's server URL, and FAA uses a fixed URL.
        String baseUrl = PatientAppApplication.flavorName;

        // For a null or any other flavor no base URL is set, and build() throws
        // IllegalStateException.
        if(baseUrl !=null && baseUrl.equalsIgnoreCase("IMS_PATIENT_APP")){
            builder.baseUrl(com.ixmedex.modules.application.Session.getInstance().getServerUrl());
        }else if(baseUrl !=null && baseUrl.equalsIgnoreCase("FAA")){
            builder.baseUrl("https://portal.customer-clinic.example/mservices/apps.php/");
        }
        builder.client(client)
                .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create());

        return builder.build();
    }

    /**
     * Reads Session's logo URL separately for Retrofit and for AuthInterceptor, so both get
     * whatever Session holds at the moment of each read.
     */
    Retrofit provideXmlRetrofit(OkHttpClient client, ObjectMapper mapper, AuthInterceptor authInterceptor) {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        com.jakewharton.espresso.OkHttpIdlingResource idlingResource = com.jakewharton.espresso.OkHttpIdlingResource.create("XML", client);
        com.ixmedex.commonutils.idlingresources.ClientIdlingResources.instance.setXmlClientResource(idlingResource);
        builder.baseUrl(com.ixmedex.modules.application.Session.getInstance().getLogoUrl());
        builder.client(client)
                .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create());
        authInterceptor.setBaseUrl(com.ixmedex.modules.application.Session.getInstance().getLogoUrl());
        return builder.build();
    }

    OkHttpClient provideXmlOkHttpClient(okhttp3.Cache cache, AuthInterceptor authInterceptor, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor,
                                          List<ConnectionSpec> interceptors) {
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        clientBuilder.connectionSpecs(interceptors);
        // AuthInterceptor is added before logging here, so logging sees each request after
        // AuthInterceptor has handled it. The other clients use the reverse order.
        clientBuilder.addInterceptor(authInterceptor);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.cache(cache);
        return clientBuilder.build();
    }

    ObjectMapper provideXmlMapper() {
        javax.xml.stream.XMLInputFactory inputFactory =
                new com.ctc.wstx.stax.WstxInputFactory();
        // Woodstox StAX factories with namespace processing turned off and no resolution of
        // external entities.
        inputFactory.setProperty(javax.xml.stream.XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.FALSE);
        inputFactory.setProperty(javax.xml.stream.XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        javax.xml.stream.XMLOutputFactory outputFactory =
                new com.ctc.wstx.stax.WstxOutputFactory();
        ObjectMapper xmlMapper = new XmlMapper(new XmlFactory(inputFactory, outputFactory));
        // Unknown and ignored properties are skipped instead of failing, unlike the JSON mapper,
        // which still fails on unknown ones.
        xmlMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
        xmlMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        xmlMapper.enable(JsonParser.Feature.STRICT_DUPLICATE_DETECTION);
        // STRICT_DUPLICATE_DETECTION makes the parser reject repeated property names.
        // ACCEPT_SINGLE_VALUE_AS_ARRAY lets a single value bind to a collection field as a
        // one-element list.
        xmlMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        return xmlMapper;
    }

    /**
     * Same steps as provideXmlRetrofit, and it writes the same setXmlClientResource slot, so
     * whichever of the two runs last sets that slot.
     */
    Retrofit provideXmlRetrofitV2(OkHttpClient client, ObjectMapper mapper, AuthInterceptor authInterceptor) {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        com.jakewharton.espresso.OkHttpIdlingResource idlingResource = com.jakewharton.espresso.OkHttpIdlingResource.create("XML", client);
        com.ixmedex.commonutils.idlingresources.ClientIdlingResources.instance.setXmlClientResource(idlingResource);
        builder.baseUrl(com.ixmedex.modules.application.Session.getInstance().getLogoUrl());
        builder.client(client)
                .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create());
        authInterceptor.setBaseUrl(com.ixmedex.modules.application.Session.getInstance().getLogoUrl());
        return builder.build();
    }

    BaseUrlInterceptor provideBaseUrlInterceptor(){
        return BaseUrlInterceptor.getInstance();
    }

    AuthJsonInterceptor provideAuthJsonInterceptor(){
        // Takes the interceptor from the companion's getOrCreate instead of constructing one.
        return AuthJsonInterceptor.Companion.getOrCreate();
    }


    JsonBaseUrlInterceptor provideJsonBaseUrlInterceptor(){
        // provideAuthRetrofit writes its chosen base URL into whatever JsonBaseUrlInterceptor it
        // receives, which may be the object returned here.
        return JsonBaseUrlInterceptor.getInstance();
    }

    SessionInterceptor provideSessionInterceptor(){
        // provideOeRetrofit sets its stripped server URL on whatever SessionInterceptor it
        // receives, which may be the object returned here.
        return SessionInterceptor.getInstance();
    }
}
