/*
 * Creates a CoursePresenter from providers of the view, a fragment lifecycle and CourseApi. Each
 * get() resolves all three and constructs a new presenter, while newCoursePresenter takes values
 * that are already resolved.
 */
package com.qualaren.ycl.parent;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.qualaren.ycl.course_api.CourseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoursePresenter_Factory implements Factory<CoursePresenter> {
    private final Provider<CourseContract.View> mViewProvider;
    private final Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider;
    private final Provider<CourseApi> mCourseApiProvider;

    /**
     * Holds the providers unresolved; their values are fetched only when get() runs.
     */
    public CoursePresenter_Factory(Provider<CourseContract.View> mViewProvider, Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider, Provider<CourseApi> mCourseApiProvider) {
        this.mViewProvider = mViewProvider;
        this.mLifecycleProvider = mLifecycleProvider;
        this.mCourseApiProvider = mCourseApiProvider;
    }

    @Override
    public CoursePresenter get() {
        return provideInstance(this.mViewProvider, this.mLifecycleProvider, this.mCourseApiProvider);
    }

    public static CoursePresenter provideInstance(Provider<CourseContract.View> mViewProvider, Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider, Provider<CourseApi> mCourseApiProvider) {
        // Providers are resolved in constructor order, view, lifecycle and then API, once per
        // presenter.
        return new CoursePresenter(mViewProvider.get(), mLifecycleProvider.get(), mCourseApiProvider.get());
    }

    public static CoursePresenter_Factory create(Provider<CourseContract.View> mViewProvider, Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider, Provider<CourseApi> mCourseApiProvider) {
        return new CoursePresenter_Factory(mViewProvider, mLifecycleProvider, mCourseApiProvider);
    }

    /**
     * Takes resolved values, so no provider is involved and the caller is responsible for their
     * non-null state.
     */
    public static CoursePresenter newCoursePresenter(CourseContract.View view, LifecycleProvider<FragmentEvent> lifecycle, CourseApi courseApi) {
        return new CoursePresenter(view, lifecycle, courseApi);
    }
}
