/*
 * Lets Dagger fill the mPresenter field of an AddFollowActivity with a presenter taken from a
 * provider. The static injectMPresenter assigns a presenter that is already built, without going
 * through a provider.
 */
package com.qualaren.ycl.leaner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFollowActivity_MembersInjector implements MembersInjector<AddFollowActivity> {
  private final Provider<AddFollowPresenter> mPresenterProvider;

  public AddFollowActivity_MembersInjector(Provider<AddFollowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddFollowActivity> create(
      Provider<AddFollowPresenter> mPresenterProvider) {
    return new AddFollowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddFollowActivity instance) {
    // The provider is resolved on each injection, so re-injecting the activity replaces its
    // presenter with whatever the provider returns.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddFollowActivity instance, AddFollowPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
