/*
 * Assigns a presenter to the fragment's mPresenter field through Dagger's MembersInjector
 * contract. The instance holds a presenter provider. injectMembers fetches one presenter from that
 * provider and hands it to the static setter, which writes the field directly.
 */
package com.qualaren.ycl.clazz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArrangeListPageFragment_MembersInjector implements MembersInjector<ArrangeListPageFragment> {
  private final Provider<ArrangeListPagePresenter> mPresenterProvider;

  public ArrangeListPageFragment_MembersInjector(Provider<ArrangeListPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArrangeListPageFragment> create(Provider<ArrangeListPagePresenter> mPresenterProvider) {
    return new ArrangeListPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArrangeListPageFragment instance) {
    // get is called once per injection, so the fragment receives whatever the provider yields at
    // that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ArrangeListPageFragment instance,
      ArrangeListPagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
