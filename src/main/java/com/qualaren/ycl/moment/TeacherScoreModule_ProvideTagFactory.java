/*
 * Supplies a tag string from TeacherScoreModule.provideTag; get(), provideInstance and
 * proxyProvideTag form one delegation chain, and nothing is cached between calls.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;

public final class TeacherScoreModule_ProvideTagFactory implements Factory<String> {
    private final TeacherScoreModule module;

    public TeacherScoreModule_ProvideTagFactory(TeacherScoreModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance(this.module);
    }

    public static String provideInstance(TeacherScoreModule module) {
        return proxyProvideTag(module);
    }

    public static TeacherScoreModule_ProvideTagFactory create(TeacherScoreModule module) {
        return new TeacherScoreModule_ProvideTagFactory(module);
    }

    /**
     * There is no null check, so whatever the module returns, null included, is handed on.
     */
    public static String proxyProvideTag(TeacherScoreModule instance) {
        return instance.provideTag();
    }
}
