/*
 * Creates ClueListPresenter objects from three providers: a ClueListContract.View, an
 * ActivityEvent lifecycle provider and a type string. get() hands the providers to
 * provideInstance, which reads each one once and calls the constructor. create() wraps providers
 * in a new factory, and newClueListPresenter builds directly from resolved values. Unlike the page
 * presenter factory, no ClueApi is taken.
 */
package com.qualaren.ycl.clue;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ClueListPresenter_Factory implements Factory<ClueListPresenter> {
  private final Provider<ClueListContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  /**
   * Must be passed third to the constructor and to create(), after the view and lifecycle
   * providers.
   */
  private final Provider<String> typeProvider;

  public ClueListPresenter_Factory(
      Provider<ClueListContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> typeProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.typeProvider = typeProvider;
  }

  @Override
  public ClueListPresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, typeProvider);
  }

  public static ClueListPresenter provideInstance(
      Provider<ClueListContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> typeProvider) {
    // A new presenter is built on every call, with view, lifecycle and type read in that order.
    return new ClueListPresenter(mViewProvider.get(), mLifecycleProvider.get(), typeProvider.get());
  }

  public static ClueListPresenter_Factory create(
      Provider<ClueListContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> typeProvider) {
    return new ClueListPresenter_Factory(mViewProvider, mLifecycleProvider, typeProvider);
  }

  public static ClueListPresenter newClueListPresenter(
      ClueListContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      String type) {
    return new ClueListPresenter(mView, mLifecycle, type);
  }
}
