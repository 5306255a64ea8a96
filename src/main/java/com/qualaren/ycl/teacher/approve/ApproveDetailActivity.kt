/*
 * Shows one approval task: it fills its header, detail rows, leave dates and step list, and lets
 * the user run an operation on the task. The activity resolves an ApproveResp, either from the
 * parcelable passed by enter or rebuilt from the injected mPid and mTid. fetchDetail sends that
 * ApproveResp's ids to DetailPresenter. The presenter answers through the DetailView callbacks.
 * showDetail caches mDetail and labels the two operation buttons; a button press maps its label to
 * an operation code, and optSuccess then hides the buttons, refetches and posts OnOptEvent.
 */
package com.qualaren.ycl.teacher.approve

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.view.TextLineView
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.ui.view.dialog.SimpleDialog
import com.teltalor.reventon.util.ActivityUtils
import com.teltalor.reventon.util.PhoneUtils
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.StringUtils
import com.qualaren.ycl.teacher.approve.bean.ApproveDetailBean
import com.qualaren.ycl.teacher.approve.bean.ApproveResp
import com.qualaren.ycl.teacher.approve.event.OnOptEvent
import com.qualaren.ycl.teacher.approve.http.LeanerResp
import org.greenrobot.eventbus.EventBus

@Route(path = "/approve/detail")
class ApproveDetailActivity : BaseActivity(), DetailView {


    @JvmField
    var mPid: Long = 0

    @JvmField
    var mTid: Long = 0

    @JvmField
    var mFromOut: Boolean = false

    private lateinit var mPresenter: DetailPresenter
    private val mAdapter = DetailAdapter()
    private lateinit var mRecycleView: RecyclerView
    /**
     * Null until the first showDetail; showApproveDialog checks it, so button presses before then
     * are ignored.
     */
    private var mDetail: ApproveDetailBean? = null
    private lateinit var mApproveBean: ApproveResp

