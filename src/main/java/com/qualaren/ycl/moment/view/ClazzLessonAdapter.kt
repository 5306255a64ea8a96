/*
 * Recycler adapter for class rows, each optionally showing a flow of lesson tags. Binding runs the
 * base binding first, then wires the row's remove icon. When lessons are shown, it builds a tag
 * list whose first entry is an add button, followed by the names of the class's checked lessons.
 * Clicks are not handled here; they are reported as positions to the two listeners registered
 * through the setters.
 */
package com.qualaren.ycl.moment.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.ClazzLessonBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class ClazzLessonAdapter : BaseRecyclerAdapter<ClazzLessonBean, ClazzLessonViewHolder>() {

    //是否显示课程
    private var mShowLesson = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClazzLessonViewHolder {
        return ClazzLessonViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.moment_item_clazz, parent, false)
        )
    }

    override fun onBindViewHolder(holderLesson: ClazzLessonViewHolder, position: Int) {
        super.onBindViewHolder(holderLesson, position)

        //设置删除按钮
        holderLesson.imgRemove.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                mClazzRemoveClickListener?.onRemove(holderLesson.adapterPosition)
            }
        })

        // Hidden lessons return only after the remove listener is set, so the remove icon still
        // works on those rows.
        if (!mShowLesson) {
            holderLesson.tagFlowLayout.visibility = View.GONE
            return
        }
        holderLesson.tagFlowLayout.visibility = View.VISIBLE

        // 课程标签：首项为添加按钮，其后为已选课程名称
        val clazzLessonBean = data[holderLesson.adapterPosition]
        // A tag is made only for a lesson that is in lessons and whose id is also in
        // checkedLessons, in the order of lessons; a checked id missing from lessons gets no tag.
        val checkIds = clazzLessonBean.checkedLessons.map { it.id }
        val checkedLessons = clazzLessonBean.lessons.filter { checkIds.contains(it.id) }
        val lessonStrList = checkedLessons.map { it.name }.toMutableList()
        // Example: checked lessons named A and B give the tags [add label, A, B].
        lessonStrList.add(0, ResUtils.getString(R.string.moment_add_lesson))
        holderLesson.tagFlowLayout.adapter = object : TagAdapter<String>(lessonStrList) {
            override fun getView(parent: FlowLayout?, position: Int, t: String): View {
                // Index 0 inflates the add layout, and every other index inflates the remove
                // layout.
                val layoutId = if (position == 0) R.layout.moment_item_lesson_add
                else R.layout.moment_item_lesson_remove
                val tv = LayoutInflater.from(holderLesson.tagFlowLayout.context)
                    .inflate(layoutId, holderLesson.tagFlowLayout, false) as TextView
                tv.text = t
                return tv
            }
        }

        holderLesson.tagFlowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(
                view: View?,
                position: Int,
                parent: FlowLayout?
            ): Boolean {
                if (position == 0) {
                    mLessonClickListener?.onAddLesson(holderLesson.adapterPosition)
                } else {
                    // Tag positions are shifted by one for the add tag: tapping B at position 2
                    // reports lessonPosition 1. That is an index into the filtered list built
                    // above, not into checkedLessons.
                    mLessonClickListener?.onRemoveLesson(holderLesson.adapterPosition, position -1)
                }
                return true
            }
        })
    }

    /**
     * Nothing is refreshed here; the flag is read on each bind, so only rows bound after this call
     * change.
     */
    fun setShowLesson(showLesson: Boolean) {
        mShowLesson = showLesson
    }


    //设置删除班级的回调
    private var mClazzRemoveClickListener :OnClazzRemoveClickListener? = null
    /**
     * Receives the adapter position of the row whose remove icon was tapped.
     */
    interface OnClazzRemoveClickListener {
        fun onRemove(position: Int)
    }
    fun setOnClazzRemoveListener(listener: OnClazzRemoveClickListener) {
        this.mClazzRemoveClickListener = listener
    }


    //课程
    interface OnLessonClickListener {
        fun onAddLesson(clazzPosition: Int)
        /**
         * clazzPosition is the row's adapter position; lessonPosition is the tag index minus one
         * for the add tag.
         */
        fun onRemoveLesson(clazzPosition: Int, lessonPosition: Int)
    }
    private var mLessonClickListener: OnLessonClickListener? = null
    fun setOnLessonClickListener(listener: OnLessonClickListener) {
        this.mLessonClickListener = listener
    }
}
