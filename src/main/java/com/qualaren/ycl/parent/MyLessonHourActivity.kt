/*
 * Shows the current user's lesson-hour records in a list. initViews sets up the title bar, the
 * back action and a BaseQuickAdapter, and initData then requests the records once through
 * ParentApi and hands them to that adapter. Each row shows the rule name in fake bold above a
 * two-line total and remaining count. The adapter field is shared between the two steps, so
 * initViews has to have run before the response reaches onApiNext, or the lateinit access throws.
 */
package com.qualaren.ycl.parent

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.TextView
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
import com.qualaren.ycl.parent.bean.MyLessonHourRecord
import com.qualaren.ycl.parent.http.ParentApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Route(path = "/parent/myLessonHour")
class MyLessonHourActivity : BaseActivity() {
    /**
     * Built from the application's shared Retrofit on first use, which is the request in initData.
     * The cast throws ClassCastException if the application does not implement
     * IApplicationComponent.
     */
    private val api by lazy {
        ParentApi((application as IApplicationComponent).applicationComponent.retrofit)
    }

    private lateinit var adapter: BaseQuickAdapter<MyLessonHourRecord, BaseViewHolder>

    override fun getLayoutResource(): Int = R.layout.parent_activity_my_lesson_hour

    override fun initViews(savedInstanceState: Bundle?) {
        val txtTitleView: TextTitleView = findViewById(R.id.txtTitleView)
        txtTitleView.txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        txtTitleView.txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }
        txtTitleView.txtTitle.text = ResUtils.getString(R.string.parent_my_lesson_hour)

        adapter = object : BaseQuickAdapter<MyLessonHourRecord, BaseViewHolder>(R.layout.parent_my_lesson_hour_record) {
            override fun convert(helper: BaseViewHolder, item: MyLessonHourRecord) {
                // For example, total 10 and avaiable 3 give "总课时:  10" on one line and "剩余课时:  3"
                // on the next, with two spaces after each colon.
                val content = "总课时:  " + item.total + "\n" + "剩余课时:  " + item.avaiable
                helper.setText(R.id.tvRecordContent, content)
                helper.setText(R.id.tvTitle, item.ruleName)
                val paint = helper.getView<TextView>(R.id.tvTitle).paint
                paint.isFakeBoldText = true
            }
        }
        // Shown in place of the rows whenever the list is empty, including after setList receives
        // an empty response.
        adapter.setEmptyView(R.layout.base_empty)

        val rvRecord: RecyclerView = findViewById(R.id.rvRecord)
        rvRecord.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The request runs on the io scheduler and its result is handled on the main thread. It is
        // bound until DESTROY, so no result reaches the adapter after the activity is destroyed.
        api.fetchMyLessonHour()
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<MyLessonHourRecord>>(this) {
                    public override fun onApiNext(t: List<MyLessonHourRecord>) {
                        adapter.setList(t)
                    }
                })
    }
}
