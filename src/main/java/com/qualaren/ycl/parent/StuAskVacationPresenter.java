/*
 * Holds the current mode and the picked courses and lessons, validates them, and sends one of
 * three leave requests through ParentApi. The view drives it with fetch calls, whose results come
 * back to the view as picker calls. setCourse and setLessons store the picks and echo them back to
 * the view. Network calls run on the io scheduler and deliver on the main thread through
 * ZALoadingApiSubscriber, which is given the view. Mode changes go through setViewType, and each
 * real change is pushed to showView.
 */
package com.qualaren.ycl.parent;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltalor.base.BaseApplication;
import com.teltalor.base.http.ZALoadingApiSubscriber;
import com.teltalor.base.http.ZflApiFunction;
import com.teltalor.base.http.ZflBaseApiResult;
import com.teltalor.reventon.util.ResUtils;
import com.qualaren.ycl.parent.bean.CourseBean;
import com.qualaren.ycl.parent.bean.LessonBean;
import com.qualaren.ycl.parent.http.ParentApi;
import com.qualaren.ycl.parent.http.resp.CourseResp;
import com.qualaren.ycl.parent.http.resp.LessonResp;
import com.qualaren.ycl.user_api.UserProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StuAskVacationPresenter implements StuAskVacationContract.Presenter {

    /**
     * FULL sends a source lesson and a destination lesson, SOURCE_BU sends only a source lesson,
     * and SOURCE_FROZEN sends neither, only the reason.
     */
    public static final int STU_VIEW_FULL = 1;
    public static final int STU_VIEW_SOURCE_BU = 2;
    public static final int STU_VIEW_SOURCE_FROZEN = 3;

    private int mViewType = STU_VIEW_FULL;

    private StuAskVacationContract.View mView;
    private ParentApi mApi;

    private CourseBean mSourceCourse;
    /**
     * Both lesson lists may hold several entries, but submit sends only the first entry of each.
     */
    private List<LessonBean> mSourceLessons;

    private CourseBean mDestCourse;
    private List<LessonBean> mDestLessons;

    StuAskVacationPresenter(StuAskVacationContract.View view) {
        this.mView = view;

        this.mApi = new ParentApi(BaseApplication.getInstance()
                .getApplicationComponent()
                .getRetrofit());
    }

    @Override
    public void submit(String holidayType, String holidayReason) {
        // Checks run in order and stop at the first failure: source course and lessons (all modes
        // but frozen), then destination lessons (full only), then reason. For example, in
        // SOURCE_BU with a course but no lessons, the missing-course message shows and no request
        // is made.
        if (this.mViewType != STU_VIEW_SOURCE_FROZEN) {
            if (this.mSourceCourse == null) {
                mView.showError(ResUtils.getString(R.string.parent_stu_ask_vacation_missing_course));
                return;
            }

            if (this.mSourceLessons == null || this.mSourceLessons.isEmpty()) {
                mView.showError(ResUtils.getString(R.string.parent_stu_ask_vacation_missing_course));
                return;
            }
        }

        if (this.mViewType == STU_VIEW_FULL) {
            if (this.mDestLessons == null || this.mDestLessons.isEmpty()) {
                mView.showError(ResUtils.getString(R.string.parent_stu_ask_vacation_mission_dest_course));
                return;
            }
        }

        // Frozen mode does not require a reason here.
        if (mViewType == STU_VIEW_FULL || mViewType == STU_VIEW_SOURCE_BU) {
            if (TextUtils.isEmpty(holidayReason)) {
                mView.showError(ResUtils.getString(R.string.parent_stu_ask_vacation_mission_reason));
                return;
            }
        }

        // The name comes from the user service found through ARouter and is sent with every
        // request type.
        String userName = ((UserProvider) ARouter.getInstance()
                .navigation(UserProvider.class))
                .getUser()
                .getName();

        Observable<ZflBaseApiResult<Object>> observable = null;

        if (this.mViewType == STU_VIEW_FULL) {
            observable = this.mApi.askVacation(userName, this.mSourceLessons.get(0), this.mDestLessons.get(0), holidayType, holidayReason);
        } else if (this.mViewType == STU_VIEW_SOURCE_FROZEN) {
            observable = this.mApi.askFrozenVacation(userName, holidayReason);
        } else if (this.mViewType == STU_VIEW_SOURCE_BU) {
            observable = this.mApi.askOneVacation(userName, this.mSourceLessons.get(0), holidayType, holidayReason);
        }

        // Returns without a request when the mode is none of the three constants.
        if (observable == null) return;

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZALoadingApiSubscriber<ZflBaseApiResult<Object>>(this.mView) {
                    @Override
                    public void onApiNext(ZflBaseApiResult<Object> itemList) {
                        // A response that arrives but reports failure shows its own message.
                        if (itemList.isSuccess()) mView.showSubmitSuccess();
                        else mView.showError(itemList.getMessage());
                    }
                });
    }

    @Override
    public void attach() {
        // Pushes the initial mode, which is FULL unless setViewType ran first.
        this.mView.showView(this.mViewType);
    }

    @Override
    public void setViewType(int viewType) {
        // A call with the same mode returns early, so showView is not re-run; for example, tapping
        // the left tab while already in FULL does nothing.
        if (mViewType == viewType) return;

        this.mViewType = viewType;
        this.mView.showView(viewType);
    }

    public int getViewType() {
        return mViewType;
    }

    @Override
    public void fetchCourses(boolean isSource) {

        // Destination courses are offered per source course, so a source course is needed first;
        // its defId keys fetchSwapCourses.
        if (!isSource && (mSourceCourse == null)) {
            mView.showError(ResUtils.getString(R.string.parent_stu_ask_vacation_missing_course));
            return;
        }

        Observable<ZflBaseApiResult<List<CourseResp>>> observable = isSource ? this.mApi.fetchCourses() : this.mApi.fetchSwapCourses(this.mSourceCourse.getDefId());

        // ZflApiFunction turns the wrapped response into its list of CourseResp, and each entry is
        // then converted into a CourseBean.
        observable.map(new ZflApiFunction<>())
                .flatMap(courseResps -> {
                    List<CourseBean> beans = new ArrayList<>();
                    for (CourseResp resp : courseResps) beans.add(new CourseBean(resp));

                    return Observable.just(beans);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZALoadingApiSubscriber<List<CourseBean>>(mView) {
                    @Override
                    public void onApiNext(List<CourseBean> itemList) {
                        mView.showCoursePicker(itemList, isSource);
                    }
                });
    }

    @Override
    public void fetchLessons(boolean isSource) {

        if (isSource && this.mSourceCourse == null) {
            mView.showError(ResUtils.getString(R.string.parent_stu_ask_vacation_missing_course));
            return;
        }

        if (!isSource && this.mDestCourse == null) {
            mView.showError(ResUtils.getString(R.string.parent_stu_ask_vacation_mission_dest_course));
            return;
        }

        // Destination lessons come from the destination course's defId through the swap endpoint.
        long defId = isSource ? this.mSourceCourse.getDefId() : this.mDestCourse.getDefId();
        Observable<ZflBaseApiResult<List<LessonResp>>> observable = isSource ? this.mApi.fetchLessons(defId) : this.mApi.fetchSwapLessons(defId);

        observable.map(new ZflApiFunction<>())
                .flatMap(courseResps -> {
                    List<LessonBean> beans = new ArrayList<>();
                    for (LessonResp resp : courseResps) beans.add(new LessonBean(resp));

                    return Observable.just(beans);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZALoadingApiSubscriber<List<LessonBean>>(mView) {
                    @Override
                    public void onApiNext(List<LessonBean> itemList) {
                        // Multi-select is requested only in the frozen mode.
                        mView.showCourseLessonPicker(itemList, isSource, mViewType == STU_VIEW_SOURCE_FROZEN);
                    }
                });
    }

    @Override
    public void setCourse(CourseBean course, boolean isSourceCourse) {
        // Changing the source course clears the lessons and swap target picked for the previous
        // course; changing the swap course clears the swap lessons.
        if (isSourceCourse) {
            this.mSourceCourse = course;
            this.mSourceLessons = null;
            this.mDestCourse = null;
            this.mDestLessons = null;
            this.mView.showPickedLessons(new ArrayList<>(), true);
            this.mView.showPickedCourse(null, false);
        } else {
            this.mDestCourse = course;
            this.mDestLessons = null;
        }
        // Runs for both sides: it clears the destination lesson label, then shows the new course
        // on its own side.
        this.mView.showPickedLessons(new ArrayList<>(), false);
        this.mView.showPickedCourse(course, isSourceCourse);
    }

    @Override
    public void setLessons(List<LessonBean> lessons, boolean isSourceLesson) {
        // Stores the given list itself; an empty list is accepted here but fails submit's
        // emptiness check.
        if (isSourceLesson) this.mSourceLessons = lessons;
        else this.mDestLessons = lessons;
        mView.showPickedLessons(lessons, isSourceLesson);
    }

    @Override
    public void detach() {

    }
}
