/*
 * Models a two-level menu: each tab has a link, title and logo, and each child adds a small logo
 * of its own.
 */
package com.teltalor.base.http.resp

/**
 * One function tab of the user (api/edu/v1/fun/my/app-yinianji) with its entries as children.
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
