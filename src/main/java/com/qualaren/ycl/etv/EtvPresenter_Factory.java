/*
 * Creates EtvPresenter objects from three Providers (view, lifecycle, ETvApi), passed to the
 * constructor in that order. get and provideInstance read each provider once per presenter.
 * newEtvPresenter takes ready values and skips the providers.
 */
package com.qualaren.ycl.etv;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.qualaren.ycl.etv_api.ETvApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EtvPresenter_Factory implements Factory<EtvPresenter> {
  private final Provider<EtvPageContract.View> mViewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider;

  private final Provider<ETvApi> mEtvApiProvider;

  /**
   * Stores the providers without checking them, so a null provider fails only when get() is first
   * called.
   */
  public EtvPresenter_Factory(
      Provider<EtvPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<ETvApi> mEtvApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mEtvApiProvider = mEtvApiProvider;
  }

  @Override
  public EtvPresenter get() {
    return provideInstance(mViewProvider, mLifecycleProvider, mEtvApiProvider);
  }

  public static EtvPresenter provideInstance(
      Provider<EtvPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<ETvApi> mEtvApiProvider) {
    // Calls each provider exactly once, so a provider that makes new objects gives each presenter
    // its own view, lifecycle and API.
    return new EtvPresenter(mViewProvider.get(), mLifecycleProvider.get(), mEtvApiProvider.get());
  }

  public static EtvPresenter_Factory create(
      Provider<EtvPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<ETvApi> mEtvApiProvider) {
    return new EtvPresenter_Factory(mViewProvider, mLifecycleProvider, mEtvApiProvider);
  }

  /**
   * Builds a presenter from values already resolved, without checks, for callers that hold the
   * dependencies themselves.
   */
  public static EtvPresenter newEtvPresenter(
      EtvPageContract.View view, LifecycleProvider<FragmentEvent> lifecycle, ETvApi etvApi) {
    return new EtvPresenter(view, lifecycle, etvApi);
  }
}
