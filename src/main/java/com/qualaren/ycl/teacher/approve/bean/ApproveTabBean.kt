/*
 * Pairs a tab's fragment with the title shown for it.
 */
package com.qualaren.ycl.teacher.approve.bean

import androidx.fragment.app.Fragment

data class ApproveTabBean(val fragment: Fragment,val title:String)
