/*
 * Sets the activity's mPresenter field from a ClazzDetailPresenter provider. injectMembers pulls
 * one presenter and passes it to the static setter, which other code can also call with a
 * presenter it already has.
 */
package com.qualaren.ycl.clazz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClazzDetailActivity_MembersInjector implements MembersInjector<ClazzDetailActivity> {
  private final Provider<ClazzDetailPresenter> mPresenterProvider;

  public ClazzDetailActivity_MembersInjector(Provider<ClazzDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClazzDetailActivity> create(Provider<ClazzDetailPresenter> mPresenterProvider) {
    return new ClazzDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClazzDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ClazzDetailActivity instance,
      ClazzDetailPresenter mPresenter) {
    // Overwrites any presenter already in the field, so injecting twice leaves only the second
    // presenter.
    instance.mPresenter = mPresenter;
  }
}
