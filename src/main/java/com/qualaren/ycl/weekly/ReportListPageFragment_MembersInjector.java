/*
 * Sets the mPresenter field of a ReportListPageFragment: injectMembers pulls a presenter from the
 * stored provider on each call, while injectMPresenter assigns a given presenter directly.
 */
package com.qualaren.ycl.weekly;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportListPageFragment_MembersInjector implements MembersInjector<ReportListPageFragment> {
  private final Provider<WeeklyListPagePresenter> mPresenterProvider;

  public ReportListPageFragment_MembersInjector(Provider<WeeklyListPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReportListPageFragment> create(
      Provider<WeeklyListPagePresenter> mPresenterProvider) {
    return new ReportListPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReportListPageFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReportListPageFragment instance, WeeklyListPagePresenter mPresenter) {
    // Direct field write, so mPresenter must be visible from this package; a second injection
    // replaces the earlier presenter.
    instance.mPresenter = mPresenter;
  }
}
