/*
 * Adapter for a selection list in which rows toggle in and out of a selected list capped at a
 * maximum count. Each click removes a selected row, adds an unselected one while there is room, or
 * shows a toast naming the maximum once the cap is reached. Checkboxes mirror the selection only
 * when more than one pick is allowed. The listener receives the adapter's live selected list on
 * each change.
 */
package com.teltalor.reventon.ui.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltalor.reventon.R;
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter;
import com.teltalor.reventon.util.ResUtils;
import com.teltalor.reventon.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择多个适配器
 */
public class SimpleSelectorAdapter extends BaseRecyclerAdapter<SimpleSelectorMenu,
        SimpleSelectorViewHolder> {

    private List<SimpleSelectorMenu> mSelectedMenus;

    private OnSelectListener mOnSelectListener;

    private int mMax;

    /**
     * With max 0 nothing can be selected, because every click on an unselected row fails the size
     * check and shows the toast.
     */
    public SimpleSelectorAdapter(int max) {
        mSelectedMenus = new ArrayList<>();
        mMax = max;
    }

    /**
     * Copies the given items into the internal list, so the caller's list is not modified
     * afterwards; null just clears the selection.
     */
    public void setSelectedMenus(List<SimpleSelectorMenu> selectedMenus) {
        mSelectedMenus.clear();
        if (selectedMenus != null) {
            mSelectedMenus.addAll(selectedMenus);
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<SimpleSelectorMenu> getSelectedMenus() {
        return mSelectedMenus;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @Override
    public SimpleSelectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleSelectorViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.reventon_item_dialog_simple_selector, parent, false));
    }

    @Override
    public void onBindViewHolder(SimpleSelectorViewHolder holder, int i) {
        // The holder binds the row's own data first; selection state and the click handler are
        // layered on top.
        holder.onBindViewHolder(getData().get(i), i);

        final int index = i;
        SimpleSelectorMenu selectorMenu = getItemAt(index);
        // With a maximum of 1 or less, the checkbox is hidden, but clicks still select up to the
        // maximum.
        if (mMax <= 1) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(isSelected(selectorMenu));
        }
        holder.itemView.setOnClickListener(view -> {
            // Membership goes through List.contains, so it depends on SimpleSelectorMenu's equals.
            if (isSelected(selectorMenu)) {
                mSelectedMenus.remove(selectorMenu);
                holder.checkBox.setChecked(false);
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelected(false, selectorMenu, mSelectedMenus, index);
                }
            } else if (mSelectedMenus.size() < mMax) {
                mSelectedMenus.add(selectorMenu);
                holder.checkBox.setChecked(true);
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelected(true, selectorMenu, mSelectedMenus, index);
                }
            } else {
                // For example, with max 3 and three items already selected, a fourth click adds
                // nothing and only shows the format string filled with 3.
                ToastUtils.shortToast(String.format(ResUtils.getString(R.string.reventon_selector_max_format),
                        mMax));
            }
        });
    }

    private boolean isSelected(SimpleSelectorMenu selectorMenu) {
        return mSelectedMenus.contains(selectorMenu);
    }

    public interface OnSelectListener {

        /**
         * 当选中状态被切换
         *
         * @param selected      当前选中状态
         * @param selectorMenu  当前切换的选项
         * @param selectedMenus 当前已选择的选项
         * @param index         当前切换的选项下标
         */
        void onSelected(boolean selected, SimpleSelectorMenu selectorMenu,
                        List<SimpleSelectorMenu> selectedMenus, int index);
    }
}
