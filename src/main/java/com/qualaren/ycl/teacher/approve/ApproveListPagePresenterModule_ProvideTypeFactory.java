/*
 * Supplies the approve list page type from ApproveListPagePresenterModule, asking the module again
 * and boxing the result on every get().
 */
package com.qualaren.ycl.teacher.approve;

import dagger.internal.Factory;

public final class ApproveListPagePresenterModule_ProvideTypeFactory implements Factory<Integer> {
    private final ApproveListPagePresenterModule module;

    public ApproveListPagePresenterModule_ProvideTypeFactory(ApproveListPagePresenterModule module) {
        this.module = module;
    }

    public Integer get() {
        return provideInstance(this.module);
    }

    public static Integer provideInstance(ApproveListPagePresenterModule module) {
        return proxyProvideType(module);
    }

    public static ApproveListPagePresenterModule_ProvideTypeFactory create(ApproveListPagePresenterModule module) {
        return new ApproveListPagePresenterModule_ProvideTypeFactory(module);
    }

    /**
     * The result is a primitive int, so unlike the other providers this lookup needs no null
     * check.
     */
    public static int proxyProvideType(ApproveListPagePresenterModule instance) {
        return instance.provideType();
    }
}
