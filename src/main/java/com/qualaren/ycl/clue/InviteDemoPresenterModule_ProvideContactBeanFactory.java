/*
 * Supplies the ContactBean from an InviteDemoPresenterModule. The Factory form keeps the module
 * and reads it on each get(), while the static forms take the module as an argument. Every path
 * ends in proxyProvideContactBean.
 */
package com.qualaren.ycl.clue;

import com.teltalor.base.bean.ContactBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteDemoPresenterModule_ProvideContactBeanFactory
    implements Factory<ContactBean> {
  private final InviteDemoPresenterModule module;

  public InviteDemoPresenterModule_ProvideContactBeanFactory(InviteDemoPresenterModule module) {
    this.module = module;
  }

  @Override
  public ContactBean get() {
    return provideInstance(module);
  }

  public static ContactBean provideInstance(InviteDemoPresenterModule module) {
    return proxyProvideContactBean(module);
  }

  public static InviteDemoPresenterModule_ProvideContactBeanFactory create(
      InviteDemoPresenterModule module) {
    return new InviteDemoPresenterModule_ProvideContactBeanFactory(module);
  }

  /**
   * A null from provideContactBean throws a NullPointerException with this message, so the
   * presenter never receives a null contact bean.
   */
  public static ContactBean proxyProvideContactBean(InviteDemoPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContactBean(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
