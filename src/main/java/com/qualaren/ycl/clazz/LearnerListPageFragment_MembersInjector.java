/*
 * Assigns a LearnerListPagePresenter to a fragment's mPresenter field. It does so either from a
 * Provider through injectMembers, or directly through the static injectMPresenter, which the
 * component uses.
 */
package com.qualaren.ycl.clazz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearnerListPageFragment_MembersInjector
    implements MembersInjector<LearnerListPageFragment> {
  private final Provider<LearnerListPagePresenter> mPresenterProvider;

  public LearnerListPageFragment_MembersInjector(
      Provider<LearnerListPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(LearnerListPageFragment instance) {

    // Calls get() once per injection, so a non-caching provider yields a new presenter each time.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<LearnerListPageFragment> create(
      Provider<LearnerListPagePresenter> mPresenterProvider) {
    return new LearnerListPageFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Writes the field with no null check and overwrites any earlier value.
   */
  public static void injectMPresenter(
      LearnerListPageFragment instance, LearnerListPagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
