/*
 * Fills the mPresenter field of a LeanerListActivity from a presenter provider. injectMembers asks
 * the provider for a presenter on each call and passes it to injectMPresenter. The field is
 * written directly, so it cannot be private, and it stays unset until injection runs.
 */
package com.qualaren.ycl.leaner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeanerListActivity_MembersInjector implements MembersInjector<LeanerListActivity> {
  private final Provider<LeanerListPresenter> mPresenterProvider;

  public LeanerListActivity_MembersInjector(Provider<LeanerListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LeanerListActivity> create(
      Provider<LeanerListPresenter> mPresenterProvider) {
    return new LeanerListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LeanerListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LeanerListActivity instance,
      LeanerListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
