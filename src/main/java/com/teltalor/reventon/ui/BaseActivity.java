/*
 * Base activity that runs a fixed creation order: publish CREATE, set the layout, initViews, then
 * initData. It mirrors every lifecycle callback into a BehaviorSubject that RxLifecycle uses to
 * end bound streams. It routes back presses to visible BaseFragments first and lazily creates an
 * RxPermissions helper and a LoadingDialog. It implements BaseDisplayView with that dialog and a
 * toast.
 */
package com.teltalor.reventon.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltalor.reventon.ui.view.dialog.LoadingDialog;
import com.teltalor.reventon.util.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Sets the layout, then calls initViews and initData from onCreate. Every lifecycle step is
 * published so that streams can be bound to it.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements LifecycleProvider<ActivityEvent>, BaseDisplayView {

    /**
     * No initial value, so a subscriber before onCreate gets nothing, while a later one gets the
     * latest event first.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    private RxPermissions mRxPermissions;

    private LoadingDialog mLoadingDialog;

    protected abstract int getLayoutResource();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
        setContentView(getLayoutResource());
        // initViews runs before initData, so data loading can rely on views found in the layout.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // PAUSE, STOP and DESTROY are emitted before super, so bound streams end while the
        // activity is still in that state.
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Closes a dialog left showing, which would otherwise leak its window once the activity is
        // gone.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide keeps callers from pushing events into the subject.
        return mLifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event opposite the one current at subscription: subscribed after
        // RESUME it ends at PAUSE, after CREATE at DESTROY.
        return RxLifecycleAndroid.bindActivity(mLifecycleSubject);
    }

    /**
     * The newest visible BaseFragment gets the back press first; only if none consumes it does
     * the activity handle it.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only fragments of this activity's own fragment manager are asked; nested child fragments
        // are not.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment && fragment.isVisible()
                    && ((BaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Sends a back key press and release, so a focused view (e.g. a web view with history) can
     * take it before the activity's onBackPressed.
     */
    public void sendBackKeyEvent() {
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public RxPermissions getRxPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions;
    }

    /**
     * Created on first use; its title view exists only once the dialog has been shown.
     */
    public LoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(this).build();
        }
        return mLoadingDialog;
    }

    @Override
    public void showLoading() {
        // Skips activities that are finishing, and the isShowing check keeps repeated calls from
        // showing the dialog twice.
        if (!isFinishing() && !getLoadingDialog().isShowing()) {
            getLoadingDialog().show();
        }
    }

    @Override
    public void dismissLoading() {
        // The null check avoids creating a dialog just to dismiss it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.shortToast(msg);
    }
}
