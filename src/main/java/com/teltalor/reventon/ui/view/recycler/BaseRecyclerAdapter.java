/*
 * Generic RecyclerView adapter base that keeps its items in its own list and hands each item to
 * BaseViewHolder.onBindViewHolder. Subclasses supply onCreateViewHolder and can use inflateView to
 * create item views. This class supplies the item count, the binding and one item-click callback
 * that receives the clicked position. After changing data with setData, addData or removeData,
 * callers must notify the adapter themselves.
 */
package com.teltalor.reventon.ui.view.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds its own list: setData copies the caller's items in, so later changes to the passed list do
 * not reach the adapter.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    /**
     * Final, so getData always returns this same list, and changes made through it go straight
     * into the adapter.
     */
    private final List<T> mData = new ArrayList<>();

    /**
     * Kotlin function type, so Kotlin callers can pass a lambda; a Java implementation has to
     * return Unit.INSTANCE.
     */
    private Function1<Integer, Unit> mOnItemClickListener;

    public List<T> getData() {
        return mData;
    }

    /**
     * Null or empty input leaves the adapter empty; none of the mutators notify the RecyclerView
     * themselves.
     */
    public void setData(List<? extends T> data) {
        mData.clear();
        if (data != null) {
            if (!data.isEmpty()) {
                mData.addAll(data);
            }
        }
    }

    public void setOnItemClickListener(Function1<Integer, Unit> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Appends after the current items, with the same null and empty handling as setData.
     */
    public void addData(List<? extends T> data) {
        if (data != null) {
            if (!data.isEmpty()) {
                mData.addAll(data);
            }
        }
    }

    /**
     * A null item is ignored rather than added.
     */
    public void addData(T data) {
        if (data != null) {
            mData.add(data);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    public T getItemAt(int position) {
        // Example: with 3 items, both getItemAt(3) and getItemAt(-1) return null.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Removes only the first element equal to item.
     */
    public void removeData(T item) {
        mData.remove(item);
    }

    /**
     * With T as Integer, a call like removeData(5) picks this int overload and removes by
     * position, not by value.
     */
    public void removeData(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
        }
    }

    /**
     * The click listener reads the holder's current adapter position when tapped, so removals
     * without rebinding do not leave it with a stale index.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The position comes from RecyclerView and lies within getItemCount, so no range check is
        // done here.
        holder.onBindViewHolder(mData.get(position), position);
        // A new click listener replaces the old one on every bind of a recycled holder.
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mOnItemClickListener.invoke(adapterPosition);
            }
        });
    }

    /**
     * Passing false keeps the view detached; RecyclerView attaches it itself.
     */
    public View inflateView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

}
