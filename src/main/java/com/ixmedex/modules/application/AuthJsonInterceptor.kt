/*
 * Adds JSON and bearer-token headers to each outgoing request, then reads the whole response body
 * and rewrites JSON nulls as empty strings before returning a rebuilt response. The token is read
 * from SessionPrefs on every call, so a changed token applies to the next request. getOrCreate
 * returns the same instance after its first call.
 */
package com.ixmedex.modules.application

import com.ixmedex.modules.session.SessionPrefs
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthJsonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Request customization: add request headers
        val token = SessionPrefs.getMosToken(PatientAppApplication.getAppContext())
        val requestBuilder = original.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("Authorization", "Bearer $token")

        // Names starting with an underscore gain a hyphenated copy on top of the original headers
        // that newBuilder already kept.
        HeaderUnderscoreFixer.copyHeaders(original.headers, requestBuilder)

        val request = requestBuilder.build()

        var response = chain.proceed(request)

        //对 json 格式为 ":null "进行修复
        val responseBody = response.body?.string()
        // Matches ":null" outside string literals only: {"a":null} becomes
        // {"a":"" }.
        var inString = false
        // Matches are visited left to right. An escaped pair such as \" is consumed whole, so it
        // never flips inString. A ":null" outside quotes becomes ":"" " with a trailing space.
        var newBody = responseBody?.replace(Regex("\\\\.|\"|:null")) {
            if (it.value == "\"") inString = !inString
            if (it.value == ":null" && !inString) ":\"\" " else it.value
        }
        //对 json 格式为 "null" 进行修复
        newBody = newBody?.replace(":\"null\"".toRegex(), ":\"\"")
        //构造新的 response
        response = response.newBuilder()
            .body(newBody?.toResponseBody("application/json".toMediaTypeOrNull()))
            .build()
        return response
    }

    companion object {
        private var instance: AuthJsonInterceptor? = null

        @JvmStatic
        fun getOrCreate(): AuthJsonInterceptor? {
            if (instance == null) {
                instance = AuthJsonInterceptor()
            }
            return instance
        }
    }
}
