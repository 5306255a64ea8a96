/*
 * Wires a MainActivity to a MainPresenter built from MainPresenterModule's view and lifecycle. The
 * Builder requires both a MainPresenterModule and an ApplicationComponent before build(), and each
 * inject() call constructs and assigns a new presenter.
 */
package com.qualaren.ycl.parent;

import com.teltalor.base.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerMainActivityComponent implements MainActivityComponent {
    private MainPresenterModule mainPresenterModule;

    public static Builder builder() {
        return new Builder();
    }

    private DaggerMainActivityComponent(Builder builder) {
        initialize(builder);
    }

    private MainPresenter getMainPresenter() {
        // The view and lifecycle are each null-checked by their proxy methods in that order, so a
        // null view fails before the lifecycle is read.
        return new MainPresenter(MainPresenterModule_ProvideViewFactory.proxyProvideView(this.mainPresenterModule), MainPresenterModule_ProvideLifecycleFactory.proxyProvideLifecycle(this.mainPresenterModule));
    }

    /**
     * Only the presenter module is copied from the builder, since it is all the presenter
     * construction reads.
     */
    private void initialize(Builder builder) {
        this.mainPresenterModule = builder.mainPresenterModule;
    }

    @Override
    public void inject(MainActivity activity) {
        injectMainActivity(activity);
    }

    /**
     * The presenter is created at injection time, so the module must be able to supply its view
     * and lifecycle when inject() is called.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
        return instance;
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;
        private MainPresenterModule mainPresenterModule;

        private Builder() {}

        /**
         * Neither dependency may be missing: mainPresenterModule is checked first, then
         * applicationComponent, and each failure throws IllegalStateException naming the class.
         */
        public MainActivityComponent build() {
            if (this.mainPresenterModule == null) {
                throw new IllegalStateException(MainPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (this.applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainActivityComponent(this);
        }

        public Builder mainPresenterModule(MainPresenterModule mainPresenterModule) {
            // A null module is rejected immediately by checkNotNull.
            this.mainPresenterModule = Preconditions.checkNotNull(mainPresenterModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
