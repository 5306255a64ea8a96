package com.qualaren.ycl.teacher.http.resp

/**
 * A tab of the home structure with its entries as children.
 */
class TabResp {
    var url: String? = null
    var title: String? = null
    var logo: String? = null
    var children: List<Child>? = null

    class Child {
        var url: String? = null
        var title: String? = null
        var logo: String? = null
        var miniLogo: String? = null
    }
}
