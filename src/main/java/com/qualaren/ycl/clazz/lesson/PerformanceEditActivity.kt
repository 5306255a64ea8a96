/*
 * Shows one student's class performance as a list of text and media elements, either editable for
 * publishing or read-only. initData first fills the route fields from the Intent, then picks edit
 * or read setup. It then copies those values into PerformanceEditModule, builds the Dagger
 * component and attaches the presenter. The presenter answers through showPerformance, which
 * replaces the adapter's list, and through goBack. Publishing and the media bar both work on the
 * same MixedAdapter.
 */
package com.qualaren.ycl.clazz.lesson

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.dialog.YCLSimpleDialog
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.ToastUtils
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.PerformanceBean
import com.qualaren.ycl.moment.bean.ElementMixedBean
import com.qualaren.ycl.moment.bean.MixedBean
import com.qualaren.ycl.moment.bean.toMixedBeans
import com.qualaren.ycl.moment.view.OnMediaRequestListener
import com.qualaren.ycl.moment.view.MixedAdapter

import kotlinx.android.synthetic.main.clazz_activity_perform_edit.*

import javax.inject.Inject

/**
 * 编辑课堂表现
 */
@SuppressLint("Registered")
@Route(path = "/clazz/performanceEdit")
class PerformanceEditActivity : BaseMvpActivity(), PerformanceEditContract.View {

    /**
     * Route fields start empty and keep that value when their extra is missing; they are only
     * meaningful after inject in initData.
     */
    @JvmField
    var mClazzId = ""
    @JvmField
    var mClzInsId = ""
    @JvmField
    var mStudentId = ""
    @JvmField
    var mStudentName = ""
    @JvmField
    var mTag = ""
    /***
     * 是否是编辑状态,true=可编辑,新建
     */
    @JvmField
    var mEditable: Boolean = true

    /**
     * Set by the Dagger component inside initData; it is lateinit, so using it before that throws.
     */
    @Inject
    lateinit var mPresenter: PerformanceEditPresenter
    /**
     * One adapter serves both modes; its mEditable flag is set before it is attached to the
     * RecyclerView.
     */
    private val mAdapter = MixedAdapter()

    override fun getLayoutResource() = R.layout.clazz_activity_perform_edit

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        // This must run first: mEditable decides the mode below, and the ids are captured by
        // PerformanceEditModule when it is built.
        ARouter.getInstance().inject(this)

        if (mEditable) {
            initEditMode()
        } else {
            initReadMode()
        }

