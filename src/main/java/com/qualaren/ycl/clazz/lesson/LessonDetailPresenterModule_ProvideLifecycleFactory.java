/*
 * Exposes LessonDetailPresenterModule.provideLifecycle() as a Factory for a LifecycleProvider
 * keyed on ActivityEvent, unlike the FragmentEvent lifecycle used by the homework factories. get()
 * and provideInstance both delegate to proxyProvideLifecycle, which re-invokes the module each
 * call.
 */
package com.qualaren.ycl.clazz.lesson;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonDetailPresenterModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final LessonDetailPresenterModule module;

  public LessonDetailPresenterModule_ProvideLifecycleFactory(LessonDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(LessonDetailPresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static LessonDetailPresenterModule_ProvideLifecycleFactory create(LessonDetailPresenterModule module) {
    return new LessonDetailPresenterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(LessonDetailPresenterModule instance) {
    // A null lifecycle throws NullPointerException here, so the presenter never receives null for
    // it.
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
