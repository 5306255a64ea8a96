/*
 * Builds MomentListPresenter instances from four providers: the contract view, the ActivityEvent
 * lifecycle, a class id string and a ClazzExExApi. get() passes the stored providers to
 * provideInstance, which calls each one once per presenter. newMomentListPresenter builds directly
 * from values already in hand.
 */
package com.qualaren.ycl.moment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MomentListPresenter_Factory implements Factory<MomentListPresenter> {
  private final Provider<MomentListContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<String> mClazzIdProvider;

  private final Provider<ClazzExExApi> mClazzExApiProvider;

  public MomentListPresenter_Factory(
      Provider<MomentListContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mClazzIdProvider,
      Provider<ClazzExExApi> mClazzExApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mClazzIdProvider = mClazzIdProvider;
    this.mClazzExApiProvider = mClazzExApiProvider;
  }

  @Override
  public MomentListPresenter get() {
    // There is no caching, so each call yields a distinct presenter.
    return provideInstance(mViewProvider, mLifecycleProvider, mClazzIdProvider, mClazzExApiProvider);
  }

  public static MomentListPresenter provideInstance(
      Provider<MomentListContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mClazzIdProvider,
      Provider<ClazzExExApi> mClazzExApiProvider) {
    // The providers are invoked here, at get() time, and their results are passed positionally as
    // view, lifecycle, class id and API.
    return new MomentListPresenter(
        mViewProvider.get(), mLifecycleProvider.get(), mClazzIdProvider.get(), mClazzExApiProvider.get());
  }

  public static MomentListPresenter_Factory create(
      Provider<MomentListContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mClazzIdProvider,
      Provider<ClazzExExApi> mClazzExApiProvider) {
    // Construction only records the providers and calls none of them.
    return new MomentListPresenter_Factory(
        mViewProvider, mLifecycleProvider, mClazzIdProvider, mClazzExApiProvider);
  }

  public static MomentListPresenter newMomentListPresenter(
      MomentListContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      String mClazzId,
      ClazzExExApi mClazzExApi) {
    // Takes the values directly and bypasses the providers and any checks they apply.
    return new MomentListPresenter(mView, mLifecycle, mClazzId, mClazzExApi);
  }
}
