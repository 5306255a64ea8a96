/*
 * Builds an InviteDemoPresenter and injects it into an InviteDemoActivity. The Builder requires an
 * InviteDemoPresenterModule and an ApplicationComponent. On each inject call the component makes a
 * new ClueApi and a new SurveyApi, each wrapping the Retrofit returned by the application
 * component. It takes the view, lifecycle and contact bean from the module and stores the
 * resulting presenter in the activity's mPresenter field. No object is reused between inject
 * calls.
 */
package com.qualaren.ycl.clue;

import com.teltalor.base.ApplicationComponent;
import com.welvidor.ycldeu.survey_api.http.SurveyApi;
import com.qualaren.ycl.clue.http.ClueApi;

import dagger.internal.Preconditions;

public final class DaggerInviteDemoActivityComponent implements InviteDemoActivityComponent {
  private InviteDemoPresenterModule inviteDemoPresenterModule;

  private ApplicationComponent applicationComponent;

  private DaggerInviteDemoActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each API getter asks the application component for Retrofit again. A null result fails here
   * with a NullPointerException carrying this message.
   */
  private ClueApi getClueApi() {
    return new ClueApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private SurveyApi getSurveyApi() {
    return new SurveyApi(
        Preconditions.checkNotNull(
            applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments match the InviteDemoPresenter constructor order. The view, lifecycle and contact
   * bean each pass through a factory proxy that rejects null before the presenter is built.
   */
  private InviteDemoPresenter getInviteDemoPresenter() {
    return new InviteDemoPresenter(
        InviteDemoPresenterModule_ProvideViewFactory.proxyProvideView(inviteDemoPresenterModule),
        InviteDemoPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(
            inviteDemoPresenterModule),
        InviteDemoPresenterModule_ProvideContactBeanFactory.proxyProvideContactBean(
            inviteDemoPresenterModule),
        getClueApi(),
        getSurveyApi());
  }

  /**
   * Copies both builder values. build() has already rejected nulls, so the getters can dereference
   * these fields.
   */
  private void initialize(final Builder builder) {

    this.inviteDemoPresenterModule = builder.inviteDemoPresenterModule;

    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(InviteDemoActivity activity) {
    injectInviteDemoActivity(activity);
  }

  private InviteDemoActivity injectInviteDemoActivity(InviteDemoActivity instance) {
    InviteDemoActivity_MembersInjector.injectMPresenter(instance, getInviteDemoPresenter());
    return instance;
  }

  public static final class Builder {
    private InviteDemoPresenterModule inviteDemoPresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both checks run before construction, so no component exists with a missing dependency. The
     * message names the missing class by its canonical name.
     */
    public InviteDemoActivityComponent build() {
      if (inviteDemoPresenterModule == null) {
        throw new IllegalStateException(
            InviteDemoPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInviteDemoActivityComponent(this);
    }

    /**
     * A null module throws a NullPointerException immediately. The method returns this so setters
     * can be chained.
     */
    public Builder inviteDemoPresenterModule(InviteDemoPresenterModule inviteDemoPresenterModule) {
      this.inviteDemoPresenterModule = Preconditions.checkNotNull(inviteDemoPresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
