/*
 * Holds one enum entry; every field starts as an empty string rather than null.
 */
package com.teltalor.base.http.resp

/**
 * One entry of a server enum (api/edu/v1/cfg/type/{type}): code identifies it, name is shown,
 * value is sent back in filters.
 */
class EnumResp {
    var code: String = ""
    var name: String = ""
    var value: String = ""
}
