/*
 * Supplies the activity LifecycleProvider returned by MyClazzModule.provideLifecycle(). It can be
 * reached through the instance get() or the static proxyProvideLifecycle that
 * DaggerMyClazzComponent calls, and both end at that proxy.
 */
package com.qualaren.ycl.clazz;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyClazzModule_ProvideLifecycleFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final MyClazzModule module;

  public MyClazzModule_ProvideLifecycleFactory(MyClazzModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(MyClazzModule module) {
    return proxyProvideLifecycle(module);
  }

  public static MyClazzModule_ProvideLifecycleFactory create(MyClazzModule module) {
    return new MyClazzModule_ProvideLifecycleFactory(module);
  }

  /**
   * Calls the module on every request and throws NullPointerException with this message when it
   * returns null.
   */
  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(MyClazzModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
