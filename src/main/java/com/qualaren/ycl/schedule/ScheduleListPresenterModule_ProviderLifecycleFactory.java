/*
 * Exposes the module's providerLifecycle method as a Factory for LifecycleProvider<ActivityEvent>.
 * get() and provideInstance both go through proxyProviderLifecycle, which calls the module once
 * and rejects null.
 */
package com.qualaren.ycl.schedule;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleListPresenterModule_ProviderLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {

    private final ScheduleListPresenterModule module;

    public ScheduleListPresenterModule_ProviderLifecycleFactory(ScheduleListPresenterModule module) {
        this.module = module;
    }

    @Override
    public LifecycleProvider<ActivityEvent> get() {
        // Each get() asks the module again and keeps no result, so any reuse of one lifecycle
        // depends on the module.
        return provideInstance(module);
    }

    public static LifecycleProvider<ActivityEvent> provideInstance(ScheduleListPresenterModule module) {
        return proxyProviderLifecycle(module);
    }

    public static ScheduleListPresenterModule_ProviderLifecycleFactory create(ScheduleListPresenterModule module) {
        return new ScheduleListPresenterModule_ProviderLifecycleFactory(module);
    }

    public static LifecycleProvider<ActivityEvent> proxyProviderLifecycle(ScheduleListPresenterModule instance) {
        // A null lifecycle from the module throws NullPointerException with this message, not a
        // silent null.
        return Preconditions.checkNotNull(instance.providerLifecycle(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
