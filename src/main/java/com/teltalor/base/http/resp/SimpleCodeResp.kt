package com.teltalor.base.http.resp

/***
 * 简单返回 code，code>=0 表示成功
 */
class SimpleCodeResp(var code: Int = 0) {

    /**
     * Zero counts as success; only negative codes mean failure.
     */
    fun isSuccess(): Boolean {
        return code >= 0
    }

    /** Property form of isSuccess(). */
    val isSuccess: Boolean
        @JvmName("isSuccessProperty") get() = isSuccess()
}
