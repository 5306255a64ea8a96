/*
 * Supplies a LifecycleProvider<ActivityEvent> by calling TeacherScoreModule.provideLifeCycle() on
 * each get(). provideInstance and proxyProvideLifeCycle are static steps in between that other
 * code can call without a factory instance.
 */
package com.qualaren.ycl.moment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeacherScoreModule_ProvideLifeCycleFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final TeacherScoreModule module;

  public TeacherScoreModule_ProvideLifeCycleFactory(TeacherScoreModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(TeacherScoreModule module) {
    return proxyProvideLifeCycle(module);
  }

  public static TeacherScoreModule_ProvideLifeCycleFactory create(TeacherScoreModule module) {
    return new TeacherScoreModule_ProvideLifeCycleFactory(module);
  }

  /**
   * checkNotNull throws a NullPointerException with the message below if the module returns null,
   * so code further down never gets a null lifecycle from here.
   */
  public static LifecycleProvider<ActivityEvent> proxyProvideLifeCycle(TeacherScoreModule module) {
    return Preconditions.checkNotNull(
        module.provideLifeCycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
