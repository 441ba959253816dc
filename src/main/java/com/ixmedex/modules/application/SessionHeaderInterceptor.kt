/*
 * Adds language, JSON, session token and device id headers to each request. Once configure has
 * stored a parseable base URL, it also moves the request onto that scheme, host and port with the
 * configured path in front. getOrCreate shares one instance, so configure changes every later
 * request sent through it.
 */
package com.ixmedex.modules.application

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class SessionHeaderInterceptor private constructor() : Interceptor {
    private var scheme: String? = null
    private var host: String? = null
    private var port = 0
    private var path: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
            .addHeader("Accept-Language", "en-US,en;q=0.8")
            .addHeader("Content-Type", "application/json")
            .addHeader("token", Session.getInstance().token)
            .addHeader("device-id", Session.getInstance().deviceId)
            .addHeader("device_id", Session.getInstance().deviceId)
        HeaderUnderscoreFixer.copyHeaders(original.headers, requestBuilder)

        var request = requestBuilder.build()
        val httpUrl = request.url

        // 使用配置的 base url 重写请求地址：配置的路径在前，原请求路径及查询参数在后
        if (scheme != null && host != null) {
            val urlBuilder = HttpUrl.Builder()
            urlBuilder.scheme(scheme!!)
            urlBuilder.host(host!!)
            urlBuilder.port(port)
            for (segment in path!!.split("/").toTypedArray()) {
                urlBuilder.addPathSegment(segment)
            }
            for (segment in httpUrl.encodedPathSegments) {
                urlBuilder.addEncodedPathSegment(segment)
            }
            // Query values are read decoded and encoded again by the builder.
            for (i in 0 until httpUrl.querySize) {
                urlBuilder.addQueryParameter(
                    httpUrl.queryParameterName(i),
                    httpUrl.queryParameterValue(i)
                )
            }
            request = request.newBuilder().url(urlBuilder.build()).build()
        }
        return chain.proceed(request)
    }

    /**
     * path is stored even when baseUrl is null or cannot be parsed. In that case the earlier
     * scheme, host and port stay as they were.
     */
    fun configure(baseUrl: String?, path: String?) {
        this.path = path
        val url = baseUrl?.toHttpUrlOrNull()
        if (url != null) {
            scheme = url.scheme
            host = url.host
            port = url.port
        }
    }

    companion object {
        private var instance: SessionHeaderInterceptor? = null

        fun getOrCreate(): SessionHeaderInterceptor? {
            if (instance == null) {
                instance = SessionHeaderInterceptor()
            }
            return instance
        }
    }
}
