/*
 * Lets Dagger fill the mPresenter field of an ArrangeLessonActivity from a presenter provider. The
 * static injectMPresenter assigns a presenter that was built elsewhere.
 */
package com.qualaren.ycl.leaner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArrangeLessonActivity_MembersInjector implements MembersInjector<ArrangeLessonActivity> {
  private final Provider<ArrangeLessonPresenter> mPresenterProvider;

  public ArrangeLessonActivity_MembersInjector(
      Provider<ArrangeLessonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArrangeLessonActivity> create(
      Provider<ArrangeLessonPresenter> mPresenterProvider) {
    return new ArrangeLessonActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArrangeLessonActivity instance) {
    // The provider is resolved on every injection, so each call stores the presenter that the
    // provider returns at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ArrangeLessonActivity instance, ArrangeLessonPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
