/*
 * Lists growth records: BaseRecyclerAdapter holds the GrowthRecordBean list, and every row has one
 * view type and is a GrowthRecordHolder over growth_item_growth_record.
 */
package com.qualaren.ycl.growth.views

import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.growth.R
import com.qualaren.ycl.growth.bean.GrowthRecordBean

// 成长记录列表
class GrowthRecordAdapter : BaseRecyclerAdapter<GrowthRecordBean, GrowthRecordHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrowthRecordHolder {
        return GrowthRecordHolder(inflateView(R.layout.growth_item_growth_record, parent))
    }
}
