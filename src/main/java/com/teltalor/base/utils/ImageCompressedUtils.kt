/*
 * Resolves a path or URI string to a file path, compresses that image with Luban and returns the
 * compressed file's absolute path; a null result from Luban throws.
 */
package com.teltalor.base.utils

import com.teltalor.reventon.Engine
import java.io.File
import java.io.IOException
import top.zibin.luban.Luban

object ImageCompressedUtils {

    @Throws(IOException::class)
    fun compressed(path: String): String {
        val file = Luban.with(Engine.getInstance().context)
            .load(File(PathUtils.getPath(path)))
            .get()!!

        return file.absolutePath
    }
}
