/*
 * Creates InviteDemoPresenter instances from five Providers: view, lifecycle, contact bean,
 * ClueApi and SurveyApi. The constructor or create() stores the providers. Each get() passes them
 * to provideInstance, which asks every provider for a value and builds a new presenter from the
 * results. newInviteDemoPresenter skips providers and takes ready values. No presenter is cached,
 * so two get() calls yield two presenters.
 */
package com.qualaren.ycl.clue;

import com.teltalor.base.bean.ContactBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welvidor.ycldeu.survey_api.http.SurveyApi;
import com.qualaren.ycl.clue.http.ClueApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteDemoPresenter_Factory implements Factory<InviteDemoPresenter> {
  private final Provider<InviteDemoContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<ContactBean> mContactBeanProvider;

  private final Provider<ClueApi> mClueApiProvider;

  private final Provider<SurveyApi> mSurveyApiProvider;

  /**
   * Providers are stored as given, and none is asked for a value until get() runs.
   */
  public InviteDemoPresenter_Factory(
      Provider<InviteDemoContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ContactBean> mContactBeanProvider,
      Provider<ClueApi> mClueApiProvider,
      Provider<SurveyApi> mSurveyApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mContactBeanProvider = mContactBeanProvider;
    this.mClueApiProvider = mClueApiProvider;
    this.mSurveyApiProvider = mSurveyApiProvider;
  }

  @Override
  public InviteDemoPresenter get() {
    return provideInstance(
        mViewProvider, mLifecycleProvider, mContactBeanProvider, mClueApiProvider, mSurveyApiProvider);
  }

  /**
   * Values are fetched in argument order, view first and SurveyApi last, because Java evaluates
   * arguments left to right. A provider that throws stops construction before any later provider
   * is asked.
   */
  public static InviteDemoPresenter provideInstance(
      Provider<InviteDemoContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ContactBean> mContactBeanProvider,
      Provider<ClueApi> mClueApiProvider,
      Provider<SurveyApi> mSurveyApiProvider) {
    return new InviteDemoPresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mContactBeanProvider.get(),
        mClueApiProvider.get(),
        mSurveyApiProvider.get());
  }

  public static InviteDemoPresenter_Factory create(
      Provider<InviteDemoContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<ContactBean> mContactBeanProvider,
      Provider<ClueApi> mClueApiProvider,
      Provider<SurveyApi> mSurveyApiProvider) {
    return new InviteDemoPresenter_Factory(
        mViewProvider, mLifecycleProvider, mContactBeanProvider, mClueApiProvider, mSurveyApiProvider);
  }

  /**
   * Lets a caller that already holds the five values build a presenter without wrapping them in
   * Providers. No null checks are applied on this path.
   */
  public static InviteDemoPresenter newInviteDemoPresenter(
      InviteDemoContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      ContactBean mContactBean,
      ClueApi clueApi,
      SurveyApi surveyApi) {
    return new InviteDemoPresenter(mView, mLifecycle, mContactBean, clueApi, surveyApi);
  }
}
