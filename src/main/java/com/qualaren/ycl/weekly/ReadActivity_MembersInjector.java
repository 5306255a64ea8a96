/*
 * Fills ReadActivity's mPresenter field. injectMembers takes a ReadPresenter from the stored
 * provider on every call and writes it straight into the field, so the field has to be reachable
 * from this class. create simply wraps the provider.
 */
package com.qualaren.ycl.weekly;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadActivity_MembersInjector implements MembersInjector<ReadActivity> {
  private final Provider<ReadPresenter> mPresenterProvider;

  public ReadActivity_MembersInjector(Provider<ReadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReadActivity> create(Provider<ReadPresenter> mPresenterProvider) {
    return new ReadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReadActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReadActivity instance, ReadPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
