/*
 * Sets MyFragment's mPresenter from a Provider. injectMembers takes a new value from the provider
 * on every call and injectMPresenter assigns the field directly, so the field cannot be private.
 * create only wraps a provider.
 */
package com.qualaren.ycl.parent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
  private final Provider<MyPresenter> mPresenterProvider;

  public MyFragment_MembersInjector(Provider<MyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyFragment> create(Provider<MyPresenter> mPresenterProvider) {
    return new MyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyFragment instance, MyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
