/*
 * Shows a paged list of trial-lesson statistics for today, tomorrow or the current month, with
 * pull-to-refresh and loading of further pages while scrolling. initData reads the "my" flag and
 * the query type from the launching Intent, then start() resets the cursor and loads the first
 * page, replacing the list. loadMore() appends later pages. Both go through fetchData, which moves
 * the shared cursor mLastId and the flag mHasMore forward on each response. Both also store their
 * subscriber in mLoadMoreDisposable, which start() hands to RxUtils.disposable and loadMore checks
 * before it requests anything.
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

public class ListenActivity extends BaseMvpActivity implements ListenView
{
	/**
	 * DATA_KEY carries the boolean that picks the "my" filter. DATA_INVITE_TYPE carries one of the
	 * *_TYPE strings below, which is sent as the query type.
	 */
	private static final String DATA_KEY = "listen";
	private static final String DATA_INVITE_TYPE = "inviteType";
	public static final String TODAY_TYPE = "todayInvite"; // 查询今日邀约的试听课
	public static final String TOMORROW_TYPE = "tomorrowInvite"; // 查询明日邀约试听课
	public static final String MONTH_TYPE = "currentMonthValidInvate"; // 查询本月邀约试听课

	/**
	 * The page size sent to the server. A page shorter than this ends paging in fetchData.
	 */
	private static final int PAGE_SIZE = 20;
	/**
	 * The next page is wanted once the last fully visible row is within this many rows of the end.
	 * With 20 rows, row index 10 or later triggers it.
	 */
	private static final int LOAD_THRESHOLD = 10;

	/**
	 * 查询类型
	 */
	private static final int TODAY = 1;
	/**
	 * These are option values for the menu dialog only. The option listener maps them back to the
	 * *_TYPE strings.
	 */
	private static final int TOMORROW = 2;
	private static final int MONTH = 3;

	private TextTitleView mHeaderTxt;
	private RecyclerView mRecyclerView;
	private PtrClassicFrameLayout mPtrContent;
	private TeacherApi mTeacherApi;
	private ListenAdapter mListenAdapter;
	/**
	 * Holds the subscriber of the latest page request, whether first page or later.
	 */
	private Disposable mLoadMoreDisposable;
	private TextView mEmptyTv;
	private TextView mSelectTv;
	private TextView mTitleTv;

	/**
	 * 数据分页
	 */
	private long mLastId = Long.MAX_VALUE;
	/**
	 * mLastId is the id of the last row received and is sent as the paging cursor. It is reset to
	 * Long.MAX_VALUE for every first-page load. mHasMore turns false once a page comes back short
	 * or empty.
	 */
	private boolean mHasMore = true;
	/**
	 * When true, fetchData sends type "my" instead of an empty string.
	 */
	private boolean mIsMy;

	/**
	 * Opens the screen on today's invitations.
	 */
	public static void enter(Context context, Boolean data) {
		enter(context, data, TODAY_TYPE);
	}

	public static void enter(Context context, Boolean data, String inviteType) {
		Intent intent = new Intent(context, ListenActivity.class);
		intent.putExtra(DATA_KEY, data);
		intent.putExtra(DATA_INVITE_TYPE, inviteType);
		ActivityUtils.startActivity(context, intent);
	}

	/**
	 * The query type sent with every request. It is set from the Intent in initData and from the
	 * option menu.
	 */
	private String mCurType = TODAY_TYPE;

	@Override
	protected int getLayoutResource() {
		return R.layout.teacher_activity_listen_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// The API wrapper is built on the application-wide Retrofit instance.
		mTeacherApi = new TeacherApi(BaseApplication.getInstance().getApplicationComponent().getRetrofit());
		mHeaderTxt = findViewById(R.id.header_view);
		mSelectTv = findViewById(R.id.txt_choose);
		mTitleTv = findViewById(R.id.txt_subject);
		mRecyclerView = findViewById(R.id.recycle_view);
		mPtrContent = findViewById(R.id.ptr_content);
		mEmptyTv = findViewById(R.id.txt_empty);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mListenAdapter = new ListenAdapter();
		mRecyclerView.setAdapter(mListenAdapter);
		mHeaderTxt.getTxtLeft()
				.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0);
		// The whole header acts as the back button.
		mHeaderTxt.setOnClickListener(view -> sendBackKeyEvent());
		mHeaderTxt.getTxtTitle().setText("试听统计");
		mSelectTv.setOnClickListener(v -> showMenuDialog());
		// Pulling down reloads from the first page.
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
				LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
				// This runs on every scroll event near the end, so loadMore is called many times
				// and relies on its own guards. With an empty list the position is -1, and -1 >= 0
				// - 10 holds, so it still calls loadMore.
				if (layoutManager.findLastCompletelyVisibleItemPosition()  >= mListenAdapter.getItemCount() - LOAD_THRESHOLD) {
					loadMore();
				}
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Both extras must be read before the first load, because fetchData uses mIsMy and
		// mCurType.
		mIsMy = getIntent().getBooleanExtra(DATA_KEY, false);
		mCurType = getIntent().getStringExtra(DATA_INVITE_TYPE);
		updateSelect();
		start();
	}

	/**
	 * Any type other than today or tomorrow, null included, is labelled as this month.
	 */
	private void updateSelect() {
		String type;
		if (TODAY_TYPE.equals(mCurType)) {
			type = "今日";
		} else if (TOMORROW_TYPE.equals(mCurType)) {
			type = "明日";
		} else {
			type = "本月";
		}
		mSelectTv.setText(type);
	}

	/**
	 * Offers the three ranges. Picking one updates the label and reloads from the first page.
	 */
	private void showMenuDialog() {
		SimpleOptionMenu menu1 = new SimpleOptionMenu("今日", TODAY, R.style.reventon_font_16sp_333333);
		SimpleOptionMenu menu2 = new SimpleOptionMenu("明日", TOMORROW, R.style.reventon_font_16sp_333333);
		SimpleOptionMenu menu3 = new SimpleOptionMenu("本月", MONTH, R.style.reventon_font_16sp_333333);
		List<SimpleOptionMenu> dataList = new ArrayList<>();
		dataList.add(menu1);
		dataList.add(menu2);
		dataList.add(menu3);
		new SimpleOptionsDialog.Builder().setOptionMenus(dataList)
				.setCancelAppearance(R.style.reventon_font_16sp_00aecb)
				.setCancelText(ResUtils.getString(R.string.reventon_cancel))
				.setOnCancelClickListener((dialog, value) -> dialog.dismiss())
				.setOnOptionClickListener((dialog, value) -> {
					// Any value other than TODAY or TOMORROW selects the month.
					if (value == TODAY) {
						mCurType = TODAY_TYPE;
					} else if (value == TOMORROW) {
						mCurType = TOMORROW_TYPE;
					} else {
						mCurType = MONTH_TYPE;
					}
					updateSelect();
					dialog.dismiss();
					start();
				}).build()
				.show(getSupportFragmentManager(), "SHOW_MORE_DIALOG");

	}

	/**
	 * Reloads the first page and replaces the adapter contents on success.
	 */
	public void start() {
		RxUtils.disposable(mLoadMoreDisposable);
		// The cursor and the flag must be reset before fetchData runs, since it reads mLastId
		// while building the request.
		mLastId = Long.MAX_VALUE;
		mHasMore = true;
		fetchData(mCurType).subscribe(new ZAApiSubscriber<List<StatisticsDataResp>>() {
			@Override
			protected void onStart() {
				super.onStart();
				// Recording this subscriber lets loadMore's guard treat the first page as in
				// flight.
				mLoadMoreDisposable = this;
			}

			@Override
			public void onApiNext(List<StatisticsDataResp> statisticsDataRespList) {
				// The refresh spinner is stopped here on success and in onError on failure.
				mPtrContent.refreshComplete();
				// A null or empty list shows the empty text and a count of 0.
				if (StringUtils.isEmpty(statisticsDataRespList)) {
					mTitleTv.setText(String.format(ResUtils.getString(R.string.teacher_listen_num_format), 0));
					// 列表为空时
					mEmptyTv.setVisibility(View.VISIBLE);
					mRecyclerView.setVisibility(View.INVISIBLE);
				} else {
					// 列表不为空时为了消除空元素占位，我们要将它设置成GONE
					mEmptyTv.setVisibility(View.GONE);
					mRecyclerView.setVisibility(View.VISIBLE);
					mListenAdapter.setStatisticsDataRespList(statisticsDataRespList);
					// The title counts only this page, e.g. 20 for a full first page.
					mTitleTv.setText(String.format(ResUtils.getString(R.string.teacher_listen_num_format), statisticsDataRespList.size()));
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// On failure only the spinner stops, and the list keeps what it showed.
				mPtrContent.refreshComplete();
			}
		});
	}

	/**
	 * Appends the next page, using the cursor left by the previous response.
	 */
	private void loadMore() {
		// Only one page request at a time: the running subscriber, first page included, is kept
		// in mLoadMoreDisposable from onStart until it ends.
		if (!RxUtils.isDisposable(mLoadMoreDisposable)) {
			return;
		}
		if (!mHasMore) {
			return;
		}
		fetchData(mCurType).subscribe(new ZAApiSubscriber<List<StatisticsDataResp>>() {
			@Override
			protected void onStart() {
				super.onStart();
				mLoadMoreDisposable = this;
			}

			@Override
			public void onApiNext(List<StatisticsDataResp> statisticsDataRespList) {
				// An empty page adds nothing, and fetchData has already set mHasMore to false for
				// it.
				if (!StringUtils.isEmpty(statisticsDataRespList)) {
					mListenAdapter.addList(statisticsDataRespList);
					// The title shows the total row count, e.g. 20 + 20 = 40 after one extra page.
					mTitleTv.setText(String.format(ResUtils.getString(R.string.teacher_listen_num_format), mListenAdapter.getItemCount()));
				}
			}
		});
	}



	/**
	 * Requests one page after mLastId and updates the paging state from the response before
	 * delivering it on the Android main thread.
	 */
	private Observable<List<StatisticsDataResp>> fetchData(String fetchType) {
		// An empty string means no "my" filter; true asks for clue records.
		String type = mIsMy ? "my" : "";
		return mTeacherApi.fetchStatisticsDetail(type, fetchType, mLastId, PAGE_SIZE, true)
				.map(new ZflApiFunction<>())
				.flatMap(statisticsDataRespList -> {
					if (!StringUtils.isEmpty(statisticsDataRespList)) {
						// The cursor becomes the id of the last row of this page.
						mLastId = statisticsDataRespList.get(statisticsDataRespList.size() - 1).getId();
						// A full page of 20 means more may follow, while 19 or fewer ends paging.
						mHasMore = statisticsDataRespList.size() == PAGE_SIZE;
					} else {
						mHasMore = false;
					}
					// The list passes on unchanged, because flatMap is used here only for the
					// state updates above.
					return Observable.just(statisticsDataRespList);
				}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}
}
