/*
 * Follows the trial questionnaire from lesson 601 of class 501. The batch menu launches
 * SurveyAuditionBatchFillActivity, which the test builds itself from the captured intent; it
 * answers one choice on each learner page and then submits. Results are read back from the
 * surveyAnswers table filtered by referId 601. nextIntent skips unrelated launches until the
 * wanted one is at the head of the queue, and page() finds the SurveyFillFragment the pager is
 * currently showing.
 */
package com.qualaren.ycl.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.qualaren.ycl.clazz.lesson.LessonDetailActivity;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;
import com.welvidor.qualaren.survey.SurveyAuditionBatchFillActivity;
import com.welvidor.qualaren.survey.SurveyFillFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/** The trial questionnaire of a finished lesson with a trial learner opens the batch survey fill. */
@Config(qualifiers = "w360dp-h1600dp")
public class LessonTrialSurveyTest extends ClazzAppTest {

    @Test
    public void trialSurveyFromFinishedLesson() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toLessonDetail(app, "501", "601");
        LessonDetailActivity lesson = open(app, LessonDetailActivity.class);
        // its trial learner is the clue who came to it; the more button shows once the learners load
        waitUntil(() -> lesson.findViewById(R.id.recycler_content) != null
                && visibleTexts(lesson.findViewById(R.id.recycler_content)).contains("孙小芳")
                && lesson.findViewById(R.id.txt_right).getVisibility() == View.VISIBLE);

        lesson.findViewById(R.id.txt_right).performClick();
        click(dialog(lesson, "batch_operate"), "试听问卷");
        // Under Robolectric the launch is only recorded, not run, so the fill screen is built
        // below from this same intent.
        Intent intent = nextIntent(SurveyAuditionBatchFillActivity.class.getName());
        assertEquals("601", intent.getStringExtra("lessonId"));
        SurveyAuditionBatchFillActivity fill = Robolectric.buildActivity(SurveyAuditionBatchFillActivity.class, intent).setup().get();
        // The template's title appearing shows that the survey definition has loaded and the pager
        // has its pages.
        waitUntil(() -> visibleTexts(fill).contains("试听-常规问卷"));

        // every learner of the lesson gets a page after the template page
        ViewPager pager = fill.findViewById(R.id.view_page);
        // Page 0 is the template page, so the loop starts at 1; each page must be made current and
        // be loaded before its option can be clicked.
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            waitUntil(() -> visibleTexts(page(fill)).contains("良好"));
            click(page(fill), "良好");
        }
        // The page count minus the template page gives one expected answer per learner.
        int learners = pager.getAdapter().getCount() - 1;
        click(fill.getWindow().getDecorView(), "批量提交");
        // Waits for as many stored answers as learner pages, so a partial submit would time out
        // here.
        waitUntil(() -> answers().size() == learners);
        List<JsonObject> answers = answers();
        // the trial learner's answer is kept for its clue, under the clue's name
        assertTrue(answers.toString(), answers.stream().anyMatch(a -> "6".equals(a.get("objectId").getAsString())
                && "孙小芳".equals(a.get("name").getAsString())));
        // The first answer must carry the regular trial template's survey code.
        assertEquals("normalAuditionRecord", answers.get(0).get("surveyCode").getAsString());
    }

    private static List<JsonObject> answers() {
        return SERVER.store().table("surveyAnswers").where(a -> "601".equals(a.get("referId").getAsString()));
    }

    private Intent nextIntent(String cls) {
        waitUntil(() -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            // A non-matching head is consumed so the next poll sees the following launch; a
            // matching one is left in place for getNextStartedActivity below.
            if (i != null && !cls.equals(i.getComponent().getClassName())) shadowOf(app).getNextStartedActivity();
            return i != null && cls.equals(i.getComponent().getClassName());
        });
        return shadowOf(app).getNextStartedActivity();
    }

    private static View page(SurveyAuditionBatchFillActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // isMenuVisible marks the current page, because a fragment pager adapter turns menu
            // visibility on only for its primary item; fragments without a created view are
            // skipped.
            if (f instanceof SurveyFillFragment && f.isMenuVisible() && f.getView() != null) return f.getView();
        }
        // Reached when no survey page is current or none has a view yet.
        throw new AssertionError("no current page");
    }
}
