/*
 * Shows a paged list of sign-in records for today or for the current month, scoped by the mIsMy
 * flag, with pull-to-refresh and loading on scroll. start() resets the cursor and fills
 * SignAdapter with a first page, and loadMore() appends later pages. Both go through fetchData(),
 * which advances the shared cursor mLastId and the mHasMore flag after each response. The option
 * dialog switches mCurType and restarts the list, and the two Disposable fields hold the running
 * requests so that a restart can cancel them.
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

public class SignActivity extends BaseMvpActivity implements ListenView {

    /**
     * Intent extra key that carries the isMy flag from enter() to initData().
     */
    private static final String DATA_KEY = "listen";
    /**
     * Distance in rows from the end of the list at which scrolling asks for the next page; see
     * onScrolled.
     */
    private static final int LOAD_THRESHOLD = 10;
    /**
     * Rows requested per page; a response of exactly this size means another page may follow.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Tags for the two dialog options; only TODAY is tested, and any other tag selects the month.
     */
    private static final int TODAY = 1;
    /**
     * Values sent to the server as the statistics type and kept in mCurType.
     */
    private final static String TODAY_TYPE = "todaySign";
    private final static String MONTH_TYPE = "monthSign";
    private final static int MONTH = 2;
    //无数据显示
    private TextView mEmptyTv;
    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mPtrContent;
    private TextTitleView mHeaderTxt;
    //当前选择是本班还是全班
    private boolean mIsMy;
    private TextView mTitleTv;
    //弹出菜单
    private TextView mSelectTv;
    /**
     * Subscribers of the running load-more and refresh requests; start() disposes both, and
     * loadMore() checks them before starting another page.
     */
    private Disposable mLoadMoreDisposable;
    private Disposable mRefreshDisposable;
    private TeacherApi mTeacherApi;
    //游标
    private long mLastId = Long.MAX_VALUE;
    //是否还有更多数据
    private boolean mHasMore = true;
    private SignAdapter mSignAdapter;
    /**
     * 当前签到类型，今天还是本月
     */
    private String mCurType = TODAY_TYPE;

    /**
     * Launches the screen; isMy is read back in initData(), where a missing extra means false.
     */
    public static void enter(Context context, Boolean isMy) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(DATA_KEY, isMy);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.teacher_activity_listen_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTeacherApi = new TeacherApi(BaseApplication.getInstance().getApplicationComponent().getRetrofit());
        mHeaderTxt = findViewById(R.id.header_view);
        mSelectTv = findViewById(R.id.txt_choose);
        mTitleTv = findViewById(R.id.txt_subject);
        mRecyclerView = findViewById(R.id.recycle_view);
        mPtrContent = findViewById(R.id.ptr_content);
        mEmptyTv = findViewById(R.id.txt_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSignAdapter = new SignAdapter();
        mRecyclerView.setAdapter(mSignAdapter);
        mHeaderTxt.getTxtLeft().setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0
                , 0, 0);
        mHeaderTxt.setOnClickListener(v -> sendBackKeyEvent());
        mHeaderTxt.getTxtTitle().setText("新增报名");
        mSelectTv.setOnClickListener((view) -> showMenuDialog());
        // Pulling down reruns start(), which drops the loaded pages and fetches again from the
        // initial cursor.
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
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int lastVisibleItemPosition =
                        linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // With 40 rows, reaching the last completely visible position 30 gives 30 >= 40 -
                // 10 and asks for more. With fewer than 10 rows the right side is negative, so any
                // position passes, even -1 when no row is completely visible.
                if (lastVisibleItemPosition >= mSignAdapter.getItemCount() - LOAD_THRESHOLD) {
                    loadMore();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before start() because fetchData() uses mIsMy to build the request type.
        mIsMy = getIntent().getBooleanExtra(DATA_KEY, false);
        start();
    }


    /**
     * 显示弹窗
     */
    private void showMenuDialog() {
        SimpleOptionMenu today = new SimpleOptionMenu("今天", TODAY, R.style
                .reventon_font_16sp_333333);
        SimpleOptionMenu month = new SimpleOptionMenu("本月", MONTH, R.style
                .reventon_font_16sp_333333);

        List<SimpleOptionMenu> options = new ArrayList<>();
        options.add(today);
        options.add(month);
        new SimpleOptionsDialog.Builder()
                .setOptionMenus(options)
                .setCancelAppearance(R.style.reventon_font_16sp_00aecb)
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setOnCancelClickListener((dialog, which) -> dialog.dismiss())
                .setOnOptionClickListener((dialog, tag) -> {
                    String title;
                    // The listener receives the picked menu's tag: TODAY selects today, any other
                    // tag falls back to month.
                    if (tag == TODAY) {
                        mCurType = TODAY_TYPE;
                        title = "今天";
                    } else {
                        mCurType = MONTH_TYPE;
                        title = "本月";
                    }
                    mSelectTv.setText(title);
                    dialog.dismiss();
                    // Restarts so that the new type is fetched from the initial cursor instead of
                    // continuing the old type's paging.
                    start();
                })
                .build()
                .show(getSupportFragmentManager(), "SHOW_MORE_DIALOG");
    }


    public void start() {
        // Cancels both kinds of request so that a late page from the previous type or cursor is
        // not delivered to the adapter after the reset.
        RxUtils.disposable(mLoadMoreDisposable);
        RxUtils.disposable(mRefreshDisposable);
        // Long.MAX_VALUE is the cursor's starting value, so the request is a first page rather
        // than one following a previously loaded id.
        mLastId = Long.MAX_VALUE;
        mHasMore = true;
        // doOnError stops the pull-to-refresh indicator on failure, because onApiNext, which stops
        // it on success, is not called then.
        fetchData(mCurType).doOnError(e -> mPtrContent.refreshComplete()).subscribe(new ZAApiSubscriber<List<StatisticsDataResp>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // The subscriber is itself the Disposable. It is stored in onStart so that it
                // exists before any result arrives, and loadMore() then sees the refresh as
                // running.
                mRefreshDisposable = this;
            }

            @Override
            public void onApiNext(List<StatisticsDataResp> statisticsDataRespList) {
                mPtrContent.refreshComplete();
                // For an empty result the title shows a count of 0 and the empty text replaces the
                // list; INVISIBLE keeps the list's layout space.
                if (StringUtils.isEmpty(statisticsDataRespList)) {
                    mTitleTv.setText(String.format(ResUtils.getString(R.string.teacher_sign_num_format), 0));
                    mEmptyTv.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.INVISIBLE);
                } else {
                    mEmptyTv.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Replaces the adapter's rows, and the title count is this page's size, for
                    // example 20 on a full first page.
                    mSignAdapter.setStatisticsDataRespList(statisticsDataRespList);
                    mTitleTv.setText(String.format(ResUtils.getString(R.string.teacher_sign_num_format),
                            statisticsDataRespList.size()));
                }
            }
        });
    }

    private void loadMore() {
        // Proceeds only when no page request, first page included, is still running and the last
        // page was full. Both are set in onStart, so a second scroll event sees them as active.
        if (RxUtils.isDisposable(mLoadMoreDisposable) && RxUtils.isDisposable(mRefreshDisposable) && mHasMore) {
            fetchData(mCurType).subscribe(new ZAApiSubscriber<List<StatisticsDataResp>>() {
                @Override
                protected void onStart() {
                    super.onStart();
                    mLoadMoreDisposable = this;
                }

                @Override
                public void onApiNext(List<StatisticsDataResp> statisticsDataRespList) {
                    // An empty page adds nothing; fetchData() has already set mHasMore to false,
                    // so later scrolls stop requesting.
                    if (!StringUtils.isEmpty(statisticsDataRespList)) {
                        mSignAdapter.addList(statisticsDataRespList);
                        // The count is the adapter's total: 20 first-page rows plus 13 here gives
                        // 33.
                        mTitleTv.setText(String.format(ResUtils.getString(R.string.teacher_sign_num_format),
                                mSignAdapter.getItemCount()));
                    }
                }
            });
        }
    }

    private Observable<List<StatisticsDataResp>> fetchData(String typeName) {
        // The type is "my" when mIsMy is set, otherwise an empty type.
        String type = mIsMy ? "my" : "";
        // mLastId is read when fetchData() is called, so each call pages on from the id left by
        // the previous response.
        return mTeacherApi.fetchStatisticsDetail(type, typeName, mLastId, PAGE_SIZE, true)
                .map(new ZflApiFunction<>())
                .flatMap(statisticsDataRespList -> {
                    // Moves the cursor to the last row's id and keeps mHasMore only for a full
                    // page: 20 rows leave it true, while 13 rows or an empty list end paging.
                    if (!StringUtils.isEmpty(statisticsDataRespList)) {
                        mLastId = statisticsDataRespList.get(statisticsDataRespList.size() - 1).getId();
                        mHasMore = statisticsDataRespList.size() == PAGE_SIZE;
                    } else {
                        mHasMore = false;
                    }
                    return Observable.just(statisticsDataRespList);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
