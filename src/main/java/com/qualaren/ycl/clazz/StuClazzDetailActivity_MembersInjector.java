/*
 * Assigns a StuClazzDetailPresenter to a StuClazzDetailActivity's mPresenter field. It does so
 * from a held Provider through injectMembers, or directly through injectMPresenter, which
 * DaggerStuClazzDetailComponent calls.
 */
package com.qualaren.ycl.clazz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StuClazzDetailActivity_MembersInjector
    implements MembersInjector<StuClazzDetailActivity> {
  private final Provider<StuClazzDetailPresenter> mPresenterProvider;

  public StuClazzDetailActivity_MembersInjector(
      Provider<StuClazzDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(StuClazzDetailActivity instance) {

    // Takes one presenter from the provider per injection.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<StuClazzDetailActivity> create(
      Provider<StuClazzDetailPresenter> mPresenterProvider) {
    return new StuClazzDetailActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Writes the field without a null check, replacing any earlier presenter.
   */
  public static void injectMPresenter(
      StuClazzDetailActivity instance, StuClazzDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
