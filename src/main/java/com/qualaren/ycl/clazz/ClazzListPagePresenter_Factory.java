/*
 * Builds ClazzListPagePresenter instances from four providers: view, fragment lifecycle, a Long
 * type and ClazzExApi. get resolves all four and calls the constructor, so each call to get
 * produces a new presenter. create wraps the providers, and newClazzListPagePresenter builds one
 * straight from values.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClazzListPagePresenter_Factory implements Factory<ClazzListPagePresenter> {
  private final Provider<ClazzListPageContract.View> mViewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider;

  /**
   * If this is the module's type factory in this package, the Long is passed on unchecked, null
   * included.
   */
  private final Provider<Long> mTypeProvider;

  private final Provider<ClazzExApi> mClazzExApiProvider;

  public ClazzListPagePresenter_Factory(Provider<ClazzListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider, Provider<Long> mTypeProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mTypeProvider = mTypeProvider;
    this.mClazzExApiProvider = mClazzExApiProvider;
  }

  @Override
  public ClazzListPagePresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, mTypeProvider, mClazzExApiProvider);
  }

  public static ClazzListPagePresenter provideInstance(
      Provider<ClazzListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider, Provider<Long> mTypeProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    // Arguments are resolved left to right: view, lifecycle, type, api. A NullPointerException
    // from a checked provider stops construction before the later providers are asked.
    return new ClazzListPagePresenter(mViewProvider.get(), mLifecycleProvider.get(), mTypeProvider.get(), mClazzExApiProvider.get());
  }

  public static ClazzListPagePresenter_Factory create(
      Provider<ClazzListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider, Provider<Long> mTypeProvider,
      Provider<ClazzExApi> mClazzExApiProvider) {
    return new ClazzListPagePresenter_Factory(mViewProvider, mLifecycleProvider, mTypeProvider, mClazzExApiProvider);
  }

  public static ClazzListPagePresenter newClazzListPagePresenter(
      ClazzListPageContract.View mView,
      LifecycleProvider<FragmentEvent> mLifecycleProvider, Long mType,
      ClazzExApi mClazzExApi) {
    // Passes values straight to the constructor. The Long is not unboxed here, so a null type
    // reaches the presenter as is.
    return new ClazzListPagePresenter(mView, mLifecycleProvider, mType, mClazzExApi);
  }
}
