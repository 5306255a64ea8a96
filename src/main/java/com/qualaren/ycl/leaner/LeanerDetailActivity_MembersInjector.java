/*
 * Sets LeanerDetailActivity's mPresenter field in one of two ways: through injectMembers, using
 * the held Provider, or through the static injectMPresenter, which the component calls directly.
 * Each injectMembers call asks the provider again, so the provider decides whether presenters are
 * shared.
 */
package com.qualaren.ycl.leaner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeanerDetailActivity_MembersInjector implements MembersInjector<LeanerDetailActivity> {
  private final Provider<LeanerDetailPresenter> mPresenterProvider;

  public LeanerDetailActivity_MembersInjector(Provider<LeanerDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LeanerDetailActivity> create(Provider<LeanerDetailPresenter> mPresenterProvider) {
    return new LeanerDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LeanerDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A plain field write, so mPresenter must be visible from this package.
   */
  public static void injectMPresenter(LeanerDetailActivity instance, LeanerDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
