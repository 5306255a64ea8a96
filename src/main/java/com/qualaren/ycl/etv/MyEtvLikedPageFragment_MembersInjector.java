/*
 * Sets the presenter field of a MyEtvLikedPageFragment, either through injectMembers with a stored
 * Provider or through the static injectMPresenter that DaggerMyEtvPageComponent calls with a new
 * presenter.
 */
package com.qualaren.ycl.etv;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyEtvLikedPageFragment_MembersInjector implements MembersInjector<MyEtvLikedPageFragment> {
  private final Provider<MyEtvPagePresenter> mPresenterProvider;

  public MyEtvLikedPageFragment_MembersInjector(Provider<MyEtvPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyEtvLikedPageFragment> create(
      Provider<MyEtvPagePresenter> mPresenterProvider) {
    return new MyEtvLikedPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyEtvLikedPageFragment instance) {
    // Takes one value from the provider per injection. Reusing this injector does not share a
    // presenter unless the provider does.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the field must be reachable from this
   * package.
   */
  public static void injectMPresenter(
      MyEtvLikedPageFragment instance, MyEtvPagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
