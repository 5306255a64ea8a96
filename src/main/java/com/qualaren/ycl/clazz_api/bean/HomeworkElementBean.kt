/*
 * Holds a homework's required meta data with its optional media content.
 */
package com.qualaren.ycl.clazz_api.bean

class HomeworkElementBean(
        val metaData: HomeworkMeta,
        val medias: HomeworkMedias?
)
