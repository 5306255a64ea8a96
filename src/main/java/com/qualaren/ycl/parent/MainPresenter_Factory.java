/*
 * Creates MainPresenter objects from a view provider and an activity-lifecycle provider. get
 * passes both stored providers to provideInstance, which reads each one once and calls the
 * constructor, so every get yields a new presenter. newMainPresenter does the same from values the
 * caller already holds.
 */
package com.qualaren.ycl.parent;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  public MainPresenter_Factory(
      Provider<MainContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider);
  }

  public static MainPresenter provideInstance(
      Provider<MainContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider) {
    // No null check is made here; whatever the providers return goes to the constructor unchanged.
    return new MainPresenter(mViewProvider.get(), mLifecycleProvider.get());
  }

  public static MainPresenter_Factory create(
      Provider<MainContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider) {
    return new MainPresenter_Factory(mViewProvider, mLifecycleProvider);
  }

  public static MainPresenter newMainPresenter(
      MainContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
    return new MainPresenter(view, lifecycleProvider);
  }
}
