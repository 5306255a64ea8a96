/*
 * Builds NotifyWorkDetailPresenter instances from eight Providers: the view, an activity lifecycle
 * provider, an Integer type, the three ids mClzIdProvider, mLessonIdProvider and
 * mNotifyIdProvider, and the ClazzExExApi and CommonApi clients. The constructor and create() only
 * store the Providers. get() hands them to provideInstance, which resolves each one and passes the
 * values by position to the presenter constructor. newNotifyWorkDetailPresenter skips the
 * Providers for callers that already hold the values.
 */
package com.qualaren.ycl.moment;

import com.teltalor.base.http.api.CommonApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifyWorkDetailPresenter_Factory
    implements Factory<NotifyWorkDetailPresenter> {
  /**
   * Providers stay unresolved until get(), so each presenter receives whatever these Providers
   * return at that moment.
   */
  private final Provider<NotifyWorkDetailContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  /**
   * newNotifyWorkDetailPresenter takes this value as a primitive int, so callers of that method
   * cannot pass null for it.
   */
  private final Provider<Integer> mTypeProvider;

  /**
   * All three id Providers share the type Provider<String>, so only their position tells them
   * apart. Swapping two of them in the constructor or in create() still compiles and silently
   * mixes up the ids.
   */
  private final Provider<String> mClzIdProvider;

  private final Provider<String> mLessonIdProvider;

  private final Provider<String> mNotifyIdProvider;

  private final Provider<ClazzExExApi> mClazzExExApiProvider;

  private final Provider<CommonApi> mCommonApiProvider;

  public NotifyWorkDetailPresenter_Factory(
      Provider<NotifyWorkDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<Integer> mTypeProvider,
      Provider<String> mClzIdProvider,
      Provider<String> mLessonIdProvider,
      Provider<String> mNotifyIdProvider,
      Provider<ClazzExExApi> mClazzExExApiProvider,
      Provider<CommonApi> mCommonApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mTypeProvider = mTypeProvider;
    this.mClzIdProvider = mClzIdProvider;
    this.mLessonIdProvider = mLessonIdProvider;
    this.mNotifyIdProvider = mNotifyIdProvider;
    this.mClazzExExApiProvider = mClazzExExApiProvider;
    this.mCommonApiProvider = mCommonApiProvider;
  }

  /**
   * Each call builds a new presenter, and the factory keeps no instance, so any sharing must come
   * from whatever wraps this factory.
   */
  @Override
  public NotifyWorkDetailPresenter get() {
    return provideInstance(
        mViewProvider,
        mLifecycleProvider,
        mTypeProvider,
        mClzIdProvider,
        mLessonIdProvider,
        mNotifyIdProvider,
        mClazzExExApiProvider,
        mCommonApiProvider);
  }

  /**
   * Resolves the Providers in parameter order, view first and mCommonApiProvider last. If one
   * throws, the later ones are never asked and no presenter is built. None of the values is
   * null-checked here.
   */
  public static NotifyWorkDetailPresenter provideInstance(
      Provider<NotifyWorkDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<Integer> mTypeProvider,
      Provider<String> mClzIdProvider,
      Provider<String> mLessonIdProvider,
      Provider<String> mNotifyIdProvider,
      Provider<ClazzExExApi> mClazzExExApiProvider,
      Provider<CommonApi> mCommonApiProvider) {
    return new NotifyWorkDetailPresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mTypeProvider.get(),
        mClzIdProvider.get(),
        mLessonIdProvider.get(),
        mNotifyIdProvider.get(),
        mClazzExExApiProvider.get(),
        mCommonApiProvider.get());
  }

  public static NotifyWorkDetailPresenter_Factory create(
      Provider<NotifyWorkDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<Integer> mTypeProvider,
      Provider<String> mClzIdProvider,
      Provider<String> mLessonIdProvider,
      Provider<String> mNotifyIdProvider,
      Provider<ClazzExExApi> mClazzExExApiProvider,
      Provider<CommonApi> mCommonApiProvider) {
    return new NotifyWorkDetailPresenter_Factory(
        mViewProvider,
        mLifecycleProvider,
        mTypeProvider,
        mClzIdProvider,
        mLessonIdProvider,
        mNotifyIdProvider,
        mClazzExExApiProvider,
        mCommonApiProvider);
  }

  /**
   * Builds the presenter straight from resolved values in the same positional order, with no
   * Provider involved.
   */
  public static NotifyWorkDetailPresenter newNotifyWorkDetailPresenter(
      NotifyWorkDetailContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      int mType,
      String mClzId,
      String mLessonId,
      String mNotifyId,
      ClazzExExApi mClazzExExApi,
      CommonApi mCommonApi) {
    return new NotifyWorkDetailPresenter(
        mView, mLifecycle, mType, mClzId, mLessonId, mNotifyId, mClazzExExApi, mCommonApi);
  }
}
