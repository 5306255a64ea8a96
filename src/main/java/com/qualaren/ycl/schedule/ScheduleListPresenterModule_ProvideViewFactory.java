/*
 * Exposes the module's provideView method as a Factory for ScheduleListContract.View. Every path,
 * through get(), provideInstance or proxyProvideView, ends in one call to the module with a null
 * check.
 */
package com.qualaren.ycl.schedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleListPresenterModule_ProvideViewFactory implements Factory<ScheduleListContract.View> {

    private final ScheduleListPresenterModule module;

    public ScheduleListPresenterModule_ProvideViewFactory(ScheduleListPresenterModule module) {
        this.module = module;
    }

    @Override
    public ScheduleListContract.View get() {
        // Each get() asks the module again, and this class does no caching of its own.
        return provideInstance(module);
    }

    public static ScheduleListContract.View provideInstance(ScheduleListPresenterModule module) {
        return proxyProvideView(module);
    }

    public static ScheduleListPresenterModule_ProvideViewFactory create(ScheduleListPresenterModule module) {
        return new ScheduleListPresenterModule_ProvideViewFactory(module);
    }

    public static ScheduleListContract.View proxyProvideView(ScheduleListPresenterModule instance) {
        // If the module returns null, this throws NullPointerException with the given message, so
        // a null view never reaches the presenter.
        return Preconditions.checkNotNull(instance.provideView(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
