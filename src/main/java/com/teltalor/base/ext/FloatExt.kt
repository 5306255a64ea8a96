/*
 * Formats floating-point numbers as short strings: the withMost2Decimals variants round to two
 * places with DecimalFormat, then trim trailing zeros and any dangling point. On a formatting
 * exception they return the plain toString() instead.
 */
package com.teltalor.base.ext

import java.text.DecimalFormat

/**
 * 保留最多2位小数，并去除多余的0.
 */
fun Float.withMost2Decimals(): String {
    var value : String
    try {
        val df1 =  DecimalFormat("0.00")
        value= df1.format(this)
        //去除多余的零
        while (value.contains(".") && (value.endsWith("0") || value.endsWith("."))) {
            value = value.substring(0, value.length - 1)
        }
    } catch (e : Exception) {
        value = this.toString()
    }
    return value
}

/**
 * 移除多余的0
 * @receiver Float
 * @return String
 */
fun Float.removeExtraZero(): String {
    var value = this.toString()
    // Float.toString gives 3.0, which is trimmed to 3, but 1.2345 stays as it is because nothing
    // is rounded here.
    while (value.contains(".") && (value.endsWith("0") || value.endsWith("."))) {
        value = value.substring(0, value.length - 1)
    }
    return value
}

/**
 * 保留最多2位小数，并去除多余的0.
 */
fun Double.withMost2Decimals(): String {
    var value : String
    try {
        val df1 =  DecimalFormat("0.00")
        value= df1.format(this)
        //去除多余的零
        while (value.contains(".") && (value.endsWith("0") || value.endsWith("."))) {
            value = value.substring(0, value.length - 1)
        }
    } catch (e : Exception) {
        value = this.toString()
    }
    return value
}
