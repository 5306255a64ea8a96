/*
 * Builds ClueListPagePresenter objects from four providers: a ClueListPageContract.View, a
 * FragmentEvent lifecycle provider, a type string and a ClueApi. get() passes the stored providers
 * to the static provideInstance. That method reads one value from each provider when it is called
 * and hands them to the presenter constructor in that order. create() wraps a set of providers in
 * a new factory, and newClueListPagePresenter skips providers and builds from values already in
 * hand.
 */
package com.qualaren.ycl.clue;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.qualaren.ycl.clue.http.ClueApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ClueListPagePresenter_Factory implements Factory<ClueListPagePresenter> {
  /**
   * Providers are stored rather than their values, so each get() asks them again and no presenter
   * is cached here.
   */
  private final Provider<ClueListPageContract.View> mViewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider;

  private final Provider<String> mTypeProvider;

  private final Provider<ClueApi> mApiProvider;

  public ClueListPagePresenter_Factory(
      Provider<ClueListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<String> mTypeProvider,
      Provider<ClueApi> mApiProvider) {
    this.mViewProvider = mViewProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mTypeProvider = mTypeProvider;
    this.mApiProvider = mApiProvider;
  }

  @Override
  public ClueListPagePresenter get() {
    // Each call constructs a new presenter, so two get() calls return two distinct instances.
    return provideInstance(mViewProvider, mLifecycleProvider, mTypeProvider, mApiProvider);
  }

  public static ClueListPagePresenter provideInstance(
      Provider<ClueListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<String> mTypeProvider,
      Provider<ClueApi> mApiProvider) {
    // Providers are read left to right; if one throws, the later ones are not read and no
    // presenter is made.
    return new ClueListPagePresenter(
        mViewProvider.get(), mLifecycleProvider.get(), mTypeProvider.get(), mApiProvider.get());
  }

  public static ClueListPagePresenter_Factory create(
      Provider<ClueListPageContract.View> mViewProvider,
      Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider,
      Provider<String> mTypeProvider,
      Provider<ClueApi> mApiProvider) {
    return new ClueListPagePresenter_Factory(
        mViewProvider, mLifecycleProvider, mTypeProvider, mApiProvider);
  }

  public static ClueListPagePresenter newClueListPagePresenter(
      ClueListPageContract.View mView,
      LifecycleProvider<FragmentEvent> mLifecycle,
      String mType,
      ClueApi mApi) {
    return new ClueListPagePresenter(mView, mLifecycle, mType, mApi);
  }
}
