/*
 * Assigns a ClazzListPagePresenter to the fragment's mPresenter field, taking it from the provider
 * held since construction each time injectMembers runs.
 */
package com.qualaren.ycl.clazz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClazzListPageFragment_MembersInjector implements MembersInjector<ClazzListPageFragment> {
  private final Provider<ClazzListPagePresenter> mPresenterProvider;

  public ClazzListPageFragment_MembersInjector(Provider<ClazzListPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClazzListPageFragment> create(Provider<ClazzListPagePresenter> mPresenterProvider) {
    return new ClazzListPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClazzListPageFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a caller with a presenter in hand can set the field without a provider. It writes
   * the field directly and keeps no reference of its own.
   */
  public static void injectMPresenter(ClazzListPageFragment instance,
      ClazzListPagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
