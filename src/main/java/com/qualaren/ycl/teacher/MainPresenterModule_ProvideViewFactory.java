/*
 * Supplies MainContract.View by calling provideView on the held MainPresenterModule for each
 * get(), with nothing cached.
 */
package com.qualaren.ycl.teacher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainPresenterModule_ProvideViewFactory
        implements Factory<MainContract.View> {
    private final MainPresenterModule module;

    public MainPresenterModule_ProvideViewFactory(MainPresenterModule module) {
        this.module = module;
    }

    @Override
    public MainContract.View get() {
        return provideInstance(module);
    }

    public static MainContract.View provideInstance(MainPresenterModule module) {
        return proxyProvideView(module);
    }

    public static MainPresenterModule_ProvideViewFactory create(MainPresenterModule module) {
        return new MainPresenterModule_ProvideViewFactory(module);
    }

    /**
     * A null view is rejected here with a NullPointerException instead of being injected.
     */
    public static MainContract.View proxyProvideView(MainPresenterModule instance) {
        return Preconditions.checkNotNull(
                instance.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
