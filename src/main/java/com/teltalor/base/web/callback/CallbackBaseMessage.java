/*
 * Builds the reply sent back to JavaScript: an action name, a success flag and a typed params
 * payload, set through chained setters and serialized to JSON with Gson.
 */
package com.teltalor.base.web.callback;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 返回给js的基础数据块
 */
public class CallbackBaseMessage<ResponseType> {

    private String action;

    // 下发请求是否成功
    private boolean success;

    // 响应结果
    private ResponseType params;

    public CallbackBaseMessage(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * The setters return the raw type, so a chained call loses the ResponseType parameter.
     */
    public CallbackBaseMessage setAction(String action) {
        this.action = action;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public CallbackBaseMessage setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ResponseType getParams() {
        return params;
    }

    public CallbackBaseMessage setParams(ResponseType params) {
        this.params = params;
        return this;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call; default Gson leaves out null fields, so a missing
        // params does not appear.
        return new Gson().toJson(this);
    }

    public String toString(ExclusionStrategy strategy) {
        // A null strategy gives the same output as toString().
        if (strategy != null) {
            return new GsonBuilder()
                    .setExclusionStrategies(strategy)
                    .create()
                    .toJson(this);
        }

        return new Gson().toJson(this);
    }
}
