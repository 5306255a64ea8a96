/*
 * Supplies the MyContract.View that a MyModule provides. DaggerMyFragmentComponent calls
 * proxyProvideView directly; that method asks the module on each call and throws
 * NullPointerException if the module returns null.
 */
package com.qualaren.ycl.parent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyModule_ProvideViewFactory implements Factory<MyContract.View> {
  private final MyModule module;

  public MyModule_ProvideViewFactory(MyModule module) {
    this.module = module;
  }

  @Override
  public MyContract.View get() {
    return provideInstance(module);
  }

  public static MyContract.View provideInstance(MyModule module) {
    return proxyProvideView(module);
  }

  public static MyModule_ProvideViewFactory create(MyModule module) {
    return new MyModule_ProvideViewFactory(module);
  }

  public static MyContract.View proxyProvideView(MyModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
