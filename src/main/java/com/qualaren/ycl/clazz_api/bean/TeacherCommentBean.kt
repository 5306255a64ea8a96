/*
 * Keeps a teacher comment's raw JSON and decodes it into MultipleDataBean the first time content
 * is read, then caches the result.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.GsonUtil
import com.teltalor.base.bean.MultipleDataBean

class TeacherCommentBean (
    val id: String = "",
    private val contentJson: String? = "") {

    private var cachedContent: MultipleDataBean? = null

    val content: MultipleDataBean?
    get() {
        // A failed decode caches null, so every later read tries to parse the JSON again.
        if(cachedContent == null){
            if(contentJson.isNullOrBlank()){
                return null
            }else{
                val content: MultipleDataBean? = try {
                    GsonUtil.json2Object(contentJson, MultipleDataBean::class.java)
                } catch (e: Exception) {
                    null
                }
                cachedContent = content
            }
        }
        return cachedContent
    }

}
