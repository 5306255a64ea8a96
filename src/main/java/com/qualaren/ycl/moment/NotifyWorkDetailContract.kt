/*
 * Contract for the notify/work detail screen. The view shows the detail body, its title and paged
 * comments, and can close itself. The presenter edits or deletes the item, posts comments or
 * replies, reloads the data and loads further comments.
 */
package com.qualaren.ycl.moment

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.moment.bean.CommentMixedBean
import com.qualaren.ycl.moment.bean.MixedBean

interface NotifyWorkDetailContract {
    interface View: BaseView{
        /**
         * Receives the title, creator time and mixed content items together as one detail payload.
         */
        fun showDetail(title:String, creatorTime:String, t: List<MixedBean>)

        fun showContentTitle(title:String)

        fun updateComments(commentMixedBeans: List<CommentMixedBean>)

        /**
         * Adds comments after the current ones, while updateComments replaces them.
         */
        fun appendComments(commentMixedBeans: List<CommentMixedBean>)


        fun goBack()
    }

    interface Presenter: BasePresenter{
        fun update(elements: List<ElementBean>)
        fun delete()
        fun sendComment(content: String)
        /**
         * Targets a reply by the recipient's user id and passes their display name along with it.
         */
        fun replyComment(content: String, toUserId: String, toUserName: String)
        fun refreshData()
        fun loadMoreComments()
    }
}
