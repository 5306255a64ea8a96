/*
 * Dagger members injector that sets the mPresenter field of a ClueListPageFragment to a
 * ClueListPagePresenter from its provider. injectMembers reads the provider once per call and
 * assigns the field directly. Each fragment instance therefore gets its presenter only when
 * injection is run on it, and the field cannot be private.
 */
package com.qualaren.ycl.clue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClueListPageFragment_MembersInjector implements MembersInjector<ClueListPageFragment> {
  private final Provider<ClueListPagePresenter> mPresenterProvider;

  public ClueListPageFragment_MembersInjector(
      Provider<ClueListPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClueListPageFragment> create(
      Provider<ClueListPagePresenter> mPresenterProvider) {
    return new ClueListPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClueListPageFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ClueListPageFragment instance,
      ClueListPagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
