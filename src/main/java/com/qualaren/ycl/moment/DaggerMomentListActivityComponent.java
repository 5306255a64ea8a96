/*
 * Wires a MomentListActivity from a MomentListModule and an ApplicationComponent, and build()
 * refuses to run unless both have been set. On inject, a new MomentListPresenter is built and
 * written into the activity's mPresenter field. The presenter is built from the module's view,
 * lifecycle and clazz id plus a ClazzExExApi over the application's Retrofit. Because no instance
 * is kept, injecting twice yields two separate presenters.
 */
package com.qualaren.ycl.moment;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Preconditions;

public final class DaggerMomentListActivityComponent implements MomentListActivityComponent {
  private ApplicationComponent applicationComponent;

  private MomentListModule momentListModule;

  private DaggerMomentListActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ClazzExExApi getClazzExExApi() {
    // The Retrofit comes from the application component on every call. A null Retrofit fails here
    // with NullPointerException.
    return new ClazzExExApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private MomentListPresenter getMomentListPresenter() {
    // The argument order follows the constructor: view, lifecycle, clazz id, then API. The proxy
    // methods reject null module results.
    return new MomentListPresenter(MomentListModule_ProvideViewFactory.proxyProvideView(momentListModule), MomentListModule_ProvideLifecycleFactory.proxyProvideLifecycle(momentListModule), MomentListModule_ProvideClazzIdFactory.proxyProvideClazzId(momentListModule), getClazzExExApi());
  }

  private void initialize(final Builder builder) {
    this.momentListModule = builder.momentListModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(MomentListActivity mActivity) {
    injectMomentListActivity(mActivity);
  }

  private MomentListActivity injectMomentListActivity(MomentListActivity instance) {
    MomentListActivity_MembersInjector.injectMPresenter(instance, getMomentListPresenter());
    return instance;
  }

  public static final class Builder {
    private MomentListModule momentListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public MomentListActivityComponent build() {
      // Validation is deferred to build(), so the setters may be called in any order. Omitting
      // either one throws IllegalStateException naming the missing type.
      if (momentListModule == null) {
        throw new IllegalStateException(MomentListModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMomentListActivityComponent(this);
    }

    public Builder momentListModule(MomentListModule momentListModule) {
      // Rejects null at once; a later call overwrites the module stored earlier.
      this.momentListModule = Preconditions.checkNotNull(momentListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
