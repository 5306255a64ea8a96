/*
 * Wires a HomeFragment to a HomePresenter. The Builder needs a HomeModule and an
 * ApplicationComponent; inject() builds the presenter from the module's view and lifecycle plus
 * ParentApi, ETvApi and CourseApi, and stores it in the fragment. Each injection creates a new
 * presenter and three new API objects.
 */
package com.qualaren.ycl.parent;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.course_api.CourseApi;
import com.qualaren.ycl.etv_api.ETvApi;
import com.qualaren.ycl.parent.http.ParentApi;

import dagger.internal.Preconditions;

public final class DaggerHomeFragmentComponent implements HomeFragmentComponent {
    private ApplicationComponent applicationComponent;
    private HomeModule homeModule;

    public static Builder builder() {
        return new Builder();
    }

    private DaggerHomeFragmentComponent(Builder builder) {
        initialize(builder);
    }

    private ParentApi getParentApi() {
        // Each API getter asks the application component for Retrofit separately, so one injection
        // makes three getRetrofit calls, each checked for null.
        return new ParentApi(Preconditions.checkNotNull(this.applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
    }

    private ETvApi getETvApi() {
        return new ETvApi(Preconditions.checkNotNull(this.applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
    }

    private CourseApi getCourseApi() {
        return new CourseApi(Preconditions.checkNotNull(this.applicationComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method"));
    }

    private HomePresenter getHomePresenter() {
        // Arguments are evaluated left to right: view, lifecycle, then ParentApi, ETvApi and
        // CourseApi, so a null Retrofit stops construction at the first API getter.
        return new HomePresenter(HomeModule_ProvideViewFactory.proxyProvideView(this.homeModule), HomeModule_ProvideLifecycleFactory.proxyProvideLifecycle(this.homeModule), getParentApi(), getETvApi(), getCourseApi());
    }

    /**
     * Copies the references the builder has already validated; no work is done until inject()
     * runs.
     */
    private void initialize(Builder builder) {
        this.homeModule = builder.homeModule;
        this.applicationComponent = builder.applicationComponent;
    }

    @Override
    public void inject(HomeFragment fragment) {
        injectHomeFragment(fragment);
    }

    /**
     * The presenter is created only here, so a component can be built before the module's view is
     * ready, provided it is ready when inject() is called.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
        return instance;
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;
        private HomeModule homeModule;

        private Builder() {}

        /**
         * The home module is checked before the application component, and the first one missing
         * raises IllegalStateException naming its class.
         */
        public HomeFragmentComponent build() {
            if (this.homeModule == null) {
                throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
            }
            if (this.applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeFragmentComponent(this);
        }

        public Builder homeModule(HomeModule homeModule) {
            // Null is rejected at once rather than being deferred to build().
            this.homeModule = Preconditions.checkNotNull(homeModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
