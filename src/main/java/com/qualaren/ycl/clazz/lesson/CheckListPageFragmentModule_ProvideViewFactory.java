/*
 * Supplies the CheckListPageContract.View from a CheckListPageFragmentModule.
 * DaggerCheckListPageFragmentComponent calls the static proxyProvideView directly, while get()
 * serves callers that hold the factory object.
 */
package com.qualaren.ycl.clazz.lesson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckListPageFragmentModule_ProvideViewFactory implements Factory<CheckListPageContract.View> {
  private final CheckListPageFragmentModule module;

  public CheckListPageFragmentModule_ProvideViewFactory(CheckListPageFragmentModule module) {
    this.module = module;
  }

  @Override
  public CheckListPageContract.View get() {
    return provideInstance(module);
  }

  public static CheckListPageContract.View provideInstance(CheckListPageFragmentModule module) {
    return proxyProvideView(module);
  }

  public static CheckListPageFragmentModule_ProvideViewFactory create(CheckListPageFragmentModule module) {
    return new CheckListPageFragmentModule_ProvideViewFactory(module);
  }

  public static CheckListPageContract.View proxyProvideView(CheckListPageFragmentModule instance) {
    // The check turns a null view into an immediate NullPointerException with this message,
    // instead of producing a presenter that holds null.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
