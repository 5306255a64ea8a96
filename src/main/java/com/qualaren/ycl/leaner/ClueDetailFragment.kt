/*
 * Shows one clue's details as a two-column table of label and value rows. The host activity must
 * implement IClueDetail: onAttach casts the context to it, and initViews asks it for the clue
 * bean. bindClueBean turns the bean into label/value pairs, and setInfo builds one TableRow per
 * pair. The close button and the hidden title's back arrow both send a back key event, and
 * onBackPressed removes this fragment.
 */
package com.qualaren.ycl.leaner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.teltalor.reventon.ui.BaseFragment
import com.teltalor.reventon.util.ActivityUtils
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp
import kotlinx.android.synthetic.main.leaner_fragment_clue_detail.*

class ClueDetailFragment : BaseFragment() {

    private lateinit var mIClueDetail: IClueDetail

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement IClueDetail, so any activity
        // adding this fragment must implement it.
        mIClueDetail = context as IClueDetail
    }

    override fun getLayoutResource(): Int {
        return R.layout.leaner_fragment_clue_detail
    }

    override fun initViews(view: View) {
        super.initViews(view)
        view_title.apply {
            txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54,0,0,0)
            txtLeft.setOnClickListener {
                sendBackKeyEvent()
            }
            txtRight.visibility = View.GONE
            txtTitle.setText(R.string.leaner_clue_detail)
        }
        // The title bar is set up but then hidden, leaving detail_close as the visible way out.
        view_title.visibility = View.GONE
        detail_close.setOnClickListener {
            sendBackKeyEvent()
        }


        // A null bean leaves the table empty.
        mIClueDetail.provideClueBean()?.let {
            bindClueBean(it)
        }
    }

    override fun onBackPressed(): Boolean {
        // fragmentManager is asserted non-null, so this throws if the fragment is no longer
        // attached.
        ActivityUtils.removeFragment(fragmentManager!!, this)
        return true
    }

    private fun bindClueBean(clueBean: LeanerDetailResp.ClueBean){
        detail_user_name.text = clueBean.name
        detail_user_phone.text = clueBean.phone
        // Any gender other than exactly "M", including null, shows the female icon.
        if("M" == clueBean.gender){
            detail_user_gender.setImageResource(R.drawable.base_male)
        }else{
            detail_user_gender.setImageResource(R.drawable.base_female)
        }

        // The order of the addData calls is the display order. Null or blank values are dropped,
        // so later rows move up rather than leaving gaps.
        val info = mutableListOf<Pair<String,String>>()
        addData(info, R.string.leaner_form_advisor,clueBean.advisorName)
        addData(info, R.string.leaner_class_birth, clueBean.birth)
        addData(info, R.string.leaner_class_title, clueBean.levelName)
        addData(info, R.string.leaner_last_follow_date_title, clueBean.nextTraceAt)
        addData(info, R.string.leaner_source_title, clueBean.sourceName)
        addData(info, R.string.leaner_class_create_time, TimeUtils.format2YearDayWeekHourMin(TimeUtils.parseDate(clueBean.gmtCreated,"yyyy-MM-dd HH:mm:ss")))
        val isVisit = "Y" == clueBean.visited
        // The visited row is always added: "Y" gives yes, and anything else, including null, gives
        // no.
        addData(info, R.string.leaner_form_is_visit, if (isVisit) "是" else "否")
        // Visit time appears only for visited clues with a non-blank timestamp, so parseDate never
        // gets an empty visitedAt here.
        if ("Y" == clueBean.visited && !clueBean.visitedAt.isNullOrBlank()){
            addData(info, R.string.leaner_form_visit_time, TimeUtils.format2YearDayWeekHourMin(TimeUtils.parseDate(clueBean.visitedAt,"yyyy-MM-dd HH:mm:ss")))
        }
        addData(info, R.string.leaner_form_email, clueBean.email)
        addData(info, R.string.leaner_form_parent_name, clueBean.parentName)
        addData(info, R.string.leaner_form_desire, clueBean.desireLevelName)
        // Trial shows yes for any non-blank auditionStatus, not for one particular status.
        addData(info, R.string.leaner_is_trial, if (clueBean.auditionStatus.isNullOrBlank()) "否" else "是")
        addData(info, R.string.leaner_form_school, clueBean.school)
        addData(info, R.string.leaner_detail_grade, clueBean.grade)
        addData(info, R.string.leaner_form_home_address, clueBean.homeAddress)
        addData(info, R.string.leaner_form_remark, clueBean.remark)

        setInfo(info)
    }

    // The label string for key is looked up only when value is non-blank. For example, null or "
    // " adds nothing.
    private fun addData(info:MutableList<Pair<String,String>>,key:Int,value:String?){
        value?.let {
            if (it.isNotBlank()){
                info.add(Pair(ResUtils.getString(key),it))
            }
        }
    }

    // Rows after the first get a top margin, so the first row sits flush with the top of the
    // table.
    private fun setInfo(info: MutableList<Pair<String,String>>) {
        for (i in 0 until info.size) {
            val row = TableRow(requireContext())

            row.addView(createInfoTitle(info[i].first))
            // The margin is set after addView because the row assigns the child's layout params
            // when it is added; before that, layoutParams would be null.
            val childAt = row.getChildAt(0)
            (childAt.layoutParams as ViewGroup.MarginLayoutParams?)?.rightMargin = ResUtils.getDimen(R.dimen.reventon_30dp)

            row.addView(createInfoContent(info[i].second))
            val params = TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT)
            if (i != 0) {
                params.topMargin = ResUtils.getDimen(com.teltalor.base.R.dimen.reventon_8dp)
            }
            group_table.addView(row, params)
        }
    }

    private fun createInfoTitle(title: String): TextView {
        return TextView(requireContext()).apply {
            CommonUtils.setTextAppearance(this,R.style.reventon_font_14sp_999999)
            text = title
        }
    }

    // Differs from createInfoTitle only in text style.
    private fun createInfoContent(content: String): TextView {
        return TextView(requireContext()).apply {
            CommonUtils.setTextAppearance(this,R.style.reventon_font_14sp_333333)
            text = content
        }
    }
}
