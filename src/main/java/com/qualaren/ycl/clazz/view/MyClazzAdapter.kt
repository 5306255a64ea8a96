/*
 * Shows MyClazzBean rows with one layout, clazz_item_my_clazz, for every viewType; inflating with
 * the parent and attachToRoot false gives the row its layout params and leaves adding it to
 * RecyclerView.
 */
package com.qualaren.ycl.clazz.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.MyClazzBean

/**
 * 我的班级列表.
 */
class MyClazzAdapter : BaseRecyclerAdapter<MyClazzBean, MyClazzViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyClazzViewHolder {
        return MyClazzViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.clazz_item_my_clazz, parent, false))
    }
}
