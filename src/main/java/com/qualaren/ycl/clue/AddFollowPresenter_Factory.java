/*
 * Dagger factory that builds an AddFollowPresenter from four providers: the contract view, the
 * activity-event lifecycle, the ClueApi and the clue id. get passes the stored providers to
 * provideInstance, which reads each one once and calls the constructor, so every get returns a new
 * presenter. create is the wiring entry point, and newAddFollowPresenter takes values that are
 * already resolved.
 */
package com.qualaren.ycl.clue;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.clue.http.ClueApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFollowPresenter_Factory implements Factory<AddFollowPresenter> {
  private final Provider<AddFollowContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<ClueApi> mApiProvider;

  /**
   * Supplies the clue id as a boxed Long, which comes from the module's clue-id factory.
   */
  private final Provider<Long> mClueIdProvider;

  public AddFollowPresenter_Factory(Provider<AddFollowContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider, Provider<ClueApi> mApiProvider,
      Provider<Long> mClueIdProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mApiProvider = mApiProvider;
    this.mClueIdProvider = mClueIdProvider;
  }

  @Override
  public AddFollowPresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, mApiProvider, mClueIdProvider);
  }

  public static AddFollowPresenter provideInstance(
      Provider<AddFollowContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider, Provider<ClueApi> mApiProvider,
      Provider<Long> mClueIdProvider) {
    // The arguments go in constructor order: view, lifecycle, api, then clue id. The detail
    // presenter puts the clue id before the api, so check the order against the constructor
    // whenever either one changes.
    return new AddFollowPresenter(mViewProvider.get(), mLifecycleProvider.get(), mApiProvider.get(), mClueIdProvider.get());
  }

  public static AddFollowPresenter_Factory create(
      Provider<AddFollowContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider, Provider<ClueApi> mApiProvider,
      Provider<Long> mClueIdProvider) {
    return new AddFollowPresenter_Factory(mViewProvider, mLifecycleProvider, mApiProvider, mClueIdProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all four values.
   */
  public static AddFollowPresenter newAddFollowPresenter(AddFollowContract.View view,
      LifecycleProvider<ActivityEvent> lifecycle, ClueApi api, long clueId) {
    return new AddFollowPresenter(view, lifecycle, api, clueId);
  }
}
