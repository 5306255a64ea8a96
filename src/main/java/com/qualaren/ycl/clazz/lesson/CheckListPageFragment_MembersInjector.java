/*
 * Fills the mPresenter field of a CheckListPageFragment, either from a stored presenter provider
 * through injectMembers or from a ready presenter through the static injectMPresenter.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckListPageFragment_MembersInjector implements MembersInjector<CheckListPageFragment> {
  private final Provider<CheckListPagePresenter> mPresenterProvider;

  public CheckListPageFragment_MembersInjector(Provider<CheckListPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CheckListPageFragment> create(
      Provider<CheckListPagePresenter> mPresenterProvider) {
    return new CheckListPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CheckListPageFragment instance) {
    // Calls get() once per injection, so injecting twice asks the provider twice.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CheckListPageFragment instance,
      CheckListPagePresenter mPresenter) {
    // Writes the field directly, so mPresenter must be reachable from this package; any earlier
    // value is overwritten.
    instance.mPresenter = mPresenter;
  }
}
