/*
 * Builds AddFollowPresenter instances for Dagger from four providers: view, lifecycle, clue id and
 * LeanerApi. get() resolves all four on each call and passes them to a new presenter, so no
 * instance is shared between calls. create() wraps the providers, and newAddFollowPresenter builds
 * directly from values that are already resolved.
 */
package com.qualaren.ycl.leaner;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.leaner.http.LeanerApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFollowPresenter_Factory implements Factory<AddFollowPresenter> {
  /**
   * The provider fields are kept unresolved, so the values are looked up only when get() runs.
   */
  private final Provider<AddFollowContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<Long> mClueIdProvider;

  private final Provider<LeanerApi> mApiProvider;

  public AddFollowPresenter_Factory(
      Provider<AddFollowContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<Long> mClueIdProvider,
      Provider<LeanerApi> mApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mClueIdProvider = mClueIdProvider;
    this.mApiProvider = mApiProvider;
  }

  @Override
  public AddFollowPresenter get() {
    return provideInstance(
        mViewProvider, mLifecycleProvider, mClueIdProvider, mApiProvider);
  }

  public static AddFollowPresenter provideInstance(
      Provider<AddFollowContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<Long> mClueIdProvider,
      Provider<LeanerApi> mApiProvider) {
    // Providers are resolved in constructor order: view, lifecycle, clue id, then LeanerApi.
    // Reordering these arguments would pass values into the wrong constructor slots.
    return new AddFollowPresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mClueIdProvider.get(),
        mApiProvider.get());
  }

  public static AddFollowPresenter_Factory create(
      Provider<AddFollowContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<Long> mClueIdProvider,
      Provider<LeanerApi> mApiProvider) {
    return new AddFollowPresenter_Factory(
        mViewProvider,
        mLifecycleProvider,
        mClueIdProvider,
        mApiProvider);
  }

  /**
   * Takes the clue id as a primitive long, so callers must supply a real value here and cannot
   * pass null.
   */
  public static AddFollowPresenter newAddFollowPresenter(
      AddFollowContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      long mClueId,
      LeanerApi mApi) {
    return new AddFollowPresenter(
        mView,
        mLifecycle,
        mClueId,
        mApi);
  }
}
