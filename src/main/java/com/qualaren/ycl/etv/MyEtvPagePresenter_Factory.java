/*
 * Creates MyEtvPagePresenter objects from five Providers: view, lifecycle, isSelf, tag, and
 * ETvApi. get and provideInstance read each provider once per presenter and pass the values in
 * that order. newMyEtvPagePresenter skips the providers and takes ready values.
 */
package com.qualaren.ycl.etv;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.qualaren.ycl.etv_api.ETvApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyEtvPagePresenter_Factory implements Factory<MyEtvPagePresenter> {
  private final Provider<MyEtvPageContract.View> mViewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider;

  private final Provider<Boolean> mIsSelfProvider;

  /**
   * Supplies the presenter's fourth argument. DaggerMyEtvPageComponent fills this same argument
   * with the module's page name.
   */
  private final Provider<String> mTagProvider;

  private final Provider<ETvApi> mEtvApiProvider;

  /**
   * Stores the five providers without checks, so a missing provider shows up only when get() runs.
   */
  public MyEtvPagePresenter_Factory(
      Provider<MyEtvPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<Boolean> mIsSelfProvider,
      Provider<String> mTagProvider,
      Provider<ETvApi> mEtvApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mIsSelfProvider = mIsSelfProvider;
    this.mTagProvider = mTagProvider;
    this.mEtvApiProvider = mEtvApiProvider;
  }

  @Override
  public MyEtvPagePresenter get() {
    return provideInstance(
        mViewProvider, mLifecycleProvider, mIsSelfProvider, mTagProvider, mEtvApiProvider);
  }

  public static MyEtvPagePresenter provideInstance(
      Provider<MyEtvPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<Boolean> mIsSelfProvider,
      Provider<String> mTagProvider,
      Provider<ETvApi> mEtvApiProvider) {
    // Each provider is read once per presenter. The Boolean from mIsSelfProvider is unboxed into
    // the boolean parameter, so a null there would throw a NullPointerException.
    return new MyEtvPagePresenter(
        mViewProvider.get(),
        mLifecycleProvider.get(),
        mIsSelfProvider.get(),
        mTagProvider.get(),
        mEtvApiProvider.get());
  }

  public static MyEtvPagePresenter_Factory create(
      Provider<MyEtvPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<Boolean> mIsSelfProvider,
      Provider<String> mTagProvider,
      Provider<ETvApi> mEtvApiProvider) {
    return new MyEtvPagePresenter_Factory(
        mViewProvider, mLifecycleProvider, mIsSelfProvider, mTagProvider, mEtvApiProvider);
  }

  /**
   * Takes a primitive isSelf and ready values, and builds the presenter with no null checks.
   */
  public static MyEtvPagePresenter newMyEtvPagePresenter(
      MyEtvPageContract.View view,
      LifecycleProvider<FragmentEvent> lifecycle,
      boolean isSelf,
      String tag,
      ETvApi etvApi) {
    return new MyEtvPagePresenter(view, lifecycle, isSelf, tag, etvApi);
  }
}
