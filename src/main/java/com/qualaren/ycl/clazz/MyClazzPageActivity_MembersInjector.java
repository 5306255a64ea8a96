/*
 * Sets a MyClazzPageActivity's mPresenter field. It does so either from a stored Provider in
 * injectMembers or directly via injectMPresenter, the path DaggerMyClazzComponent uses.
 */
package com.qualaren.ycl.clazz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyClazzPageActivity_MembersInjector implements MembersInjector<MyClazzPageActivity> {
  private final Provider<MyClazzPresenter> mPresenterProvider;

  public MyClazzPageActivity_MembersInjector(
      Provider<MyClazzPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyClazzPageActivity instance) {

    // One provider get() per injection.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<MyClazzPageActivity> create(
      Provider<MyClazzPresenter> mPresenterProvider) {
    return new MyClazzPageActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Plain field write with no null check; a second call replaces the earlier presenter.
   */
  public static void injectMPresenter(MyClazzPageActivity instance, MyClazzPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
