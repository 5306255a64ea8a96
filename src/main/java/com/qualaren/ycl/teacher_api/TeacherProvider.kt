/*
 * ARouter provider interface that fetches the tab structure, with a force flag, and the entry list
 * as RxJava observables.
 */
package com.qualaren.ycl.teacher_api

import com.alibaba.android.arouter.facade.template.IProvider
import com.qualaren.ycl.teacher_api.bean.EntryWrap
import com.qualaren.ycl.teacher_api.bean.TabWrap

import io.reactivex.Observable

interface TeacherProvider : IProvider {
  fun fetchStructure(force: Boolean): Observable<List<TabWrap>>
  fun fetchEntries(): Observable<List<EntryWrap>>
}
