/*
 * Exposes a LessonHomeworkModule's RxLifecycle ActivityEvent provider as a Factory. The instance
 * get(), the static provideInstance and the static proxy form a chain: each calls the next, and
 * the last one asks the module. Callers holding only a module can therefore skip creating a
 * factory object.
 */
package com.qualaren.ycl.moment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LessonHomeworkModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final LessonHomeworkModule module;

  public LessonHomeworkModule_ProvideLifecycleFactory(LessonHomeworkModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(LessonHomeworkModule module) {
    return proxyProvideLifecycle(module);
  }

  public static LessonHomeworkModule_ProvideLifecycleFactory create(LessonHomeworkModule module) {
    return new LessonHomeworkModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(LessonHomeworkModule instance) {
    // Fails fast with NullPointerException if the module returns no lifecycle. A presenter built
    // without a lifecycle would otherwise fail later.
    return Preconditions.checkNotNull(
        instance.provideLifecycle(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
