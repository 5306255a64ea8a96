/*
 * Puts a RegisterPresenter into a RegisterActivity's mPresenter field. It takes the presenter from
 * the stored provider when injectMembers runs, or a ready presenter passed to the static
 * injectMPresenter, which is the route DaggerRegisterComponent uses.
 */
package com.qualaren.ycl.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> mPresenterProvider) {
    return new RegisterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RegisterActivity instance, RegisterPresenter mPresenter) {
    // Plain field write with no null check, so the passed presenter is stored as is.
    instance.mPresenter = mPresenter;
  }
}
