/*
 * Holds the sign-in rows shown by SignActivity and binds each row's student name and operation
 * time into teacher_sign_item views. The activity either replaces the rows after a refresh or
 * appends a page after loading more. Both paths copy the given items into the adapter's own list
 * and redraw the whole list.
 */
package com.qualaren.ycl.teacher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltalor.reventon.util.StringUtils;
import com.qualaren.ycl.teacher.http.resp.StatisticsDataResp;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignHolder> {
    private List<StatisticsDataResp> mStatisticsDataRespList = new ArrayList<>();

    public void setStatisticsDataRespList(List<StatisticsDataResp> statisticsDataRespList) {
        // Clearing and then copying keeps the adapter on its own list rather than the caller's, so
        // later changes to the passed list do not change the rows.
        mStatisticsDataRespList.clear();
        mStatisticsDataRespList.addAll(statisticsDataRespList);
        notifyDataSetChanged();
    }

    public void addList(List<StatisticsDataResp> data) {
        mStatisticsDataRespList.addAll(data);
        // A full redraw, rather than an insert notification, also rebinds the previous last row,
        // so its divider becomes visible once that row is no longer last.
        notifyDataSetChanged();
    }

    @Override
    public SignHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.teacher_sign_item, viewGroup, false);
        return new SignHolder(view);
    }

    @Override
    public void onBindViewHolder(SignHolder signHolder, int i) {
        signHolder.bindData(i);
    }

    @Override
    public int getItemCount() {
        return mStatisticsDataRespList.size();
    }

    public class SignHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView dateTv;
        View bottomLine;

        public SignHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.txt_name);
            dateTv = itemView.findViewById(R.id.txt_date);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        public void bindData(int i) {
            StatisticsDataResp statisticsDataResp = mStatisticsDataRespList.get(i);
            nameTv.setText(StringUtils.safeString(statisticsDataResp.getStudentName()));
            dateTv.setText(StringUtils.safeString(statisticsDataResp.getOperAt()));
            // the last item has no divider
            if (i < mStatisticsDataRespList.size() - 1) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.INVISIBLE);
            }
        }
    }
}
