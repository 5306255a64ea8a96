/*
 * Callback that receives the class chosen in a picker, along with a Context.
 */
package com.qualaren.ycl.clazz_api

import android.content.Context

import com.qualaren.ycl.clazz_api.bean.ClazzBean

interface IClazzListPicker {
    fun onClazzSelect(context: Context, clazzBean: ClazzBean)
}
