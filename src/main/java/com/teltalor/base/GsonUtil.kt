/*
 * Wraps one shared Gson instance to convert between JSON strings and objects, either by Class or
 * by reflective Type for generic targets.
 */
package com.teltalor.base

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtil {
    private val mGson = Gson()

    fun <T> json2Object(input: String?, clazz: Class<T>): T {
        return mGson.fromJson(input, clazz)
    }

    fun object2Json(instance: Any?): String {
        return mGson.toJson(instance)
    }

    fun <T> parseObject(input: String?, clazz: Type?): T {
        return mGson.fromJson<T>(input, clazz)
    }
}
