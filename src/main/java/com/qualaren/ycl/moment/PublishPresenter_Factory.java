/*
 * Builds PublishPresenter instances from five Providers: the view, the activity lifecycle,
 * PublishParam, CommonApi and ClazzExExApi. The constructor and create() only store the Providers.
 * get() passes them to provideInstance, which resolves each one once and calls the presenter
 * constructor. newPublishPresenter takes values that are already resolved and skips the Providers.
 */
package com.qualaren.ycl.moment;

import com.teltalor.base.bean.PublishParam;
import com.teltalor.base.http.api.CommonApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishPresenter_Factory implements Factory<PublishPresenter> {
  private final Provider<PublishContract.View> mViewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<PublishParam> mParamProvider;

  /**
   * Here CommonApi comes before ClazzExExApi, the reverse of the order in the NotifyWorkDetail and
   * StuHomework presenter factories. The types differ, so a swap fails to compile, but argument
   * lists copied between factories must be reordered.
   */
  private final Provider<CommonApi> mCommonApiProvider;

  private final Provider<ClazzExExApi> mClazzExExApiProvider;

  public PublishPresenter_Factory(
      Provider<PublishContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<PublishParam> mParamProvider,
      Provider<CommonApi> mCommonApiProvider,
      Provider<ClazzExExApi> mClazzExExApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mParamProvider = mParamProvider;
    this.mCommonApiProvider = mCommonApiProvider;
    this.mClazzExExApiProvider = mClazzExExApiProvider;
  }

  /**
   * Every call creates a separate presenter, and the factory holds no instance between calls.
   */
  @Override
  public PublishPresenter get() {
    return provideInstance(
        mViewProvider,
        mLifecycleProvider,
        mParamProvider,
        mCommonApiProvider,
        mClazzExExApiProvider);
  }

  /**
   * Providers are resolved in parameter order. If one throws, the later ones are never asked and
   * no presenter is built.
   */
  public static PublishPresenter provideInstance(
      Provider<PublishContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<PublishParam> mParamProvider,
      Provider<CommonApi> mCommonApiProvider,
      Provider<ClazzExExApi> mClazzExExApiProvider) {
    return new PublishPresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mParamProvider.get(),
        mCommonApiProvider.get(),
        mClazzExExApiProvider.get());
  }

  public static PublishPresenter_Factory create(
      Provider<PublishContract.View> mViewProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<PublishParam> mParamProvider,
      Provider<CommonApi> mCommonApiProvider,
      Provider<ClazzExExApi> mClazzExExApiProvider) {
    return new PublishPresenter_Factory(
        mViewProvider,
        mLifecycleProvider,
        mParamProvider,
        mCommonApiProvider,
        mClazzExExApiProvider);
  }

  public static PublishPresenter newPublishPresenter(
      PublishContract.View mView,
      LifecycleProvider<ActivityEvent> mLifecycle,
      PublishParam mParam,
      CommonApi mCommonApi,
      ClazzExExApi mClazzExExApi) {
    return new PublishPresenter(mView, mLifecycle, mParam, mCommonApi, mClazzExExApi);
  }
}
