/*
 * Builds ClazzSwitchPresenter instances from four providers: view, activity lifecycle, a String
 * tag and ClazzExApi. get() passes the stored providers to the static provideInstance, which reads
 * each one once and constructs a new presenter, so no instance is shared between calls.
 * newClazzSwitchPresenter builds the same presenter from plain values.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClazzSwitchPresenter_Factory implements Factory<ClazzSwitchPresenter> {
  private final Provider<ClazzSwitchContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  /**
   * Its value becomes the third constructor argument, the slot that newClazzSwitchPresenter names
   * clazzSwitchTag.
   */
  private final Provider<String> mDataTagProvider;

  private final Provider<ClazzExApi> mClazzExApiProvider;

  public ClazzSwitchPresenter_Factory(
      Provider<ClazzSwitchContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mDataTagProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mDataTagProvider = mDataTagProvider;
    this.mClazzExApiProvider = mClazzExApiProvider;
  }

  @Override
  public ClazzSwitchPresenter get() {
    return provideInstance(
        mViewProvider, mLifecycleProvider, mDataTagProvider, mClazzExApiProvider);
  }

  public static ClazzSwitchPresenter provideInstance(
      Provider<ClazzSwitchContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mDataTagProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    // Arguments are evaluated left to right: view, lifecycle, tag, then ClazzExApi. An exception
    // from any provider leaves the later ones unread.
    return new ClazzSwitchPresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mDataTagProvider.get(),
        mClazzExApiProvider.get());
  }

  public static ClazzSwitchPresenter_Factory create(
      Provider<ClazzSwitchContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mDataTagProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    // Only stores the providers; none of them is read until get() runs.
    return new ClazzSwitchPresenter_Factory(
        mViewProvider, mLifecycleProvider, mDataTagProvider, mClazzExApiProvider);
  }

  public static ClazzSwitchPresenter newClazzSwitchPresenter(
      ClazzSwitchContract.View view,
      LifecycleProvider<ActivityEvent> lifecycle,
      String clazzSwitchTag,
      ClazzExApi clazzExApi) {
    return new ClazzSwitchPresenter(view, lifecycle, clazzSwitchTag, clazzExApi);
  }
}
