/*
 * Creates MyClazzPresenter from three Providers: view, activity lifecycle and ClazzExApi. get()
 * hands the stored providers to provideInstance, which resolves each once and calls the
 * constructor. newMyClazzPresenter does the same with values already in hand.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyClazzPresenter_Factory implements Factory<MyClazzPresenter> {
  private final Provider<MyClazzContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<ClazzExApi> mClazzExApiProvider;

  public MyClazzPresenter_Factory(
      Provider<MyClazzContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mClazzExApiProvider = mClazzExApiProvider;
  }

  @Override
  public MyClazzPresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, mClazzExApiProvider);
  }

  /**
   * Resolves providers in constructor order: view, lifecycle, API. Each call returns a new
   * presenter.
   */
  public static MyClazzPresenter provideInstance(
      Provider<MyClazzContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    return new MyClazzPresenter(
        mViewProvider.get(), mLifecycleProvider.get(), mClazzExApiProvider.get());
  }

  public static MyClazzPresenter_Factory create(
      Provider<MyClazzContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    return new MyClazzPresenter_Factory(
        mViewProvider, mLifecycleProvider, mClazzExApiProvider);
  }

  /**
   * No providers and no null checks; arguments go straight to the constructor.
   */
  public static MyClazzPresenter newMyClazzPresenter(
      MyClazzContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider, ClazzExApi exApi) {
    return new MyClazzPresenter(view, lifecycleProvider, exApi);
  }
}
