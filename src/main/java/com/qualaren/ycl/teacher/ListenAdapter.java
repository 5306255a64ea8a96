/*
 * Binds statistics rows to list items, each showing the student name and a coloured sign-in status
 * badge. The activity replaces the rows with setStatisticsDataRespList and appends rows with
 * addList. Both copy into the adapter's own list and redraw every item. Status codes map to a
 * label and colours through mMap, and empty or unknown codes fall back to the DEFAULT entry.
 * Tapping a row whose student id is positive opens that student's detail.
 */
package com.qualaren.ycl.teacher;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltalor.base.utils.DrawableUtils;
import com.teltalor.reventon.util.ResUtils;
import com.teltalor.reventon.util.StringUtils;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.teacher.bean.ListBean;
import com.qualaren.ycl.teacher.http.resp.StatisticsDataResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenAdapter extends RecyclerView.Adapter<ListenAdapter.ListenHolder>
{
	private List<StatisticsDataResp> mStatisticsDataRespList = new ArrayList<>();
	/**
	 * Maps a status code to its label, text colour and badge background. DEFAULT looks the same as
	 * I.
	 */
	private Map<String, ListBean> mMap = new HashMap<>();

	public ListenAdapter() {
		mMap.put("I", new ListBean("未签到",Color.parseColor("#F5BD4E"),Color.parseColor("#FFF3DB")));
		mMap.put("F", new ListBean("已签到",Color.parseColor("#00AECB"),Color.parseColor("#DEFAFF")));
		mMap.put("A", new ListBean("未出席",Color.parseColor("#00AECB"),Color.parseColor("#DEFAFF")));
		mMap.put("DEFAULT", new ListBean("未签到",Color.parseColor("#F5BD4E"),Color.parseColor("#FFF3DB")));
	}

	public void setStatisticsDataRespList(List<StatisticsDataResp> statisticsDataRespList) {
		// Copies the rows instead of keeping the caller's list.
		mStatisticsDataRespList.clear();
		mStatisticsDataRespList.addAll(statisticsDataRespList);
		notifyDataSetChanged();
	}
	public void addList(List<StatisticsDataResp> statisticsDataRespList) {
		mStatisticsDataRespList.addAll(statisticsDataRespList);
		// Redrawing every row lets the former last row show its divider again.
		notifyDataSetChanged();
	}

	@Override
	public ListenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ListenHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_listen_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ListenHolder holder, int position) {
		holder.bindData(position);
	}

	@Override
	public int getItemCount()
	{
		return mStatisticsDataRespList.size();
	}

	public class ListenHolder extends RecyclerView.ViewHolder
	{
		TextView nameTv;
		TextView statusTv;
		View bottomLine;

		public ListenHolder(View itemView) {
			super(itemView);
			nameTv = itemView.findViewById(R.id.txt_name);
			statusTv = itemView.findViewById(R.id.txt_status);
			bottomLine = itemView.findViewById(R.id.bottom_line);
		}

		public void bindData(int position) {
			StatisticsDataResp statisticsDataResp = mStatisticsDataRespList.get(position);
			String finished = statisticsDataResp.getFinished();
			// Null and empty codes both use DEFAULT.
			if (TextUtils.isEmpty(finished)) {
				finished = "DEFAULT";
			}
			// A finished code other than I, F, A or empty gets no entry, so it falls back to
			// DEFAULT.
			ListBean listBean = mMap.get(finished);
			if (listBean == null) {
				listBean = mMap.get("DEFAULT");
			}
			int txt_color = listBean.txtColor;
			int bg_color = listBean.bgColor;
			statusTv.setText(StringUtils.safeString(listBean.type));
			statusTv.setTextColor(txt_color);
			statusTv.setBackground(DrawableUtils.getDrawable(bg_color, ResUtils.getDimen(R.dimen.reventon_11dp)));
			nameTv.setText(StringUtils.safeString(statisticsDataResp.getStudentName()));
			// Only the last row hides its divider. INVISIBLE keeps the space, so all rows keep the
			// same height.
			if (position < mStatisticsDataRespList.size() - 1) {
				bottomLine.setVisibility(View.VISIBLE);
			} else {
				bottomLine.setVisibility(View.INVISIBLE);
			}
			itemView.setOnClickListener(v -> {
				// A row without a positive student id does nothing on tap.
				if (statisticsDataResp.getStudentId() > 0) {
					//跳转到学生信息
					Floo.toStudentDetail(itemView.getContext(), String.valueOf(statisticsDataResp.getStudentId()));
				}
			});
		}
	}
}
