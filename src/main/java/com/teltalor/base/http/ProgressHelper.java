/*
 * Broadcasts upload progress to java.util.Observable observers through one shared instance, and
 * keeps the latest value for readers that arrive late.
 */
package com.teltalor.base.http;

import java.util.Observable;

/**
 * Holds the progress of the running upload and tells its observers each time it changes.
 */
public class ProgressHelper extends Observable {
    private static final ProgressHelper INSTANCE = new ProgressHelper();

    private ProgressBean mProgressBean;

    public static ProgressHelper getInstance() {
        return INSTANCE;
    }

    private ProgressHelper() {
    }

    public ProgressBean getProgressBean() {
        return mProgressBean;
    }

    public void setProgressBean(ProgressBean progressBean) {
        mProgressBean = progressBean;
        // notifyObservers does nothing unless the changed flag is set, so without this line no
        // observer hears anything; observers run on the thread that calls this setter.
        setChanged();
        notifyObservers(progressBean);
    }
}
