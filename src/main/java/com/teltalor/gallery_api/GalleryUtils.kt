/*
 * Turns a Uri into a file path with PathUtils, using the context held by Engine; the result may be
 * null.
 */
package com.teltalor.gallery_api

import android.net.Uri

import com.teltalor.reventon.Engine
import com.zhihu.matisse.internal.utils.PathUtils

class GalleryUtils {
    companion object {
        fun getPathFromUri(uri: Uri): String? {
            return PathUtils.getPath(Engine.getInstance().context, uri)
        }
    }
}
