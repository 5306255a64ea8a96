/*
 * Hosts a WebView, built in code and added to the layout's content group, that loads the URL
 * passed in the fragment's arguments. A static list shared by all instances records which URL each
 * live fragment shows. onViewStateRestored either restores saved WebView state or, when the view
 * has no URL yet, loads the argument URL and appends a record. updateCurrentUrl renames that
 * record, and onDestroyView removes it before tearing the WebView down. EventBus registration
 * spans onCreateView to onDestroyView, so reload events reach only fragments whose views exist.
 */
package com.teltalor.base.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltalor.base.R;
import com.teltalor.base.view.SmoothProgressBar;
import com.teltalor.base.view.TitleX;
import com.teltalor.base.web.event.WebEvent;
import com.teltalor.reventon.Engine;
import com.teltalor.reventon.ui.BaseFragment;
import com.teltalor.reventon.util.Logger;

import java.util.LinkedList;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * WebView Fragment封装
 */
public class WebFragment extends BaseFragment {

    /**
     * Argument key for the URL that is loaded when the WebView has no URL after state restore.
     */
    protected static final String KEY_URL = "toFullUrl";

    /**
     * Oldest entry first; each pair is a URL and the fragment showing it. Entries are appended on
     * first load and removed in onDestroyView, so the list keeps fragments reachable until then.
     */
    protected static LinkedList<Pair<String, WebFragment>> WEB_URL_RECORDS = new LinkedList<>();

    ViewGroup mGroupContent;

    SmoothProgressBar mProgressBar;
    protected HtmlWebView mWebView;

    private String mCurrentUrl;

    /**
     * Only stores the URL under KEY_URL; nothing loads until onViewStateRestored.
     */
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        WebFragment relation = new WebFragment();
        relation.setArguments(args);
        return relation;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.base_fragment_web;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        mGroupContent = rootView.findViewById(R.id.group_content);
        mProgressBar = rootView.findViewById(R.id.web_progress);

        // The WebView gets the engine's context, not the activity, and is attached to
        // group_content here rather than declared in the layout.
        mWebView = new HtmlWebView(Engine.getInstance().getContext());
        mWebView.init(this, mProgressBar);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(lp);

        mGroupContent.addView(mWebView);

        // Runs after the WebView is added, so the bar stays ahead of it in its parent's drawing
        // order.
        mProgressBar.bringToFront();

        TitleX.builder()
                .hideLeft(false)
                .excludeStatusBar(true)
                .leftIconResID(R.drawable.base_icon_back_white)
                .leftClick(v -> {
                    // The title's back icon goes through sendBackKeyEvent instead of closing the
                    // page directly.
                    sendBackKeyEvent();
                })
                .build(this)
                .injectOrUpdate();

        rootView.findViewById(R.id.title_whole_layout_x).setFitsSystemWindows(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the WebView after the base class handles it.
        mWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // On recreation the WebView history comes from the bundle written in onSaveInstanceState.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        }
        // 如果刚创建
        if (TextUtils.isEmpty(mWebView.getUrl())) {
            // getArguments() must be non-null here, which newInstance guarantees; a restored
            // WebView with a URL skips this load and does not add a second record.
            String toLoad = getArguments().getString(KEY_URL);
            mCurrentUrl = toLoad;
            mWebView.loadUrl(toLoad);
            WEB_URL_RECORDS.add(Pair.create(toLoad, this));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.saveState(outState);
    }

    /**
     * Renames this fragment's record from the old URL to the new one, searching from the newest
     * entry, so another fragment open on the same URL keeps its record.
     */
    void updateCurrentUrl(String url) {
        // TextUtils.equals treats two nulls as equal, so repeating the current URL changes
        // nothing.
        if (!TextUtils.equals(url, mCurrentUrl)) {
            mCurrentUrl = url;

            ListIterator<Pair<String, WebFragment>> iterator = WEB_URL_RECORDS.listIterator();
            // 找到链表的末端
            while (iterator.hasNext()) {
                iterator.next();
            }
            // 往回找，直到找到本fragment为止
            while (iterator.hasPrevious()) {
                // Example: records [(a,F1),(b,F2),(c,F1)] and F1 reports d gives
                // [(a,F1),(b,F2),(d,F1)]. If this fragment has no record, the list is untouched
                // but mCurrentUrl still changes.
                Pair<String, WebFragment> pair = iterator.previous();
                if (pair.second == this) {
                    // set replaces the element last returned by previous(), so the list size is
                    // unchanged.
                    iterator.set(Pair.create(mCurrentUrl, pair.second));
                    break;
                }
            }
        }
    }

    /**
     * Drops the newest record held by this fragment; if none matches, the list is left as it is.
     */
    private void deleteCurrentUrlFromRecords() {

        ListIterator<Pair<String, WebFragment>> iterator = WEB_URL_RECORDS.listIterator();
        // 找到链表的末端
        while (iterator.hasNext()) {
            iterator.next();
        }
        // 往回找，出现本fragment为止
        while (iterator.hasPrevious()) {
            Pair<String, WebFragment> pair = iterator.previous();
            if (pair.second == this) {
                // Removes only one entry per call: [(a,F1),(b,F1)] becomes [(a,F1)].
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered only after the base class has created the view; paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Runs before WebView teardown so the shared list no longer points at this fragment.
        deleteCurrentUrlFromRecords();
        mWebView.stopLoading();
        mWebView.clearHistory();
        mWebView.clearMatches();
        mWebView.clearView();
        // The WebView cache is per application, so this also clears cached resources used by other
        // WebViews.
        mWebView.clearCache(true);
        mWebView.clearFocus();
        mWebView.clearSslPreferences();
        mWebView.destroyDrawingCache();
        // The view is detached from its parent before destroy().
        if (mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
        // The null check in onWebViewReloadEvent relies on this.
        mWebView = null;
        super.onDestroyView();
    }

    /**
     * Runs on the main thread as WebView calls require; every registered WebFragment reloads, not
     * just the visible one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewReloadEvent(WebEvent.OnWebViewReloadEvent event) {
        if (mWebView != null) {
            Logger.d("ifuli_h5", "reload:" + mWebView.getUrl());
            Logger.d("h5", "重新载入（刷新）:" + mWebView.getUrl());
            mWebView.reload();
        }
    }

    /**
     * Returns the shared static list itself, so a caller's changes affect all instances.
     */
    public LinkedList<Pair<String, WebFragment>> getWebUrlRecords() {
        return WEB_URL_RECORDS;
    }
}
