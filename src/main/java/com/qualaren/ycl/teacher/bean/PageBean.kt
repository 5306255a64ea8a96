/*
 * Pairs a fragment page with the title and icon shown for it.
 */
package com.qualaren.ycl.teacher.bean

import androidx.fragment.app.Fragment

data class PageBean(val title: String,val icon: Int, val page: Fragment)
