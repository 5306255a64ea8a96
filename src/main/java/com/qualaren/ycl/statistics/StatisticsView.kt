/*
 * Marker view interface adding nothing beyond BaseActivityView's own contract.
 */
package com.qualaren.ycl.statistics

import com.teltalor.reventon.mvp.BaseActivityView

interface StatisticsView: BaseActivityView{

}
