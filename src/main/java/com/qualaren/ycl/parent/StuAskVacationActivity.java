/*
 * Collects a student leave request in one of three modes chosen by the presenter, and renders
 * whichever mode the presenter reports through showView. Clicks on the course and lesson rows ask
 * the presenter to fetch lists. The presenter returns them to showCoursePicker or
 * showCourseLessonPicker. The picked item goes back through setCourse or setLessons, which call
 * showPickedCourse and showPickedLessons to fill the labels. The presenter owns all picked data;
 * the activity only keeps view state, such as which holiday-type and makeup button is selected.
 * Confirm hands the holiday type and reason to the presenter's submit, and showSubmitSuccess
 * closes the screen after a delay.
 */
package com.qualaren.ycl.parent;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltalor.base.view.dialog.YCLSimpleOptionsDialog;
import com.teltalor.reventon.mvp.BaseMvpActivity;
import com.teltalor.reventon.ui.view.dialog.CheckOptionsDialog;
import com.teltalor.reventon.ui.view.dialog.OptionsBean;
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog;
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu;
import com.teltalor.reventon.util.ResUtils;
import com.teltalor.reventon.util.ToastUtils;
import com.qualaren.ycl.parent.bean.CourseBean;
import com.qualaren.ycl.parent.bean.LessonBean;
import com.qualaren.ycl.parent.event.StuVacationAskedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/parent/stu/ask/vacation")
public class StuAskVacationActivity extends BaseMvpActivity implements StuAskVacationContract.View, View.OnClickListener {

    private TextView mInfoTV;
    private TextView mCourseTV;
    private TextView mLessonTV;
    /**
     * Two tabs: a click on the left one asks the presenter for the full mode and a click on the
     * right one for the frozen mode, while switchSelectedUI keeps exactly one of them highlighted.
     */
    private TextView mLeftTV;
    private TextView mRightTV;
    /**
     * The S and B buttons choose between a makeup with the destination block (S) and one without
     * it (B); see switchMakeupUI.
     */
    private TextView mMakeupSTV;
    private TextView mMakeupBTV;
    /**
     * Whichever of these two is selected decides the holiday type sent on submit: "H" when H is
     * selected, otherwise "T".
     */
    private TextView mHolidayTTV;
    private TextView mHolidayHTV;
    private TextView mDestCourseTV;
    private TextView mDestLessonTV;

    /**
     * Created in initData; row, tab and confirm clicks are forwarded to it.
     */
    private StuAskVacationPresenter mPresenter;

    private EditText mHolidayReasonEdit;

    @Override
    protected int getLayoutResource() {
        return R.layout.parent_activity_stu_ask_vacation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.tv_back).setOnClickListener(v -> sendBackKeyEvent());

        this.mInfoTV = findViewById(R.id.tv_info);
        this.mCourseTV = findViewById(R.id.tv_course);
        this.mDestCourseTV = findViewById(R.id.tv_DestCourse);
        this.mLessonTV = findViewById(R.id.tv_lesson);
        this.mDestLessonTV = findViewById(R.id.tv_destLesson);
        this.mLeftTV = findViewById(R.id.tv_left);
        this.mRightTV = findViewById(R.id.tv_right);
        this.mMakeupBTV = findViewById(R.id.tv_makeupB);
        this.mMakeupSTV = findViewById(R.id.tv_makeupS);
        this.mHolidayHTV = findViewById(R.id.tv_holidayH);
        this.mHolidayTTV = findViewById(R.id.tv_holidayT);

        // Starting state: S makeup with the destination block shown, holiday type T, and the left
        // tab highlighted.
        switchMakeupUI(false);
        switchHolidayUI(false);
        switchSelectedUI(true);

