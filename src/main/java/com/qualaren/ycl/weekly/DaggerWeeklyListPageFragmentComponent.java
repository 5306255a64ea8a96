/*
 * Supplies WeeklyListPagePresenter objects to ReportListPageFragment and ReceiveListPageFragment
 * through their members injectors. The Builder must receive a WeeklyListPagePresenterModule and an
 * ApplicationComponent, and the component keeps both. View, lifecycle and the is-self flag come
 * from the module, and a Retrofit from the application component is wrapped in a WeeklyApi. Each
 * inject call builds a new presenter and a new WeeklyApi, so the two fragments never receive the
 * same presenter object.
 */
package com.qualaren.ycl.weekly;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.weekly.http.WeeklyApi;

import dagger.internal.Preconditions;

public final class DaggerWeeklyListPageFragmentComponent implements WeeklyListPageFragmentComponent {
  private WeeklyListPagePresenterModule weeklyListPagePresenterModule;

  private ApplicationComponent applicationComponent;

  private DaggerWeeklyListPageFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private WeeklyApi getWeeklyApi() {
    // A null Retrofit from the application component throws NullPointerException with this message
    // rather than producing a WeeklyApi without a client.
    return new WeeklyApi(
        Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private WeeklyListPagePresenter getWeeklyListPagePresenter() {
    return new WeeklyListPagePresenter(
        WeeklyListPagePresenterModule_ProvideViewFactory.proxyProvideView(weeklyListPagePresenterModule),
        WeeklyListPagePresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(weeklyListPagePresenterModule),
        weeklyListPagePresenterModule.provideIsSelf(),
        getWeeklyApi());
  }

  private void initialize(final Builder builder) {

    this.weeklyListPagePresenterModule = builder.weeklyListPagePresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(ReportListPageFragment fragment) {
    injectReportListPageFragment(fragment);
  }

  @Override
  public void inject(ReceiveListPageFragment fragment) {
    injectReceiveListPageFragment(fragment);
  }

  private ReportListPageFragment injectReportListPageFragment(ReportListPageFragment instance) {
    ReportListPageFragment_MembersInjector.injectMPresenter(instance, getWeeklyListPagePresenter());
    return instance;
  }

  private ReceiveListPageFragment injectReceiveListPageFragment(ReceiveListPageFragment instance) {
    ReceiveListPageFragment_MembersInjector.injectMPresenter(instance, getWeeklyListPagePresenter());
    return instance;
  }

  public static final class Builder {
    private WeeklyListPagePresenterModule weeklyListPagePresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public WeeklyListPageFragmentComponent build() {
      // Build fails with IllegalStateException unless both setters were called first.
      if (weeklyListPagePresenterModule == null) {
        throw new IllegalStateException(WeeklyListPagePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWeeklyListPageFragmentComponent(this);
    }

    public Builder weeklyListPagePresenterModule(WeeklyListPagePresenterModule weeklyListPagePresenterModule) {
      this.weeklyListPagePresenterModule = Preconditions.checkNotNull(weeklyListPagePresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
