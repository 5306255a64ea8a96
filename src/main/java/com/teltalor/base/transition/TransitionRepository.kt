/*
 * Stores arbitrary objects under string keys in one process-wide map; a null key or value makes
 * add do nothing, and get returns null for a null key.
 */
package com.teltalor.base.transition

object TransitionRepository {

    private val mMap = HashMap<String, Any>()

    fun add(key: String?, data: Any?) {
        key ?: return
        data ?: return
        mMap[key] = data
    }

    fun clear() {
        mMap.clear()
    }

    fun get(key: String?): Any? {
        key ?: return null
        return mMap[key]
    }

    fun remove(key: String?) {
        key ?: return
        mMap.remove(key)
    }
}