        DaggerPerformanceEditComponent.builder()
                .applicationComponent((applicationContext as IApplicationComponent).applicationComponent)
                .performanceEditModule(PerformanceEditModule(this, this, mTag, mClazzId, mClzInsId, mStudentId, mEditable))
                .build()
                .inject(this)
        // attach comes last because mPresenter only exists after inject(this) above.
        mPresenter.attach()
    }

    private fun initEditMode() {
        view_title.txtRight.visibility = View.VISIBLE
        CommonUtils.setTextAppearance(view_title.txtRight, R.style.reventon_font_14sp_white)
        view_title.txtRight.setBackgroundResource(R.drawable.reventon_round_00aecb_20dp_solid)
        view_title.txtRight.setPadding(ResUtils.getDimen(R.dimen.reventon_18dp),
                ResUtils.getDimen(R.dimen.reventon_5dp),
                ResUtils.getDimen(R.dimen.reventon_18dp),
                ResUtils.getDimen(R.dimen.reventon_5dp))
        view_title.txtRight.setText(R.string.moment_publish)
        view_title.txtRight.setOnClickListener {
            val data = mAdapter.getData()
            // Publishing needs content. An empty list, or a list whose only item is a blank type-0
            // element, shows a toast and stops.
            if (data.isEmpty()) {
                ToastUtils.shortToast(R.string.clazz_performance_publish_need_content)
                return@setOnClickListener
            }
            if (data.size == 1) {
                val bean = data[0] as ElementMixedBean?
                val element = bean?.element
                // a single empty text element counts as no content
                if (element != null && element.type == 0 && element.text.isBlank()) {
                    ToastUtils.shortToast(R.string.clazz_performance_publish_need_content)
                    return@setOnClickListener
                }
            }
            // Elements are unwrapped in list order, so the published list follows the on-screen
            // order.
            val publish = ArrayList<ElementBean>()
            data.forEach {
                publish.add((it as ElementMixedBean).element)
            }
            mPresenter.publishPerformance(publish)

        }

        recycler.layoutManager = LinearLayoutManager(this)
        mAdapter.mEditable = true
        recycler.adapter = mAdapter
        recycler.addItemDecoration(VLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_12dp),
                ResUtils.getDimen(R.dimen.reventon_12dp),
                ResUtils.getDimen(R.dimen.reventon_12dp)))
        // Edit mode starts with one empty type-0 element, giving the user a field to type in
        // before any data arrives.
        mAdapter.appendDatas(listOf(ElementMixedBean(ElementBean(0))))
        mAdapter.notifyDataSetChanged()

        view_media_bar.init(this, findViewById<View>(android.R.id.content) as ViewGroup, true)

        view_media_bar.setOnMediaRequestListener(object : OnMediaRequestListener {
            override fun onMediaRequestSuccessful(medias: List<ElementBean>) {
                val addList = ArrayList<ElementMixedBean>()
                medias.forEach {
                    addList.add(ElementMixedBean(it))
                }
                // Picked media are wrapped and appended after the existing items, never inserted
                // at the cursor.
                mAdapter.appendDatas(addList)
            }
        })

        val txtTitle = view_title.txtTitle

        // A blank name selects the no-name title; otherwise the name fills the format argument of
        // the named template.
        val string = if (mStudentName.isNullOrBlank()) {
            ResUtils.getString(R.string.moment_teacher_performance_edit_no_name)
        } else {
            String.format(ResUtils.getString(R.string.moment_teacher_performance_edit_name), mStudentName)
        }
        txtTitle.text = string
    }

    /**
     * Read mode hides publishing and the media bar, and the list stays empty until showPerformance
     * fills it.
     */
    private fun initReadMode() {
        view_title.txtRight.hideG()
        recycler.layoutManager = LinearLayoutManager(this)
        mAdapter.mEditable = false
        recycler.adapter = mAdapter
        recycler.addItemDecoration(VLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_12dp),
                ResUtils.getDimen(R.dimen.reventon_12dp),
                ResUtils.getDimen(R.dimen.reventon_12dp)))
        mAdapter.notifyDataSetChanged()

        view_media_bar.hideG()

        view_title.txtTitle.text = ResUtils.getString(R.string.moment_teacher_performance_edit_no_name)
    }

    override fun showPerformance(t: PerformanceBean?) {
        // A null bean is handled as an empty list. For example, read mode with t == null leaves
        // mixeds empty, and the empty text is shown.
        val mixeds = if (t != null) {
            val toMixedBeans = t.toMixedBeans(mEditable).toMutableList()
            toMixedBeans
        } else {
            null
        } ?: mutableListOf<MixedBean>()

        // In edit mode an empty result still gets one blank element to type into, matching the
        // initial edit setup.
        if (mEditable && mixeds.isEmpty()) {
            mixeds.add(0,ElementMixedBean(ElementBean(0)))
        }

        mAdapter.setDatas(mixeds)
        mAdapter.notifyDataSetChanged()

        val tvEmpty = txt_empty
        // The empty hint appears only in read mode; in edit mode the list is never empty at this
        // point.
        if (!mEditable && mixeds.isEmpty()) {
            tvEmpty.toShow()
        } else {
            tvEmpty.hideG()
        }
    }

    override fun onBackPressed() {
        // In edit mode leaving needs confirmation: only the positive button calls
        // super.onBackPressed, and cancel just dismisses the dialog.
        if (mEditable) {
            YCLSimpleDialog.Builder()
                    .setTitle(ResUtils.getString(R.string.moment_abandon_moments))
                    .setPositiveText(ResUtils.getString(R.string.reventon_sure))
                    .setOnPositiveClickListener(DialogInterface.OnClickListener { di, _ ->
                        di.dismiss()
                        super.onBackPressed()
                    })
                    .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
                    .setOnNegativeClickListener(DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
                    .build()
                    .showAllowingStateLoss(supportFragmentManager, "back")
        } else {
            super.onBackPressed()
        }

    }

    override fun goBack() {
        // finish bypasses onBackPressed, so no abandon dialog appears here; the loading indicator
        // is dismissed first.
        dismissLoading()
        finish()
    }
}
