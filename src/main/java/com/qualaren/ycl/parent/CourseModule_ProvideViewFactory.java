/*
 * Supplies the CourseContract.View from CourseModule through the same get(), provideInstance,
 * proxyProvideView chain. The component calls the static proxy directly when it builds a
 * presenter.
 */
package com.qualaren.ycl.parent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseModule_ProvideViewFactory implements Factory<CourseContract.View> {
    private final CourseModule module;

    public CourseModule_ProvideViewFactory(CourseModule module) {
        this.module = module;
    }

    @Override
    public CourseContract.View get() {
        return provideInstance(this.module);
    }

    public static CourseContract.View provideInstance(CourseModule module) {
        return proxyProvideView(module);
    }

    public static CourseModule_ProvideViewFactory create(CourseModule module) {
        return new CourseModule_ProvideViewFactory(module);
    }

    public static CourseContract.View proxyProvideView(CourseModule instance) {
        // The module's view must be non-null; checkNotNull throws with this message otherwise.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
