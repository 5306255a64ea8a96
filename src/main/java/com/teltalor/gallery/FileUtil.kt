/*
 * Builds timestamped JPEG file paths under the "capture" cache directory, creating that directory
 * if it is missing; callers get null only when building the path throws.
 */
package com.teltalor.gallery

import com.teltalor.reventon.util.FileUtils
import java.io.File
import java.util.Date

object FileUtil {
    private val ROOT_PATH = FileUtils.getCacheFilePath("capture")

    /**
     * @param isCrop true时文件名字会添加CROP, 否则不添加
     * @return 失败 null
     */
    fun createPhotoFile(isCrop: Boolean = false): File? {
        var file: File? = null
        try {
            val fileRoot = File(ROOT_PATH)
            if (!fileRoot.exists()) {
                fileRoot.mkdirs()
            }
            val timeStamp = Date().time
            // Gives names like IMG_<millis>.jpg, or IMG_<millis>_CROP.jpg when isCrop is true;
            // only the File object is made here, and the camera or crop app later writes the file.
            val imageFileName = "IMG_$timeStamp" + (if (isCrop) "_CROP" else "") + ".jpg"
            file = File(fileRoot.absolutePath + File.separator + imageFileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }
}
