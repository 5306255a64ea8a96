/*
 * Supplies the fragment lifecycle provider that CourseModule exposes; get() runs through
 * provideInstance to proxyProvideLifecycle, which rejects null. DaggerCourseFragmentComponent
 * calls proxyProvideLifecycle directly when it builds a CoursePresenter.
 */
package com.qualaren.ycl.parent;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<FragmentEvent>> {
    private final CourseModule module;

    public CourseModule_ProvideLifecycleFactory(CourseModule module) {
        this.module = module;
    }

    @Override
    public LifecycleProvider<FragmentEvent> get() {
        return provideInstance(this.module);
    }

    public static LifecycleProvider<FragmentEvent> provideInstance(CourseModule module) {
        return proxyProvideLifecycle(module);
    }

    public static CourseModule_ProvideLifecycleFactory create(CourseModule module) {
        return new CourseModule_ProvideLifecycleFactory(module);
    }

    public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(CourseModule instance) {
        // A null lifecycle from the module fails here with this message, so the presenter never
        // receives a null lifecycle.
        return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
