/*
 * Adds a debounce and timed retries to an observable. After an error the source is subscribed
 * again after 2, then 4, then 8 seconds. A fourth error ends the stream with
 * ApiException(-100001), and subscription happens on the io scheduler.
 */
package com.teltalor.reventon.http;

import com.teltalor.reventon.http.subscriber.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * RetryTransformer 网络重试响应扩展
 * <p>
 */
public class RetryTransformer<T> implements ObservableTransformer<T, T> {
    //重试次数3次

    private final static long MAX_RETRY_TIME = 3;
    //重试基础间隔2秒，每次翻倍
    private final static long RETRY_DELAY_BASE_DELAY_TIME = 2;

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // An item is passed on only after 500 ms with no newer item, so a quick burst yields its
        // last item; an item followed at once by completion is still emitted.
        return upstream
                .debounce(500, TimeUnit.MILLISECONDS)
                .retryWhen(new Function<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> apply(Observable<? extends Throwable> tObservable) throws Exception {
                        return tObservable
                                //从0开始计数，多出的一次用于在重试用尽后抛出错误
                                .zipWith(Observable.range(0, (int) MAX_RETRY_TIME + 1),
                                        (throwable, integer) -> integer)
                                .flatMap(i -> {
                                    if (i < MAX_RETRY_TIME) {
                                        // The delay doubles by shifting: 2<<0 is 2, 2<<1 is 4 and
                                        // 2<<2 is 8 seconds, and the timer's tick triggers the
                                        // next subscription.
                                        return Observable.timer(RETRY_DELAY_BASE_DELAY_TIME << i, TimeUnit.SECONDS);
                                    } else {
                                        return Observable.error(new ApiException(-100001));
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}
