/*
 * Assigns a ScheduleListPresenter to an activity's mPresenter field, taken either from a stored
 * Provider through injectMembers or passed straight to the static injectMPresenter.
 */
package com.qualaren.ycl.schedule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleListActivity_MembersInjector implements MembersInjector<ScheduleListActivity> {

    private final Provider<ScheduleListPresenter> mPresenterProvider;

    public ScheduleListActivity_MembersInjector(Provider<ScheduleListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ScheduleListActivity> create(Provider<ScheduleListPresenter> mPresenterProvider) {
        return new ScheduleListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ScheduleListActivity instance) {
        // The provider is resolved once per injection, so whether activities share a presenter
        // depends only on what this provider returns.
        injectMPresenter(instance,mPresenterProvider.get());
    }

    public static void injectMPresenter(ScheduleListActivity instance, ScheduleListPresenter mPresenter) {
        // The field is written directly, so mPresenter must be visible within this package and
        // cannot be private.
        instance.mPresenter = mPresenter;
    }
}
