/*
 * Sets the mPresenter field of a ReceiveListPageFragment: injectMembers pulls a presenter from the
 * stored provider on each call, while injectMPresenter assigns a given presenter directly.
 */
package com.qualaren.ycl.weekly;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveListPageFragment_MembersInjector implements MembersInjector<ReceiveListPageFragment> {
  private final Provider<WeeklyListPagePresenter> mPresenterProvider;

  public ReceiveListPageFragment_MembersInjector(Provider<WeeklyListPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReceiveListPageFragment> create(
      Provider<WeeklyListPagePresenter> mPresenterProvider) {
    return new ReceiveListPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReceiveListPageFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReceiveListPageFragment instance, WeeklyListPagePresenter mPresenter) {
    // Direct field write, so mPresenter must be visible from this package; a second injection
    // replaces the earlier presenter.
    instance.mPresenter = mPresenter;
  }
}
