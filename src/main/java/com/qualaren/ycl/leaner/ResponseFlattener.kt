/*
 * An RxJava flatMap function that turns one response list into a stream emitting each element in
 * order, so later steps can map them one by one.
 */
package com.qualaren.ycl.leaner

import com.qualaren.ycl.leaner.http.resp.LeanerListResp

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object ResponseFlattener : Function<List<LeanerListResp>, ObservableSource<LeanerListResp>> {
    override fun apply(it: List<LeanerListResp>): ObservableSource<LeanerListResp> = Observable.fromIterable(it)
}
