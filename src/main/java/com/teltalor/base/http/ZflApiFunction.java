/*
 * Maps each API envelope to its payload inside an RxJava chain, turning a non-zero code into a
 * stream error.
 */
package com.teltalor.base.http;

import com.teltalor.reventon.http.subscriber.ApiException;

import io.reactivex.functions.Function;

/**
 * Unwraps the envelope: passes the result on when the call succeeded, and otherwise fails the
 * stream with an ApiException carrying the server's code and message.
 */
public class ZflApiFunction<T> implements Function<ZflBaseApiResult<T>, T> {
    @Override
    public T apply(ZflBaseApiResult<T> apiResult) {
        if (apiResult.isSuccess()) {
            return apiResult.getResult();
        }
        // For example, code 0 returns getResult unchanged, while code 5 throws ApiException(5,
        // message), which ends the stream through onError.
        throw new ApiException(apiResult.getCode(), apiResult.getMessage());
    }
}
