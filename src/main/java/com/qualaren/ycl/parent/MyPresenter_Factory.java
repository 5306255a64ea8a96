/*
 * Creates MyPresenter objects from four providers: view, fragment lifecycle, ParentApi and
 * GrowthApi. create and the constructor only store the providers, and get hands them to
 * provideInstance, which reads each one once and calls the constructor, so every get yields a new
 * presenter. newMyPresenter takes finished values instead. DaggerMyFragmentComponent does not use
 * this class; it calls the MyPresenter constructor itself.
 */
package com.qualaren.ycl.parent;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.qualaren.ycl.growth.http.GrowthApi;
import com.qualaren.ycl.parent.http.ParentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPresenter_Factory implements Factory<MyPresenter> {
  private final Provider<MyContract.View> mViewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider;

  private final Provider<ParentApi> mParentApiProvider;

  private final Provider<GrowthApi> mGrowthApiProvider;

  public MyPresenter_Factory(
      Provider<MyContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<ParentApi> mParentApiProvider,
      Provider<GrowthApi> mGrowthApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mParentApiProvider = mParentApiProvider;
    this.mGrowthApiProvider = mGrowthApiProvider;
  }

  @Override
  public MyPresenter get() {
    return provideInstance(
        mViewProvider, mLifecycleProvider, mParentApiProvider, mGrowthApiProvider);
  }

  /**
   * The providers are read in the constructor's order: view, lifecycle, ParentApi, then GrowthApi.
   * No null check is made, so a null from any provider reaches the constructor unchanged.
   */
  public static MyPresenter provideInstance(
      Provider<MyContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<ParentApi> mParentApiProvider,
      Provider<GrowthApi> mGrowthApiProvider) {
    return new MyPresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mParentApiProvider.get(),
        mGrowthApiProvider.get());
  }

  public static MyPresenter_Factory create(
      Provider<MyContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<ParentApi> mParentApiProvider,
      Provider<GrowthApi> mGrowthApiProvider) {
    return new MyPresenter_Factory(
        mViewProvider, mLifecycleProvider, mParentApiProvider, mGrowthApiProvider);
  }

  public static MyPresenter newMyPresenter(
      MyContract.View view,
      LifecycleProvider<FragmentEvent> lifecycleProvider,
      ParentApi parentApi,
      GrowthApi growthApi) {
    return new MyPresenter(view, lifecycleProvider, parentApi, growthApi);
  }
}
