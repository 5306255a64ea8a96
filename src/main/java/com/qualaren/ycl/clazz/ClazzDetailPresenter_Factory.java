/*
 * Builds ClazzDetailPresenter instances from four providers: view, activity lifecycle, class id
 * and ClazzExApi. get resolves all four and calls the constructor, so each call to get yields a
 * new presenter. create only wraps the providers, and newClazzDetailPresenter builds one from
 * values the caller already holds.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClazzDetailPresenter_Factory implements Factory<ClazzDetailPresenter> {
  private final Provider<ClazzDetailContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  /**
   * If this is the module's id factory in this package, the id string arrives without a null
   * check.
   */
  private final Provider<String> mClazzIdProvider;

  private final Provider<ClazzExApi> mClazzExApiProvider;

  public ClazzDetailPresenter_Factory(Provider<ClazzDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mClazzIdProvider, Provider<ClazzExApi> mClazzExApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mClazzIdProvider = mClazzIdProvider;
    this.mClazzExApiProvider = mClazzExApiProvider;
  }

  @Override
  public ClazzDetailPresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, mClazzIdProvider, mClazzExApiProvider);
  }

  public static ClazzDetailPresenter provideInstance(Provider<ClazzDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mClazzIdProvider, Provider<ClazzExApi> mClazzExApiProvider) {
    // Arguments are evaluated left to right, so the providers are queried in the order view,
    // lifecycle, id, api. If any get throws, such as the null check in the view or lifecycle
    // factory, the remaining providers are skipped and no presenter is built.
    return new ClazzDetailPresenter(mViewProvider.get(), mLifecycleProvider.get(), mClazzIdProvider.get(), mClazzExApiProvider.get());
  }

  public static ClazzDetailPresenter_Factory create(
      Provider<ClazzDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mClazzIdProvider, Provider<ClazzExApi> mClazzExApiProvider) {
    return new ClazzDetailPresenter_Factory(mViewProvider, mLifecycleProvider, mClazzIdProvider, mClazzExApiProvider);
  }

  public static ClazzDetailPresenter newClazzDetailPresenter(
      ClazzDetailContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycleProvider, String mClazzId,
      ClazzExApi mClazzExApi) {
    // Skips the providers and any null checks they apply, passing the given values straight to the
    // constructor.
    return new ClazzDetailPresenter(mView, mLifecycleProvider, mClazzId, mClazzExApi);
  }
}
