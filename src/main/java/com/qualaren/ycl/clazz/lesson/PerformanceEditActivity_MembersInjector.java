/*
 * Sets a PerformanceEditActivity's mPresenter field. injectMembers obtains a presenter from the
 * stored Provider, and the static injectMPresenter lets DaggerPerformanceEditComponent assign one
 * it has just built.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformanceEditActivity_MembersInjector
    implements MembersInjector<PerformanceEditActivity> {
  private final Provider<PerformanceEditPresenter> mPresenterProvider;

  public PerformanceEditActivity_MembersInjector(
      Provider<PerformanceEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PerformanceEditActivity> create(
      Provider<PerformanceEditPresenter> mPresenterProvider) {
    return new PerformanceEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PerformanceEditActivity instance) {
    // Calls Provider.get() on every injection, so repeated injection assigns whatever the Provider
    // returns each time, replacing the earlier presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      PerformanceEditActivity instance, PerformanceEditPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
