/*
 * Supplies the TeacherScoreContract.View held by TeacherScoreModule; get() delegates through
 * provideInstance to proxyProvideView, which rejects a null view before anyone receives it.
 */
package com.qualaren.ycl.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeacherScoreModule_ProvideViewFactory implements Factory<TeacherScoreContract.View> {
    private final TeacherScoreModule module;

    public TeacherScoreModule_ProvideViewFactory(TeacherScoreModule module) {
        this.module = module;
    }

    @Override
    public TeacherScoreContract.View get() {
        return provideInstance(this.module);
    }

    public static TeacherScoreContract.View provideInstance(TeacherScoreModule module) {
        return proxyProvideView(module);
    }

    public static TeacherScoreModule_ProvideViewFactory create(TeacherScoreModule module) {
        return new TeacherScoreModule_ProvideViewFactory(module);
    }

    public static TeacherScoreContract.View proxyProvideView(TeacherScoreModule instance) {
        // The module must not return null: checkNotNull throws at once with this message rather
        // than passing null into a presenter constructor.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
