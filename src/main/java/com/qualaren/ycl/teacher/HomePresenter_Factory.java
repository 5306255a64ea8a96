/*
 * Builds HomePresenter instances for dependency injection. The factory keeps a provider for the
 * view and one for the fragment lifecycle, and each get() pulls a value from both and passes them
 * to a new presenter. The static methods offer the same construction, either from providers or
 * from values the caller already holds.
 */
package com.qualaren.ycl.teacher;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
    private final Provider<HomeContract.View> mViewProvider;
    private final Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider;

    public HomePresenter_Factory(
            Provider<HomeContract.View> viewProvider,
            Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider) {
        this.mViewProvider = viewProvider;
        this.mLifecycleProvider = lifecycleProvider;
    }

    @Override
    public HomePresenter get() {
        // No caching happens here, so every call yields a new presenter built from whatever the
        // two providers return at that moment.
        return provideInstance(mViewProvider, mLifecycleProvider);
    }

    public static HomePresenter provideInstance(
            Provider<HomeContract.View> viewProvider,
            Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider) {
        // Both providers are resolved now, view first, then lifecycle.
        return new HomePresenter(viewProvider.get(), lifecycleProvider.get());
    }

    public static HomePresenter_Factory create(
            Provider<HomeContract.View> viewProvider,
            Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider) {
        return new HomePresenter_Factory(viewProvider, lifecycleProvider);
    }

    /**
     * Skips the providers for callers that already hold both dependencies.
     */
    public static HomePresenter newHomePresenter(
            HomeContract.View view, LifecycleProvider<FragmentEvent> lifecycle) {
        return new HomePresenter(view, lifecycle);
    }
}
