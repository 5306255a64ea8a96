/*
 * Dagger members injector that puts an AddFollowPresenter from its provider into the mPresenter
 * field of an AddFollowActivity. Each injectMembers call reads the provider once and assigns the
 * field directly, so that field cannot be private, and the activity must be injected before it
 * touches mPresenter.
 */
package com.qualaren.ycl.clue;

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
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddFollowActivity instance,
      AddFollowPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
