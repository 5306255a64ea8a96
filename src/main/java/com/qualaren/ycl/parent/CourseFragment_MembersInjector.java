/*
 * Assigns a CoursePresenter to the mPresenter field of a CourseFragment. injectMembers takes a
 * fresh value from the provider on each call, and the static injectMPresenter lets a component
 * assign a presenter it built itself.
 */
package com.qualaren.ycl.parent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
    private final Provider<CoursePresenter> mPresenterProvider;

    public CourseFragment_MembersInjector(Provider<CoursePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CourseFragment> create(Provider<CoursePresenter> mPresenterProvider) {
        return new CourseFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CourseFragment instance) {
        // Each injection calls get() once, so two fragments receive separate presenters unless the
        // provider itself shares one.
        injectMPresenter(instance, this.mPresenterProvider.get());
    }

    public static void injectMPresenter(CourseFragment instance, CoursePresenter mPresenter) {
        // Writes the field directly, so mPresenter must stay accessible from this package.
        instance.mPresenter = mPresenter;
    }
}
