/*
 * Builds a 24-month range at construction and, on attach, hands it to the view with a title picked
 * from the type.
 */
package com.qualaren.ycl.teacher

import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.teacher.bean.StatisticsListType

class StatisticsListPresenter(private val mView: StatisticsListContract.View, private val mType: String) :
    StatisticsListContract.Presenter {

    private val mMonthList: List<String>
    private val mMonthDescList: List<String>

    override fun attach() {
        mView.showTitle(getTitle())
        // The last index is the current month, because the list is stored oldest first.
        mView.showMonthOptions(mMonthList, mMonthDescList, mMonthList.size - 1)
    }

    override fun detach() {

    }

    private fun getTitle(): String {
        // Types outside the three known constants give an empty title.
        return when(mType) {
            StatisticsListType.TYPE_MARKET_CLUES -> {
                "线索数据"
            }
            StatisticsListType.TYPE_INVITE_STUDENTS -> {
                "试听学员数据"
            }
            StatisticsListType.TYPE_SIGNED_STUDENTS -> {
                "报名学员数据"
            }
            else -> {
                ""
            }
        }
    }

    init {
        // Last 24 months, oldest first, each as its last day
        val monthListVal = arrayListOf<String>()
        for (i in 0..23) {
            var diffCalendar = TimeUtils.getDiffMonthLastDay(-i)
            var str = TimeUtils.formatDate(diffCalendar, "yyyy-MM-dd")
            // Inserting at 0 reverses the loop's newest-to-oldest order: after i=0 the list is
            // [current], after i=1 it is [previous, current].
            monthListVal.add(0, str)
        }
        mMonthList = monthListVal

        val monthDescListVal = arrayListOf<String>()
        mMonthList.forEach {
            when {
                // The current month is labelled 本月; every other month is shown as yyyy-MM.
                TimeUtils.isCrtMonth(it, "yyyy-MM-dd") -> {
                    monthDescListVal.add("本月")
                }
                else -> {
                    val newDate = TimeUtils.changeDateStyle(it, "yyyy-MM-dd", "yyyy-MM")
                    monthDescListVal.add(newDate)
                }
            }
        }
        mMonthDescList = monthDescListVal
    }

}
