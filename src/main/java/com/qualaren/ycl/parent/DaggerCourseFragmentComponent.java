/*
 * Wires a CourseFragment to its presenter. The Builder must receive a CourseModule and an
 * ApplicationComponent before build(); inject() then builds a CoursePresenter from the module's
 * view and lifecycle and a CourseApi wrapping the application's Retrofit, and assigns it to the
 * fragment. Nothing is cached, so each inject() call creates a new presenter and a new CourseApi.
 */
package com.qualaren.ycl.parent;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.course_api.CourseApi;

import dagger.internal.Preconditions;

public final class DaggerCourseFragmentComponent implements CourseFragmentComponent {
    private ApplicationComponent applicationComponent;
    private CourseModule courseModule;

    public static Builder builder() {
        return new Builder();
    }

    private DaggerCourseFragmentComponent(Builder builder) {
        initialize(builder);
    }

    private CourseApi getCourseApi() {
        // The application component must return a Retrofit; null fails here with this message
        // before CourseApi is built.
        return new CourseApi(Preconditions.checkNotNull(this.applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
    }

    private CoursePresenter getCoursePresenter() {
        // Arguments are evaluated left to right: view, then lifecycle, then API, each checked for
        // null as it is obtained.
        return new CoursePresenter(CourseModule_ProvideViewFactory.proxyProvideView(this.courseModule), CourseModule_ProvideLifecycleFactory.proxyProvideLifecycle(this.courseModule), getCourseApi());
    }

    /**
     * Only copies the two references; the builder has already verified that neither is null.
     */
    private void initialize(Builder builder) {
        this.courseModule = builder.courseModule;
        this.applicationComponent = builder.applicationComponent;
    }

    @Override
    public void inject(CourseFragment fragment) {
        injectCourseFragment(fragment);
    }

    /**
     * Builds the presenter at injection time rather than at component creation, so the module's
     * view and lifecycle are read when inject() runs.
     */
    private CourseFragment injectCourseFragment(CourseFragment instance) {
        CourseFragment_MembersInjector.injectMPresenter(instance, getCoursePresenter());
        return instance;
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;
        private CourseModule courseModule;

        private Builder() {}

        /**
         * Both dependencies are required: a missing one throws IllegalStateException naming the
         * class, with courseModule checked first.
         */
        public CourseFragmentComponent build() {
            if (this.courseModule == null) {
                throw new IllegalStateException(CourseModule.class.getCanonicalName() + " must be set");
            }
            if (this.applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCourseFragmentComponent(this);
        }

        public Builder courseModule(CourseModule courseModule) {
            // Passing null throws at once, so build() can only fail because a setter was never
            // called.
            this.courseModule = Preconditions.checkNotNull(courseModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
