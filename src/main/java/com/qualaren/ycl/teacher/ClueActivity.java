/*
 * Shows a paged list of clue statistics for today or this month, optionally limited to the current
 * user's own records. initViews wires up the views, pull-to-refresh and a scroll listener, and
 * initData reads the intent flag and calls start. start resets paging state and loads the first
 * page into ClueAdapter, while loadMore appends later pages as the user scrolls near the end. Both
 * go through fetchData, which advances the shared cursor mLastId and the mHasMore flag from each
 * page before the list reaches the main thread.
 */
package com.qualaren.ycl.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltalor.base.BaseApplication;
import com.teltalor.base.http.ZAApiSubscriber;
import com.teltalor.base.http.ZflApiFunction;
import com.teltalor.base.view.TextTitleView;
import com.teltalor.reventon.mvp.BaseMvpActivity;
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu;
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog;
import com.teltalor.reventon.util.ActivityUtils;
import com.teltalor.reventon.util.ResUtils;
import com.teltalor.reventon.util.RxUtils;
import com.teltalor.reventon.util.StringUtils;
import com.qualaren.ycl.teacher.http.TeacherApi;
import com.qualaren.ycl.teacher.http.resp.StatisticsDataResp;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClueActivity extends BaseMvpActivity implements ListenView {

    /**
     * Intent extra key for the flag passed to enter, read back in initData into mIsMy.
     */
    private static final String DATA_KEY = "listen";

    private TextTitleView mHeaderTxt;
    private TextView mSelectTv;
    private TextView mTitleTv;
    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mPtrContent;
    private TextView mEmptyTv;

    private ClueAdapter mClueAdapter;
    /**
     * A further page is requested once the last fully visible row is within this many rows of the
     * adapter's end.
     */
    private static final int LOAD_THRESHOLD = 10;
    /**
     * Paging cursor sent with each request. start resets it to Long.MAX_VALUE, and fetchData sets
     * it to the id of the last item of each non-empty page.
     */
    private long mLastId = Long.MAX_VALUE;
    /**
     * fetchData clears this when a page is empty or shorter than PAGE_SIZE, and loadMore does
     * nothing while it is false.
     */
    private boolean mHasMore = true;
    /**
     * These two fields keep the current page subscriptions, so start can dispose them and loadMore
     * can tell whether a request is still running.
     */
    private Disposable mLoadMoreDisposable;
    private Disposable mStartDisposable;
    private static final int PAGE_SIZE = 20;
    private TeacherApi mTeacherApi;

    private boolean mIsMy;//是否是我

    /**
     * Option ids shown in the period menu. The click handler compares the clicked value with TODAY
     * and treats any other value as MONTH.
     */
    private static final int TODAY = 1;
    private static final int MONTH = 2;

    /**
     * Period type strings passed to fetchStatisticsDetail. mCurType holds the one in effect and
     * starts as today.
     */
    private static final String TODAY_TYPE = "todayClue";
    private static final String MONTH_TYPE = "monthClue";

    private String mCurType = TODAY_TYPE;

    /**
     * Opens this screen. isMy is stored under DATA_KEY and read back in initData, where a missing
     * value means false.
     */
    public static void enter(Context context, Boolean isMy) {
        Intent intent = new Intent(context, ClueActivity.class);
        intent.putExtra(DATA_KEY, isMy);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.teacher_activity_listen_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mTeacherApi = new TeacherApi(
                BaseApplication.getInstance().getApplicationComponent().getRetrofit());

        mHeaderTxt = (TextTitleView) findViewById(R.id.header_view);
        mSelectTv = (TextView) findViewById(R.id.txt_choose);
        mTitleTv = (TextView) findViewById(R.id.txt_subject);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        mPtrContent = (PtrClassicFrameLayout) findViewById(R.id.ptr_content);
        mEmptyTv = findViewById(R.id.txt_empty);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mClueAdapter = new ClueAdapter();
        mRecyclerView.setAdapter(mClueAdapter);

        mHeaderTxt.getTxtLeft().setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0);

        mHeaderTxt.setOnClickListener(v -> sendBackKeyEvent());
        mHeaderTxt.getTxtTitle().setText("新增线索");
        mSelectTv.setOnClickListener(v -> showMenuDialog());

        // Pull-to-refresh reloads from the first page through start.
        mPtrContent.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                start();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because the layout manager set in initViews is a
                // LinearLayoutManager. Example: with 30 items, reaching position 20 or later calls
                // loadMore, which ignores repeat calls from later scroll events while a request
                // runs.
                int lastVisibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                        .findLastCompletelyVisibleItemPosition();
                if (lastVisibleItemPosition >= mClueAdapter.getItemCount() - LOAD_THRESHOLD) {
                    loadMore();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This has to be read before start, because fetchData uses mIsMy to choose the user type.
        mIsMy = getIntent().getBooleanExtra(DATA_KEY, false);
        start();
    }

    /**
     * Lets the user pick today or this month. Either choice updates the label, switches mCurType
     * and reloads from the first page.
     */
    private void showMenuDialog() {

        SimpleOptionMenu menu1 = new SimpleOptionMenu("今天", TODAY,
                R.style.reventon_font_16sp_333333);
        SimpleOptionMenu menu2 = new SimpleOptionMenu("本月", MONTH,
                R.style.reventon_font_16sp_333333);
        List<SimpleOptionMenu> menus = new ArrayList<>();
        menus.add(menu1);
        menus.add(menu2);
        new SimpleOptionsDialog.Builder()//
                .setOptionMenus(menus)//
                .setCancelAppearance(R.style.reventon_font_16sp_00aecb)//
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))//
                .setOnCancelClickListener((dialog, which) -> dialog.dismiss())//
                .setOnOptionClickListener(((simpleOptionsDialog, which) -> {
                    String type = "";
                    if (which == TODAY) {
                        mCurType = TODAY_TYPE;
                        type = "今天";
                    } else {
                        mCurType = MONTH_TYPE;
                        type = "本月";
                    }
                    mSelectTv.setText(type);
                    simpleOptionsDialog.dismiss();
                    start();
                }))//
                .build()//
                .show(getSupportFragmentManager(), "SHOW_MORE_DIALOG");
    }

    /**
     * Restarts paging. Pending first-page and load-more requests are disposed before the cursor is
     * reset, so their responses are no longer delivered to this screen.
     */
    public void start() {
        RxUtils.disposable(mLoadMoreDisposable);
        RxUtils.disposable(mStartDisposable);
        mLastId = Long.MAX_VALUE;
        mHasMore = true;
        // doOnError sits ahead of the subscriber, so the refresh indicator stops before the
        // subscriber handles the error.
        fetchData(mCurType).doOnError(e -> mPtrContent.refreshComplete())
                .subscribe(new ZAApiSubscriber<List<StatisticsDataResp>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // Stores this subscriber so loadMore sees a first-page request in flight and a
                // later start can dispose it.
                mStartDisposable = this;
            }

            @Override
            public void onApiNext(List<StatisticsDataResp> respList) {
                // Ends the refresh animation on success; doOnError ends it on error.
                mPtrContent.refreshComplete();
                if (StringUtils.isEmpty(respList)) {
                    mTitleTv.setText(
                            String.format(ResUtils.getString(R.string.teacher_clue_num_format), 0));
                    mEmptyTv.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    return;
                }
                mEmptyTv.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Replaces any rows from an earlier period or refresh, and the title count becomes
                // the size of this first page.
                mClueAdapter.setStatisticsDataRespList(respList);
                mTitleTv.setText(String.format(ResUtils.getString(R.string.teacher_clue_num_format),
                        respList.size()));
            }
        });
    }

    private void loadMore() {
        // Only one page request may run at a time, first page included, and none after a short or
        // empty page has cleared mHasMore.
        if (!RxUtils.isDisposable(mLoadMoreDisposable) || !RxUtils.isDisposable(mStartDisposable) || !mHasMore) {
            return;
        }
        // mHasMore and mLastId change only when a page arrives, because fetchData updates them
        // inside its flatMap.
        fetchData(mCurType).subscribe(new ZAApiSubscriber<List<StatisticsDataResp>>() {
            @Override
            protected void onStart() {
                super.onStart();
                mLoadMoreDisposable = this;
            }

            @Override
            public void onApiNext(List<StatisticsDataResp> respList) {
                if (!StringUtils.isEmpty(respList)) {
                    mClueAdapter.addList(respList);
                    // The title shows the adapter total, so one full extra page after a first page
                    // of 20 gives 20 + 20 = 40.
                    mTitleTv.setText(String.format(
                            ResUtils.getString(R.string.teacher_clue_num_format),
                            mClueAdapter.getItemCount()));
                }
            }
        });
    }

    /**
     * Requests one page of up to PAGE_SIZE items, using mLastId as the cursor. mLastId is read
     * when this method builds the request, and the paging state is updated on the io thread before
     * the list reaches the subscriber.
     */
    private Observable<List<StatisticsDataResp>> fetchData(String type) {

        // An empty user type is sent when the list is not limited to the current user.
        String userType = mIsMy ? "my" : "";
        return mTeacherApi.fetchStatisticsDetail(userType, type, mLastId, PAGE_SIZE, true)//
                .map(new ZflApiFunction<List<StatisticsDataResp>>()).flatMap(list -> {
                    if (!StringUtils.isEmpty(list)) {
                        // The next request continues from the id of this page's last item.
                        mLastId = list.get(list.size() - 1).getId();
                        // Example: a page of 20 keeps mHasMore true, while a page of 7 sets it
                        // false and stops loadMore.
                        mHasMore = list.size() == PAGE_SIZE;
                    } else {
                        mHasMore = false;
                    }
                    return Observable.just(list);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
