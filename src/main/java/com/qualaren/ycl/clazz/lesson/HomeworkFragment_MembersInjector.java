/*
 * Assigns a HomeworkPresenter to a HomeworkFragment's mPresenter field. injectMembers pulls one
 * presenter from the stored Provider, and the static injectMPresenter takes one a component has
 * already built.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkFragment_MembersInjector implements MembersInjector<HomeworkFragment> {
  private final Provider<HomeworkPresenter> mPresenterProvider;

  public HomeworkFragment_MembersInjector(Provider<HomeworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeworkFragment> create(
      Provider<HomeworkPresenter> mPresenterProvider) {
    return new HomeworkFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeworkFragment instance) {
    // Provider.get() runs on every injection, so whether fragments share a presenter depends on
    // the Provider given to create.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HomeworkFragment instance, HomeworkPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
