/*
 * Compound view that shows a paged sales list with a total amount, and supports pull-to-refresh
 * and loading more pages on scroll. bindData stores the scope and the date range, then subscribes
 * to a Subject of type strings. Each emitted type calls refresh, which zips a totals query and the
 * first list page into one result. Scrolling near the end calls loadMore, which asks for the next
 * page when RxUtils.isDisposable(mDispose) and hasMore both hold. mDispose holds the subscriber of
 * the latest request, so reset, and through it refresh, plus onDetachedFromWindow all dispose it.
 */
package com.qualaren.ycl.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltalor.base.BaseApplication;
import com.teltalor.base.http.ZAApiSubscriber;
import com.teltalor.base.http.ZflApiFunction;
import com.teltalor.base.http.req.PagedReq;
import com.teltalor.base.http.resp.PagedResp;
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration;
import com.teltalor.reventon.util.ResUtils;
import com.teltalor.reventon.util.RxUtils;
import com.qualaren.ycl.teacher.R;
import com.qualaren.ycl.teacher.http.TeacherApi;
import com.qualaren.ycl.teacher.http.resp.SaleListResp;
import com.qualaren.ycl.teacher.http.resp.SaleTotalResp;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SalesDetailView extends LinearLayout {

    /**
     * Rows requested per page, used both for the first page and for each loadMore page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The scroll listener calls loadMore once the last visible position is within this many items
     * of the end. With 20 items, position 15 or later triggers it, because 15 >= 20 - 5.
     */
    private static final int LOAD_THRESHOLD = 5;
    private RecyclerView mRecycleView;
    private PtrFrameLayout mPtrContent;
    private TextView mEmptyView;
    private TextView mTotalPrice;
    private TeacherApi mApi;
    private SalesDetailAdapter mDetailAdapter;
    /**
     * Subscriber of the latest request, stored in its onStart and replaced by each new request.
     * reset and onDetachedFromWindow dispose it through RxUtils.
     */
    private Disposable mDispose;
    /**
     * mType stays null until selectSubject first emits. Until then getQueryParam puts a null
     * orderType, which HashMap allows.
     */
    private String mType, mStart, mEnd;
    private boolean mIsMy;
    /**
     * The last page loaded. reset sets it back to 1, and only a successful loadMore response
     * advances it.
     */
    private int mCurrentPage = 1;
    /**
     * Integer.MAX_VALUE until a first-page response reports the real total, so hasMore is true
     * before then.
     */
    private int mTotalPage = Integer.MAX_VALUE;
    private int mTotalCount = 0;

    public SalesDetailView(Context context) {
        this(context, null);
    }

    public SalesDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so init runs on every construction path.
     */
    public SalesDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.teacher_sales_detail_view, this, true);
        mTotalPrice = findViewById(R.id.txt_month_total_money);
        mRecycleView = findViewById(R.id.recycle_view);
        mPtrContent = findViewById(R.id.ptr_content);
        mEmptyView = findViewById(R.id.txt_empty);
        // This must stay a LinearLayoutManager, because the scroll listener casts to it to find
        // the last visible position.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDetailAdapter = new SalesDetailAdapter();
        mRecycleView.setAdapter(mDetailAdapter);
        // A pull reloads from page 1 through refresh, which also disposes any pending request.
        mPtrContent.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        mRecycleView.addItemDecoration(new VLinearSpacingItemDecoration(ResUtils.getDimen(R.dimen.reventon_12dp), ResUtils.getDimen(R.dimen.reventon_12dp),
                ResUtils.getDimen(R.dimen.reventon_12dp)));
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
                // This runs on every scroll step. With only 3 items, position 2 already satisfies
                // 2 >= 3 - 5, so every scroll event calls loadMore, and loadMore's own checks
                // decide whether a request goes out.
                if (layoutManager.findLastVisibleItemPosition() >= mRecycleView.getAdapter().getItemCount() - LOAD_THRESHOLD) {
                    loadMore();
                }
            }
        });

        mApi = new TeacherApi(BaseApplication.getInstance().getApplicationComponent().getRetrofit());
    }

    /**
     * bindData clears paging but fetches nothing; loading starts when selectSubject emits. Each
     * emitted type goes to the adapter and reloads from page 1. This subscription is not stored in
     * mDispose, so reset and detach do not dispose it.
     */
    public void bindData(boolean isMy, String startDate, String endDate, Subject<String> selectSubject) {
        mIsMy = isMy;
        mStart = startDate;
        mEnd = endDate;
        reset();
        selectSubject.subscribe(type -> {
            mType = type;
            mDetailAdapter.setType(mType);
            refresh();
        });

    }


    /**
     * reset puts paging back to its starting values and disposes the pending request, so a late
     * reply from the old query does not reach its onApiNext.
     */
    private void reset() {
        mCurrentPage = 1;
        mTotalPage = Integer.MAX_VALUE;
        mTotalCount = 0;
        RxUtils.disposable(mDispose);
    }

    private void refresh() {
        reset();
        // onStart stores this subscriber in mDispose, so a later reset or detach can dispose it.
        fetchData().subscribe(new ZAApiSubscriber<Pair<SaleTotalResp, PagedResp<SaleListResp>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                mDispose = this;
            }

            @Override
            public void onApiNext(Pair<SaleTotalResp, PagedResp<SaleListResp>> resp) {
                // Ends the pull-to-refresh indicator even when the refresh came from a type
                // emission and not from a pull.
                mPtrContent.refreshComplete();
                String totalPrice;
                // Type "R" shows the refund field of the totals. Any other type, including null,
                // shows the total field.
                if ("R".equals(mType)) {
                    totalPrice = String.valueOf(resp.first.getRefund());
                } else {
                    totalPrice = String.valueOf(resp.first.getTotal());
                }
                mTotalPrice.setText(totalPrice);
                PagedResp<SaleListResp> pageResult = resp.second;
                // With a null page, the paging fields keep their reset values, so mTotalPage stays
                // at MAX_VALUE and hasMore stays true.
                if (pageResult == null) {
                    mEmptyView.setVisibility(VISIBLE);
                    mRecycleView.setVisibility(GONE);
                } else {
                    // For example, with totalPage 3, hasMore allows loadMore for pages 2 and 3,
                    // and after that 3 < 3 is false.
                    mTotalPage = pageResult.getTotalPage();
                    mTotalCount = pageResult.getTotalItem();

                    // On an empty first page the adapter keeps its earlier rows. They are hidden
                    // only because the RecyclerView is set to GONE.
                    if (pageResult.getResultList() == null || pageResult.getResultList().isEmpty()) {
                        mEmptyView.setVisibility(VISIBLE);
                        mRecycleView.setVisibility(GONE);
                    } else {
                        mEmptyView.setVisibility(GONE);
                        mRecycleView.setVisibility(VISIBLE);
                        // setData replaces the adapter contents with the page-1 rows. Later pages
                        // are appended by loadMore.
                        mDetailAdapter.setData(pageResult.getResultList());
                        mDetailAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    private void loadMore() {
        if (RxUtils.isDisposable(mDispose) && hasMore()) {
            // request the page after the last loaded one; the counter advances only on success
            PagedReq sReq = new PagedReq(getQueryParam(), PAGE_SIZE, mCurrentPage + 1);
            // Only the list is queried here, so the total shown from refresh stays unchanged while
            // further pages load.
            mApi.querySalesList(mIsMy, sReq)
                    .map(new ZflApiFunction<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ZAApiSubscriber<PagedResp<SaleListResp>>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            mDispose = this;
                        }

                        @Override
                        public void onApiNext(PagedResp<SaleListResp> resp) {
                            mPtrContent.refreshComplete();
                            // The counter advances even when the page comes back empty, so empty
                            // pages still move it toward mTotalPage and loading stops.
                            mCurrentPage++;
                            if (resp.getResultList() != null && !resp.getResultList().isEmpty()) {
                                mDetailAdapter.addData(resp.getResultList());
                                mDetailAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }


    }

    /**
     * Builds the request for mCurrentPage. fetchData calls it right after reset, so it asks for
     * page 1.
     */
    private PagedReq getSaleListReq() {
        return new PagedReq(getQueryParam(), PAGE_SIZE, mCurrentPage);
    }

    /**
     * Built fresh on every call from the current fields, so a new type or date reaches the next
     * request. Each date is sent under two keys, start with orderStartAt and end with orderEndAt.
     */
    private HashMap<String, Object> getQueryParam() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("start", mStart);
        param.put("orderStartAt", mStart);
        param.put("end", mEnd);
        param.put("orderEndAt", mEnd);
        param.put("orderType", mType);
        Set<String> status = new HashSet<>();
        // Type "D" also sends a statusSet of P and R. Other types send no statusSet key.
        if ("D".equals(mType)) {
            status.add("P");
            status.add("R");
            param.put("statusSet", status);
        }
        return param;
    }

    /**
     * zip emits one pair only after both the totals and the first page arrive. An error from
     * either source goes to the subscriber, and no pair is emitted.
     */
    private Observable<Pair<SaleTotalResp, PagedResp<SaleListResp>>> fetchData() {
        PagedReq sReq = getSaleListReq();
        return Observable.zip(
                mApi.querySaleTotal(mIsMy, getQueryParam())
                        .map(new ZflApiFunction<>()),
                mApi.querySalesList(mIsMy, sReq)
                        .map(new ZflApiFunction<>()),
                Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For example, page 2 of 3 gives true and page 3 of 3 gives false.
     */
    private boolean hasMore() {
        return mCurrentPage < mTotalPage;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the pending request so its callbacks do not update views after the view leaves
        // the window.
        RxUtils.disposable(mDispose);
    }
}
