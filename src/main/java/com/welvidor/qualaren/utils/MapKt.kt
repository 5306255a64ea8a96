/*
 * Copies a map of string sets, giving each key a new HashSet, so the copy shares no set object
 * with the source.
 */
package com.welvidor.qualaren.utils

fun Map<String,Set<String>>.deepClone():Map<String,Set<String>>{
    val ret = HashMap<String,Set<String>>()

    this.keys.forEach { key ->
        val set = HashSet<String>()
        set.addAll(this[key] ?: HashSet())
        ret[key] = set
    }

    return ret
}
