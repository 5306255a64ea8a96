/*
 * Pairs the paging values lastId and pageSize with a new default MyHomeworkParam.
 */
package com.qualaren.ycl.parent.http.req

class MyHomeworkReq(val lastId: Long, val pageSize: Int) {

    val param: MyHomeworkParam = MyHomeworkParam()

}
