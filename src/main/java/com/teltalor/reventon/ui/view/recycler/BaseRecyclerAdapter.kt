/*
 * Keeps the adapter's items in one private list that every data method edits in place and that
 * item count and binding read from. Subclasses supply holders, and binding hands each item and its
 * position to the holder and routes row clicks to the one listener set by setOnItemClickListener.
 */
package com.teltalor.reventon.ui.view.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T, VH : BaseViewHolder<T>>: RecyclerView.Adapter<VH>() {

    /**
     * Owned by the adapter: setData and addData copy elements in, so later changes to the caller's
     * list are not seen here.
     */
    private val mData: MutableList<T> = mutableListOf()

    private var mOnItemClickListener : ((position: Int) -> Unit)? = null

    /**
     * Returns the backing list itself, not a copy, so it shows later edits.
     */
    open fun getData(): List<T> = mData

    /**
     * Clears first, so null or an empty list leaves the adapter empty.
     */
    open fun setData(data: List<T> ?) {
        mData.clear()
        data?.let {
            if(it.isNotEmpty()) {
                mData.addAll(it)
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener : (position: Int) -> Unit ) {
        mOnItemClickListener = onItemClickListener
    }

    open fun addData(data : List<T> ?) {
        data?.let {
            if(it.isNotEmpty()) {
                mData.addAll(it)
            }
        }
    }

    fun addData(data : T ?) {
        data?.let {
            mData.add(it)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Returns null outside 0 until size; with 3 items, position 3 gives null.
     */
    fun getItemAt(position: Int): T? {
        return if(position >= 0 && position < mData.size) {
            mData[position]
        } else null
    }

    open fun removeData(item: T) {
        mData.remove(item)
    }

    open fun removeData(position: Int) {
        if(position >= 0 && position < mData.size) {
            mData.removeAt(position)
        }
    }

    /**
     * The click listener reads the holder's current adapter position at click time, so it stays
     * correct after removals without rebinding.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBindViewHolder(mData[position], position)
        holder.itemView.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                mOnItemClickListener?.invoke(current)
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    fun inflateView(layoutId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }

}
