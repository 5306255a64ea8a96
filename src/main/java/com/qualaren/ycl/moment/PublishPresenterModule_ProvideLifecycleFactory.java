/*
 * Supplies a LifecycleProvider<ActivityEvent> by calling PublishPresenterModule.provideLifecycle()
 * on every get(), with provideInstance and proxyProvideLifecycle as the static steps in between.
 * Its type matches the mLifecycleProvider input of PublishPresenter_Factory.
 */
package com.qualaren.ycl.moment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishPresenterModule_ProvideLifecycleFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final PublishPresenterModule module;

  public PublishPresenterModule_ProvideLifecycleFactory(PublishPresenterModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return provideInstance(module);
  }

  public static LifecycleProvider<ActivityEvent> provideInstance(PublishPresenterModule module) {
    return proxyProvideLifecycle(module);
  }

  public static PublishPresenterModule_ProvideLifecycleFactory create(PublishPresenterModule module) {
    return new PublishPresenterModule_ProvideLifecycleFactory(module);
  }

  /**
   * checkNotNull throws a NullPointerException with the message below if the module yields null,
   * so no presenter receives a missing lifecycle from this path.
   */
  public static LifecycleProvider<ActivityEvent> proxyProvideLifecycle(
      PublishPresenterModule module) {
    return Preconditions.checkNotNull(
        module.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
