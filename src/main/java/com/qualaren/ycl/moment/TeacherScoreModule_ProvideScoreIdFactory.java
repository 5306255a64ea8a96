/*
 * Supplies the score id string by calling TeacherScoreModule.provideScoreId; get() passes through
 * provideInstance and proxyProvideScoreId, so the module is asked again on each call and nothing
 * is cached.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;

public final class TeacherScoreModule_ProvideScoreIdFactory implements Factory<String> {
    private final TeacherScoreModule module;

    public TeacherScoreModule_ProvideScoreIdFactory(TeacherScoreModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance(this.module);
    }

    public static String provideInstance(TeacherScoreModule module) {
        return proxyProvideScoreId(module);
    }

    public static TeacherScoreModule_ProvideScoreIdFactory create(TeacherScoreModule module) {
        return new TeacherScoreModule_ProvideScoreIdFactory(module);
    }

    /**
     * No null check is applied here, so a null id from the module is returned unchanged.
     */
    public static String proxyProvideScoreId(TeacherScoreModule instance) {
        return instance.provideScoreId();
    }
}
