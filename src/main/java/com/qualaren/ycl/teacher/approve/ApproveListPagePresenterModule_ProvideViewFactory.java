/*
 * Supplies the list page's view contract from ApproveListPagePresenterModule, calling the module
 * anew on every get().
 */
package com.qualaren.ycl.teacher.approve;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApproveListPagePresenterModule_ProvideViewFactory implements Factory<ApproveListPageContract.View> {
    private final ApproveListPagePresenterModule module;

    public ApproveListPagePresenterModule_ProvideViewFactory(ApproveListPagePresenterModule module) {
        this.module = module;
    }

    public ApproveListPageContract.View get() {
        return provideInstance(this.module);
    }

    public static ApproveListPageContract.View provideInstance(ApproveListPagePresenterModule module) {
        return proxyProvideView(module);
    }

    public static ApproveListPagePresenterModule_ProvideViewFactory create(ApproveListPagePresenterModule module) {
        return new ApproveListPagePresenterModule_ProvideViewFactory(module);
    }

    /**
     * checkNotNull makes a null view from the module fail at once with a NullPointerException that
     * carries this message.
     */
    public static ApproveListPageContract.View proxyProvideView(ApproveListPagePresenterModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
