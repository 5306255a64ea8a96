/*
 * Supplies the Activity from a CreateCluePresenterModule to Dagger. get, provideInstance and
 * proxyProvideActivity all end in the module's provideActivity, and create wraps a module in a new
 * factory. Nothing is cached, so every get asks the module again.
 */
package com.qualaren.ycl.clue;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class CreateCluePresenterModule_ProvideActivityFactory implements Factory<Activity> {
  private final CreateCluePresenterModule module;

  public CreateCluePresenterModule_ProvideActivityFactory(CreateCluePresenterModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideInstance(module);
  }

  public static Activity provideInstance(CreateCluePresenterModule module) {
    return proxyProvideActivity(module);
  }

  public static CreateCluePresenterModule_ProvideActivityFactory create(
      CreateCluePresenterModule module) {
    return new CreateCluePresenterModule_ProvideActivityFactory(module);
  }

  public static Activity proxyProvideActivity(CreateCluePresenterModule instance) {
    // A null from provideActivity throws here with this message rather than entering the graph.
    return Preconditions.checkNotNull(
        instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
