/*
 * Sets TeacherScoreActivity.mPresenter from a Provider<TeacherScorePresenter>, drawing one value
 * per injectMembers call. Injecting the same activity again overwrites the field with whatever the
 * Provider returns next.
 */
package com.qualaren.ycl.moment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherScoreActivity_MembersInjector implements MembersInjector<TeacherScoreActivity> {
  private final Provider<TeacherScorePresenter> mPresenterProvider;

  public TeacherScoreActivity_MembersInjector(Provider<TeacherScorePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TeacherScoreActivity> create(
      Provider<TeacherScorePresenter> mPresenterProvider) {
    return new TeacherScoreActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TeacherScoreActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A direct field assignment, so mPresenter must be reachable from this package and must not be
   * final.
   */
  public static void injectMPresenter(TeacherScoreActivity instance, TeacherScorePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
