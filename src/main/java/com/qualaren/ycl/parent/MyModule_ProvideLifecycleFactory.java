/*
 * Supplies the fragment-event LifecycleProvider held by a MyModule. DaggerMyFragmentComponent
 * calls the static proxyProvideLifecycle directly with its module, while the instance route from
 * get reaches the same method through provideInstance.
 */
package com.qualaren.ycl.parent;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyModule_ProvideLifecycleFactory
    implements Factory<LifecycleProvider<FragmentEvent>> {
  private final MyModule module;

  public MyModule_ProvideLifecycleFactory(MyModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<FragmentEvent> provideInstance(MyModule module) {
    return proxyProvideLifecycle(module);
  }

  public static MyModule_ProvideLifecycleFactory create(MyModule module) {
    return new MyModule_ProvideLifecycleFactory(module);
  }

  /**
   * Each call asks the module again, and a null return throws NullPointerException with the
   * message shown.
   */
  public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(MyModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
