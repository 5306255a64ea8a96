/*
 * Puts an AuthPresenter into an AuthActivity's mPresenter field. injectMembers pulls the presenter
 * from the stored provider, while the static injectMPresenter takes a ready presenter;
 * DaggerAuthActivityComponent calls injectMPresenter directly.
 */
package com.qualaren.ycl.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<AuthPresenter> mPresenterProvider;

  public AuthActivity_MembersInjector(Provider<AuthPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AuthActivity> create(Provider<AuthPresenter> mPresenterProvider) {
    return new AuthActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AuthActivity instance, AuthPresenter mPresenter) {
    // Plain field write with no null check, so whatever presenter is passed is stored as is.
    instance.mPresenter = mPresenter;
  }
}
