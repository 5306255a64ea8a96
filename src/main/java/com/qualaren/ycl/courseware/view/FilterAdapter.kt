/*
 * Adapter for the filter option list that makes each row a single-choice selector. A click clears
 * every option's flag, refreshes the list and marks the clicked option. Then, 50 ms later on the
 * main thread, it posts an OnSelectedEvent through the default EventBus for subscribers to react
 * to.
 */
package com.qualaren.ycl.courseware.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.courseware.R
import com.qualaren.ycl.courseware.bean.FilterBean
import com.qualaren.ycl.courseware.event.OnSelectedEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class FilterAdapter: BaseRecyclerAdapter<FilterBean, ChildFilterHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildFilterHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.courseware_child_item_view, parent, false)
        return ChildFilterHolder(view)
    }

    override fun onBindViewHolder(holder: ChildFilterHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == itemCount - 1) {
            holder.bottomLine.visibility = View.INVISIBLE
        } else {
            holder.bottomLine.visibility = View.VISIBLE
        }
        // The listener keeps the position captured at bind time. Each rebind, for example after
        // notifyDataSetChanged, installs a fresh listener.
        holder.itemView.setOnClickListener {
            val list = data
            // Ignores the click if the list has shrunk since this row was bound, which avoids an
            // out-of-range index.
            if (position >= itemCount) return@setOnClickListener
            // Clearing every option first leaves at most one option selected after each click.
            list.forEach { it.isSelected = false }
            this.notifyDataSetChanged()

            val bean = list[position]
            bean?.let {
                it.isSelected = true

                // Post the selection event on the main thread after a short delay
                AndroidSchedulers.mainThread().createWorker().schedule({
                    EventBus.getDefault().post(OnSelectedEvent(bean))
                }, 50, TimeUnit.MILLISECONDS)
            }
        }
    }
}
