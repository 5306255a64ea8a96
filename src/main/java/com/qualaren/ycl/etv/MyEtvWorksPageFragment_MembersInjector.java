/*
 * Sets the presenter field of a MyEtvWorksPageFragment, either through injectMembers with a stored
 * Provider or through the static injectMPresenter that DaggerMyEtvPageComponent calls with a new
 * presenter.
 */
package com.qualaren.ycl.etv;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyEtvWorksPageFragment_MembersInjector implements MembersInjector<MyEtvWorksPageFragment> {
  private final Provider<MyEtvPagePresenter> mPresenterProvider;

  public MyEtvWorksPageFragment_MembersInjector(Provider<MyEtvPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyEtvWorksPageFragment> create(
      Provider<MyEtvPagePresenter> mPresenterProvider) {
    return new MyEtvWorksPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyEtvWorksPageFragment instance) {
    // Reads the provider once per injection. Whether presenters are shared depends only on how the
    // provider behaves.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly with no null check, so it needs package access to mPresenter, and a
   * null presenter would be stored unchanged.
   */
  public static void injectMPresenter(
      MyEtvWorksPageFragment instance, MyEtvPagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
