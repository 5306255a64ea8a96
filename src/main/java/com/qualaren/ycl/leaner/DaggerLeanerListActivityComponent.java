/*
 * Wires LeanerListActivity. The Builder takes a LeanerListPresenterModule and an
 * ApplicationComponent, build() refuses either one missing, and inject() puts a new
 * LeanerListPresenter in the activity's mPresenter. The presenter gets the module's view and
 * lifecycle provider, plus a LeanerApi over the application component's Retrofit. Nothing is
 * reused between inject calls.
 */
package com.qualaren.ycl.leaner;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.leaner.http.LeanerApi;

import dagger.internal.Preconditions;

public final class DaggerLeanerListActivityComponent implements LeanerListActivityComponent {
  private ApplicationComponent applicationComponent;

  private LeanerListPresenterModule leanerListPresenterModule;

  private DaggerLeanerListActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new LeanerApi on every call. A null Retrofit throws NullPointerException.
   */
  private LeanerApi getLeanerApi() {
    return new LeanerApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The view and lifecycle go through the module's factory helpers, which throw if the module
   * returns null.
   */
  private LeanerListPresenter getLeanerListPresenter() {
    return new LeanerListPresenter(
        LeanerListPresenterModule_ProvideViewFactory.proxyProvideView(leanerListPresenterModule),
        LeanerListPresenterModule_ProviderLifecycleFactory.proxyProviderLifecycle(leanerListPresenterModule),
        getLeanerApi());
  }

  private void initialize(final Builder builder) {
    this.leanerListPresenterModule = builder.leanerListPresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(LeanerListActivity activity) {
    injectLeanerListActivity(activity);
  }

  /**
   * If presenter construction throws, the activity field is left unassigned.
   */
  private LeanerListActivity injectLeanerListActivity(LeanerListActivity instance) {
    LeanerListActivity_MembersInjector.injectMPresenter(instance, getLeanerListPresenter());
    return instance;
  }

  public static final class Builder {
    private LeanerListPresenterModule leanerListPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks the module first and then the application component, so the message names the first
     * missing one.
     */
    public LeanerListActivityComponent build() {
      if (leanerListPresenterModule == null) {
        throw new IllegalStateException(LeanerListPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLeanerListActivityComponent(this);
    }

    /**
     * A null argument fails here rather than being deferred to build().
     */
    public Builder leanerListPresenterModule(LeanerListPresenterModule leanerListPresenterModule) {
      this.leanerListPresenterModule = Preconditions.checkNotNull(leanerListPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
