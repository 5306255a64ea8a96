/*
 * Sets the mPresenter field of a LessonHomeworkActivity. injectMembers takes one presenter from
 * the provider on each call. The static injectMPresenter lets a component pass in a presenter it
 * has already built.
 */
package com.qualaren.ycl.moment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonHomeworkActivity_MembersInjector implements MembersInjector<LessonHomeworkActivity> {
  private final Provider<LessonHomeworkPresenter> mPresenterProvider;

  public LessonHomeworkActivity_MembersInjector(Provider<LessonHomeworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LessonHomeworkActivity> create(Provider<LessonHomeworkPresenter> mPresenterProvider) {
      return new LessonHomeworkActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LessonHomeworkActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LessonHomeworkActivity instance, LessonHomeworkPresenter mPresenter) {
    // This is a direct field write from another class, so mPresenter must not be private.
    instance.mPresenter = mPresenter;
  }
}
