/*
 * Fills the mPresenter field of a CreateClueActivity. injectMembers reads the presenter provider
 * once per call and assigns the result through injectMPresenter, which callers can also use
 * directly with a ready presenter.
 */
package com.qualaren.ycl.clue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateClueActivity_MembersInjector implements MembersInjector<CreateClueActivity> {
  private final Provider<CreateCluePresenter> mPresenterProvider;

  public CreateClueActivity_MembersInjector(Provider<CreateCluePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateClueActivity> create(
      Provider<CreateCluePresenter> mPresenterProvider) {
    return new CreateClueActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateClueActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      CreateClueActivity instance, CreateCluePresenter mPresenter) {
    // A direct field write, so mPresenter must not be private and must be reachable from this
    // package.
    instance.mPresenter = mPresenter;
  }
}
