/*
 * Request body whose single field, type, carries the category id passed to the constructor.
 */
package com.qualaren.ycl.leaner.http.req

/**
 * Body of class/def/list that keeps the classes of one class type (the same key as ClassTypeReq).
 */
class CourseFilterCategoryReq(categoryId: String) {
    val type: String = categoryId
}