    /**
     * Empty until showLeanerInfo runs, so an earlier tap on the phone icon dials an empty string.
     */
    var mPhone: String = ""
    companion object {
        /**
         * The bean goes under "pid" as a parcelable; the injector's getLongExtra("pid") sees a
         * non-long value and leaves mPid at 0.
         */
        fun enter(context: Context, approveBean: ApproveResp) {
            val intent = Intent(context, ApproveDetailActivity::class.java)
            intent.putExtra("pid", approveBean)
            ActivityUtils.startActivity(context, intent)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.approve_activity_detail_layout
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Must come before initData, which reads mFromOut, mPid and mTid.
        ARouter.getInstance().inject(this)
        // Presenter results come back through this activity's DetailView methods.
        mPresenter = DetailPresenter(this, this)
        mRecycleView = findViewById(R.id.recycler_view)
        mRecycleView.layoutManager = LinearLayoutManager(this)
        mRecycleView.adapter = mAdapter
        findViewById<TextLineView>(R.id.title_class).getLeftView().text = ResUtils.getString(R.string.approve_class)
        findViewById<TextLineView>(R.id.title_ask_for_leave_type).getLeftView().text = ResUtils.getString(R.string.approve_ask_for_leave_type)
        findViewById<TextLineView>(R.id.title_lesson_again_type).getLeftView().text = ResUtils.getString(R.string.approve_lesson_again_type)
        findViewById<TextLineView>(R.id.title_change_lesson).getLeftView().text = ResUtils.getString(R.string.approve_change_class)
        findViewById<TextLineView>(R.id.title_change_lesson_time).getLeftView().text = ResUtils.getString(R.string.approve_change_lesson_time)
        findViewById<ImageView>(R.id.img_phone).setOnClickListener { PhoneUtils.dialPhone(this,mPhone) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Buttons are wired before data arrives; showApproveDialog does nothing until showDetail
        // has set mDetail.
        initListener()
        // mFromOut comes from the "type" extra; when it is set, any parcelable is ignored and the
        // bean is rebuilt from the ids.
        if (mFromOut) {
            initApproveBean()
        } else {
            val approveBean: ApproveResp? = intent.getParcelableExtra("pid")
            if (approveBean == null) {
                initApproveBean()
            } else {
                mApproveBean = approveBean
            }
        }
        if (mApproveBean != null) {
            findViewById<TextTitleView>(R.id.head_view).txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            findViewById<TextTitleView>(R.id.head_view).txtLeft.setOnClickListener { sendBackKeyEvent() }
            findViewById<TextView>(R.id.txt_name).text = mApproveBean.startUserName
            findViewById<TextView>(R.id.txt_info).text = mApproveBean.taskName
        }
        fetchDetail()

    }

    /**
     * id, procId and procInstId all take mPid; with pid=42 and tid=7, fetchDetail sends procInstId
     * 42 and taskId 7. gmtCreated keeps the ApproveResp default.
     */
    private fun initApproveBean() {
        mApproveBean = ApproveResp()
        mApproveBean.id=mPid
        mApproveBean.taskId = mTid
        mApproveBean.procId= mPid
        mApproveBean.procInstId=mPid
        mApproveBean.startUserId=""
        mApproveBean.startCustName=""

    }

    private fun fetchDetail() {
        mPresenter.fetchDetailWithStatus(mApproveBean.procInstId, mApproveBean.taskId, mApproveBean.startCustName, mApproveBean.gmtCreated)
    }


    private fun initListener() {
        findViewById<TextView>(R.id.txt_reject).setOnClickListener({
            val msg = ResUtils.getString(R.string.approve_reject_hint)
            // The key is the label that showDetail copied from operatorTitle, so it must also be a
            // key of operators.
            val key = findViewById<TextView>(R.id.txt_reject).text as String
            showApproveDialog(msg, key)
        })
        findViewById<TextView>(R.id.txt_approve).setOnClickListener({
            val msg = ResUtils.getString(R.string.approve_access_hint)
            val key = findViewById<TextView>(R.id.txt_approve).text as String
            showApproveDialog(msg, key)
        })

    }

    private fun showApproveDialog(textMsg: String, key: String) {
        if (mDetail != null) {
            // The dialog callback keeps the detail that was current when the dialog opened, even
            // if a later showDetail replaces mDetail.
            val mask = mDetail!!
            // When operators is null, an empty operation code is sent.
            var opt = ""
            if (mDetail!!.operators != null) {
                opt = mDetail!!.operators!![key]!!
            }
            SimpleDialog.Builder()
                    .setTitle(textMsg)

                    .setPositiveText(ResUtils.getString(R.string.reventon_sure))
                    .setPositiveAppearance(R.style.reventon_font_16sp_00aecb)
                    .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
                    .setNegativeAppearance(R.style.reventon_font_16sp_00aecb)
                    .setOnPositiveClickListener(DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // On success the presenter calls optSuccess.
                        mPresenter.opt(mask.taskId, mask.procInstId, opt)
                    })
                    .setOnNegativeClickListener(DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
                    .build()
                    .showAllowingStateLoss(supportFragmentManager, "APPROVE_DIALOG")
        }
    }

    private fun parseLessons(lessons: List<String>) {
        findViewById<LinearLayout>(R.id.lesson_layout).removeAllViews()

        // An empty list hides the whole lesson section instead of leaving an empty header.
        if (lessons.isNotEmpty()) {
            lessons.forEach {
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.bottomMargin = ResUtils.getDimen(R.dimen.reventon_2dp)
                val txt = TextView(this)
                txt.text = it
                txt.setTextColor(ResUtils.getColor(R.color.reventon_333333))
                txt.textSize = 16f
                txt.layoutParams = params
                // lesson_layout is cleared above, so a repeated showDetail does not append the
                // dates again.
                findViewById<LinearLayout>(R.id.lesson_layout).addView(txt)
            }
            findViewById<LinearLayout>(R.id.ll_lesson).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_lesson).visibility = View.GONE
        }
    }

    override fun showList(list: List<ApproveDetailBean.ApproveBean>) {
        mAdapter.setData(list)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Called again after every optSuccess, so each view is set to both its shown and its hidden
     * state here.
     */
    override fun showDetail(detail: ApproveDetailBean) {
        mDetail = detail
        findViewById<TextTitleView>(R.id.head_view).txtTitle.text = detail.name

        findViewById<TextLineView>(R.id.title_class).let {
            showContentOrHide(it, detail.clazz)
        }
        findViewById<TextLineView>(R.id.title_ask_for_leave_type).let {
            showContentOrHide(it, detail.holidayType)
        }
        findViewById<TextLineView>(R.id.title_change_lesson_time).let {
            showContentOrHide(it, detail.exchangeDate)
        }
        findViewById<TextLineView>(R.id.title_lesson_again_type).let {
            showContentOrHide(it, detail.lessonType)
        }
        findViewById<TextLineView>(R.id.title_change_lesson).let {
            showContentOrHide(it, detail.exchangeClazz)
        }
        parseLessons(detail.leaveDate)
        if (detail.reason.isNullOrBlank()) {
            findViewById<LinearLayout>(R.id.ll_holiday_reason).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.txt_holiday_reason).text = detail.reason
            findViewById<LinearLayout>(R.id.ll_holiday_reason).visibility = View.VISIBLE
        }
        if (StringUtils.isEmpty(detail.operatorTitle)) {
            // INVISIBLE rather than GONE keeps the card's space in the layout.
            findViewById<CardView>(R.id.opt_layout).visibility = View.INVISIBLE
        } else {
            findViewById<CardView>(R.id.opt_layout).visibility = View.VISIBLE
            // The first title always labels the reject button. The second title, if present,
            // labels the approve button. With ["Reject","Pass"] both buttons show; with ["Close"]
            // only the first shows.
            findViewById<TextView>(R.id.txt_reject).text = detail.operatorTitle!![0]
            if (detail.operatorTitle!!.size>1){
                findViewById<TextView>(R.id.txt_approve).text = detail.operatorTitle!![1]
                findViewById<TextView>(R.id.txt_approve).visibility = View.VISIBLE
            }else{
                findViewById<TextView>(R.id.txt_approve).visibility = View.GONE
            }
        }


    }


    /**
     * Null, empty or whitespace-only content such as "  " hides the row.
     */
    private fun showContentOrHide(timeLineView: TextLineView, content: String?) {
        if (content.isNullOrBlank()) {
            timeLineView.visibility = View.GONE
        } else {
            timeLineView.visibility = View.VISIBLE
            timeLineView.rightView.text = content
        }
    }

    override fun showLeanerInfo(info: LeanerResp) {
        mPhone =  info.phone
        // Only "M" and "F" change the icon, name and avatar. For any other gender the name set
        // from startUserName in initData and the default avatar stay as they are.
        when (info.gender) {

            "M" -> {
                findViewById<TextView>(R.id.txt_name).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.base_male, 0)
                findViewById<TextView>(R.id.txt_name).text = info.name
                findViewById<ImageView>(R.id.img_avatar).setImageResource(R.drawable.base_male_avatar)
            }
            "F" -> {
                findViewById<TextView>(R.id.txt_name).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.base_female, 0)
                findViewById<TextView>(R.id.txt_name).text = info.name
                findViewById<ImageView>(R.id.img_avatar).setImageResource(R.drawable.base_circle_female_avatar)
            }

        }

    }

    override fun optSuccess() {
        // The buttons stay hidden until the refetched detail brings new operator titles.
        findViewById<CardView>(R.id.opt_layout).visibility=View.INVISIBLE
        fetchDetail()
        // Subscribers to OnOptEvent learn that this task changed state.
        EventBus.getDefault().post(OnOptEvent())
    }
}
