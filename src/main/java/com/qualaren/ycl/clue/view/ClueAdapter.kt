/*
 * Binds ClueBean rows into a RecyclerView and, in edit mode, shows a check icon on each row that
 * toggles selection. Selected clues are kept in a map, keyed by id, that the caller supplies, so
 * the caller sees every change directly. Each toggle also pushes the clue id into an optional
 * PublishSubject and redraws only that row.
 */
package com.qualaren.ycl.clue.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clue.R
import com.qualaren.ycl.clue.bean.ClueBean

import io.reactivex.subjects.PublishSubject

class ClueAdapter : BaseRecyclerAdapter<ClueBean, ClueViewHolder>(), View.OnClickListener {

    /**
     * Stays null until setCheckedClues is called. While it is null, every row shows as unchecked
     * and taps still emit the id.
     */
    private var mCheckedClues: MutableMap<Long, ClueBean>? = null
    private var mIsEditMode: Boolean = false
    private var mCheckChangeSubject: PublishSubject<Long>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClueViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.clue_item_clue, parent, false)
        return ClueViewHolder(view)
    }

    /**
     * Rebinds every row only when the mode actually changes, because each row's check-icon
     * visibility depends on it.
     */
    fun setEditMode(isEditMode: Boolean) {
        if (this.mIsEditMode != isEditMode) {
            mIsEditMode = isEditMode
            notifyDataSetChanged()
        }
    }

    /**
     * Stores the caller's map itself rather than a copy. onClick adds and removes entries keyed by
     * clue id, so each clue appears at most once.
     */
    fun setCheckedClues(checkedSource: MutableMap<Long, ClueBean>) {
        mCheckedClues = checkedSource
    }

    fun setCheckChangeSubject(subject: PublishSubject<Long>) {
        mCheckChangeSubject = subject
    }

    override fun onBindViewHolder(holder: ClueViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A GONE icon cannot be tapped, so a listener or tag left over from an earlier edit-mode
        // bind stays inert.
        holder.imgCheck.visibility = if (mIsEditMode) View.VISIBLE else View.GONE

        if (mIsEditMode) {
            val clue = getData()[holder.adapterPosition]
            val checked = mCheckedClues != null && mCheckedClues!!.containsKey(clue.id)
            holder.imgCheck.setImageResource(if (checked) R.drawable.reventon_checked else R.drawable.reventon_unchecked)
            holder.imgCheck.setOnClickListener(this)
            // The position in the tag tells onClick which item was toggled
            holder.imgCheck.tag = holder.adapterPosition
        }
    }

    /**
     * Example: tapping row 3, whose clue id is 42, removes key 42 if it is present and otherwise
     * stores it. It then emits 42 and rebinds row 3 so its icon flips.
     */
    override fun onClick(v: View) {
        val position = v.tag as Int
        val clue = getData()[position]
        val checkedClues = mCheckedClues
        if (checkedClues != null) {
            if (checkedClues.containsKey(clue.id))
                checkedClues.remove(clue.id)
            else
                checkedClues[clue.id] = clue
        }
        mCheckChangeSubject?.onNext(clue.id)
        notifyItemChanged(position)
    }
}
