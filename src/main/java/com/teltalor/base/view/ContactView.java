/*
 * Lays out its children in code rather than from XML: a header row is built first, then a vertical
 * container for the information rows. setContact fills the header and setInfo rebuilds the rows,
 * while the two action views are handed out through getters. All sizes pass through dp, which
 * converts them to pixels for the current screen density.
 */
package com.teltalor.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltalor.base.R;
import com.teltalor.base.bean.ContactBean;

import java.util.List;

import kotlin.Pair;

/**
 * Contact card of a detail screen: name, sex icon and phone, then title/value rows of information,
 * and two actions (txtOperate, txtSurvey) that the screen labels and wires.
 */
public class ContactView extends LinearLayout {
    private final TextView mTxtName;
    private final ImageView mImgSex;
    private final TextView mTxtPhone;
    private final LinearLayout mGroupInfo;
    private final TextView mTxtOperate;
    private final TextView mTxtSurvey;

    public ContactView(Context context) {
        this(context, null);
    }

    public ContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);

        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        mTxtName = text(context, 17, "#333333");
        mImgSex = new ImageView(context);
        LayoutParams sexParams = new LayoutParams(dp(16), dp(16));
        sexParams.setMarginStart(dp(6));
        mTxtPhone = text(context, 14, "#999999");
        // Width 0 with weight 1 gives the phone all leftover width, which pushes the survey and
        // operate actions to the end of the row.
        LayoutParams phoneParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        phoneParams.setMarginStart(dp(12));
        mTxtSurvey = text(context, 14, "#00aecb");
        mTxtSurvey.setText("问卷");
        mTxtSurvey.setPadding(dp(8), dp(4), dp(8), dp(4));
        // INVISIBLE rather than GONE keeps the survey's space reserved, so showing it later does
        // not shift the phone or the operate action.
        mTxtSurvey.setVisibility(INVISIBLE);
        mTxtOperate = text(context, 14, "#00aecb");
        // No end padding, as the card's own 16dp padding already keeps it off the edge.
        mTxtOperate.setPadding(dp(8), dp(4), 0, dp(4));
        head.addView(mTxtName);
        head.addView(mImgSex, sexParams);
        head.addView(mTxtPhone, phoneParams);
        head.addView(mTxtSurvey);
        head.addView(mTxtOperate);
        addView(head);

        mGroupInfo = new LinearLayout(context);
        mGroupInfo.setOrientation(VERTICAL);
        LayoutParams infoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        infoParams.topMargin = dp(10);
        addView(mGroupInfo, infoParams);
    }

    public TextView getTxtOperate() {
        return mTxtOperate;
    }

    public TextView getTxtSurvey() {
        return mTxtSurvey;
    }

    public void setContact(ContactBean contact, Context context) {
        mTxtName.setText(contact.getName());
        mTxtPhone.setText(contact.getPhone());
        // Sex 1 picks the male icon and 2 the female one; any other value clears the image, so a
        // reused card never keeps the previous contact's icon.
        if (contact.getSex() == 1) {
            mImgSex.setImageDrawable(context.getResources().getDrawable(R.drawable.base_male, context.getTheme()));
        } else if (contact.getSex() == 2) {
            mImgSex.setImageDrawable(context.getResources().getDrawable(R.drawable.base_female, context.getTheme()));
        } else {
            mImgSex.setImageDrawable(null);
        }
    }

    /** One row per pair: the title, then its value. */
    public void setInfo(List<Pair<String, String>> info) {
        // Old rows are removed first, so each call replaces the list; an empty list leaves no rows
        // but keeps the 10dp top margin.
        mGroupInfo.removeAllViews();
        for (Pair<String, String> item : info) {
            LinearLayout row = new LinearLayout(getContext());
            TextView title = text(getContext(), 14, "#999999");
            title.setText(item.getFirst());
            TextView value = text(getContext(), 14, "#333333");
            value.setText(item.getSecond());
            LayoutParams valueParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            valueParams.setMarginStart(dp(12));
            // A fixed 80dp title width lines the values up in one column, and longer titles wrap
            // within it.
            row.addView(title, new LayoutParams(dp(80), LayoutParams.WRAP_CONTENT));
            row.addView(value, valueParams);
            row.setPadding(0, dp(4), 0, dp(4));
            mGroupInfo.addView(row);
        }
    }

    private TextView text(Context context, int sp, String color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // parseColor throws on a malformed string; every caller here passes a #rrggbb constant.
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 16dp is 44 +
        // 0.5 = 44.5, giving 44, and 6dp is 16.5 + 0.5 = 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
