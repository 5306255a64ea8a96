/*
 * Dagger members injector that stores a ClueListPresenter from its provider into the mPresenter
 * field of a ClueListActivity. Each injectMembers call reads the provider once and writes the
 * field directly, so the field needs non-private access and must be injected before the activity
 * uses it.
 */
package com.qualaren.ycl.clue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClueListActivity_MembersInjector implements MembersInjector<ClueListActivity> {
  private final Provider<ClueListPresenter> mPresenterProvider;

  public ClueListActivity_MembersInjector(Provider<ClueListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClueListActivity> create(
      Provider<ClueListPresenter> mPresenterProvider) {
    return new ClueListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClueListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ClueListActivity instance,
      ClueListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
