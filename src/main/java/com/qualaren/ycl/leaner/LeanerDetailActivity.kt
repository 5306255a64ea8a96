/*
 * Shows one student's detail screen: a contact header and a four-page ViewPager (follow records,
 * courses, growth records, surveys) kept in step with a RadioGroup. The presenter loads data and
 * hands it back through the display and append methods, which fill the matching adapters. initData
 * builds the Dagger module from mStudentId, so ARouter injection in initViews must run first. A
 * bottom button changes its action by page, option dialogs send menu ids to presenter calls or
 * Floo navigation, and EventBus events trigger reloads between registration in initViews and
 * unregistration in onDestroy.
 */
package com.qualaren.ycl.leaner

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.bean.ContactBean
import com.teltalor.base.view.dialog.YCLSimpleOptionsDialog
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ActivityUtils
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyFinishedEvent
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem
import com.qualaren.ycl.clue_api.bean.FollowBean
import com.qualaren.ycl.clue_api.view.RecordAdapter
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.growth.bean.GrowthRecordBean
import com.qualaren.ycl.growth.views.GrowthRecordAdapter
import com.qualaren.ycl.leaner.bean.CourseBean
import com.qualaren.ycl.leaner.event.ClueEvent
import com.qualaren.ycl.leaner.event.LeanerEvent
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp
import com.qualaren.ycl.leaner.view.CourseAdapter
import com.qualaren.ycl.leaner.view.LeanerSurveyAdapter
import com.qualaren.ycl.user_api.UserProxy
import kotlin.Pair
import kotlinx.android.synthetic.main.leaner_activity_leaner_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

@Route(path = "/leaner/detail")
class LeanerDetailActivity : BaseMvpActivity(), LeanerDetailContract.View, IClueDetail {

    @Inject
    lateinit var mPresenter: LeanerDetailPresenter

    companion object {
        /**
         * The growth list asks for more once the last fully visible position is within this many
         * items of the end; with 30 items, position 20 or later triggers it.
         */
        const val LOAD_THRESHOLD = 10
    }

    @JvmField
    var mStudentId: String? = null

    private val mRecordAdapter = RecordAdapter()
    private val mCourseAdapter = CourseAdapter()
    private val mGrowthAdapter = GrowthRecordAdapter()
    private val mSurveyAdapter = LeanerSurveyAdapter()

    /**
     * Order matches the page indices 0..3, because onPageSelected looks up the current page's
     * adapter by position.
     */
    private val mAdapters = arrayListOf<RecyclerView.Adapter<out RecyclerView.ViewHolder>>(
        mRecordAdapter,
        mCourseAdapter,
        mGrowthAdapter,
        mSurveyAdapter
    )

    override fun getLayoutResource(): Int = R.layout.leaner_activity_leaner_detail

    override fun initViews(savedInstanceState: Bundle?) {
        // Fills mStudentId, which initData later passes into LeanerDetailModule.
        ARouter.getInstance().inject(this)
        // Paired with the unregister in onDestroy; the @Subscribe methods below only receive
        // events while registered.
        EventBus.getDefault().register(this)
        view_title.txtLeft.apply {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            setOnClickListener {
                sendBackKeyEvent()
            }
        }
        view_title.txtRight.apply {
            setText(R.string.leaner_more)
            CommonUtils.setTextAppearance(this, R.style.reventon_font_16sp_00aecb)
        }
        view_title.txtRight.setOnClickListener {
            val options: ArrayList<SimpleOptionMenu> = ArrayList()
            val user = UserProxy.getUser()
            // Option id 1 (arrange lesson) is added only for admins and super admins; option id 2
            // (edit) is added for every user.
            if (user.isAdmin || user.isSuperAdmin) {
                options.add(
                    SimpleOptionMenu(
                        ResUtils.getString(R.string.leaner_arrange_lesson),
                        1,
                        R.style.reventon_font_16sp_333333
                    )
                )
            }
            options.add(
                SimpleOptionMenu(
                    "编辑学员信息",
                    2,
                    R.style.reventon_font_16sp_333333
                )
            )

            val dialog = SimpleOptionsDialog.Builder()
                .setOptionMenus(options)
                .setCancelAppearance(R.style.reventon_font_16sp_00aecb)
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setOnCancelClickListener(DialogInterface.OnClickListener { di, which ->
                    di.dismiss()
                })
                .setOnOptionClickListener(DialogInterface.OnClickListener { di, which ->
                    di.dismiss()
                    // which is matched against the ids 1 and 2 given to the menus above.
                    when (which) {
                        1 -> mPresenter.check2ArrangeLesson(this)
                        2 -> mPresenter.updateLeanerInfo()
                    }
                })
                .build()

            dialog.show(supportFragmentManager, "SHOW_MORE_DIALOG")
        }
        view_title.txtTitle.setText(R.string.leaner_detail)
        view_contact.txtOperate.run {
            setText(R.string.leaner_material_detail)
            setOnClickListener {
                displayMaterial()
            }
        }
        txt_get.setOnClickListener {
            // Only pages 0 and 3 act here, the same pages on which onPageSelected shows txt_get.
            when (view_pager.currentItem) {
                0 -> {
                    mPresenter.toAddClue(applicationContext)
                }
                3 -> {
                    mPresenter.fetchSurveyList()
                }
                else -> {
                    //ignore
                }
            }
        }
        val views = ArrayList<View>()

        val context: Context = this
        // Pages are added to views in pager order, so each list index is also the page index that
        // LeanerPagerAdapter and the radio buttons use.
        val recordRecycler = RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            layoutManager = LinearLayoutManager(context)
            adapter = mRecordAdapter
        }
        views.add(recordRecycler)

