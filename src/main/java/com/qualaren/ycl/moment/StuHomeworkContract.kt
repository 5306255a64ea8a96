/*
 * Contract between the student homework screen and its presenter. The activity triggers
 * refreshData on pull-to-refresh or a teacher-scored event, and loadMoreComments when scrolling
 * near the end. It also calls sendHomeworkComment or replyHomeworkComment from the comment dialog.
 * The presenter replies with showDetail, updateComments or appendComments, each taking the score
 * and comment beans.
 */
package com.qualaren.ycl.moment

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clazz_api.bean.CommentBean
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.StuWorkScoreBean

interface StuHomeworkContract {

    interface View : BaseView {

        fun showTitle(stuName: String)

        /**
         * The activity also ends the pull-to-refresh animation here.
         */
        fun showDetail(workScore: StuWorkScoreBean, comments: List<CommentBean>)

        /**
         * The activity rebuilds the list and scrolls to just below the score.
         */
        fun updateComments(workScore: StuWorkScoreBean, comments: List<CommentBean>)

        /**
         * 评论分页返回
         */
        fun appendComments(commentMixedBeans: List<CommentBean>)

        fun goBack()

    }

    interface Presenter : BasePresenter {

        /**
         * 提交作业
         */
        fun submitHomework(isInitSubmit: Boolean, submitId: String, defCircleId: String, elementBeen: List<ElementBean>)

        /**
         * 发送评论
         */
        fun sendHomeworkComment(content: String)

        /**
         * 回复评论
         */
        fun replyHomeworkComment(content: String, toUserId: String, toUserName: String)

        /**
         * 加载更多评论
         */
        fun loadMoreComments()

        /**
         * Called from pull-to-refresh and when a teacher-scored change event arrives.
         */
        fun refreshData()
    }

}
