/*
 * Supplies the ActivityEvent lifecycle provider of a CreateCluePresenterModule. get() passes the
 * stored module through provideInstance to proxyProvideLifecycle, which calls provideLifecycle()
 * each time.
 */
package com.qualaren.ycl.clue;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class CreateCluePresenterModule_ProvideLifecycleFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final CreateCluePresenterModule module;

  public CreateCluePresenterModule_ProvideLifecycleFactory(CreateCluePresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(CreateCluePresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static CreateCluePresenterModule_ProvideLifecycleFactory create(
      CreateCluePresenterModule module) {
    return new CreateCluePresenterModule_ProvideLifecycleFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(
      CreateCluePresenterModule instance) {
    // A null lifecycle is rejected here with a NullPointerException carrying this message, so a
    // null never leaves this factory.
    return Preconditions.checkNotNull(
        instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
