/*
 * Loads vacation pages from ParentApi with an id cursor, turns each response into a
 * StuVacationBean and hands the rows to the view; it also sends revoke requests. mDispose holds
 * the current fetch, and fetchVacations, revokeVacation and detach check it through
 * RxUtils.isDisposable, so only one fetch runs at a time. lastId and hasMore carry paging state
 * between calls and change only when a page arrives. Network work runs on the io scheduler and
 * results come back on the Android main thread, so view callbacks are made on the UI thread.
 */
package com.qualaren.ycl.parent;

import android.content.Context;

import com.teltalor.base.BaseApplication;
import com.teltalor.base.UIDispatchFactory;
import com.teltalor.base.http.ZALoadingApiSubscriber;
import com.teltalor.base.http.ZflApiFunction;
import com.teltalor.base.http.ZflBaseApiResult;
import com.teltalor.reventon.http.subscriber.ApiException;
import com.teltalor.reventon.util.RxUtils;
import com.qualaren.ycl.parent.bean.StuVacationBean;
import com.qualaren.ycl.parent.http.ParentApi;
import com.qualaren.ycl.parent.http.resp.StuVacationResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StuVacationsPresenter implements StuVacationsContract.Presenter {

    private StuVacationsContract.View mView;
    private ParentApi mApi;

    /**
     * Cursor for the next page: the id of the last row received. Long.MAX_VALUE is the start
     * value, and every full reload sends it too.
     */
    private Long lastId = Long.MAX_VALUE;
    private int pageSize = 20;
    private boolean hasMore = true;

    private Disposable mDispose;

    StuVacationsPresenter(StuVacationsContract.View view) {
        mView = view;
        mApi = new ParentApi(BaseApplication.getInstance().getApplicationComponent().getRetrofit());
    }

    @Override
    public void fetchVacations(final boolean loadMore) {
        if (loadMore && !hasMore) {
            return;
        }

        // A fetch is still running
        if (!RxUtils.isDisposable(mDispose)) {
            return;
        }

        mDispose = fetchData(loadMore).subscribe((t) -> {
            // A page shorter than pageSize ends paging. For example, 20 rows gives hasMore true
            // and 13 rows gives false, after which loadMore calls return at once until a later
            // page is full again.
            hasMore = t.size() >= pageSize;
            if (!t.isEmpty()) {
                // An empty page leaves the cursor unchanged. Ids arrive as strings and are parsed
                // as longs here.
                lastId = Long.valueOf(t.get(t.size() - 1).id);
            }

            if (loadMore) {
                mView.addVacations(t);
            } else {
                mView.setVacations(t);
            }

            // Disposes the finished subscription so the in-flight check lets the next fetch
            // through.
            if (!RxUtils.isDisposable(mDispose)) {
                mDispose.dispose();
            }
        }, (e) -> {
            // Ends the pull-to-refresh indicator without touching the rows.
            mView.addVacations(new ArrayList<>());
            if (!RxUtils.isDisposable(mDispose)) {
                mDispose.dispose();
            }
        });
    }

    @Override
    public void pushDetail(Context context, StuVacationBean vacation) {
        // The string id is parsed to a long for the detail screen, and 0L is passed as the last
        // argument.
        UIDispatchFactory.toApprovalDetail(context, Long.parseLong(vacation.id), 0L);
    }

    @Override
    public void revokeVacation(final StuVacationBean vacation) {
        // No revoke is sent while a fetch is in flight.
        if (!RxUtils.isDisposable(mDispose)) {
            return;
        }

        mApi.revokeVacation(vacation.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZALoadingApiSubscriber<ZflBaseApiResult<Object>>(mView) {

                    @Override
                    public void onApiNext(ZflBaseApiResult<Object> resp) {
                        if (resp.isSuccess()) {
                            mView.revokeVacation(vacation);
                        }
                    }

                    @Override
                    public void onApiFailed(ApiException e) {
                        super.onApiFailed(e);
                    }
                });
    }

    @Override
    public void attach() {
        fetchVacations(false);
    }

    @Override
    public void detach() {
        if (!RxUtils.isDisposable(mDispose)) {
            mDispose.dispose();
        }
    }

    private Observable<List<StuVacationBean>> fetchData(final boolean loadMore) {
        // A load-more continues from lastId; any other fetch starts again from Long.MAX_VALUE.
        long startFromId = loadMore ? lastId : Long.MAX_VALUE;
        // ZflApiFunction unwraps the API result into the response list, and then each item is
        // wrapped in a StuVacationBean.
        return mApi.fetchStuVacations(startFromId)
                .map(new ZflApiFunction<>())
                .flatMap((Function<List<StuVacationResp>, Observable<List<StuVacationBean>>>) list -> {
                    List<StuVacationBean> vacations = new ArrayList<>();
                    for (StuVacationResp resp : list) {
                        vacations.add(new StuVacationBean(resp));
                    }

                    return Observable.just(vacations);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
