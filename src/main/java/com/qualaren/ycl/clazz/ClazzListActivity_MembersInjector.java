/*
 * Injects a ClazzListPresenter into the activity's mPresenter field. The provider is held from
 * construction, and each injectMembers call fetches one presenter and assigns it.
 */
package com.qualaren.ycl.clazz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClazzListActivity_MembersInjector implements MembersInjector<ClazzListActivity> {
  private final Provider<ClazzListPresenter> mPresenterProvider;

  public ClazzListActivity_MembersInjector(Provider<ClazzListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClazzListActivity> create(Provider<ClazzListPresenter> mPresenterProvider) {
    return new ClazzListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClazzListActivity instance) {
    // get runs on every injection, so a second injection replaces the field with the provider's
    // next result.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ClazzListActivity instance,
      ClazzListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
