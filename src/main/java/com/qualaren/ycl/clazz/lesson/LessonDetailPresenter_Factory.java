/*
 * Creates LessonDetailPresenter objects from six stored Providers: view, ActivityEvent lifecycle,
 * ClazzBean, class id, lesson id and ClazzExApi. get() passes them to the static provideInstance,
 * which reads each once and builds a new presenter. create wraps Providers in a factory, and
 * newLessonDetailPresenter skips the Providers for callers that already hold the values.
 */
package com.qualaren.ycl.clazz.lesson;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.clazz_api.bean.ClazzBean;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonDetailPresenter_Factory implements Factory<LessonDetailPresenter> {
  private final Provider<LessonDetailContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<ClazzBean> mClazzBeanProvider;

  /**
   * This field and mLessonIdProvider share the type Provider<String>. Swapping them in create or
   * the constructor still compiles, but the lesson id would then reach the class id parameter;
   * only argument position keeps them apart.
   */
  private final Provider<String> mClzIdProvider;

  private final Provider<String> mLessonIdProvider;

  private final Provider<ClazzExApi> mClazzExApiProvider;

  public LessonDetailPresenter_Factory(
      Provider<LessonDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ClazzBean> mClazzBeanProvider,
      Provider<String> mClzIdProvider,
      Provider<String> mLessonIdProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mClazzBeanProvider = mClazzBeanProvider;
    this.mClzIdProvider = mClzIdProvider;
    this.mLessonIdProvider = mLessonIdProvider;
    this.mClazzExApiProvider = mClazzExApiProvider;
  }

  @Override
  public LessonDetailPresenter get() {
    // Forwards the fields in the same order as the constructor parameters. That order matters most
    // for the two String Providers.
    return provideInstance(
        mViewProvider,
        mLifecycleProvider,
        mClazzBeanProvider,
        mClzIdProvider,
        mLessonIdProvider,
        mClazzExApiProvider);
  }

  public static LessonDetailPresenter provideInstance(
      Provider<LessonDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ClazzBean> mClazzBeanProvider,
      Provider<String> mClzIdProvider,
      Provider<String> mLessonIdProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    // Arguments are evaluated left to right, so the Providers are consulted in constructor order.
    // The first one that throws stops the rest.
    return new LessonDetailPresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mClazzBeanProvider.get(),
        mClzIdProvider.get(),
        mLessonIdProvider.get(),
        mClazzExApiProvider.get());
  }

  public static LessonDetailPresenter_Factory create(
      Provider<LessonDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ClazzBean> mClazzBeanProvider,
      Provider<String> mClzIdProvider,
      Provider<String> mLessonIdProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    return new LessonDetailPresenter_Factory(
        mViewProvider,
        mLifecycleProvider,
        mClazzBeanProvider,
        mClzIdProvider,
        mLessonIdProvider,
        mClazzExApiProvider);
  }

  public static LessonDetailPresenter newLessonDetailPresenter(
      LessonDetailContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      ClazzBean mClazzBean,
      String mClzId,
      String mLessonId,
      ClazzExApi mClazzExApi) {
    // Same positional rule as above: mClzId comes before mLessonId.
    return new LessonDetailPresenter(mView, mLifecycle, mClazzBean, mClzId, mLessonId, mClazzExApi);
  }
}
