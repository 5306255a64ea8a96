/*
 * Renders clue statistics rows in a RecyclerView from a list the adapter owns. ClueActivity fills
 * it with setStatisticsDataRespList for a fresh first page and with addList for later pages. Each
 * row shows the student name, either a remark or a clue status, a gender icon and a divider, and
 * opens the clue detail when tapped.
 */
package com.qualaren.ycl.teacher;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltalor.reventon.util.StringUtils;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.teacher.http.resp.StatisticsClue;
import com.qualaren.ycl.teacher.http.resp.StatisticsDataResp;

import java.util.ArrayList;
import java.util.List;

public class ClueAdapter extends RecyclerView.Adapter<ClueAdapter.ClueHolder> {

  /**
   * The two setters copy rows into this list, so later changes to the caller's list do not affect
   * the adapter.
   */
  private List<StatisticsDataResp> mStatisticsDataRespList = new ArrayList<>();

  /**
   * Replaces every row and redraws the whole list.
   */
  public void setStatisticsDataRespList(List<StatisticsDataResp> statisticsDataRespList) {
    mStatisticsDataRespList.clear();
    mStatisticsDataRespList.addAll(statisticsDataRespList);
    notifyDataSetChanged();
  }

  /**
   * Appends rows with a full refresh, so the former last row is rebound and gets its divider back.
   */
  public void addList(List<StatisticsDataResp> statisticsDataRespList) {
    mStatisticsDataRespList.addAll(statisticsDataRespList);
    notifyDataSetChanged();
  }

  @Override
  public ClueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ClueHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_clue_item, parent, false));

  }

  @Override
  public void onBindViewHolder(ClueHolder holder, int position) {

    holder.bindData(position);
  }

  @Override
  public int getItemCount() {
    return mStatisticsDataRespList.size();
  }

  public class ClueHolder extends RecyclerView.ViewHolder {

    TextView nameTv;
    ImageView genderImg;
    TextView statusTv;
    TextView remarkTv;
    View bottomLine;

    public ClueHolder(View itemView) {
      super(itemView);

      nameTv = itemView.findViewById(R.id.txt_name);
      genderImg = itemView.findViewById(R.id.img_gender);
      statusTv = itemView.findViewById(R.id.txt_status);
      remarkTv = itemView.findViewById(R.id.txt_remark);
      bottomLine = itemView.findViewById(R.id.bottom_line);

    }

    public void bindData(int position) {
      StatisticsDataResp resp = mStatisticsDataRespList.get(position);
      nameTv.setText(StringUtils.safeString(resp.getStudentName()));
      // A remark shows only for type N with non-empty text, and then the status is hidden. All
      // other rows show the status.
      if("N".equals(resp.getType()) && !TextUtils.isEmpty(resp.getRemark())){
        remarkTv.setVisibility(View.VISIBLE);
        remarkTv.setText(resp.getRemark());
        statusTv.setVisibility(View.GONE);
      }else{
        remarkTv.setVisibility(View.GONE);
        statusTv.setVisibility(View.VISIBLE);
      }

      StatisticsClue clue = resp.getClue();
      final StatisticsClue finalClue = clue;
      if (finalClue != null) {
        genderImg.setVisibility(View.VISIBLE);
        // Gender M gets the male icon, and any other value gets the female icon.
        if ("M".equals(StringUtils.safeString(finalClue.getGender()))) {
          genderImg.setImageResource(R.drawable.base_male);
        }else{
          genderImg.setImageResource(R.drawable.base_female);
        }
        // The status text is set even when the remark branch has hidden this view.
        statusTv.setText("线索状态: "+StringUtils.safeString(finalClue.getStatusName()));
      }else{
        //若无线索， 隐藏性别控件和状态控件
        genderImg.setVisibility(View.GONE);
        statusTv.setVisibility(View.GONE);
      }

      // Every row but the last gets a divider. With 5 rows, positions 0 to 3 show it and position
      // 4 keeps the space invisible.
      if(position < mStatisticsDataRespList.size() - 1){
        bottomLine.setVisibility(View.VISIBLE);
      }else{
        bottomLine.setVisibility(View.INVISIBLE);
      }

      // A new listener is set on each bind, and rows without a clue ignore taps. The clue id is a
      // string that is parsed to a long for navigation.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (finalClue != null) {
            Floo.toClueDetail(itemView.getContext(), Long.parseLong(finalClue.getId()));
          }
        }
      });

    }
  }
}
