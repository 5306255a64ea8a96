/*
 * Turns a string into a file path: a string starting with "/" is returned unchanged, and anything
 * else is parsed as a URI and resolved, giving an empty string when it cannot be resolved.
 */
package com.teltalor.base.utils

import android.net.Uri
import com.teltalor.reventon.Engine

object PathUtils {
    fun getPathFromUri(uri: Uri): String? {
        return com.zhihu.matisse.internal.utils.PathUtils.getPath(
            Engine.getInstance().context,
            uri
        )
    }

    fun getPath(path: String): String {
        return if (path.startsWith("/")) {
            path
        } else {
            getPathFromUri(Uri.parse(path)) ?: ""
        }
    }
}
