/*
 * Sets the mPresenter field of a MomentListActivity. injectMembers takes a presenter from the
 * provider on each call. The static injectMPresenter accepts a presenter the caller has already
 * built.
 */
package com.qualaren.ycl.moment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentListActivity_MembersInjector implements MembersInjector<MomentListActivity> {
  private final Provider<MomentListPresenter> mPresenterProvider;

  public MomentListActivity_MembersInjector(Provider<MomentListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MomentListActivity> create(Provider<MomentListPresenter> mPresenterProvider) {
      return new MomentListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MomentListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MomentListActivity instance, MomentListPresenter mPresenter) {
    // This is a plain assignment from another class, so the field must be non-private, and any
    // earlier value is overwritten.
    instance.mPresenter = mPresenter;
  }
}
