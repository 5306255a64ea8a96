/*
 * Supplies the ActivityEvent lifecycle provider held by a StuClazzDetailModule to the dependency
 * graph. get() forwards to provideInstance, which forwards to proxyProvideLifecycle, and that last
 * method calls the module and rejects a null result. Every path through the factory therefore
 * fails fast instead of handing on null.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StuClazzDetailModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final StuClazzDetailModule module;

  public StuClazzDetailModule_ProvideLifecycleFactory(StuClazzDetailModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(StuClazzDetailModule module) {
    return proxyProvideLifecycle(module);
  }

  public static StuClazzDetailModule_ProvideLifecycleFactory create(StuClazzDetailModule module) {
    return new StuClazzDetailModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(StuClazzDetailModule instance) {
    // Throws a NullPointerException with this message when provideLifecycle() returns null.
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
