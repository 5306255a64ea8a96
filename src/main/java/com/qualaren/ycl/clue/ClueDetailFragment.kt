/*
 * Shows a clue's full material as a table inside the detail activity. On attach it takes the host
 * as IClueDetail. initViews wires the back and close controls and hides the title bar. When the
 * host already has a ClueBean, its fields become label/value pairs that setInfo lays out one
 * TableRow each. Back presses remove only this fragment and are reported as handled.
 */
package com.qualaren.ycl.clue

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.ui.BaseFragment
import com.teltalor.reventon.util.ActivityUtils
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clue.bean.ClueBean

/**
 * 线索详情
 */
class ClueDetailFragment : BaseFragment() {

    /**
     * Set in onAttach, so it is ready by the time initViews reads the ClueBean.
     */
    private lateinit var mIClueDetail: IClueDetail

    override fun getLayoutResource(): Int = R.layout.clue_fragment_clue_detail


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement IClueDetail; with any other host this cast throws
        // ClassCastException.
        mIClueDetail = context as IClueDetail
    }

    override fun initViews(view: View) {
        super.initViews(view)

        val txtLeft = requireView().findViewById<TextTitleView>(R.id.view_title).txtLeft
        txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        txtLeft.setOnClickListener { sendBackKeyEvent() }

        requireView().findViewById<TextTitleView>(R.id.view_title).txtRight.visibility = View.GONE
        requireView().findViewById<TextTitleView>(R.id.view_title).txtTitle.setText(R.string.clue_detail)

        // The whole title bar is GONE, so the txtLeft and title setup above never shows. The
        // detail_close image is the visible exit, and it takes the same back path.
        requireView().findViewById<TextTitleView>(R.id.view_title).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.detail_close).setOnClickListener {
            sendBackKeyEvent()
        }

        //更新视图
        val clueBean = mIClueDetail.provideClueBean()
        // With no ClueBean the table stays empty. ClueDetailActivity opens this fragment only
        // after checking that a bean exists.
        if (clueBean != null) {
            bindClueBean(clueBean)
        }
    }

    /**
     * Name, gender icon and phone go into fixed views. The remaining fields become 15 label/value
     * pairs, in the order they appear as rows, with dates formatted as year-month-day and
     * hours-minutes-seconds.
     */
    private fun bindClueBean(clueBean: ClueBean) {
        //姓名
        requireView().findViewById<TextView>(R.id.detail_user_name).text = clueBean.name
        //性别图标
        requireView().findViewById<ImageView>(R.id.detail_user_gender).setImageResource(clueBean.sexIconRes)
        //电话
        requireView().findViewById<TextView>(R.id.detail_user_phone).text = clueBean.phone

        val info = ArrayList<Pair<String, String>>()

        //顾问
        info.add(Pair(ResUtils.getString(R.string.clue_form_advisor) + ":", clueBean.advisor))
        //出生日期
        info.add(Pair(ResUtils.getString(R.string.clue_class_birth) + ":", clueBean.birth))
        //年级
        info.add(Pair(ResUtils.getString(R.string.clue_class_title) + ":", clueBean.grade))
        //修改时间
        info.add(Pair(ResUtils.getString(R.string.clue_last_follow_date_title), TimeUtils.formatDate(clueBean.modifyDate, "yyyy-MM-dd HH:mm:ss")))
        //线索来源
        info.add(Pair(ResUtils.getString(R.string.clue_form_source) + ":", clueBean.source))
        //线索创建时间
        info.add(Pair(ResUtils.getString(R.string.clue_class_create_time) + ":", TimeUtils.formatDate(clueBean.createDate, "yyyy-MM-dd HH:mm:ss")))
        //是否家访
        info.add(Pair(ResUtils.getString(R.string.clue_form_is_visit) + ":", clueBean.visited))
        //拜访或家访时间
        info.add(Pair(ResUtils.getString(R.string.clue_form_visit_time) + ":", TimeUtils.formatDate(clueBean.visitedAt, "yyyy-MM-dd HH:mm:ss")))
        //邮箱
        info.add(Pair(ResUtils.getString(R.string.clue_form_email) + ":", clueBean.email))
        //家长姓名
        info.add(Pair(ResUtils.getString(R.string.clue_form_parent_name) + ":", clueBean.parentName))
        //家长关注点
        info.add(Pair(ResUtils.getString(R.string.clue_form_desire) + ":", clueBean.desire))
        //是否试听
        info.add(Pair(ResUtils.getString(R.string.clue_is_trial) + ":", clueBean.hasDemo))

        //孩子学校
        info.add(Pair(ResUtils.getString(R.string.clue_form_school) + ":", clueBean.school))
        //孩子住址
        info.add(Pair(ResUtils.getString(R.string.clue_form_home_address) + ":", clueBean.homeAddress))
        //备注
        info.add(Pair(ResUtils.getString(R.string.clue_form_remark) + ":", clueBean.remark))

        setInfo(info)
    }

    /**
     * Appends one TableRow per pair to group_table, with a grey title and a dark content cell.
     * Existing rows are not cleared, so a second call would add a second copy. Every row except
     * the first gets the 8dp top margin; for example, 15 pairs give 15 rows with 14 gaps.
     */
    private fun setInfo(info: List<Pair<String, String>>) {
        val count = info.size
        for (i in 0 until count) {
            val row = TableRow(requireContext())
            row.addView(createInfoTitle(info[i].first))
            row.addView(createInfoContent(info[i].second))

            val layoutParams = TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
            if (i != 0) {
                layoutParams.topMargin = ResUtils.getDimen(com.teltalor.base.R.dimen.reventon_8dp)
            }
            requireView().findViewById<TableLayout>(R.id.group_table).addView(row, layoutParams)
        }
    }

    private fun createInfoTitle(title: String): TextView {
        return TextView(requireContext()).apply {
            CommonUtils.setTextAppearance(this, R.style.reventon_font_14sp_999999)
            text = title
        }
    }

    private fun createInfoContent(content: String): TextView {
        return TextView(requireContext()).apply {
            CommonUtils.setTextAppearance(this, R.style.reventon_font_14sp_333333)
            text = content
        }
    }

    override fun onBackPressed(): Boolean {
        // fragmentManager!! throws if the fragment is no longer attached. Returning true marks the
        // back press as consumed after removing only this fragment.
        ActivityUtils.removeFragment(fragmentManager!!, this)
        return true
    }

}
