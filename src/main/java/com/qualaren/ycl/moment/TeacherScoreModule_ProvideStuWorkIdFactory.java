/*
 * Supplies the student work id string by calling TeacherScoreModule.provideStuWorkId; get()
 * delegates through provideInstance to proxyProvideStuWorkId, so the module answers afresh on each
 * call.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;

public final class TeacherScoreModule_ProvideStuWorkIdFactory implements Factory<String> {
    private final TeacherScoreModule module;

    public TeacherScoreModule_ProvideStuWorkIdFactory(TeacherScoreModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance(this.module);
    }

    public static String provideInstance(TeacherScoreModule module) {
        return proxyProvideStuWorkId(module);
    }

    public static TeacherScoreModule_ProvideStuWorkIdFactory create(TeacherScoreModule module) {
        return new TeacherScoreModule_ProvideStuWorkIdFactory(module);
    }

    /**
     * The module's value is returned without a null check, so a null id reaches the consumer
     * unchanged.
     */
    public static String proxyProvideStuWorkId(TeacherScoreModule instance) {
        return instance.provideStuWorkId();
    }
}
