/*
 * Sets LeanerInfoActivity's mPresenter field, either through injectMembers using the stored
 * Provider or through the static injectMPresenter that DaggerLeanerInfoActivityComponent calls.
 * injectMembers asks the provider again on every call.
 */
package com.qualaren.ycl.leaner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeanerInfoActivity_MembersInjector implements MembersInjector<LeanerInfoActivity> {
  private final Provider<LeanerInfoPresenter> mPresenterProvider;

  public LeanerInfoActivity_MembersInjector(Provider<LeanerInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LeanerInfoActivity> create(
      Provider<LeanerInfoPresenter> mPresenterProvider) {
    return new LeanerInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LeanerInfoActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A plain assignment with no null check, so whatever presenter is passed replaces the field.
   */
  public static void injectMPresenter(
      LeanerInfoActivity instance, LeanerInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
