/*
 * Teacher screen for scoring a student's homework and attaching text and media comments. ARouter
 * fills the ID fields from the intent, and initData passes them into a Dagger component that
 * injects the presenter. The presenter then calls back through showTitle and showDefault to
 * prefill the title, the score and any earlier elements. The publish button checks the adapter's
 * content and sends the score from score_fen_view, with the elements, to the presenter. Media
 * picked from the bar is appended to the same adapter.
 */
package com.qualaren.ycl.moment

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.TextTitleView
import com.teltalor.base.view.dialog.YCLSimpleDialog
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.ToastUtils
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.moment.bean.ElementMixedBean
import com.qualaren.ycl.moment.view.MediaBarView
import com.qualaren.ycl.moment.view.MixedAdapter
import com.qualaren.ycl.moment.view.OnMediaRequestListener
import com.qualaren.ycl.moment.view.ScoreFenView

import javax.inject.Inject

import kotlinx.android.synthetic.main.moment_activity_teacher_score.*

@Route(path = "/moment/homework/score")
class TeacherScoreActivity :
    BaseMvpActivity(),
    TeacherScoreContract.View {

    // Set by the component's inject call in initData; as a lateinit property, reading it earlier
    // throws.
    @Inject
    lateinit var mPresenter: TeacherScorePresenter

    // Filled from the intent extras by the ARouter syringe
    @JvmField
    var mStuHomeworkId = ""

    // Read from the "teacherScoreId" extra, not a key matching its own name, and stays "" when
    // that extra is absent.
    @JvmField
    var mScoreId = ""

    // Read from the "tag" extra and passed to the module as its unqualified String? binding.
    @JvmField
    var mTag = ""
    // The one list that prefilled elements, picked media and edits all go into, and that
    // publishing reads back.
    private val mAdapter: MixedAdapter = MixedAdapter().apply {
        mEditable = true
    }

    override fun getLayoutResource(): Int {
        return R.layout.moment_activity_teacher_score
    }

    override fun initViews(savedInstanceState: Bundle?) {

        view_title.txtLeft.apply {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            setOnClickListener { this@TeacherScoreActivity.sendBackKeyEvent() }
        }

        // The t@ label lets this@t refer to the TextView rather than the activity; the click
        // lambda below reuses the label, so return@t leaves only the listener.
        view_title.txtRight.apply t@ {
            visibility = View.VISIBLE
            CommonUtils.setTextAppearance(this@t, R.style.reventon_font_14sp_white)
            setBackgroundResource(R.drawable.reventon_round_00aecb_20dp_solid)
            setPadding(
                ResUtils.getDimen(R.dimen.reventon_18dp),
                ResUtils.getDimen(R.dimen.reventon_5dp),
                ResUtils.getDimen(R.dimen.reventon_18dp),
                ResUtils.getDimen(R.dimen.reventon_5dp)
            )
            setText(R.string.moment_publish)
            setOnClickListener t@ {
                val data = mAdapter.getData()

                // With no items, the toast is shown and score is never called.
                if (data.isEmpty()) {
                    ToastUtils.shortToast(R.string.moment_publish_need_content)
                    return@t
                }
                // Only a lone item gets the blank check, so one text element of "  " is blocked,
                // while two items are sent as they are; the cast assumes every adapter item is an
                // ElementMixedBean.
                if (data.size == 1) {
                    val element = (data[0] as ElementMixedBean).element

                    // A single text element that is blank counts as no content
                    if (element.type == 0 && element.text.isBlank()) {
                        ToastUtils.shortToast(R.string.moment_publish_need_content)
                        return@t
                    }
                }
                // Unwraps the items in adapter order; the score is read from score_fen_view at
                // click time, not cached.
                var list = ArrayList<ElementBean>()
                for (bean in data) {
                    list.add((bean as ElementMixedBean).element)
                }
                mPresenter.score(score_fen_view.getScore(), list)
            }
        }
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = mAdapter
        recycler.addItemDecoration(
            VLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_12dp),
                ResUtils.getDimen(R.dimen.reventon_12dp),
                ResUtils.getDimen(R.dimen.reventon_12dp)
            )
        )
        view_media_bar.init(this, findViewById(android.R.id.content) as ViewGroup)
        // Each returned media item is wrapped and passed to appendDatas, the same call showDefault
        // uses.
        view_media_bar.setOnMediaRequestListener(object : OnMediaRequestListener {
            override fun onMediaRequestSuccessful(medias: List<ElementBean>) {
                ArrayList<ElementMixedBean>().apply {
                    for (media in medias) {
                        add(ElementMixedBean(media))
                    }
                    mAdapter.appendDatas(this)
                }
            }

        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before the module is built, because TeacherScoreModule copies the ID strings
        // when it is constructed; in the other order it would get the "" defaults.
        ARouter.getInstance().inject(this)
        // The cast throws ClassCastException if the application does not implement
        // IApplicationComponent.
        DaggerTeacherScoreComponent.builder()
            .applicationComponent((applicationContext as IApplicationComponent).applicationComponent)
            .teacherScoreModule(
                TeacherScoreModule(
                    this,
                    this,
                    mStuHomeworkId,
                    mTag,
                    mScoreId
                )
            )
            .build()
            .inject(this)

        // Called only after injection, so mPresenter is set.
        mPresenter.attach()
    }

    override fun showTitle(title: String) {
        view_title.txtTitle.text = title
    }

    // The score is always applied; null elements leave the adapter untouched.
    override fun showDefault(score: Int, elements: MutableList<ElementMixedBean>?) {
        score_fen_view.setScore(score)
        if (elements!= null) {
            mAdapter.appendDatas(elements)
        }
    }

    // Back always opens a confirmation dialog instead of leaving; only the positive button calls
    // the superclass's onBackPressed.
    override fun onBackPressed() {
        YCLSimpleDialog.Builder()
            .setTitle(ResUtils.getString(R.string.moment_abandon_scores))
            .setPositiveText(ResUtils.getString(R.string.reventon_sure))
            .setOnPositiveClickListener(object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    di.dismiss()
                    super@TeacherScoreActivity.onBackPressed()
                }
            })
            .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
            .setOnNegativeClickListener(object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    di.dismiss()
                }
            })
            .build()
            .showAllowingStateLoss(supportFragmentManager, "back")
    }

    // Finishes straight away, without the confirmation that onBackPressed shows.
    override fun goBack() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the presenter is detached last.
        mPresenter.detach()
    }
}
