/*
 * Gives callers a nullable ClazzBean holding the current clazz's details.
 */
package com.qualaren.ycl.clazz

import com.qualaren.ycl.clazz_api.bean.ClazzBean

interface IClazzDetail {
    fun provideClazzBean(): ClazzBean?
}
