package com.qualaren.ycl.parent.bean

import androidx.fragment.app.Fragment

/**
 * Des:Fragment的信息
 */
data class PageBean(val title: String, val icon: Int, val page: Fragment)
