/*
 * Holds a Retrofit instance handed in at construction as a read-only property.
 */
package com.teltalor.reventon.http

import retrofit2.Retrofit

class UploadRetrofitWrap(_retrofit: Retrofit) {
    val retrofit: Retrofit
    init {
        retrofit = _retrofit
    }
}
