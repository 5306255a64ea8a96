/*
 * The route path string of the monthly statistics list activity.
 */
package com.qualaren.ycl.teacher

object TeacherConstants {
    const val ROUTER_TEACHER_STATISTICS_LIST_ACTIVITY = "/teacher/monthList"
}
