/*
 * Base fragment that mirrors each fragment callback, from ATTACH to DETACH, into a BehaviorSubject
 * for RxLifecycle. The view is inflated from getLayoutResource, and initViews then initData run in
 * onViewCreated after CREATE_VIEW is published. BaseActivity calls onBackPressed during back
 * presses. Loading is delegated to the host activity, while errors are toasted here.
 */
package com.teltalor.reventon.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.teltalor.reventon.util.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Inflates the layout in onCreateView, then calls initViews and initData once the view exists.
 * Every lifecycle step is published so that streams can be bound to it.
 */
public abstract class BaseFragment extends Fragment
        implements LifecycleProvider<FragmentEvent>, BaseDisplayView {

    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    protected abstract int getLayoutResource();

    protected void initViews(View rootView) {
    }

    protected void initData() {
    }

    /**
     * Called by BaseActivity on a back press while this fragment is visible; true consumes it.
     */
    public boolean onBackPressed() {
        // The default does not consume the press, so the activity goes on to the next fragment or
        // its own handling.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mLifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Published before initViews so streams bound there already see CREATE_VIEW.
        mLifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initViews(view);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events are emitted before super so bound streams end before the fragment leaves
        // that state.
        mLifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        mLifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public Observable<FragmentEvent> lifecycle() {
        return mLifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends at the opposite event: a stream bound in initData, after CREATE_VIEW, ends at
        // DESTROY_VIEW. It therefore stops with the view even if the fragment stays on the back
        // stack.
        return RxLifecycleAndroid.bindFragment(mLifecycleSubject);
    }

    /**
     * Sends a back key press and release to the host activity, as the system back key would.
     */
    public void sendBackKeyEvent() {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, and then nothing is sent.
        if (activity != null) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /**
     * Loading is shown by the host activity when it can show it.
     */
    @Override
    public void showLoading() {
        // A null host, or one that is not a BaseDisplayView, fails the instanceof check, so
        // nothing is shown.
        if (getActivity() instanceof BaseDisplayView) {
            ((BaseDisplayView) getActivity()).showLoading();
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() instanceof BaseDisplayView) {
            ((BaseDisplayView) getActivity()).dismissLoading();
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.shortToast(msg);
    }
}
