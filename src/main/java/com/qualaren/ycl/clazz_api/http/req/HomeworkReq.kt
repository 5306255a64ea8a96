/*
 * Body for publishHomework; each lateinit property must be assigned first, because reading an
 * unset one throws.
 */
package com.qualaren.ycl.clazz_api.http.req

class HomeworkReq {
    //id列表
    lateinit var clsDefIds: List<String>
    //内容
    lateinit var content: String
    //标题
    lateinit var title: String
    lateinit var clsInsIds: List<String>
}
