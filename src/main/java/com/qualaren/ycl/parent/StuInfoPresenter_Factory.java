/*
 * Builds a StuInfoPresenter from three providers: the view, the lifecycle and the ParentApi. Each
 * get pulls one value from every provider in that order and constructs a new presenter, so nothing
 * is shared between calls unless a provider itself returns the same object. create wraps the
 * providers in a factory, while newStuInfoPresenter takes ready values and skips the providers.
 */
package com.qualaren.ycl.parent;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.parent.http.ParentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StuInfoPresenter_Factory implements Factory<StuInfoPresenter> {
  private final Provider<StuInfoContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<ParentApi> mParentApiProvider;

  public StuInfoPresenter_Factory(
      Provider<StuInfoContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ParentApi> mParentApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mParentApiProvider = mParentApiProvider;
  }

  @Override
  public StuInfoPresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, mParentApiProvider);
  }

  public static StuInfoPresenter provideInstance(
      Provider<StuInfoContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ParentApi> mParentApiProvider) {
    // The argument order must match the StuInfoPresenter constructor: view, lifecycle, then API.
    return new StuInfoPresenter(
        mViewProvider.get(), mLifecycleProvider.get(), mParentApiProvider.get());
  }

  public static StuInfoPresenter_Factory create(
      Provider<StuInfoContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ParentApi> mParentApiProvider) {
    return new StuInfoPresenter_Factory(mViewProvider, mLifecycleProvider, mParentApiProvider);
  }

  public static StuInfoPresenter newStuInfoPresenter(
      StuInfoContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      ParentApi mParentApi) {
    return new StuInfoPresenter(mView, mLifecycle, mParentApi);
  }
}
