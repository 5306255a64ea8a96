/*
 * Binds one enrollment statistics item to a list row: the name gets a gender icon at its end, and
 * the info text is built from labeled lines chosen by the type given to the constructor.
 * Market-clue rows show clue details, while invited and signed student rows show sign-up details.
 * Blank fields are skipped and the kept lines are joined with newlines.
 */
package com.qualaren.ycl.teacher.view

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.teacher.R
import com.qualaren.ycl.teacher.bean.StatisticsListType
import com.qualaren.ycl.teacher.http.resp.StatisticsItemResp

/**
 * 招生数据统计视图
 */
class StatisticsViewHolder(val type: String, view: View) :
  BaseViewHolder<StatisticsItemResp>(view) {
  private val txtName: TextView = view.findViewById(R.id.txt_name)
  private val txtInfo: TextView = view.findViewById(R.id.txt_info)

  override fun onBindViewHolder(t: StatisticsItemResp, position: Int) {
    txtName.text = t.clue.name
    // Any gender value other than "F", blank included, gets the male icon.
    if (t.clue.gender == "F") {
      txtName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.base_female, 0);
    } else {
      txtName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.base_male, 0);
    }

    // For a type matching none of these three constants, txtInfo is not set here.
    when (type) {
      StatisticsListType.TYPE_MARKET_CLUES -> bindClueData(t)
      StatisticsListType.TYPE_INVITE_STUDENTS, StatisticsListType.TYPE_SIGNED_STUDENTS -> bindStudentData(t)
    }
  }

  private fun bindClueData(t: StatisticsItemResp) {
    val list = arrayListOf<String>()
    if (t.clue.statusName.isNotBlank()) list.add("线索状态: ${t.clue.statusName}")
    if (t.clue.sourceName.isNotBlank()) list.add("线索来源: ${t.clue.sourceName}")
    if ("Y" == t.clue.visited) list.add("是否到访: 是")
    if (t.clue.desireLevelName.isNotBlank()) list.add("意向级别: ${t.clue.desireLevelName}")
    if (t.clue.gmtModified.isNotBlank()) list.add("更新日期: ${getTime(t.clue.gmtModified)}")
    if (t.clue.advisorName.isNotBlank()) list.add("课程顾问: ${t.clue.advisorName}")
    if (t.remark.isNotBlank()) list.add("备注: ${t.remark}")
    txtInfo.text = list.joinToString("\n")
  }

  private fun bindStudentData(t: StatisticsItemResp) {
    val list = arrayListOf<String>()
    // Unlike the other lines, this one is always added, so operAt is expected in the yyyy-MM-dd
    // HH:mm:ss form that getTime parses.
    list.add("报名日期: ${getTime(t.operAt)}")
    if (t.clue.advisorName.isNotBlank()) list.add("课程顾问: ${t.clue.advisorName}")
    if (t.clue.orderCustName.isNotBlank()) list.add("成单老师: ${t.clue.orderCustName}")
    if (t.remark.isNotBlank()) list.add("备注: ${t.remark}")
    txtInfo.text = list.joinToString("\n")
  }

  /**
   * Today's times become 今天 plus HH:mm; any other day becomes MM-dd, the TimeUtils weekday in
   * parentheses, then HH:mm.
   */
  private fun getTime(time: String): String {
    val date = TimeUtils.parseDate(time, "yyyy-MM-dd HH:mm:ss")
    return if (TimeUtils.isToday(date)) {
      "今天 ${TimeUtils.formatDate(date, "HH:mm")}"
    } else "${TimeUtils.formatDate(date, "MM-dd")}(${TimeUtils.getDayOfWeek(date)}) ${TimeUtils.formatDate(
      date,
      "HH:mm"
    )}"
  }
}
