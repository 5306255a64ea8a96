/*
 * Builds MainPresenter instances for dependency injection. The factory keeps providers for the
 * view and for the activity lifecycle, and each get() pulls a value from both and passes them to a
 * new presenter. It mirrors HomePresenter_Factory but uses ActivityEvent instead of FragmentEvent.
 */
package com.qualaren.ycl.teacher;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<MainContract.View> mViewProvider;
    private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

    public MainPresenter_Factory(
            Provider<MainContract.View> viewProvider,
            Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider) {
        this.mViewProvider = viewProvider;
        this.mLifecycleProvider = lifecycleProvider;
    }

    @Override
    public MainPresenter get() {
        // Nothing is cached, so each call makes a new presenter.
        return provideInstance(mViewProvider, mLifecycleProvider);
    }

    public static MainPresenter provideInstance(
            Provider<MainContract.View> viewProvider,
            Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider) {
        // The view provider is resolved before the lifecycle provider.
        return new MainPresenter(viewProvider.get(), lifecycleProvider.get());
    }

    public static MainPresenter_Factory create(
            Provider<MainContract.View> viewProvider,
            Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider) {
        return new MainPresenter_Factory(viewProvider, lifecycleProvider);
    }

    /**
     * Lets callers that already hold both dependencies skip the providers.
     */
    public static MainPresenter newMainPresenter(
            MainContract.View view, LifecycleProvider<ActivityEvent> lifecycle) {
        return new MainPresenter(view, lifecycle);
    }
}
