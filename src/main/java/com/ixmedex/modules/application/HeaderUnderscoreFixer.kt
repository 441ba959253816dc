/*
 * Copies each request header whose name starts with an underscore under a new name with every
 * underscore turned into a hyphen, for example "_app_id" to "-app-id".
 */
package com.ixmedex.modules.application

import okhttp3.Headers
import okhttp3.Request

object HeaderUnderscoreFixer {
    @JvmField val instance = this
    /**
     * 对以下划线开头的 header 字段名，将其中的下划线替换为连字符后再添加到请求中
     */
    @JvmStatic
    fun copyHeaders(headers: Headers, requestBuilder: Request.Builder) {
        if (headers.size == 0) return
        for (i in 0 until headers.size) {
            val key = headers.name(i)
            val value = headers.value(i)
            if (key.startsWith("_")) {
                // The original header is not removed, so both spellings are sent.
                requestBuilder.addHeader(key.replace("_", "-"), value)
            }
        }
    }
}
