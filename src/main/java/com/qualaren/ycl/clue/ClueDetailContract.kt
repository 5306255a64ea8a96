/*
 * Declares the MVP contract for the clue detail screen. View lists the display callbacks that
 * ClueDetailActivity implements for the contact, the clue, follow records, the bottom menu, and
 * delete and assign results. Presenter lists the user actions, including handleMenu, which
 * receives the index of a tapped bottom-menu option.
 */
package com.qualaren.ycl.clue

import android.content.Context
import com.teltalor.base.bean.ContactBean
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.qualaren.ycl.clue.bean.ClueBean
import com.qualaren.ycl.clue.http.resp.AssignClueResp
import com.qualaren.ycl.clue_api.bean.FollowBean

interface ClueDetailContract {

    /**
     * Implemented by ClueDetailActivity. There, a createMenu call with an empty list hides the
     * "more" button.
     */
    interface View : BaseView {

        /**
         * 联系人信息
         */
        fun displayContact(contact: ContactBean)

        /**
         * 其他线索信息
         */
        fun displayClue(clue: ClueBean)

        /**
         * 跟进记录
         */
        fun displayRecord(follow: List<FollowBean>)

        /**
         * 底部dialog
         */
        fun createMenu(menus: List<SimpleOptionMenu>)

        /**
         * 显示删除dialog
         */
        fun displayDeleteDialog()

        /**
         * 删除线索后
         */
        fun afterDelete()

        /**
         * 同事列表
         */
        fun displayColleagueDialog(sales: List<AssignClueResp>)

        /**
         * 分配线索成功后
         */
        fun assignClueSuccess()

    }

    /**
     * ClueDetailActivity calls handleMenu with a position in the list it last received in
     * createMenu. It calls deleteClue only after the user confirms the delete dialog.
     */
    interface Presenter : BasePresenter {

        /**
         * 添加跟进
         */
        fun addFollow(context: Context)

        /**
         * 领取线索
         */
        fun takeClue()

        /**
         * 删除线索
         */
        fun deleteClue()

        /**
         * 邀约试听课
         */
        fun inviteDemo(context: Context)

        /**
         * 处理底部菜单点击
         */
        fun  handleMenu(which: Int)
    }
}
