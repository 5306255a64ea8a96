/*
 * Builds a LeanerListPresenter for Dagger from three providers: the list view, the activity-event
 * lifecycle provider and the LeanerApi. get() delegates to provideInstance, which resolves all
 * three providers on every call and constructs a new presenter. create packages the providers into
 * a factory. newLeanerListPresenter builds a presenter directly from values the caller already
 * has.
 */
package com.qualaren.ycl.leaner;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.leaner.http.LeanerApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeanerListPresenter_Factory implements Factory<LeanerListPresenter> {
  private final Provider<LeanerListContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<LeanerApi> mApiProvider;

  public LeanerListPresenter_Factory(
      Provider<LeanerListContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<LeanerApi> mApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mApiProvider = mApiProvider;
  }

  @Override
  public LeanerListPresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, mApiProvider);
  }

  public static LeanerListPresenter provideInstance(
      Provider<LeanerListContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<LeanerApi> mApiProvider) {
    // The arguments are resolved in the order view, lifecycle, then API, which matches the
    // constructor's parameters. The presenter is never shared between get() calls.
    return new LeanerListPresenter(
        mViewProvider.get(), mLifecycleProvider.get(), mApiProvider.get());
  }

  public static LeanerListPresenter_Factory create(
      Provider<LeanerListContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<LeanerApi> mApiProvider) {
    return new LeanerListPresenter_Factory(mViewProvider, mLifecycleProvider, mApiProvider);
  }

  public static LeanerListPresenter newLeanerListPresenter(
      LeanerListContract.View view,
      LifecycleProvider<ActivityEvent> mLifecycle,
      LeanerApi mApi) {
    // This path uses no providers and performs no null checks, so it relies on the caller to
    // supply all three values.
    return new LeanerListPresenter(view, mLifecycle, mApi);
  }
}
