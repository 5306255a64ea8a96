/*
 * Abstract RecyclerView ViewHolder that subclasses extend to bind one item of type T.
 */
package com.teltalor.reventon.ui.view.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that binds one item of type T.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Receives the item and its adapter position each time the holder is bound.
     */
    public abstract void onBindViewHolder(T t, int position);
}
