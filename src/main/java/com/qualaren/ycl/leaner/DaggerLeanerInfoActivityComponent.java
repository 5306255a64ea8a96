/*
 * Wires LeanerInfoActivity. The Builder requires a LeanerInfoModule and an ApplicationComponent,
 * and inject() stores a newly built LeanerInfoPresenter in the activity's mPresenter. The
 * presenter takes its view, activity, lifecycle provider, LeanerInfo response and leaner id from
 * the module, and a LeanerApi built over the application component's Retrofit. Each inject call
 * builds fresh objects.
 */
package com.qualaren.ycl.leaner;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.leaner.http.LeanerApi;

import dagger.internal.Preconditions;

public final class DaggerLeanerInfoActivityComponent implements LeanerInfoActivityComponent {
  private ApplicationComponent applicationComponent;

  private LeanerInfoModule leanerInfoModule;

  private DaggerLeanerInfoActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private LeanerApi getLeanerApi() {
    return new LeanerApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments follow the LeanerInfoPresenter constructor. Every module value passes through a
   * proxy helper that throws when the module returns null; for example, a null leaner id stops
   * injection before the presenter exists.
   */
  private LeanerInfoPresenter getLeanerInfoPresenter() {
    return new LeanerInfoPresenter(
        LeanerInfoModule_ProvideViewFactory.proxyProvideView(leanerInfoModule),
        LeanerInfoModule_ProvideActivityFactory.proxyProvideActivity(leanerInfoModule),
        LeanerInfoModule_ProvideLifecycleFactory.proxyProvideLifecycle(leanerInfoModule),
        getLeanerApi(),
        LeanerInfoModule_ProvideClueRespFactory.proxyProvideClueResp(leanerInfoModule),
        LeanerInfoModule_ProvideLeanerIdFactory.proxyProvideLeanerId(leanerInfoModule));
  }

  private void initialize(final Builder builder) {
    this.leanerInfoModule = builder.leanerInfoModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(LeanerInfoActivity activity) {
    injectLeanerInfoActivity(activity);
  }

  /**
   * The activity's field is written only after the whole presenter has been built.
   */
  private LeanerInfoActivity injectLeanerInfoActivity(LeanerInfoActivity instance) {
    LeanerInfoActivity_MembersInjector.injectMPresenter(instance, getLeanerInfoPresenter());
    return instance;
  }

  public static final class Builder {
    private LeanerInfoModule leanerInfoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Validation happens here, not in the constructor. Calling builder().build() with no setters
     * throws IllegalStateException naming LeanerInfoModule, since that check runs first.
     */
    public LeanerInfoActivityComponent build() {
      if (leanerInfoModule == null) {
        throw new IllegalStateException(LeanerInfoModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLeanerInfoActivityComponent(this);
    }

    /**
     * Null is rejected immediately, so a missing module is only reported by build().
     */
    public Builder leanerInfoModule(LeanerInfoModule leanerInfoModule) {
      this.leanerInfoModule = Preconditions.checkNotNull(leanerInfoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
