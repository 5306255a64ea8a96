/*
 * Holds the banner, course and etv lists for home content, each empty by default.
 */
package com.qualaren.ycl.parent.bean

import com.qualaren.ycl.etv_api.bean.EtvBean

class HomeContentBean(
        val banner: List<BannerBean> = emptyList(),
        val course: List<com.qualaren.ycl.course_api.bean.CourseBean> = emptyList(),
        val etv: List<EtvBean> = emptyList()
)
