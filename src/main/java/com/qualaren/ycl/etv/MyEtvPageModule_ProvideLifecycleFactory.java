/*
 * Exposes MyEtvPageModule.provideLifecycle as a Factory and through static calls. The path runs
 * get, then provideInstance, then proxyProvideLifecycle, which calls the module and rejects null.
 * The same lifecycle object serves both fragment types that DaggerMyEtvPageComponent injects.
 */
package com.qualaren.ycl.etv;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyEtvPageModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final MyEtvPageModule module;

  public MyEtvPageModule_ProvideLifecycleFactory(MyEtvPageModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  /**
   * Stores nothing between calls. Each call asks the module again, so sharing depends entirely on
   * what provideLifecycle returns.
   */
  public static LifecycleProvider<FragmentEvent> provideInstance(MyEtvPageModule module) {
    return proxyProvideLifecycle(module);
  }

  public static MyEtvPageModule_ProvideLifecycleFactory create(MyEtvPageModule module) {
    return new MyEtvPageModule_ProvideLifecycleFactory(module);
  }

  /**
   * A null lifecycle becomes a NullPointerException with the given message instead of reaching the
   * presenter.
   */
  public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(MyEtvPageModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLifecycle(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
