/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as a 32-character
 * lowercase hex string.
 */
package com.teltalor.base.ext

import java.security.MessageDigest

/**
 * Description: 生成MD5字符串
 */
fun String.toMd5(): String {
    val instance = MessageDigest.getInstance("MD5")
    val bs = instance.digest(toByteArray())
    val stringBuilder = StringBuilder()
    bs.forEach {
        val hexString =
            Integer.toHexString(0xFF and it.toInt())
        // toHexString drops leading zeros, so byte 0x0A gives "a" and is padded to "0a".
        if (hexString.length == 1) {
            stringBuilder.append("0").append(hexString)
        } else {
            stringBuilder.append(hexString)
        }
    }
    return stringBuilder.toString()
}
