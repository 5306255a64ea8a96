/*
 * Builds ArrangeListPagePresenter instances from three providers: view, fragment lifecycle and
 * ClazzBean. get resolves each provider and calls the constructor, so every call to get yields a
 * new presenter object. create wraps the providers in a factory, and newArrangeListPagePresenter
 * skips providers when the caller already has the values.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.qualaren.ycl.clazz_api.bean.ClazzBean;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArrangeListPagePresenter_Factory implements Factory<ArrangeListPagePresenter> {
  private final Provider<ArrangeListPageContract.View> mViewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider;

  private final Provider<ClazzBean> clazzBeanProvider;

  public ArrangeListPagePresenter_Factory(
      Provider<ArrangeListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<ClazzBean> clazzBeanProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.clazzBeanProvider = clazzBeanProvider;
  }

  @Override
  public ArrangeListPagePresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, clazzBeanProvider);
  }

  public static ArrangeListPagePresenter provideInstance(
      Provider<ArrangeListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<ClazzBean> clazzBeanProvider) {
    // Java evaluates the arguments left to right, so the view is fetched first, then the
    // lifecycle, then the bean. If the view or lifecycle provider throws, the later providers are
    // never asked and no presenter is built.
    return new ArrangeListPagePresenter(mViewProvider.get(), mLifecycleProvider.get(), clazzBeanProvider.get());
  }

  public static ArrangeListPagePresenter_Factory create(
      Provider<ArrangeListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<ClazzBean> clazzBeanProvider) {
    return new ArrangeListPagePresenter_Factory(mViewProvider, mLifecycleProvider, clazzBeanProvider);
  }

  /**
   * Constructs a presenter directly from ready values, with no provider lookup and no null checks.
   */
  public static ArrangeListPagePresenter newArrangeListPagePresenter(
      ArrangeListPageContract.View mView,
      LifecycleProvider<FragmentEvent> mLifecycleProvider, ClazzBean clazzBean) {
    return new ArrangeListPagePresenter(mView, mLifecycleProvider, clazzBean);
  }
}
