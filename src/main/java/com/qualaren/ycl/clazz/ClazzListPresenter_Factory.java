/*
 * Builds ClazzListPresenter instances from three providers: a view, an activity lifecycle source
 * and a ClazzExApi. get() hands the stored providers to the static provideInstance, which reads
 * one value from each and constructs a new presenter. Nothing is cached, so every get() gives a
 * new presenter and queries each provider again.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClazzListPresenter_Factory implements Factory<ClazzListPresenter> {
  private final Provider<ClazzListContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<ClazzExApi> mClazzExApiProvider;

  public ClazzListPresenter_Factory(
      Provider<ClazzListContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mClazzExApiProvider = mClazzExApiProvider;
  }

  @Override
  public ClazzListPresenter get() {
    // No instance is kept; the providers are read afresh on every call.
    return provideInstance(mViewProvider, mLifecycleProvider, mClazzExApiProvider);
  }

  public static ClazzListPresenter provideInstance(
      Provider<ClazzListContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    // Java evaluates arguments left to right, so the providers are queried in the order view,
    // lifecycle, ClazzExApi; if one throws, the later ones are never read.
    return new ClazzListPresenter(
        mViewProvider.get(), mLifecycleProvider.get(), mClazzExApiProvider.get());
  }

  public static ClazzListPresenter_Factory create(
      Provider<ClazzListContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    return new ClazzListPresenter_Factory(mViewProvider, mLifecycleProvider, mClazzExApiProvider);
  }

  /**
   * Takes ready values instead of providers, for callers that already hold the three dependencies.
   */
  public static ClazzListPresenter newClazzListPresenter(
      ClazzListContract.View view,
      LifecycleProvider<ActivityEvent> lifecycle,
      ClazzExApi clazzExApi) {
    return new ClazzListPresenter(view, lifecycle, clazzExApi);
  }
}
