/*
 * Builds a CreateCluePresenter and injects it into a CreateClueActivity. The Builder must receive
 * a CreateCluePresenterModule and an ApplicationComponent before build() succeeds. On each inject
 * call the component makes a new ClueApi from the application's Retrofit and a new presenter from
 * the module's values, then stores that presenter in the activity's mPresenter field. Nothing is
 * cached between inject calls.
 */
package com.qualaren.ycl.clue;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.clue.http.ClueApi;

import dagger.internal.Preconditions;

public final class DaggerCreateClueActivityComponent implements CreateClueActivityComponent {
  private CreateCluePresenterModule createCluePresenterModule;

  private ApplicationComponent applicationComponent;

  private DaggerCreateClueActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * If the application component returns a null Retrofit, checkNotNull throws a
   * NullPointerException with this message rather than building a ClueApi around null.
   */
  private ClueApi getClueApi() {
    return new ClueApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments follow the constructor order: view, activity, lifecycle, clue response, then API.
   * provideClueResp is called on the module directly, not through a factory proxy, so no null
   * check is applied to it here.
   */
  private CreateCluePresenter getCreateCluePresenter() {
    return new CreateCluePresenter(
        CreateCluePresenterModule_ProvideViewFactory.proxyProvideView(createCluePresenterModule),
        CreateCluePresenterModule_ProvideActivityFactory.proxyProvideActivity(
            createCluePresenterModule),
        CreateCluePresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(
            createCluePresenterModule),
        createCluePresenterModule.provideClueResp(),
        getClueApi());
  }

  private void initialize(final Builder builder) {

    this.createCluePresenterModule = builder.createCluePresenterModule;

    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(CreateClueActivity activity) {
    injectCreateClueActivity(activity);
  }

  private CreateClueActivity injectCreateClueActivity(CreateClueActivity instance) {
    CreateClueActivity_MembersInjector.injectMPresenter(instance, getCreateCluePresenter());
    return instance;
  }

  public static final class Builder {
    private CreateCluePresenterModule createCluePresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever dependency is unset. For example,
     * builder().applicationComponent(app).build() fails with "…CreateCluePresenterModule must be
     * set".
     */
    public CreateClueActivityComponent build() {
      if (createCluePresenterModule == null) {
        throw new IllegalStateException(
            CreateCluePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateClueActivityComponent(this);
    }

    /**
     * A null argument throws a NullPointerException at once, not at build time.
     */
    public Builder createCluePresenterModule(CreateCluePresenterModule createCluePresenterModule) {
      this.createCluePresenterModule =
          Preconditions.checkNotNull(createCluePresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
