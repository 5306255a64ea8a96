/*
 * Builds LeanerDetailPresenter from six Providers: view, lifecycle, student id, LeanerApi,
 * GrowthApi and SurveyApi. get() delegates to provideInstance, which calls each provider's get()
 * once per presenter, so whether dependencies are shared depends on the providers given to create.
 * newLeanerDetailPresenter skips providers and takes ready values. The detail component above
 * calls the presenter constructor itself rather than this factory.
 */
package com.qualaren.ycl.leaner;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welvidor.ycldeu.survey_api.http.SurveyApi;
import com.qualaren.ycl.growth.http.GrowthApi;
import com.qualaren.ycl.leaner.http.LeanerApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeanerDetailPresenter_Factory implements Factory<LeanerDetailPresenter> {
  /**
   * The providers are stored, not resolved, so no dependency is created until get() is called.
   */
  private final Provider<LeanerDetailContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<String> mStudentIdProvider;

  private final Provider<LeanerApi> mApiProvider;

    private final Provider<GrowthApi> mGrowthApiProvider;

  private final Provider<SurveyApi> mSurveyApiProvider;

  public LeanerDetailPresenter_Factory(
      Provider<LeanerDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mStudentIdProvider,
      Provider<LeanerApi> mApiProvider,
          Provider<GrowthApi> mGrowthApiProvider,
          Provider<SurveyApi> mSurveyApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mStudentIdProvider = mStudentIdProvider;
    this.mApiProvider = mApiProvider;
    this.mGrowthApiProvider = mGrowthApiProvider;
    this.mSurveyApiProvider = mSurveyApiProvider;
  }

  @Override
  public LeanerDetailPresenter get() {
    return provideInstance(
        mViewProvider, mLifecycleProvider, mStudentIdProvider, mApiProvider, mGrowthApiProvider, mSurveyApiProvider);
  }

  /**
   * Providers are resolved left to right in constructor order. If one throws, construction stops
   * and the later providers are never called.
   */
  public static LeanerDetailPresenter provideInstance(
      Provider<LeanerDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mStudentIdProvider,
      Provider<LeanerApi> mApiProvider,
      Provider<GrowthApi> mGrowthApiProvider,Provider<SurveyApi> mSurveyApiProvider) {
    return new LeanerDetailPresenter(
        mViewProvider.get(), mLifecycleProvider.get(), mStudentIdProvider.get(), mApiProvider.get(),mGrowthApiProvider.get(),mSurveyApiProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get().
   */
  public static LeanerDetailPresenter_Factory create(
      Provider<LeanerDetailContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<String> mStudentIdProvider,
      Provider<LeanerApi> mApiProvider, Provider<GrowthApi> mGrowthApiProvider
  ,Provider<SurveyApi> mSurveyApiProvider) {
    return new LeanerDetailPresenter_Factory(
        mViewProvider, mLifecycleProvider, mStudentIdProvider, mApiProvider,mGrowthApiProvider,mSurveyApiProvider);
  }

  /**
   * Constructs directly from values that are already built, with no null checks applied here.
   */
  public static LeanerDetailPresenter newLeanerDetailPresenter(
        LeanerDetailContract.View mView,
        LifecycleProvider<ActivityEvent> mLifecycle,
        String studentId,
        LeanerApi mApi,
        GrowthApi mGrowthApi
        ,SurveyApi mSurveyApi) {
    return new LeanerDetailPresenter(mView, mLifecycle, studentId, mApi,mGrowthApi,mSurveyApi);
  }
}
