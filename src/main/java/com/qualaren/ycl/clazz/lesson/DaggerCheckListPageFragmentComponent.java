/*
 * Wires a CheckListPageFragment by building its presenter by hand from a
 * CheckListPageFragmentModule and an ApplicationComponent. Builder collects both and refuses to
 * build unless each is set; the component then copies them in initialize. Each inject call creates
 * a fresh presenter. The view, lifecycle and LessonBean come from the module through the static
 * proxy methods, and ClazzApi, ClazzExApi and SurveyApi are each newly wrapped around the Retrofit
 * from applicationComponent.
 */
package com.qualaren.ycl.clazz.lesson;

import com.teltalor.base.ApplicationComponent;
import com.welvidor.ycldeu.survey_api.http.SurveyApi;
import com.qualaren.ycl.clazz.http.ClazzApi;
import com.qualaren.ycl.clazz_api.http.ClazzExApi;

import dagger.internal.Preconditions;

public final class DaggerCheckListPageFragmentComponent implements CheckListPageFragmentComponent {
  private ApplicationComponent applicationComponent;

  private CheckListPageFragmentModule checkListPageFragmentModule;

  private DaggerCheckListPageFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ClazzApi getClazzApi() {
    // Each call makes a new ClazzApi. The Retrofit from applicationComponent must be non-null, or
    // a NullPointerException is thrown with this message.
    return new ClazzApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private ClazzExApi getClazzExApi() {
    return new ClazzExApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private SurveyApi getSurveyApi() {
    return new SurveyApi(Preconditions.checkNotNull(applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private CheckListPagePresenter getCheckListPagePresenter() {
    // Arguments are evaluated left to right, so the module is asked for the view, lifecycle and
    // LessonBean before the three API objects are created. Each API getter calls getRetrofit()
    // separately, which makes three calls per presenter.
    return new CheckListPagePresenter(CheckListPageFragmentModule_ProvideViewFactory.proxyProvideView(checkListPageFragmentModule), CheckListPageFragmentModule_ProvideLifecycleFactory.proxyProvideLifecycle(checkListPageFragmentModule), CheckListPageFragmentModule_ProvideLessonBeanFactory.proxyProvideLessonBean(checkListPageFragmentModule), getClazzApi(), getClazzExApi(), getSurveyApi());
  }

  private void initialize(final Builder builder) {
    this.checkListPageFragmentModule = builder.checkListPageFragmentModule;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(CheckListPageFragment fragment) {
    injectCheckListPageFragment(fragment);
  }

  private CheckListPageFragment injectCheckListPageFragment(CheckListPageFragment instance) {
    // The presenter is built at injection time, so injecting the same fragment twice replaces
    // mPresenter with a second instance.
    CheckListPageFragment_MembersInjector.injectMPresenter(instance, getCheckListPagePresenter());
    return instance;
  }

  public static final class Builder {
    private CheckListPageFragmentModule checkListPageFragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public CheckListPageFragmentComponent build() {
      // Both checks run here rather than at injection time. A missing module or
      // ApplicationComponent therefore fails in build() with an IllegalStateException naming its
      // class.
      if (checkListPageFragmentModule == null) {
        throw new IllegalStateException(CheckListPageFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCheckListPageFragmentComponent(this);
    }

    public Builder checkListPageFragmentModule(CheckListPageFragmentModule checkListPageFragmentModule) {
      // Passing null throws at once, so build() only reports a value whose setter was never
      // called.
      this.checkListPageFragmentModule = Preconditions.checkNotNull(checkListPageFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
