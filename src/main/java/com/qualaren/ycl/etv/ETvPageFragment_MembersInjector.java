/*
 * Sets the presenter field of an ETvPageFragment, either from a stored Provider through
 * injectMembers or directly through the static injectMPresenter that the component calls.
 */
package com.qualaren.ycl.etv;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETvPageFragment_MembersInjector implements MembersInjector<ETvPageFragment> {
  private final Provider<EtvPresenter> mPresenterProvider;

  public ETvPageFragment_MembersInjector(Provider<EtvPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ETvPageFragment> create(
      Provider<EtvPresenter> mPresenterProvider) {
    return new ETvPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ETvPageFragment instance) {
    // Calls the provider's get() once per injection, so whether instances are shared depends on
    // that provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly with no null check, so mPresenter must be visible within this
   * package and can be set to null.
   */
  public static void injectMPresenter(ETvPageFragment instance, EtvPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
