/*
 * Sets an InviteDemoActivity's mPresenter field, either from a presenter passed in directly or
 * from a Provider queried on each injectMembers call.
 */
package com.qualaren.ycl.clue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteDemoActivity_MembersInjector
    implements MembersInjector<InviteDemoActivity> {
  private final Provider<InviteDemoPresenter> mPresenterProvider;

  public InviteDemoActivity_MembersInjector(Provider<InviteDemoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteDemoActivity> create(
      Provider<InviteDemoPresenter> mPresenterProvider) {
    return new InviteDemoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteDemoActivity instance) {
    // Calls get() anew on every injection, so what the activity receives depends on how the
    // provider itself behaves.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the component can assign a presenter it built itself without creating an injector.
   */
  public static void injectMPresenter(InviteDemoActivity instance, InviteDemoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
