/*
 * Sets a LessonDetailActivity's mPresenter field. injectMembers pulls a presenter from the stored
 * Provider on each call, and the static injectMPresenter assigns one built elsewhere.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonDetailActivity_MembersInjector
    implements MembersInjector<LessonDetailActivity> {
  private final Provider<LessonDetailPresenter> mPresenterProvider;

  public LessonDetailActivity_MembersInjector(Provider<LessonDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LessonDetailActivity> create(
      Provider<LessonDetailPresenter> mPresenterProvider) {
    return new LessonDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LessonDetailActivity instance) {
    // One Provider.get() per injection. Injecting the same activity twice replaces the earlier
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      LessonDetailActivity instance, LessonDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
