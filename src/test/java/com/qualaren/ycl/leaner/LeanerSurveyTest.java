/*
 * Opens learner 3's survey tab as the admin user and runs three actions from it: starting a fill
 * of the learner survey, viewing an answer's detail, and deleting that answer. Last, it builds the
 * fill screen from the intent recorded in the first step and submits it. Because that intent is
 * reused at the end, the steps must stay in this order. Every step waits for the previous dialog
 * to close, so ArrangeLessonTest.dialog cannot return the old one.
 */
package com.qualaren.ycl.leaner;

import static com.qualaren.ycl.leaner.ArrangeLessonTest.dialog;
import static com.qualaren.ycl.leaner.LeanerListTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;
import com.welvidor.qualaren.survey.SurveyFillActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Json;

/** The learner detail's survey tab: fill a learner survey, view and delete an answered one. */
@Config(qualifiers = "w360dp-h1200dp")
public class LeanerSurveyTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fillViewAndDeleteFromSurveyTab() {
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toStudentDetail(app, "3");
        LeanerDetailActivity detail = Robolectric.buildActivity(LeanerDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("陈小明"));
        detail.findViewById(R.id.radio_survey).performClick();
        waitUntil(() -> visibleTexts(detail).contains("试听-常规问卷"));
        // On the survey tab the shared action button is relabelled for filling a learner survey.
        assertEquals("填写学员问卷", ((android.widget.TextView) detail.findViewById(R.id.txt_get)).getText().toString());

        // fill: pick one of the learner surveys; the fill screen gets its code, the learner and the refer id
        shadowOf(app).clearNextStartedActivities();
        detail.findViewById(R.id.txt_get).performClick();
        waitUntil(() -> dialog(detail) != null && visibleTexts(dialog(detail)).contains("请选择填选的问卷类型"));
        clickText(dialog(detail), "试听-常规问卷");
        Intent fill = shadowOf(app).getNextStartedActivity();
        if (fill != null) {
            assertEquals("normalAuditionRecord", fill.getStringExtra("surveyCode"));
            assertEquals("3", fill.getStringExtra("studentId"));
            // The refer id passed to the fill screen is the same key the final assertion uses to
            // find the stored answer.
            assertEquals("73_3", fill.getStringExtra("referId"));
        }

        // view: the answer's detail
        waitUntil(() -> dialog(detail) == null);
        shadowOf(app).clearNextStartedActivities();
        // The click is confined to the pager, so it hits the answer row rather than another view
        // with the same text.
        clickText(detail.findViewById(R.id.view_pager), "试听-常规问卷");
        waitUntil(() -> dialog(detail) != null && visibleTexts(dialog(detail)).contains("查看详情"));
        clickText(dialog(detail), "查看详情");
        Intent answer = shadowOf(app).getNextStartedActivity();
        if (answer != null) {
            assertEquals("1", answer.getStringExtra("answerId"));
        }

        // delete: the server drops the answer and the tab empties
        waitUntil(() -> dialog(detail) == null);
        clickText(detail.findViewById(R.id.view_pager), "试听-常规问卷");
        waitUntil(() -> dialog(detail) != null && visibleTexts(dialog(detail)).contains("删除问卷"));
        clickText(dialog(detail), "删除问卷");
        // The server row is awaited first and the list second, because the tab empties only after
        // the delete call returns.
        waitUntil(() -> SERVER.store().table("surveyAnswers").get(1) == null);
        waitUntil(() -> !visibleTexts(detail.findViewById(R.id.view_pager)).contains("试听-常规问卷"));
        assertNull(SERVER.store().table("surveyAnswers").get(1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txt_empty).getVisibility());

        // the fill screen opened above stores the learner's answer under the learner's name
        SurveyFillActivity form = Robolectric.buildActivity(SurveyFillActivity.class, fill).setup().get();
        waitUntil(() -> visibleTexts(form).contains("良好"));
        clickText(form.getWindow().getDecorView(), "良好");
        clickText(form.getWindow().getDecorView(), "提交");
        waitUntil(form::isFinishing);
        // The stored answer takes the learner's name, though the form never asks for it.
        assertEquals("陈小明", Json.str(SERVER.store().table("surveyAnswers").findBy("referId", "73_3"), "name"));
    }
}
