/*
 * Maps each response item to a LeanerBean through its constructor. It runs after ResponseFlattener
 * in the search fetch chain.
 */
package com.qualaren.ycl.leaner

import com.qualaren.ycl.leaner.bean.LeanerBean
import com.qualaren.ycl.leaner.http.resp.LeanerListResp

import io.reactivex.functions.Function

object ResponseToBean : Function<LeanerListResp, LeanerBean> {
    override fun apply(it: LeanerListResp): LeanerBean = LeanerBean(it)
}
