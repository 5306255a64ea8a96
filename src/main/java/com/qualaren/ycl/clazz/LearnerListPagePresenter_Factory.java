/*
 * Builds LearnerListPagePresenter instances from four Providers: view, fragment lifecycle, learner
 * list and ClazzExApi. The instance get() passes the stored providers to provideInstance, which
 * resolves each one and constructs a new presenter. newLearnerListPagePresenter takes already
 * resolved values instead. DaggerLearnerListPageFragmentComponent constructs its presenter
 * directly rather than through this factory.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.qualaren.ycl.clazz_api.bean.LeanerBean;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class LearnerListPagePresenter_Factory implements Factory<LearnerListPagePresenter> {
  /**
   * Providers are held instead of values, so each get() resolves dependencies at call time.
   */
  private final Provider<LearnerListPageContract.View> mViewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider;

  private final Provider<List<LeanerBean>> mLeanersProvider;

  private final Provider<ClazzExApi> mClazzExApiProvider;

  public LearnerListPagePresenter_Factory(
      Provider<LearnerListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<List<LeanerBean>> mLeanersProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mLeanersProvider = mLeanersProvider;
    this.mClazzExApiProvider = mClazzExApiProvider;
  }

  @Override
  public LearnerListPagePresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, mLeanersProvider, mClazzExApiProvider);
  }

  public static LearnerListPagePresenter provideInstance(
      Provider<LearnerListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<List<LeanerBean>> mLeanersProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    // Providers are resolved in constructor order: view, lifecycle, list, API. With providers that
    // create new objects, each presenter gets its own instances.
    return new LearnerListPagePresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mLeanersProvider.get(),
        mClazzExApiProvider.get());
  }

  public static LearnerListPagePresenter_Factory create(
      Provider<LearnerListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<List<LeanerBean>> mLeanersProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    return new LearnerListPagePresenter_Factory(
        mViewProvider, mLifecycleProvider, mLeanersProvider, mClazzExApiProvider);
  }

  /**
   * Bypasses providers entirely; the caller supplies each value and no null checks are made here.
   */
  public static LearnerListPagePresenter newLearnerListPagePresenter(
      LearnerListPageContract.View view,
      LifecycleProvider<FragmentEvent> lifecycleProvider,
      List<LeanerBean> leaners,
      ClazzExApi exApi) {
    return new LearnerListPagePresenter(view, lifecycleProvider, leaners, exApi);
  }
}
