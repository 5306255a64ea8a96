/*
 * Exposes optional filter groups and a page index, both read-only.
 */
package com.qualaren.ycl.clazz

import com.teltalor.reventon.ui.view.dialog.FilterGroup

interface IClazzFilter {
    val filter: List<FilterGroup>?
    val pageIndex: Int
}
