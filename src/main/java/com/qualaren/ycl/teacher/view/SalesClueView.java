/*
 * Compound view that inflates a fixed layout of nine count labels and three clickable groups, then
 * fills the labels from one statistics request. setDate stores the type and starts a query on an
 * IO thread, and the labels are updated on the main thread when the StatisticsResp arrives. A
 * click on any of the three groups goes to one OnContentClickListener together with the type last
 * passed to setDate. init builds the TeacherApi from BaseApplication's component, so the
 * application must be set up before the view is constructed.
 */
package com.qualaren.ycl.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltalor.base.BaseApplication;
import com.teltalor.base.http.ZAApiSubscriber;
import com.teltalor.base.http.ZflApiFunction;
import com.qualaren.ycl.teacher.R;
import com.qualaren.ycl.teacher.http.TeacherApi;
import com.qualaren.ycl.teacher.http.resp.StatisticsResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SalesClueView extends LinearLayout implements View.OnClickListener {


    private TextView mMarketClueTv;
    private TextView mAuditionClueTv;
    private TextView mEnrollClueTv;
    private TextView mMonthMarketClueTv;
    private TextView mMonthAuditionClueTv;
    private TextView mMonthEnrollClueTv;
    private TextView mLastMonthMarketClueTv;
    private TextView mLastMonthAuditionClueTv;
    private TextView mLastMonthEnrollClueTv;
    /**
     * These are the three click targets. init registers this view as their listener, and onClick
     * tells them apart by id.
     */
    private ViewGroup mGroupMarketClue, mGroupAudition, mGroupSignedStudent;
    private OnContentClickListener mContentClickListener;
    /**
     * This type is forwarded to the click callbacks. It starts as an empty string, so a click
     * before setDate passes "" and not null.
     */
    private String mType = "";
    private TeacherApi mApi;


    public SalesClueView(Context context) {
        this(context, null);
    }

    public SalesClueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so init runs once on every construction
     * path.
     */
    public SalesClueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The layout is attached to this view, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.teacher_sales_clue_view, this, true);

        // The top row and the month row below receive the same three current-month values in
        // setDate.
        mMarketClueTv = findViewById(R.id.txt_clue_num);
        mAuditionClueTv = findViewById(R.id.txt_follow_num);
        mEnrollClueTv = findViewById(R.id.txt_enroll_num);

        mMonthMarketClueTv = findViewById(R.id.txt_month_clue_num);
        mMonthAuditionClueTv = findViewById(R.id.txt_month_follow_num);
        mMonthEnrollClueTv = findViewById(R.id.txt_month_enroll_num);

        mLastMonthMarketClueTv = findViewById(R.id.txt_last_month_clue_num);
        mLastMonthAuditionClueTv = findViewById(R.id.txt_last_month_follow_num);
        mLastMonthEnrollClueTv = findViewById(R.id.txt_last_month_enroll_num);

        mGroupMarketClue = findViewById(R.id.group_market_clue);
        mGroupMarketClue.setOnClickListener(this);
        mGroupAudition = findViewById(R.id.group_audition);
        mGroupAudition.setOnClickListener(this);
        mGroupSignedStudent = findViewById(R.id.group_signed);
        mGroupSignedStudent.setOnClickListener(this);

        // Each view instance gets its own TeacherApi, built from the application component's
        // Retrofit and not injected.
        mApi = new TeacherApi(BaseApplication.getInstance().getApplicationComponent().getRetrofit());
    }

    /**
     * mType changes before the request, so clicks use the new type while the query is still
     * pending. Requests are never cancelled. If setDate is called twice before the first reply
     * arrives, both replies update the labels, and the one that arrives last is what stays on
     * screen.
     */
    public void setDate(String date, String type) {
        mType = type;
        // The arguments go to queryStatistics as type first, then date. The map step turns the API
        // result into the StatisticsResp that the subscriber receives. Only onApiNext is
        // overridden, so the labels keep their previous text on any path that does not reach it.
        mApi.queryStatistics(type, date)
                .map(new ZflApiFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZAApiSubscriber<StatisticsResp>() {
                    @Override
                    public void onApiNext(StatisticsResp resp) {
                        // The top row repeats the month figures. For example, monthSign 7 makes
                        // both mEnrollClueTv and mMonthEnrollClueTv read "7".
                        mMarketClueTv.setText(String.valueOf(resp.getMonthAddClue()));
                        mAuditionClueTv.setText(String.valueOf(resp.getCurrentMonthValidInvate()));
                        mEnrollClueTv.setText(String.valueOf(resp.getMonthSign()));

                        mMonthMarketClueTv.setText(String.valueOf(resp.getMonthAddClue()));
                        mMonthAuditionClueTv.setText(String.valueOf(resp.getCurrentMonthValidInvate()));
                        mMonthEnrollClueTv.setText(String.valueOf(resp.getMonthSign()));

                        // The last-month row reads the three previous-month counters.
                        mLastMonthMarketClueTv.setText(String.valueOf(resp.getPreMonthAddClue()));
                        mLastMonthAuditionClueTv.setText(String.valueOf(resp.getPrevMonthValidInvate()));
                        mLastMonthEnrollClueTv.setText(String.valueOf(resp.getPrevMonthSign()));

                    }

                });

    }

    /**
     * Only one listener is held. A later call replaces it, and passing null turns click forwarding
     * off.
     */
    public void setOnContentClickListener(OnContentClickListener contentClickListener) {
        mContentClickListener = contentClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (mContentClickListener != null) {
            // Views are told apart by id. An id other than the three groups matches no branch and
            // fires no callback.
            int id = v.getId();
            if (id == R.id.group_market_clue) {
                mContentClickListener.onMarketClueClick(mType);
            } else if (id == R.id.group_audition) {
                mContentClickListener.onAuditionClick(mType);
            } else if (id == R.id.group_signed) {
                mContentClickListener.onSignedStudentClick(mType);
            }
        }
    }

    /**
     * Click callbacks for the three groups. Each one receives the mType in effect at click time.
     */
    public interface OnContentClickListener {
        void onMarketClueClick(String type);

        void onAuditionClick(String type);

        void onSignedStudentClick(String type);
    }
}
