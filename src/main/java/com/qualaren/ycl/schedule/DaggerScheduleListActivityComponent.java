/*
 * Builds a ScheduleListPresenter and assigns it to a ScheduleListActivity, using a
 * ScheduleListPresenterModule for the view and lifecycle and an ApplicationComponent for the
 * Retrofit instance. The Builder must receive both dependencies before build(), which throws
 * IllegalStateException if either is missing. On every inject call a new ScheduleApi is made from
 * the component's Retrofit instance, and a new presenter is made from the module's view, lifecycle
 * and that api. Nothing is cached between calls.
 */
package com.qualaren.ycl.schedule;

import com.teltalor.base.ApplicationComponent;
import com.qualaren.ycl.schedule.http.ScheduleApi;

import dagger.internal.Preconditions;

public final class DaggerScheduleListActivityComponent implements ScheduleListActivityComponent {

    private ScheduleListPresenterModule scheduleListPresenterModule;

    private ApplicationComponent        applicationComponent;

    private DaggerScheduleListActivityComponent(Builder builder){
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private ScheduleApi getScheduleApi() {
        // A null Retrofit from the application component throws NullPointerException here with
        // this message, so ScheduleApi is never built from null.
        return new ScheduleApi(  Preconditions.checkNotNull(applicationComponent.getRetrofit(),"Cannot return null from a non-@Nullable component method"));
    }

    private ScheduleListPresenter getScheduleListPresenter() {
        // The arguments go in the order view, lifecycle, api, matching the presenter constructor.
        // The module is asked again for the view and lifecycle on each call.
        return new ScheduleListPresenter  (
                                                    ScheduleListPresenterModule_ProvideViewFactory.proxyProvideView(scheduleListPresenterModule), ScheduleListPresenterModule_ProviderLifecycleFactory.proxyProviderLifecycle(scheduleListPresenterModule),
                                                    getScheduleApi()    );
    }

    private void initialize(final Builder builder) {

        // build() has already checked that neither builder field is null, so these copies are
        // always set.
        this.scheduleListPresenterModule = builder.scheduleListPresenterModule;
        this.applicationComponent = builder.applicationComponent;
    }

    @Override
    public void inject(ScheduleListActivity mainActivity) {
        injectScheduleListActivity(mainActivity);
    }

    private ScheduleListActivity injectScheduleListActivity(ScheduleListActivity instance) {
        // Each injection builds a new presenter and api, so injecting the same activity twice
        // replaces its presenter with a different instance.
        ScheduleListActivity_MembersInjector.injectMPresenter(instance,getScheduleListPresenter());
        return instance;
    }
    public static final class Builder {

        private ScheduleListPresenterModule scheduleListPresenterModule;

        private ApplicationComponent        applicationComponent;

        private Builder() {}

        public ScheduleListActivityComponent build() {
            // These checks only catch a setter that was never called, because each setter already
            // rejects a null argument.
            if (scheduleListPresenterModule == null) {
                throw new IllegalStateException(ScheduleListPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerScheduleListActivityComponent(this);
        }

        public Builder scheduleListPresenterModule(ScheduleListPresenterModule scheduleListPresenterModule) {
            // A null argument fails at once with NullPointerException, not later in build().
            this.scheduleListPresenterModule = Preconditions.checkNotNull(scheduleListPresenterModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
