/*
 * Abstract factory with a single method that creates the ViewHolder for a given view type of an
 * adapter.
 */
package com.teltalor.reventon.ui.view.recycler;

import android.view.ViewGroup;

/**
 * Creates the ViewHolder for each view type of an adapter.
 */
public abstract class BaseTypeFactory<VH extends BaseViewHolder<?>> {

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
}
