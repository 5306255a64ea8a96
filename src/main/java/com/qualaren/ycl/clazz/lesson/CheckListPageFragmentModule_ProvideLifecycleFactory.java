/*
 * Supplies the FragmentEvent lifecycle provider from a CheckListPageFragmentModule, in the same
 * way the StuClazzDetailModule factory supplies the ActivityEvent one. The factory object holds
 * only the module. The value comes from provideLifecycle() each time get() runs, by way of
 * provideInstance and proxyProvideLifecycle.
 */
package com.qualaren.ycl.clazz.lesson;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckListPageFragmentModule_ProvideLifecycleFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final CheckListPageFragmentModule module;

  public CheckListPageFragmentModule_ProvideLifecycleFactory(CheckListPageFragmentModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<FragmentEvent> provideInstance(CheckListPageFragmentModule module) {
    return proxyProvideLifecycle(module);
  }

  public static CheckListPageFragmentModule_ProvideLifecycleFactory create(CheckListPageFragmentModule module) {
    return new CheckListPageFragmentModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<FragmentEvent> proxyProvideLifecycle(CheckListPageFragmentModule instance) {
    // Rejects null with a NullPointerException carrying this message, so a module that returns
    // null fails before any presenter is built.
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