        val courseRecycler = RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            layoutManager = LinearLayoutManager(context)
            adapter = mCourseAdapter
            // Clicks on items whose courseId is null or blank do nothing.
            mCourseAdapter.setOnItemClickListener {
                val courseId = mCourseAdapter.getItemAt(it)?.courseId
                if (!courseId.isNullOrBlank())
                    Floo.toClazzDetail(this@LeanerDetailActivity, courseId)
            }
            addItemDecoration(VLinearSpacingItemDecoration(ResUtils.getDimen(R.dimen.reventon_16dp)))
        }
        views.add(courseRecycler)

        val growthRecycler = RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            layoutManager = LinearLayoutManager(context)
            adapter = mGrowthAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    //加载更多
                    val manager: LinearLayoutManager = layoutManager as LinearLayoutManager
                    // This check runs on every onScrolled call while it holds. With fewer than
                    // LOAD_THRESHOLD items the right side is negative, so any position passes,
                    // even -1 when no item is fully visible. With 25 items, any position from 15
                    // up triggers loadMoreGrowth.
                    val lastPos = manager.findLastCompletelyVisibleItemPosition()
                    if (lastPos >= mGrowthAdapter.itemCount - LOAD_THRESHOLD) {//还剩10个时加载更多
                        mPresenter.loadMoreGrowth()
                    }
                }
            })
        }
        views.add(growthRecycler)

        val surveyRecycler = RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            layoutManager = LinearLayoutManager(context)
            adapter = mSurveyAdapter
            addItemDecoration(VLinearSpacingItemDecoration(ResUtils.getDimen(R.dimen.reventon_16dp)))
        }
        views.add(surveyRecycler)
        // The adapter's data is cast to SurveyListItem, the type displaySurvey puts into it.
        mSurveyAdapter.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            displaySurveyOperation(adapter.data[position] as SurveyListItem)
        })

        // This is checked before the listeners are attached, so it does not call setCurrentItem;
        // the pager starts on page 0 anyway.
        radio_record.isChecked = true
        // Each child of radio_group is cast to RadioButton, and child i selects page i.
        for (i in 0 until radio_group.childCount) {
            (radio_group.getChildAt(i) as RadioButton).apply {
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // The page change then re-checks this same button in onPageSelected;
                        // because it is already checked, no further change callback fires and the
                        // two do not loop.
                        view_pager.setCurrentItem(i, true)
                    }
                }
            }
        }
        view_pager.adapter = LeanerPagerAdapter(views)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                radio_group.getChildAt(position).apply {
                    (this as RadioButton).isChecked = true
                }
                txt_get.visibility = when (position) {
                    0, 3 -> View.VISIBLE
                    else -> View.GONE
                }

                txt_get.setText(
                    when (position) {
                        0 -> "添加跟进记录"
                        3 -> "填写学员问卷"
                        else -> ""
                    }
                )
                txt_empty.visibility = if (position in 0..2) {
                    // Pages 0–2 are read through the BaseRecyclerAdapter cast, and page 3 through
                    // mSurveyAdapter; the empty view shows only when the selected page's list has
                    // no items.
                    if ((mAdapters[position] as BaseRecyclerAdapter<*, *>).data.isNotEmpty()) View.GONE else View.VISIBLE
                } else {
                    if (mSurveyAdapter.data.isNotEmpty()) View.GONE else View.VISIBLE
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        DaggerLeanerDetailActivityComponent.builder()
            .applicationComponent((application as IApplicationComponent).getApplicationComponent())
            .leanerDetailModule(LeanerDetailModule(this, this, mStudentId))
            .build().inject(this)
        // Called only after inject, because mPresenter is lateinit and would throw if it were used
        // before injection.
        mPresenter.attach()
    }

    override fun displayContact(contact: ContactBean) {
        view_contact.setContact(contact, this)
    }

    override fun displayInfo(info: List<Pair<String, String>>) {
        view_contact.setInfo(info)
    }

    override fun displayRecord(record: List<FollowBean>) {
        // Each full load replaces the list and redraws every row.
        mRecordAdapter.data = record
        mRecordAdapter.notifyDataSetChanged()
    }

    override fun displayCourse(course: List<CourseBean>) {
        mCourseAdapter.data = course
        mCourseAdapter.notifyDataSetChanged()
    }

    override fun displayGrowthRecord(data: List<GrowthRecordBean>) {
        mGrowthAdapter.data = data
        mGrowthAdapter.notifyDataSetChanged()
    }

    override fun appendGrowthRecord(data: List<GrowthRecordBean>) {
        // The old size is read before addData so the inserted range starts at the previous end; 20
        // existing plus 10 new notifies positions 20–29.
        val oldCount = mGrowthAdapter.data.size
        mGrowthAdapter.addData(data)
        mGrowthAdapter.notifyItemRangeInserted(oldCount, data.size)
    }

    private fun displayMaterial() {
        // The fragment is placed over the whole content area rather than in a container of this
        // layout.
        ActivityUtils.addFragmentToActivity(
            this.supportFragmentManager,
            ClueDetailFragment(),
            android.R.id.content
        )
    }

    /**
     * Serves a fixed list of page views. The object returned for each page is the view itself, so
     * isViewFromObject compares them directly.
     */
    class LeanerPagerAdapter(private val views: List<View>) : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean =
            view == `object`

        override fun getCount(): Int = views.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The view is detached but stays in the list, so a later instantiateItem re-adds the
            // same RecyclerView with its adapter and scroll state.
            container.removeView(views[position])
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //update student info
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClueUpdateEvent(event: ClueEvent.OnClueUpdateEvent) {
        // Both this event and the lesson-arrange event reload the whole detail through
        // fetchDetail.
        mPresenter.fetchDetail()
    }

    //refresh course list after arrange lesson success
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArrangeLessonUpdateEvent(event: LeanerEvent.OnLessonArrangeEvent) {
        mPresenter.fetchDetail()
    }

    override fun provideClueBean(): LeanerDetailResp.ClueBean? = mPresenter.getClueBean()

    override fun displaySurvey(surveys: List<SurveyListItem>) {
        mSurveyAdapter.setList(surveys)
        // The empty view is shown only when the survey page is current, so a result that arrives
        // while another page is open does not cover that page.
        if (surveys.isEmpty() && view_pager.currentItem == 3) {
            txt_empty.visibility = View.VISIBLE
        } else {
            txt_empty.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSurveyFinished(event: SurveyFinishedEvent) {
        // After a survey is finished, only the answered-survey list is reloaded.
        mPresenter.fetchAnsweredSurvey()
    }

    override fun displayAllSurveys(surveys: List<Survey>) {
        YCLSimpleOptionsDialog.Builder()
            .setTitleTxt("请选择填选的问卷类型")
            .apply {
                val options = ArrayList<SimpleOptionMenu>(surveys.size)
                // Each menu's id is its index in surveys, which the click handler uses to look the
                // survey up again.
                surveys.forEachIndexed { index, survey ->
                    options.add(SimpleOptionMenu(survey.title, index))
                }
                setOptionMenus(options)
            }
            .setOnOptionClickListener(DialogInterface.OnClickListener { di, position ->
                di.dismiss()
                // The last argument joins the survey id and student id, e.g. id 7 and student
                // "abc" give "7_abc". When mStudentId is null, the fourth argument is "" but the
                // template yields "7_null".
                Floo.toSurveyFill(
                    this,
                    surveys[position].code,
                    surveys[position].title,
                    mStudentId ?: "",
                    "${surveys[position].id}_${mStudentId}"
                )
            })
            .setCancelText(ResUtils.getString(R.string.reventon_cancel))
            .setOnCancelClickListener(DialogInterface.OnClickListener { di, which ->
                di.dismiss()
            })
            .build().show(supportFragmentManager, "survey_list")
    }

    private fun displaySurveyOperation(survey: SurveyListItem) {
        YCLSimpleOptionsDialog.Builder()
            .apply {
                val options = ArrayList<SimpleOptionMenu>()
                options.add(SimpleOptionMenu("查看详情", 0, R.style.reventon_font_16sp_333333))
                options.add(SimpleOptionMenu("删除问卷", 1, R.style.reventon_font_16sp_fa1919))
                setOptionMenus(options)
            }
            .setOnOptionClickListener(DialogInterface.OnClickListener { di, position ->
                when (position) {
                    0 -> {
                        Floo.toSurveyAnswersDetail(this, survey.id)
                    }
                    1 -> {
                        // Deletion is handed to the presenter, and the dialog is dismissed after
                        // either choice.
                        mPresenter.deleteSurvey(survey.id)
                    }
                }
                di.dismiss()
            })
            .setCancelText(ResUtils.getString(R.string.reventon_cancel))
            .setOnCancelClickListener(DialogInterface.OnClickListener { di, which ->
                di.dismiss()
            })
            .build().show(supportFragmentManager, "survey_operate")
    }
}
