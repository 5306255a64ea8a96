/*
 * Fills the mPresenter field of a PerformanceFragment: injectMembers asks the stored provider for
 * a PerformancePresenter and passes it to injectMPresenter, which assigns the field.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformanceFragment_MembersInjector implements MembersInjector<PerformanceFragment> {
  private final Provider<PerformancePresenter> mPresenterProvider;

  public PerformanceFragment_MembersInjector(Provider<PerformancePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PerformanceFragment> create(
      Provider<PerformancePresenter> mPresenterProvider) {
    return new PerformanceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PerformanceFragment instance) {
    // Fetches from the provider on every injectMembers call, so injecting the same fragment twice
    // replaces its presenter with whatever the provider returns next.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PerformanceFragment instance,
      PerformancePresenter mPresenter) {
    // Assigns the field directly, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
