/*
 * Carries a notice's title and content and the target class ids.
 */
package com.qualaren.ycl.clazz_api.http.req

class NotifyReq {
    //班级id列表
    lateinit var clsDefIds: MutableList<String>
    //标题
    lateinit var title: String
    //内容
    lateinit var content: String
}
