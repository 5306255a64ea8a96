/*
 * Request body for one learner-list page: param holds the optional keyword, which stays null until
 * a caller sets it, and pageSize defaults to 20.
 */
package com.qualaren.ycl.leaner.http.req

/**
 * Cursor page of the learner search: lastId is the last row's id (Long.MAX_VALUE for the first page).
 */
class LeanerListReq {
    var param: ParamBean = ParamBean()
    var lastId: Long = Long.MAX_VALUE
    var pageSize: Int = 20

    class ParamBean {
        var keyword: String? = null
    }
}
