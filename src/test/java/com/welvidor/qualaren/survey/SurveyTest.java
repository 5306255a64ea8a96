/*
 * Runs a clue's survey features as an admin on a tall screen, so more rows are laid out at once.
 * The test seeds a clue, opens its detail and fills the visited survey from the menu. It then
 * checks the stored answer, recreates the fill screen, and goes through the clue's survey list,
 * its answer detail, its analysis and finally its deletion. `answersOf` reads the `surveyAnswers`
 * table so each UI step can be matched to server state.
 */
package com.welvidor.qualaren.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.gson.JsonObject;
import com.qualaren.ycl.clue.ClueAppTest;
import com.qualaren.ycl.clue.ClueDetailActivity;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Surveys: fill a clue's visited survey, its survey list, answer detail, analysis, delete. */
@Config(qualifiers = "w360dp-h1600dp")
public class SurveyTest extends ClueAppTest {

    /**
     * Robolectric's application context, used for navigation and to find started screens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Answers are tied to a clue by `objectId` stored as text; for example, clue 7 matches "7".
     */
    private static List<JsonObject> answersOf(long clueId) {
        return SERVER.store().table("surveyAnswers").where(a -> a.get("objectId").getAsString().equals(String.valueOf(clueId)));
    }

    @Test
    public void fillVisitedSurveyThenListDetailAnalysisDelete() {
        long id = seedClue(SERVER.store(), "问卷学员", "M", "1001", "王校长");
        LoginSupport.loggedInStaff("admin", "admin123");
        // Clears queued starts so `open` finds the detail screen started next, not anything from
        // login.
        shadowOf(app).clearNextStartedActivities();
        Floo.toClueDetail(app, id);
        ClueDetailActivity detail = open(app, ClueDetailActivity.class);
        waitUntil(() -> visibleTexts(detail).contains("问卷学员"));

        // the visited survey, from the menu
        click(detail.getWindow().getDecorView(), "更多");
        click(dialog(detail, "more"), "到访问卷");
        SurveyFillActivity fill = open(app, SurveyFillActivity.class);
        waitUntil(() -> visibleTexts(fill).contains("朋友推荐"));
        assertTrue(visibleTexts(fill).contains("到访表格"));
        // the mandatory first question is still open
        click(fill.getWindow().getDecorView(), "提交");
        waitUntil(() -> "第1个题目尚未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(answersOf(id).isEmpty());
        click(fill.findViewById(R.id.frame_container), "朋友推荐");
        click(fill.findViewById(R.id.frame_container), "师资");
        click(fill.getWindow().getDecorView(), "提交");
        waitUntil(fill::isFinishing);
        // One submission gives exactly one answer row, under the `clueVisited` code.
        assertEquals(1, answersOf(id).size());
        assertEquals("clueVisited", answersOf(id).get(0).get("surveyCode").getAsString());

        // turned while filling: the survey page can be made again, and the survey shows
        click(detail.getWindow().getDecorView(), "更多");
        click(dialog(detail, "more"), "到访问卷");
        // Built from the queued intent through a kept controller, so the same screen can be
        // recreated and checked again.
        ActivityController<SurveyFillActivity> turned =
                Robolectric.buildActivity(SurveyFillActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitUntil(() -> visibleTexts(turned.get()).contains("朋友推荐"));
        turned.recreate();
        waitUntil(() -> visibleTexts(turned.get()).contains("朋友推荐"));

        // the clue's survey list
        shadowOf(app).clearNextStartedActivities();
        click(detail.getWindow().getDecorView(), "问卷");
        LearnerSurveyListActivity list = open(app, LearnerSurveyListActivity.class);
        waitUntil(() -> visibleTexts(list).contains("到访问卷"));
        assertTrue(visibleTexts(list).contains("问卷学员的问卷"));

        // its answers
        shadowOf(app).clearNextStartedActivities();
        click(list.findViewById(R.id.rv), "到访问卷");
        click(dialog(list, "survey_operate"), "查看详情");
        SurveyAnswersActivity answers = open(app, SurveyAnswersActivity.class);
        waitUntil(() -> visibleTexts(answers).contains("朋友推荐"));
        assertTrue(visibleTexts(answers).contains("师资"));

        // its analysis
        click(list.findViewById(R.id.rv), "到访问卷");
        click(dialog(list, "survey_operate"), "查看分析");
        // The analysis is shown inside the list screen, and a back press returns from it to the
        // list rows.
        waitUntil(() -> visibleTexts(list).contains("1.到访渠道"));
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("朋友推荐"));
        list.onBackPressed();

        // delete it
        waitUntil(() -> !visibleTexts(list).contains("1.到访渠道"));
        click(list.findViewById(R.id.rv), "到访问卷");
        click(dialog(list, "survey_operate"), "删除问卷");
        // Deleting removes the clue's stored answers and then the row from the list.
        waitUntil(() -> answersOf(id).isEmpty());
        waitUntil(() -> !visibleTexts(list).contains("到访问卷"));
    }
}
