/*
 * Dagger members injector that assigns a ClueDetailPresenter from its provider to the mPresenter
 * field of a ClueDetailActivity. injectMembers reads the provider once per call and writes the
 * field directly, so the field must not be private, and it is unset until injection runs.
 */
package com.qualaren.ycl.clue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClueDetailActivity_MembersInjector implements MembersInjector<ClueDetailActivity> {
  private final Provider<ClueDetailPresenter> mPresenterProvider;

  public ClueDetailActivity_MembersInjector(Provider<ClueDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClueDetailActivity> create(
      Provider<ClueDetailPresenter> mPresenterProvider) {
    return new ClueDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClueDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ClueDetailActivity instance,
      ClueDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
