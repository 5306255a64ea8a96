/*
 * Dagger factory that assembles a ClueDetailPresenter from four providers: the contract view, the
 * activity-event lifecycle, the clue id and the ClueApi. get forwards the stored providers to
 * provideInstance, which reads each one once and invokes the constructor, so every get yields a
 * fresh presenter. create is used for wiring, and newClueDetailPresenter accepts values that are
 * already resolved.
 */
package com.qualaren.ycl.clue;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.clue.http.ClueApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClueDetailPresenter_Factory implements Factory<ClueDetailPresenter> {
  private final Provider<ClueDetailContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  /**
   * Supplies the clue id as a boxed Long, which comes from the module's clue-id factory.
   */
  private final Provider<Long> mClueIdProvider;

  private final Provider<ClueApi> mApiProvider;

  public ClueDetailPresenter_Factory(Provider<ClueDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<Long> mClueIdProvider, Provider<ClueApi> mApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mClueIdProvider = mClueIdProvider;
    this.mApiProvider = mApiProvider;
  }

  @Override
  public ClueDetailPresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, mClueIdProvider, mApiProvider);
  }

  public static ClueDetailPresenter provideInstance(
      Provider<ClueDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<Long> mClueIdProvider, Provider<ClueApi> mApiProvider) {
    // The arguments follow this constructor's order: view, lifecycle, clue id, then api. That puts
    // the id before the api, the reverse of AddFollowPresenter, so keep the order aligned with the
    // constructor when editing.
    return new ClueDetailPresenter(mViewProvider.get(), mLifecycleProvider.get(), mClueIdProvider.get(), mApiProvider.get());
  }

  public static ClueDetailPresenter_Factory create(
      Provider<ClueDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<Long> mClueIdProvider, Provider<ClueApi> mApiProvider) {
    return new ClueDetailPresenter_Factory(mViewProvider, mLifecycleProvider, mClueIdProvider, mApiProvider);
  }

  /**
   * Builds the presenter directly from values the caller already has, bypassing the providers.
   */
  public static ClueDetailPresenter newClueDetailPresenter(ClueDetailContract.View view,
      LifecycleProvider<ActivityEvent> lifecycle, long clueId, ClueApi api) {
    return new ClueDetailPresenter(view, lifecycle, clueId, api);
  }
}
