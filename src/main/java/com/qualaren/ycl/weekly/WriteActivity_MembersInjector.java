/*
 * Fills WriteActivity's mPresenter field with a WritePresenter taken from the stored provider.
 * injectMembers fetches one presenter per call and assigns it directly, so the field has to stay
 * non-private and reachable from this package; injecting the same activity twice replaces the
 * earlier presenter.
 */
package com.qualaren.ycl.weekly;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteActivity_MembersInjector implements MembersInjector<WriteActivity> {
  private final Provider<WritePresenter> mPresenterProvider;

  public WriteActivity_MembersInjector(Provider<WritePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WriteActivity> create(
      Provider<WritePresenter> mPresenterProvider) {
    return new WriteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WriteActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WriteActivity instance, WritePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
