/*
 * Component for the approve list fragment, created through its Builder. build() requires an
 * ApplicationComponent and throws IllegalStateException when none was set. The module setter only
 * checks its argument for null and keeps nothing.
 */
package com.qualaren.ycl.teacher.approve;

import com.teltalor.base.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerApproveListPageFragmentComponent implements ApproveListPageFragmentComponent {
    private DaggerApproveListPageFragmentComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ApproveListPageFragment fragment) {
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public ApproveListPageFragmentComponent build() {
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerApproveListPageFragmentComponent(this);
        }

        @Deprecated
        public Builder approveListPagePresenterModule(ApproveListPagePresenterModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent component) {
            // checkNotNull rejects null here, so the check in build() fires only when this setter
            // was never called.
            applicationComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
