/*
 * Process-wide holder for the application Context and a debug flag. Until init runs, getContext
 * returns null and isDebug returns false.
 */
package com.teltalor.reventon;

import android.content.Context;

public class Engine {
    private Context mContext;
    private boolean mIsDebug;

    private static volatile Engine mInstance;

    public static Engine getInstance() {
        if (mInstance == null) {
            mInstance = new Engine();
        }
        return mInstance;
    }

    private Engine() {
    }

    public void init(Context context, boolean isDebug) {
        mContext = context;
        mIsDebug = isDebug;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isDebug() {
        return mIsDebug;
    }
}
