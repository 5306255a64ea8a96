/*
 * Merges a class response with the class and lesson status enum lists into one ClazzBean, which
 * LessonDetailPresenter uses as its zip combiner. Statuses are looked up through EnumRepo, and
 * each lesson keeps a reference to its parent bean.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.repository.EnumRepo
import com.qualaren.ycl.clazz_api.bean.ClazzBean
import com.qualaren.ycl.clazz_api.bean.LessonBean
import com.qualaren.ycl.clazz_api.http.resp.ClazzResp
import com.qualaren.ycl.clazz_api.http.resp.LessonResp
import io.reactivex.Observable
import io.reactivex.functions.Function3

internal object ClazzBeanCombiner : Function3<ClazzResp, List<EnumResp>, List<EnumResp>, ClazzBean> {
    override fun apply(clazz: ClazzResp,
                       clazzEnums: List<EnumResp>,
                       lessonEnums: List<EnumResp>): ClazzBean {
        val bean = ClazzBean(clazz)
        bean.status = EnumRepo.getInstance().findEnum(clazzEnums, clazz.status)
        // A null inss list gives an empty lesson list, and blockingGet returns at once because
        // fromIterable emits on the calling thread.
        val lessons = Observable.fromIterable(clazz.inss
                ?: emptyList<LessonResp>())
                .map { resp ->
                    val lesson = LessonBean(resp, bean)
                    lesson.status = EnumRepo.getInstance().findEnum(lessonEnums, resp.status)
                    lesson
                }
                .toList()
                .blockingGet()
        bean.updateLessons(lessons)
        return bean
    }

}
