/*
 * Sets the mPresenter field of a NotifyWorkDetailActivity. injectMembers takes a fresh presenter
 * from the provider on each call. The static injectMPresenter lets a component write a presenter
 * it has already built.
 */
package com.qualaren.ycl.moment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotifyWorkDetailActivity_MembersInjector implements MembersInjector<NotifyWorkDetailActivity> {
  private final Provider<NotifyWorkDetailPresenter> mPresenterProvider;

  public NotifyWorkDetailActivity_MembersInjector(Provider<NotifyWorkDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NotifyWorkDetailActivity> create(Provider<NotifyWorkDetailPresenter> mPresenterProvider) {
      return new NotifyWorkDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NotifyWorkDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      NotifyWorkDetailActivity instance, NotifyWorkDetailPresenter mPresenter) {
    // The field is written directly from this class, so it must not be private. Calling this again
    // replaces the earlier presenter.
    instance.mPresenter = mPresenter;
  }
}
