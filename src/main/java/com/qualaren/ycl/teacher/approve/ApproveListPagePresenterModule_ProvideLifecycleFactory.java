/*
 * Supplies the fragment lifecycle provider for the approve list presenter by asking
 * ApproveListPagePresenterModule on every get() call, with nothing cached. The static methods run
 * the same lookup for callers that do not hold a factory instance.
 */
package com.qualaren.ycl.teacher.approve;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApproveListPagePresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<FragmentEvent>> {
    private final ApproveListPagePresenterModule module;

    public ApproveListPagePresenterModule_ProvideLifecycleFactory(ApproveListPagePresenterModule module) {
        this.module = module;
    }

    public LifecycleProvider<FragmentEvent> get() {
        return provideInstance(this.module);
    }

    public static LifecycleProvider<FragmentEvent> provideInstance(ApproveListPagePresenterModule module) {
        return proxyProvideLifecycle(module);
    }

    public static ApproveListPagePresenterModule_ProvideLifecycleFactory create(ApproveListPagePresenterModule module) {
        return new ApproveListPagePresenterModule_ProvideLifecycleFactory(module);
    }

    /**
     * Preconditions.checkNotNull makes a null lifecycle from the module fail at injection with a
     * NullPointerException carrying this message, instead of failing later in the presenter.
     */
    public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(ApproveListPagePresenterModule instance) {
        return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
