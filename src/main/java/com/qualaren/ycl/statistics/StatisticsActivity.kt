/*
 * Activity built on BaseActivity whose view and data initialization hooks run no code of their
 * own.
 */
package com.qualaren.ycl.statistics

import android.os.Bundle
import com.teltalor.reventon.ui.BaseActivity

/**
 * Description: 统计
 */
class StatisticsActivity : BaseActivity() {

    override fun getLayoutResource(): Int {

        return 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