        this.mLeftTV.setOnClickListener(this);
        this.mRightTV.setOnClickListener(this);
        this.mMakeupSTV.setOnClickListener(this);
        this.mMakeupBTV.setOnClickListener(this);
        this.mHolidayTTV.setOnClickListener(this);
        this.mHolidayHTV.setOnClickListener(this);

        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.ll_course).setOnClickListener(this);
        findViewById(R.id.ll_lesson).setOnClickListener(this);
        findViewById(R.id.ll_destCourse).setOnClickListener(this);
        findViewById(R.id.ll_destLesson).setOnClickListener(this);
        this.mHolidayReasonEdit = findViewById(R.id.edit_reason);
    }

    /**
     * The chosen tab gets white text and the other gets the accent colour, and the info line
     * switches with it; this only changes looks, because the mode itself lives in the presenter.
     */
    private void switchSelectedUI(boolean isLeft) {
        this.mInfoTV.setText(isLeft ? R.string.parent_stu_ask_vacation_info_left : R.string.parent_stu_ask_vacation_info_right);
        this.mLeftTV.setSelected(isLeft);
        this.mLeftTV.setTextColor(ResUtils.getColor(isLeft ? R.color.reventon_white : R.color.reventon_00aecb));
        this.mRightTV.setSelected(!isLeft);
        this.mRightTV.setTextColor(ResUtils.getColor(isLeft ? R.color.reventon_00aecb : R.color.reventon_white));

    }

    /**
     * Choosing the "B" makeup hides the destination block and moves the presenter to
     * STU_VIEW_SOURCE_BU. Choosing "S" shows it again and moves the presenter back to
     * STU_VIEW_FULL once the presenter exists.
     */
    private void switchMakeupUI(boolean isMakeupBig) {
        this.mMakeupBTV.setSelected(isMakeupBig);
        this.mMakeupSTV.setSelected(!isMakeupBig);
        findViewById(R.id.ll_dest).setVisibility(isMakeupBig ? View.GONE : View.VISIBLE);

        if (isMakeupBig) {
            this.mPresenter.setViewType(StuAskVacationPresenter.STU_VIEW_SOURCE_BU);
        } else if (this.mPresenter != null) {
            this.mPresenter.setViewType(StuAskVacationPresenter.STU_VIEW_FULL);
        }
    }

    private void switchHolidayUI(boolean isHolidayH) {
        this.mHolidayTTV.setSelected(!isHolidayH);
        this.mHolidayHTV.setSelected(isHolidayH);
    }

    /**
     * Defaults to "T" because initViews selects the T button first.
     */
    private String getHolidayType() {
        return this.mHolidayHTV.isSelected() ? "H" : "T";
    }

    /**
     * May be empty; the presenter rejects an empty reason in the full and source-only modes but
     * not in the frozen mode.
     */
    private String getHolidayReason() {
        return this.mHolidayReasonEdit.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Rows come in pairs: true targets the source course or lesson being left, and false
        // targets the destination it is swapped to.
        if (id == R.id.ll_course) mPresenter.fetchCourses(true);
        else if (id == R.id.ll_lesson) mPresenter.fetchLessons(true);
        else if (id == R.id.ll_destCourse) mPresenter.fetchCourses(false);
        else if (id == R.id.ll_destLesson) mPresenter.fetchLessons(false);
        else if (id == R.id.tv_left) mPresenter.setViewType(StuAskVacationPresenter.STU_VIEW_FULL);
        else if (id == R.id.tv_right) mPresenter.setViewType(StuAskVacationPresenter.STU_VIEW_SOURCE_FROZEN);
        else if (id == R.id.tv_confirm) mPresenter.submit(getHolidayType(), getHolidayReason());
        else if (id == R.id.tv_makeupS) switchMakeupUI(false);
        else if (id == R.id.tv_makeupB) switchMakeupUI(true);
        else if (id == R.id.tv_holidayT) switchHolidayUI(false);
        else if (id == R.id.tv_holidayH) switchHolidayUI(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.mPresenter = new StuAskVacationPresenter(this);
        // attach makes the presenter push its current mode (FULL at start) to showView, so the
        // layout matches the presenter's state.
        this.mPresenter.attach();
    }

    @Override
    public void showView(int viewType) {
        // Frozen shows only the reason block and highlights the right tab. Source-only shows the
        // course, lesson, switch and reason blocks but hides the destination block, and it leaves
        // the tab highlight as it is. Any other value, including FULL, shows every block and
        // highlights the left tab.
        if (viewType == StuAskVacationPresenter.STU_VIEW_SOURCE_FROZEN) {
            switchSelectedUI(false);
            findViewById(R.id.ll_course).setVisibility(View.GONE);
            findViewById(R.id.ll_lesson).setVisibility(View.GONE);
            findViewById(R.id.ll_switch).setVisibility(View.GONE);
            findViewById(R.id.ll_dest).setVisibility(View.GONE);
            findViewById(R.id.ll_reason).setVisibility(View.VISIBLE);
        } else if (viewType == StuAskVacationPresenter.STU_VIEW_SOURCE_BU) {
            findViewById(R.id.ll_course).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_lesson).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_switch).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_dest).setVisibility(View.GONE);
            findViewById(R.id.ll_reason).setVisibility(View.VISIBLE);
        } else {
            switchSelectedUI(true);
            findViewById(R.id.ll_course).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_lesson).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_switch).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_dest).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_reason).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCoursePicker(List<CourseBean> course, boolean isSourceCourse) {
        // An empty list shows an error and opens no dialog.
        if (course.isEmpty()) {
            showError("暂无可选课程");
            return;
        }

        List menus = new ArrayList<>();
        for (CourseBean bean : course) {
            SimpleOptionMenu menu = new SimpleOptionMenu();
            // The tag is the list index and is what the click listener receives. With indexOf, a
            // duplicate bean gets the tag of its first copy.
            menu.setTag(course.indexOf(bean));
            menu.setText(bean.getDefName());

            menus.add(menu);
        }

        SimpleOptionsDialog dialog = new YCLSimpleOptionsDialog.Builder().setOptionMenus(menus)
                .setOnOptionClickListener((dialogs, tag) -> {
                    // The tag is the list index, so course.get(tag) recovers the clicked bean; the
                    // presenter then resets the selections that depend on it.
                    mPresenter.setCourse(course.get(tag), isSourceCourse);

                    dialogs.dismiss();
                })
                .build();

        dialog.showNow(getSupportFragmentManager(), "请选择");
    }

    @Override
    public void showCourseLessonPicker(List<LessonBean> lesson, boolean isSourceCourse, boolean pickMultiple) {
        // pickMultiple is true only when the presenter is in the frozen mode. In that mode a
        // checkbox dialog is used. Otherwise a single-choice menu is shown, and its pick is still
        // wrapped in a one-element list, so setLessons always receives a list.
        if (lesson.isEmpty()) {
            showError("暂无可选课程");
            return;
        }

        if (pickMultiple) {
            List<OptionsBean> list = new ArrayList<>();

            for (LessonBean bean : lesson) {
                list.add(new OptionsBean(bean.getId(), bean.getName(), bean.getIntro(), false, null));
            }

            CheckOptionsDialog dialog = new CheckOptionsDialog("请选择课节",
                    list, (options) -> {
                // Checked options are matched back to lessons by id, so the result keeps the order
                // of the lesson list. For example, lessons with ids a, b and c, with c and a
                // checked, give [a, c]. If nothing is checked, the result is an empty list, which
                // is passed on as it is.
                List<String> selectedIds = new ArrayList<>();
                List<LessonBean> beans = new ArrayList<>();
                for (OptionsBean bean : options) {
                    if (bean.getChecked()) selectedIds.add(bean.getId());
                }
                for (LessonBean bea : lesson) {
                    if (selectedIds.contains(bea.getId())) beans.add(bea);
                }

                this.mPresenter.setLessons(beans, isSourceCourse);
                // The callback is a Kotlin function type, so from Java it must return
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            });

            dialog.show(getSupportFragmentManager(), "请选择课节");
        } else {

            List menus = new ArrayList<>();
            for (LessonBean bean : lesson) {
                SimpleOptionMenu menu = new SimpleOptionMenu();
                // Uses the same index-tag scheme as the course picker, but the menu shows the
                // lesson intro rather than its name.
                menu.setTag(lesson.indexOf(bean));
                menu.setText(bean.getIntro());

                menus.add(menu);
            }

            SimpleOptionsDialog dialog = new YCLSimpleOptionsDialog.Builder().setOptionMenus(menus)
                    .setOnOptionClickListener((dialogs, tag) -> {
                        LessonBean bea = lesson.get(tag);
                        List<LessonBean> beans = new ArrayList<>();
                        beans.add(bea);

                        this.mPresenter.setLessons(beans, isSourceCourse);
                        dialogs.dismiss();
                    })
                    .build();

            dialog.showNow(getSupportFragmentManager(), "请选择课节");
        }

    }

    @Override
    public void showPickedCourse(CourseBean course, boolean isSourceCourse) {
        // A null course is handled only on the destination side, where it clears the label; the
        // presenter passes null there when the source course changes.
        if (isSourceCourse) this.mCourseTV.setText(course.getDefName());
        else this.mDestCourseTV.setText(course == null ? "" : course.getDefName());
    }

    @Override
    public void showPickedLessons(List<LessonBean> lessons, boolean isSourceLesson) {

        // Intros are joined with no separator, so intros "X" and "Y" show as "XY"; an empty list
        // clears the label.
        StringBuilder builder = new StringBuilder();
        for (LessonBean lessonBean : lessons) builder.append(lessonBean.getIntro());

        if (isSourceLesson) this.mLessonTV.setText(builder.toString());
        else this.mDestLessonTV.setText(builder.toString());
    }

    @Override
    public void showSubmitSuccess() {
        ToastUtils.shortToast("请假申请提交成功");
        // After one second on the main thread, the screen closes and StuVacationAskedEvent is
        // posted so that EventBus subscribers can react; the toast shows in the meantime.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            finish();
            EventBus.getDefault().post(new StuVacationAskedEvent());
        }, 1000, TimeUnit.MILLISECONDS);
    }
}
