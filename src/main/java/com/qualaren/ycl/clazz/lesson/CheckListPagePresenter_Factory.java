/*
 * Builds a CheckListPagePresenter from six providers: the view, the fragment lifecycle, a
 * LessonBean, and three API objects, which are ClazzApi, ClazzExApi and SurveyApi. The constructor
 * only stores the providers. Every get() call resolves each provider once and passes the values in
 * a fixed order to the presenter constructor, so each call produces a new presenter. The static
 * newCheckListPagePresenter takes values that are already resolved and bypasses the providers.
 */
package com.qualaren.ycl.clazz.lesson;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welvidor.ycldeu.survey_api.http.SurveyApi;
import com.qualaren.ycl.clazz.http.ClazzApi;
import com.qualaren.ycl.clazz_api.bean.LessonBean;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckListPagePresenter_Factory implements Factory<CheckListPagePresenter> {
  private final Provider<CheckListPageContract.View> mViewProvider;

  /**
   * The lifecycle is typed by FragmentEvent, unlike the ActivityEvent lifecycle used for the
   * activity presenters.
   */
  private final Provider<LifecycleProvider<FragmentEvent>> mLifeCycleProvider;

  private final Provider<LessonBean> mLessonBeanProvider;

  /**
   * ClazzApi comes from this module's http package while ClazzExApi and SurveyApi come from other
   * packages. All three are separate constructor parameters and must keep their positions.
   */
  private final Provider<ClazzApi> mClazzApiProvider;

  private final Provider<ClazzExApi> mClazzExApiProvider;

  private final Provider<SurveyApi> mSurveyApiProvider;

  public CheckListPagePresenter_Factory(Provider<CheckListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifeCycleProvider,
      Provider<LessonBean> mLessonBeanProvider,
      Provider<ClazzApi> mClazzApiProvider,
      Provider<ClazzExApi> mClazzExApiProvider,
      Provider<SurveyApi> mSurveyApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifeCycleProvider = mLifeCycleProvider;
    this.mLessonBeanProvider = mLessonBeanProvider;
    this.mClazzApiProvider = mClazzApiProvider;
    this.mClazzExApiProvider = mClazzExApiProvider;
    this.mSurveyApiProvider = mSurveyApiProvider;
  }

  @Override
  public CheckListPagePresenter get() {
    return provideInstance(mViewProvider, mLifeCycleProvider, mLessonBeanProvider, mClazzApiProvider, mClazzExApiProvider, mSurveyApiProvider);
  }

  public static CheckListPagePresenter provideInstance(Provider<CheckListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifeCycleProvider,
      Provider<LessonBean> mLessonBeanProvider,
      Provider<ClazzApi> mClazzApiProvider,
      Provider<ClazzExApi> mClazzExApiProvider,
      Provider<SurveyApi> mSurveyApiProvider) {
    // Providers are called left to right. If any of them throws, no presenter is created and the
    // later providers are never asked.
    return new CheckListPagePresenter(mViewProvider.get(), mLifeCycleProvider.get(), mLessonBeanProvider.get(), mClazzApiProvider.get(), mClazzExApiProvider.get(), mSurveyApiProvider.get());
  }

  public static CheckListPagePresenter_Factory create(Provider<CheckListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifeCycleProvider,
      Provider<LessonBean> mLessonBeanProvider,
      Provider<ClazzApi> mClazzApiProvider,
      Provider<ClazzExApi> mClazzExApiProvider,
      Provider<SurveyApi> mSurveyApiProvider) {
    return new CheckListPagePresenter_Factory(mViewProvider, mLifeCycleProvider, mLessonBeanProvider, mClazzApiProvider, mClazzExApiProvider, mSurveyApiProvider);
  }

  public static CheckListPagePresenter newCheckListPagePresenter(CheckListPageContract.View mView,
      LifecycleProvider<FragmentEvent> mLifeCycleProvider,
      LessonBean mLessonBean,
      ClazzApi mClazzApi,
      ClazzExApi mClazzExApi,
      SurveyApi mSurveyApi) {
    return new CheckListPagePresenter(mView, mLifeCycleProvider, mLessonBean, mClazzApi, mClazzExApi, mSurveyApi);
  }
}
