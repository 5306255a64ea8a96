/*
 * Sets StuHomeworkActivity.mPresenter from a Provider<StuHomeworkPresenter> whenever injectMembers
 * runs. The Provider is asked on each injection, and create() only wraps the constructor.
 */
package com.qualaren.ycl.moment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StuHomeworkActivity_MembersInjector implements MembersInjector<StuHomeworkActivity> {
  private final Provider<StuHomeworkPresenter> mPresenterProvider;

  public StuHomeworkActivity_MembersInjector(Provider<StuHomeworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StuHomeworkActivity> create(
      Provider<StuHomeworkPresenter> mPresenterProvider) {
    return new StuHomeworkActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StuHomeworkActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A plain field write with no null check, so whatever the Provider returns, null included, lands
   * in the activity.
   */
  public static void injectMPresenter(StuHomeworkActivity instance, StuHomeworkPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
