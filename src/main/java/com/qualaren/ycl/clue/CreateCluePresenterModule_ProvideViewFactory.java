/*
 * Supplies the CreateClueContract.View of a CreateCluePresenterModule, asking the stored module
 * through provideView() on every get().
 */
package com.qualaren.ycl.clue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class CreateCluePresenterModule_ProvideViewFactory
    implements Factory<CreateClueContract.View> {
  private final CreateCluePresenterModule module;

  public CreateCluePresenterModule_ProvideViewFactory(CreateCluePresenterModule module) {
    this.module = module;
  }

  @Override
  public CreateClueContract.View get() {
    return provideInstance(module);
  }

  public static CreateClueContract.View provideInstance(CreateCluePresenterModule module) {
    return proxyProvideView(module);
  }

  public static CreateCluePresenterModule_ProvideViewFactory create(
      CreateCluePresenterModule module) {
    return new CreateCluePresenterModule_ProvideViewFactory(module);
  }

  public static CreateClueContract.View proxyProvideView(CreateCluePresenterModule instance) {
    // Null becomes a NullPointerException with this message, and a non-null view is returned
    // unchanged.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
