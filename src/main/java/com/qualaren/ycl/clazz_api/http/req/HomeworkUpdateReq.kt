/*
 * Body for updateNotifyHomework; content, id and title must all be assigned before the request.
 */
package com.qualaren.ycl.clazz_api.http.req

class HomeworkUpdateReq {
    lateinit var content: String
    lateinit var id: String
    lateinit var title: String
}
