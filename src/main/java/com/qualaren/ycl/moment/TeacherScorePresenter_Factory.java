/*
 * Builds a new TeacherScorePresenter from seven providers: the view, an activity lifecycle, three
 * strings, ClazzExExApi and CommonApi. Each get() resolves every provider once and passes the
 * values to the constructor, so each call yields a separate presenter. create() wraps the
 * providers for repeated use, and newTeacherScorePresenter serves callers that already hold the
 * resolved values.
 */
package com.qualaren.ycl.moment;

import com.teltalor.base.http.api.CommonApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.moment.api.ClazzExExApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherScorePresenter_Factory implements Factory<TeacherScorePresenter> {
    private final Provider<TeacherScoreContract.View> mViewProvider;
    private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;
    /**
     * The three String providers share one type, so only their position tells them apart; passing
     * them in a different order would silently swap the ids and the tag.
     */
    private final Provider<String> mHomeworkIdProvider;
    private final Provider<String> scoreTagProvider;
    private final Provider<String> mScoreIdProvider;
    private final Provider<ClazzExExApi> mClazzExExApiProvider;
    private final Provider<CommonApi> mCommonApiProvider;

    /**
     * Stores the providers without resolving them; nothing is fetched until get() runs.
     */
    public TeacherScorePresenter_Factory(Provider<TeacherScoreContract.View> mViewProvider, Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider, Provider<String> mHomeworkIdProvider, Provider<String> scoreTagProvider, Provider<String> mScoreIdProvider, Provider<ClazzExExApi> mClazzExExApiProvider, Provider<CommonApi> mCommonApiProvider) {
        this.mViewProvider = mViewProvider;
        this.mLifecycleProvider = mLifecycleProvider;
        this.mHomeworkIdProvider = mHomeworkIdProvider;
        this.scoreTagProvider = scoreTagProvider;
        this.mScoreIdProvider = mScoreIdProvider;
        this.mClazzExExApiProvider = mClazzExExApiProvider;
        this.mCommonApiProvider = mCommonApiProvider;
    }

    @Override
    public TeacherScorePresenter get() {
        // Forwards to the static builder so that instance and static paths construct the presenter
        // identically.
        return provideInstance(this.mViewProvider, this.mLifecycleProvider, this.mHomeworkIdProvider, this.scoreTagProvider, this.mScoreIdProvider, this.mClazzExExApiProvider, this.mCommonApiProvider);
    }

    public static TeacherScorePresenter provideInstance(Provider<TeacherScoreContract.View> mViewProvider, Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider, Provider<String> mHomeworkIdProvider, Provider<String> scoreTagProvider, Provider<String> mScoreIdProvider, Provider<ClazzExExApi> mClazzExExApiProvider, Provider<CommonApi> mCommonApiProvider) {
        // Providers are resolved left to right in constructor parameter order, one get() each, so
        // a provider that creates objects produces a fresh one for each presenter.
        return new TeacherScorePresenter(mViewProvider.get(), mLifecycleProvider.get(), mHomeworkIdProvider.get(), scoreTagProvider.get(), mScoreIdProvider.get(), mClazzExExApiProvider.get(), mCommonApiProvider.get());
    }

    public static TeacherScorePresenter_Factory create(Provider<TeacherScoreContract.View> mViewProvider, Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider, Provider<String> mHomeworkIdProvider, Provider<String> scoreTagProvider, Provider<String> mScoreIdProvider, Provider<ClazzExExApi> mClazzExExApiProvider, Provider<CommonApi> mCommonApiProvider) {
        return new TeacherScorePresenter_Factory(mViewProvider, mLifecycleProvider, mHomeworkIdProvider, scoreTagProvider, mScoreIdProvider, mClazzExExApiProvider, mCommonApiProvider);
    }

    /**
     * Skips the providers entirely: the caller supplies ready values in the same order the
     * constructor expects, home work id, then tag, then score id.
     */
    public static TeacherScorePresenter newTeacherScorePresenter(TeacherScoreContract.View view, LifecycleProvider<ActivityEvent> lifecycle, String mHomeworkId, String scoreTag, String mScoreId, ClazzExExApi clazzExExApi, CommonApi commonApi) {
        return new TeacherScorePresenter(view, lifecycle, mHomeworkId, scoreTag, mScoreId, clazzExExApi, commonApi);
    }
}
