/*
 * Shows the list of lesson records whose hours have been consumed. initViews sets up the title bar
 * with a back arrow and creates the list adapter. initData then fetches the records through
 * ParentApi on an IO thread and hands them to that adapter on the main thread. The adapter is
 * lateinit, so initViews must have run before the response arrives.
 */
package com.qualaren.ycl.parent

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.parent.bean.LessonConsumeRecord
import com.qualaren.ycl.parent.http.ParentApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 已消耗课时界面
 */
@Route(path = "/parent/lessonComsume")
class LessonConsumeListActivity : BaseActivity() {
    private lateinit var adapter: BaseQuickAdapter<LessonConsumeRecord, BaseViewHolder>
    /**
     * Built on first use from the application's Retrofit instance; the cast throws
     * ClassCastException if the Application does not implement IApplicationComponent.
     */
    private val api: ParentApi by lazy {
        ParentApi((application as IApplicationComponent).applicationComponent.retrofit)
    }


    override fun getLayoutResource(): Int = R.layout.parent_activity_lesson_consumed

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextTitleView>(R.id.txtTitleView).apply {
            txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54,0,0,0)
            txtLeft.setOnClickListener {
                sendBackKeyEvent()
            }
            txtTitle.text = ResUtils.getString(R.string.parent_comsumed_lesson)
        }
        adapter = object : BaseQuickAdapter<LessonConsumeRecord, BaseViewHolder>(R.layout.parent_lesson_consume_record) {
            override fun convert(holder: BaseViewHolder, item: LessonConsumeRecord) {
                // The three fields go into one TextView as separate lines, joined by newlines,
                // with no newline after the consumed hours.
                val className = "班级   :${item.defName}\n"
                val lesson = "课节   :${item.insName}\n"
                val tip = "已消课时:${item.classHour}"
                holder.setText(R.id.tvRecordContent,"$className$lesson$tip")
                // Hides the divider under the last row only; with 3 records, positions 0 and 1
                // show it and position 2 hides it.
                holder.getView<View>(R.id.viewDivider).visibility = if (holder.bindingAdapterPosition != adapter.data.size-1) View.VISIBLE else View.GONE
            }
        }
        // Shown whenever the adapter's list is empty, including when the server returns an empty
        // list.
        adapter.setEmptyView(R.layout.base_empty)
        findViewById<RecyclerView>(R.id.rvRecord).adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The response is mapped through ZflApiFunction into the record list. bindUntilEvent
        // disposes the subscription on DESTROY, so a late response never reaches a destroyed
        // activity.
        api.fetchLessonConsumeRecords()
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<LessonConsumeRecord>>(this) {
                    override fun onApiNext(t: List<LessonConsumeRecord>) {
                        // setList replaces any earlier data rather than appending.
                        adapter.setList(t)
                    }
                })
    }
}
