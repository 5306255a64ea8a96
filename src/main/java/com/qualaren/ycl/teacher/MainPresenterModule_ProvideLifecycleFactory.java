/*
 * Supplies the activity lifecycle provider by asking the MainPresenterModule it holds. Each get()
 * calls the module's provideLifecycle again, since nothing is cached here. The static helpers
 * expose the same lookup.
 */
package com.qualaren.ycl.teacher;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainPresenterModule_ProvideLifecycleFactory
        implements Factory<LifecycleProvider<ActivityEvent>> {
    private final MainPresenterModule module;

    public MainPresenterModule_ProvideLifecycleFactory(MainPresenterModule module) {
        this.module = module;
    }

    @Override
    public LifecycleProvider<ActivityEvent> get() {
        return provideInstance(module);
    }

    public static LifecycleProvider<ActivityEvent> provideInstance(MainPresenterModule module) {
        return proxyProvideLifecycle(module);
    }

    public static MainPresenterModule_ProvideLifecycleFactory create(MainPresenterModule module) {
        return new MainPresenterModule_ProvideLifecycleFactory(module);
    }

    /**
     * A null from the module throws a NullPointerException with this message, so the failure shows
     * at injection time instead of later.
     */
    public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(MainPresenterModule instance) {
        return Preconditions.checkNotNull(
                instance.provideLifecycle(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
