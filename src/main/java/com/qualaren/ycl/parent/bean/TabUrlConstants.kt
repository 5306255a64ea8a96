/*
 * Route strings for the four parent tabs, all sharing one scheme and controller path.
 */
package com.qualaren.ycl.parent.bean

object TabUrlConstants {

    const val HOME_URL = "iarts://parent/controller/home"
    /**
     * 课程
     */
    const val COURSES_URL = "iarts://parent/controller/articles"
    /**
     * E-TV
     */
    const val ETV_URL = "iarts://parent/controller/etv"
    /**
     * 我的
     */
    const val MINE_URL = "iarts://parent/controller/mine"
}
