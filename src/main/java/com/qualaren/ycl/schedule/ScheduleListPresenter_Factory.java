/*
 * Creates ScheduleListPresenter instances either from three providers or from values already in
 * hand. get() and provideInstance resolve each provider once per call, then construct a new
 * presenter. newScheduleListPresenter skips the providers entirely. This class adds no null
 * checks, so it relies on the providers themselves for those.
 */
package com.qualaren.ycl.schedule;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.schedule.http.ScheduleApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleListPresenter_Factory implements Factory<ScheduleListPresenter> {

    private final Provider<ScheduleListContract.View> mViewProvider;

    private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

    private final Provider<ScheduleApi> mApiProvider;

    /**
     * Only the providers are stored. Nothing is resolved or built until get() is called.
     */
    public ScheduleListPresenter_Factory(Provider<ScheduleListContract.View> mViewProvider, Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider, Provider<ScheduleApi> mApiProvider) {
        this.mViewProvider = mViewProvider;
        this.mLifecycleProvider = mLifecycleProvider;
        this.mApiProvider = mApiProvider;
    }

    @Override
    public ScheduleListPresenter get() {
        return provideInstance(mViewProvider, mLifecycleProvider, mApiProvider);
    }

    public static ScheduleListPresenter provideInstance(Provider<ScheduleListContract.View> mViewProvider, Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider, Provider<ScheduleApi> mApiProvider) {
        // The providers are resolved left to right as view, lifecycle, then api. Each call returns
        // a new presenter, even when the providers return the same objects.
        return new ScheduleListPresenter(mViewProvider.get(), mLifecycleProvider.get(), mApiProvider.get());
    }

    public static ScheduleListPresenter_Factory create(Provider<ScheduleListContract.View> mViewProvider, Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider, Provider<ScheduleApi> mApiProvider) {
        return new ScheduleListPresenter_Factory(mViewProvider, mLifecycleProvider, mApiProvider);
    }

    /**
     * Takes the three dependencies directly, so callers that already hold them avoid wrapping them
     * in providers.
     */
    public static ScheduleListPresenter newScheduleListPresenter(ScheduleListContract.View view, LifecycleProvider<ActivityEvent> lifecycle, ScheduleApi api) {
        return new ScheduleListPresenter(view, lifecycle, api);
    }
}
