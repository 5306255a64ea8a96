/*
 * Supplies StuVacationHolder rows for the vacation list and passes taps on a row's revoke button
 * to one OnRevokeListener.
 */
package com.qualaren.ycl.parent.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter;
import com.qualaren.ycl.parent.R;
import com.qualaren.ycl.parent.bean.StuVacationBean;

public class StuVacationsAdapter extends BaseRecyclerAdapter<StuVacationBean, StuVacationHolder> {

    public interface OnRevokeListener {
        void onRevoke(StuVacationBean item);
    }

    private OnRevokeListener listener;

    @Override
    public StuVacationHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        StuVacationHolder holder = new StuVacationHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.parent_item_stu_vacation, viewGroup, false));
        // One listener is created per holder, once. It reads the position from the tag set in
        // onBindViewHolder, so it follows whatever row the recycled holder shows now. Taps do
        // nothing until setRevokeListener is called.
        holder.mRevokeBtn.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onRevoke(this.getItemAt((Integer) v.getTag()));
            }
        });

        return holder;
    }

    public void setRevokeListener(OnRevokeListener listener) {
        this.listener = listener;
    }
}
