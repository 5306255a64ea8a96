/*
 * Wires an ArrangeListPageFragment by setting its mPresenter field to a new
 * ArrangeListPagePresenter. The Builder collects an ArrangeListPagePresenterModule and an
 * ApplicationComponent, build() requires both, and the component keeps the module. Each inject
 * call asks the module for a view, a lifecycle and a clazz bean and constructs the presenter from
 * them. No presenter is cached, so two inject calls give two presenters and call the module
 * methods twice.
 */
package com.qualaren.ycl.clazz;

import com.teltalor.base.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerArrangeListPageFragmentComponent
    implements ArrangeListPageFragmentComponent {
  private ArrangeListPagePresenterModule arrangeListPagePresenterModule;

  private DaggerArrangeListPageFragmentComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view and lifecycle go through the factories' proxy methods, which reject null, while
   * provideClazzBean is called directly with no null check.
   */
  private ArrangeListPagePresenter getArrangeListPagePresenter() {
    return new ArrangeListPagePresenter(
        ArrangeListPagePresenterModule_ProvideViewFactory.proxyProvideView(
            arrangeListPagePresenterModule),
        ArrangeListPagePresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(
            arrangeListPagePresenterModule),
        arrangeListPagePresenterModule.provideClazzBean());
  }

  private void initialize(final Builder builder) {
    this.arrangeListPagePresenterModule = builder.arrangeListPagePresenterModule;
  }

  @Override
  public void inject(ArrangeListPageFragment arrangeListPageFragment) {
    injectArrangeListPageFragment(arrangeListPageFragment);
  }

  private ArrangeListPageFragment injectArrangeListPageFragment(
      ArrangeListPageFragment instance) {
    // Returns the same fragment it received, after its field has been set.
    ArrangeListPageFragment_MembersInjector.injectMPresenter(
        instance, getArrangeListPagePresenter());
    return instance;
  }

  public static final class Builder {
    private ArrangeListPagePresenterModule arrangeListPagePresenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The checks run in this order, so when neither value was set the exception names the
     * presenter module.
     */
    public ArrangeListPageFragmentComponent build() {
      if (arrangeListPagePresenterModule == null) {
        throw new IllegalStateException(
            ArrangeListPagePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerArrangeListPageFragmentComponent(this);
    }

    public Builder arrangeListPagePresenterModule(
        ArrangeListPagePresenterModule arrangeListPagePresenterModule) {
      // Null is rejected here at the setter, so build() can only fail for a value that was never
      // supplied.
      this.arrangeListPagePresenterModule =
          Preconditions.checkNotNull(arrangeListPagePresenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
