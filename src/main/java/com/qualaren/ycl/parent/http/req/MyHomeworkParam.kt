/*
 * Holds one read-only type value, fixed to "W" for every instance.
 */
package com.qualaren.ycl.parent.http.req

class MyHomeworkParam {

    val type: String = "W"

}
