/*
 * Defines the closed set of row kinds for a lesson homework list. Each subclass wraps one bean, a
 * hint string or a few counts, and because the class is sealed, a when over it can be exhaustive.
 */
package com.qualaren.ycl.moment.bean

import com.qualaren.ycl.clazz_api.bean.CommentBean
import com.qualaren.ycl.clazz_api.bean.HomeworkElementBean
import com.qualaren.ycl.clazz_api.bean.StuHomeworkScoreBean
import com.qualaren.ycl.clazz_api.bean.StuWorkScoreBean

sealed class LessonHomeworkElement {

    class HomeworkElement(val content: HomeworkElementBean) : LessonHomeworkElement()

    /**
     * 作业submit/comment情况
     */
    class BannerElement(val finish: Int, val total: Int, val commented: Int) : LessonHomeworkElement()

    /**
     * Like CommentEmptyElement, it holds only a hint string, so the caller that creates it chooses
     * the text to show.
     */
    class EmptySubmitElement(val emptyHint: String) : LessonHomeworkElement()

    /**
     * 作业成绩
     */
    class StuWorkScoreElement(val content: StuWorkScoreBean) : LessonHomeworkElement()

    /**
     * 学员作业及老师点评; not a list row of its own, so it stays outside the sealed hierarchy.
     */
    class SubworkScoreElement(val content: StuHomeworkScoreBean)

    /**
     * 评论banner
     */
    class CommentBannerElement(val count: Int) : LessonHomeworkElement()

    /**
     * 评论
     */
    class CommentElement(val comment: CommentBean) : LessonHomeworkElement()

    class CommentEmptyElement(val emptyHint: String) : LessonHomeworkElement()
}
