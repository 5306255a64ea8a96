/*
 * Fills the mPresenter field of a PublishActivity with a PublishPresenter taken from the stored
 * Provider. injectMembers asks the Provider once per call, so injecting the same activity twice
 * replaces the earlier presenter.
 */
package com.qualaren.ycl.moment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishActivity_MembersInjector implements MembersInjector<PublishActivity> {
  private final Provider<PublishPresenter> mPresenterProvider;

  public PublishActivity_MembersInjector(Provider<PublishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PublishActivity> create(
      Provider<PublishPresenter> mPresenterProvider) {
    return new PublishActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PublishActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A direct field write, so mPresenter must be reachable from this package and must not be final.
   */
  public static void injectMPresenter(PublishActivity instance, PublishPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
