/*
 * Builds ApproveListPagePresenter objects for injection. get() takes the view, the type and the
 * lifecycle provider from their providers and passes them to the constructor in that order.
 * Nothing is cached, so each get() yields a new presenter and reads all three providers again.
 */
package com.qualaren.ycl.teacher.approve;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApproveListPagePresenter_Factory implements Factory<ApproveListPagePresenter> {
    /**
     * Kept as Providers rather than values, so each presenter is built from whatever they supply
     * at the moment get() runs.
     */
    private final Provider<ApproveListPageContract.View> mViewProvider;
    private final Provider<Integer> mTypeProvider;
    private final Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider;

    public ApproveListPagePresenter_Factory(Provider<ApproveListPageContract.View> mViewProvider, Provider<Integer> mTypeProvider, Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider) {
        this.mViewProvider = mViewProvider;
        this.mTypeProvider = mTypeProvider;
        this.mLifecycleProvider = mLifecycleProvider;
    }

    public ApproveListPagePresenter get() {
        return provideInstance(this.mViewProvider, this.mTypeProvider, this.mLifecycleProvider);
    }

    public static ApproveListPagePresenter provideInstance(Provider<ApproveListPageContract.View> mViewProvider, Provider<Integer> mTypeProvider, Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider) {
        return new ApproveListPagePresenter(mViewProvider.get(), mTypeProvider.get(), mLifecycleProvider.get());
    }

    public static ApproveListPagePresenter_Factory create(Provider<ApproveListPageContract.View> mViewProvider, Provider<Integer> mTypeProvider, Provider<LifecycleProvider<FragmentEvent>> mLifecycleProvider) {
        return new ApproveListPagePresenter_Factory(mViewProvider, mTypeProvider, mLifecycleProvider);
    }

    /**
     * Builds a presenter directly from ready values, bypassing the providers, for callers that
     * already hold the view, type and lifecycle provider.
     */
    public static ApproveListPagePresenter newApproveListPagePresenter(ApproveListPageContract.View view, int type, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        return new ApproveListPagePresenter(view, type, lifecycleProvider);
    }
}
