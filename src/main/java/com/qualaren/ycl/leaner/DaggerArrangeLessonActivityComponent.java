/*
 * Injects an ArrangeLessonActivity. Its Builder collects an ArrangeLessonPresenterModule and an
 * ApplicationComponent, and build() refuses to run without both. inject() creates a new
 * ArrangeLessonPresenter from the module's view, lifecycle and learn-detail tag, plus a new
 * LeanerApi built around the application's Retrofit. There is no scoping or caching, so every
 * injection produces a new presenter and a new LeanerApi.
 */
package com.qualaren.ycl.leaner;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.leaner.http.LeanerApi;

import dagger.internal.Preconditions;

public final class DaggerArrangeLessonActivityComponent implements ArrangeLessonActivityComponent {
  private ApplicationComponent applicationComponent;

  private ArrangeLessonPresenterModule arrangeLessonPresenterModule;

  private DaggerArrangeLessonActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A null Retrofit from the application component fails here with a NullPointerException that
   * carries this message.
   */
  private LeanerApi getLeanerApi() {
    return new LeanerApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The view and lifecycle pass through the null-checking factory helpers, but the tag comes
   * straight from the module, so a null tag reaches the presenter.
   */
  private ArrangeLessonPresenter getArrangeLessonPresenter() {
    return new ArrangeLessonPresenter(
        ArrangeLessonPresenterModule_ProvideViewFactory.proxyProvideView(arrangeLessonPresenterModule),
        ArrangeLessonPresenterModule_ProviderLifecycleFactory.proxyProviderLifecycle(arrangeLessonPresenterModule),
        arrangeLessonPresenterModule.providerLearnDetailTag(),
        getLeanerApi());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.arrangeLessonPresenterModule = builder.arrangeLessonPresenterModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(ArrangeLessonActivity activity) {
    injectArrangeLessonActivity(activity);
  }

  private ArrangeLessonActivity injectArrangeLessonActivity(ArrangeLessonActivity instance) {
    // The presenter is built during inject, so the module's provide methods run once per
    // injection.
    ArrangeLessonActivity_MembersInjector.injectMPresenter(instance, getArrangeLessonPresenter());
    return instance;
  }

  public static final class Builder {
    private ArrangeLessonPresenterModule arrangeLessonPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ArrangeLessonActivityComponent build() {
      // A missing part stops build() with an IllegalStateException naming the class. Because the
      // setters reject null, the order of setter calls does not matter.
      if (arrangeLessonPresenterModule == null) {
        throw new IllegalStateException(ArrangeLessonPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerArrangeLessonActivityComponent(this);
    }

    public Builder arrangeLessonPresenterModule(ArrangeLessonPresenterModule arrangeLessonPresenterModule) {
      // Rejects null immediately, so the error points at the setter call rather than at build().
      this.arrangeLessonPresenterModule = Preconditions.checkNotNull(arrangeLessonPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
