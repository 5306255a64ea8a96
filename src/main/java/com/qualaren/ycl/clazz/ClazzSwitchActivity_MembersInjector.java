/*
 * Fills the mPresenter field of an existing ClazzSwitchActivity with a presenter taken from the
 * stored provider. injectMembers fetches one presenter per call and passes it to the static
 * injectMPresenter.
 */
package com.qualaren.ycl.clazz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClazzSwitchActivity_MembersInjector
    implements MembersInjector<ClazzSwitchActivity> {
  private final Provider<ClazzSwitchPresenter> mPresenterProvider;

  public ClazzSwitchActivity_MembersInjector(
      Provider<ClazzSwitchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClazzSwitchActivity> create(
      Provider<ClazzSwitchPresenter> mPresenterProvider) {
    return new ClazzSwitchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClazzSwitchActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ClazzSwitchActivity instance, ClazzSwitchPresenter mPresenter) {
    // Direct field assignment from another class requires mPresenter to be visible within this
    // package.
    instance.mPresenter = mPresenter;
  }
}
