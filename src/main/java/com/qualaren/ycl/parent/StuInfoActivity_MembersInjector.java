/*
 * Sets the presenter field of StuInfoActivity from a provider. injectMembers takes a new value
 * from the provider on each call and passes it to the static injectMPresenter. That method writes
 * the package-visible mPresenter field directly.
 */
package com.qualaren.ycl.parent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StuInfoActivity_MembersInjector implements MembersInjector<StuInfoActivity> {
  private final Provider<StuInfoPresenter> mPresenterProvider;

  public StuInfoActivity_MembersInjector(Provider<StuInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StuInfoActivity> create(
      Provider<StuInfoPresenter> mPresenterProvider) {
    return new StuInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StuInfoActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(StuInfoActivity instance, StuInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
