/*
 * Shows one class's detail to a student: a title bar with back and class-circle buttons, a status
 * line and a lesson list. In initData, ARouter first writes the route extras into mClazzId and
 * mFinishedHour. Those values then go into StuClazzDetailModule so the presenter receives them,
 * and attach() starts the load. The presenter calls displayClazz back with the result. If ARouter
 * injection ran after the component was built, the module would get null and -1f instead of the
 * route values.
 */
package com.qualaren.ycl.clazz

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.ext.removeExtraZero
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.view.DetailLessonAdapter
import com.qualaren.ycl.clazz_api.bean.ClazzBean
import com.qualaren.ycl.floo.Floo
import kotlinx.android.synthetic.main.clazz_activity_stu_clazz_detail.*
import javax.inject.Inject

@Route(path = "/stuClazz/detail")
class StuClazzDetailActivity : BaseMvpActivity(), StuClazzDetailContract.View {

    /**
     * Set from the "clazzId" extra. It stays null when the extra is absent, and then the presenter
     * makes no request.
     */
    @JvmField
    var mClazzId: String? = null

    @Inject
    lateinit var mPresenter: StuClazzDetailPresenter

    /**
     * Defaults to -1f when "stuFinishedHour" is not passed. That value flows through the module
     * and presenter into finishedClassHour, where displayClazz hides the hours entry.
     */
    @JvmField
    var mFinishedHour: Float = -1f

    private val mAdapter = DetailLessonAdapter()

    override fun getLayoutResource(): Int {
        return R.layout.clazz_activity_stu_clazz_detail
    }

    override fun initViews(savedInstanceState: Bundle?) {

        view_title.findViewById<TextView>(R.id.txt_title).setText(R.string.clazz_detail)
        view_title.txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }

        //班级圈
        view_title.txtRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_class_circle, 0, 0, 0)
        view_title.txtRight.text = ResUtils.getString(R.string.clazz_class_circle)
        view_title.txtRight.setTextColor(ResUtils.getColor(R.color.reventon_ff8457))
        view_title.txtRight.setOnClickListener {
            // Passes the current mClazzId, which is still null if no id came in the intent.
            Floo.toMomentList(this, mClazzId)
        }

        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The same 16dp value is given for all three spacing arguments of the vertical decoration.
        recycler.addItemDecoration(VLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_16dp),
                ResUtils.getDimen(R.dimen.reventon_16dp),
                ResUtils.getDimen(R.dimen.reventon_16dp)
        ))
        recycler.adapter = mAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before the component is built so the module captures the injected route values.
        ARouter.getInstance().inject(this)
        DaggerStuClazzDetailComponent.builder()
                .applicationComponent((application as IApplicationComponent).getApplicationComponent())
                .stuClazzDetailModule(StuClazzDetailModule(this, this, mClazzId, mFinishedHour))
                .build()
                .inject(this)
        // Called only after Dagger has filled mPresenter. Calling it earlier would hit an
        // uninitialized lateinit property.
        mPresenter.attach()
    }

    override fun displayClazz(clazzBean: ClazzBean) {
        txt_name.text = clazzBean.name
        val stateList = mutableListOf<String?>()
        // The type entry is added only when typeName has non-whitespace text.
        if (clazzBean.typeName.isNotBlank()) stateList.add("类型:\t\t${clazzBean.typeName}")
        val finishedHour = clazzBean.finishedClassHour
        // Null counts as 0 and is shown, a negative value is left out, and zero or more is shown.
        // For example, -1f from a missing extra gives no hours entry, and 2.5f gives "已上课时"
        // followed by the formatted 2.5.
        if (finishedHour == null || finishedHour >= 0) {
            stateList.add("已上课时:\t\t${(finishedHour ?: 0f).removeExtraZero()}")
        }
        val statusName = clazzBean.status?.name
        // A status with a null or blank name adds nothing to the line.
        if (!statusName.isNullOrBlank()) stateList.add(statusName)
        // Entries are joined with tab-pipe-tab. If no entry was added, the status text becomes
        // empty.
        txt_status.text = stateList.joinToString("\t|\t")
        // The whole lesson list is replaced, so a full dataset-changed refresh follows.
        mAdapter.setData(clazzBean.lessons)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a two-column row (title, then content) with a 4dp bottom margin and appends it to
     * group_table. Rows accumulate on each call.
     */
    private fun addClazzInfo(title: String, content: String) {
        val row = TableRow(this)
        row.addView(createInfoTitle(title))
        row.addView(createInfoContent(content))
        val param = TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams
                .WRAP_CONTENT).apply {
            bottomMargin = ResUtils.getDimen(com.teltalor.base.R.dimen.reventon_4dp)
        }
        group_table.addView(row, param)
    }

    /**
     * The title style differs from the content style in createInfoContent only by text colour.
     */
    private fun createInfoTitle(title: String): TextView {
        return TextView(this).apply {
            CommonUtils.setTextAppearance(this, com.teltalor.base.R.style.reventon_font_14sp_999999)
            text = title
        }
    }

    private fun createInfoContent(content: String): TextView {
        return TextView(this).apply {
            CommonUtils.setTextAppearance(this, com.teltalor.base.R.style.reventon_font_14sp_333333)
            text = content
        }
    }

}
