/*
 * Binds one StuVacationBean into a list row: the title, a text block built from its key variables,
 * and a status badge whose text, background and style follow the state code. The revoke button is
 * shown only for states other than F, R and C. It carries the row position as its tag so that
 * StuVacationsAdapter's click handler can find the item.
 */
package com.qualaren.ycl.parent.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder;
import com.teltalor.reventon.util.CommonUtils;
import com.qualaren.ycl.parent.R;
import com.qualaren.ycl.parent.bean.StuVacationBean;
import com.qualaren.ycl.parent.http.resp.StuVacationResp;

class StuVacationHolder extends BaseViewHolder<StuVacationBean> {

    private TextView mContentTV;
    private TextView mTitleTV;
    private TextView mStatusTV;
    public LinearLayout mRevokeBtn;

    public StuVacationHolder(View view) {
        super(view);
        mContentTV = view.findViewById(R.id.tv_content);
        mTitleTV = view.findViewById(R.id.tv_title);
        mStatusTV = view.findViewById(R.id.tv_status);
        mRevokeBtn = view.findViewById(R.id.ll_revoke);
    }

    @Override
    public void onBindViewHolder(StuVacationBean item, int pos) {
        // Returns without binding anything when the layout has no title view.
        if (mTitleTV == null) {
            return;
        }

        mTitleTV.setText(item.procName);

        StringBuilder builder = new StringBuilder();

        // Each pair becomes one line "name：value" with a full-width colon, and every line ends
        // with a newline, the last one included.
        for (StuVacationResp.KeyVariable keyVariable : item.keyVariable) {
            builder.append(String.format("%s：%s", keyVariable.getName(), keyVariable.getValue()));
            builder.append("\n");
        }
        mContentTV.setText(builder.toString());
        // Set again on every bind so a recycled view reports its current position.
        mRevokeBtn.setTag(pos);
        switch (item.state) {
        case "F":
            mRevokeBtn.setVisibility(View.GONE);
            mStatusTV.setText(R.string.parent_stu_vacation_state_finish);
            mStatusTV.setBackgroundResource(R.drawable.reventon_round_defaff_11dp_solid);
            CommonUtils.setTextAppearance(mStatusTV, R.style.reventon_font_12sp_00aecb);
            break;
        // R, which the activity sets after a successful revoke, shows the same revoked badge as C.
        case "R":
        case "C":
            mRevokeBtn.setVisibility(View.GONE);
            mStatusTV.setText(R.string.parent_stu_vacation_state_revoke);
            mStatusTV.setBackgroundResource(R.drawable.reventon_round_eeeeee_11dp_solid);
            CommonUtils.setTextAppearance(mStatusTV, R.style.reventon_font_12sp_999999);
            break;
        // Any other code counts as pending and keeps the revoke button visible.
        default:
            mRevokeBtn.setVisibility(View.VISIBLE);
            mStatusTV.setText(R.string.parent_stu_vacation_state_normal);
            mStatusTV.setBackgroundResource(R.drawable.reventon_round_fff3db_11dp_solid);
            CommonUtils.setTextAppearance(mStatusTV, R.style.reventon_font_12sp_f5bd4e);
        }
    }
}
