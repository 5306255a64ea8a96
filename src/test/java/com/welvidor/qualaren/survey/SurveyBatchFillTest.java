/*
 * Seeds two clues on the fake server and logs in as a teacher. Two learners tied to those clues
 * are handed to the batch-fill activity through TransitionRepository under the key audition-test.
 * The test answers only the page at index 1 and expects 批量提交 to be refused with a toast naming
 * 试听乙. It then answers the page at index 2 and expects one surveyAnswers row per learner for
 * lesson-602, in learner order, and the activity to finish.
 */
package com.welvidor.qualaren.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.qualaren.ycl.clazz_api.bean.CheckBean;
import com.qualaren.ycl.clue.ClueAppTest;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;
import com.teltalor.base.transition.TransitionRepository;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Batch-fill the trial-lesson survey for a lesson's learners. */
@Config(qualifiers = "w360dp-h1600dp")
public class SurveyBatchFillTest extends ClueAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The third constructor argument is the id prefixed with s, so 91 gives s91. The clue id is
     * stored as a string, and the test later expects each answer's objectId to equal it.
     */
    private static CheckBean learner(String id, String name, long clueId) {
        CheckBean bean = new CheckBean(id, name, "s" + id, "英语");
        bean.setClueId(String.valueOf(clueId));
        return bean;
    }

    /** The view of the pager's current page. */
    private static View page(SurveyAuditionBatchFillActivity activity) {
        // Only the current page's fragment is expected to report isMenuVisible. The first such
        // fragment with a view is returned, and finding none fails the test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SurveyFillFragment && f.isMenuVisible() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void everyLearnerMustBeFilledThenAllAreSent() {
        long first = seedClue(SERVER.store(), "试听甲", "M", "1001", "王校长");
        long second = seedClue(SERVER.store(), "试听乙", "F", "1001", "王校长");
        LoginSupport.loggedInStaff("teacher", "teacher123");
        List<CheckBean> learners = new ArrayList<>();
        learners.add(learner("91", "试听甲", first));
        learners.add(learner("92", "试听乙", second));
        // The list is passed by key: the activity is opened with audition-test and is expected to
        // read these learners from the repository.
        TransitionRepository.INSTANCE.add("audition-test", learners);
        shadowOf(app).clearNextStartedActivities();
        Floo.toLessonAuditionSurveyBatchFill(app, "lesson-602", "audition-test");
        SurveyAuditionBatchFillActivity fill = open(app, SurveyAuditionBatchFillActivity.class);
        waitUntil(() -> visibleTexts(fill).contains("试听-常规问卷"));
        ViewPager pager = fill.findViewById(R.id.view_page);

        pager.setCurrentItem(1);
        // Waits on and clicks within the current page only, since other pages can show the same
        // answer texts.
        waitUntil(() -> visibleTexts(page(fill)).contains("良好"));
        click(page(fill), "良好");
        // With one learner answered, the batch submit is expected to stop with a toast naming the
        // unfinished learner.
        click(fill.getWindow().getDecorView(), "批量提交");
        waitUntil(() -> "试听乙尚未完成".equals(ShadowToast.getTextOfLatestToast()));

        pager.setCurrentItem(2);
        waitUntil(() -> visibleTexts(page(fill)).contains("一般"));
        click(page(fill), "一般");
        click(fill.getWindow().getDecorView(), "批量提交");
        // Waits until both answers reach the fake server before checking the success toast.
        waitUntil(() -> SERVER.store().table("surveyAnswers").where(a -> "lesson-602".equals(a.get("referId").getAsString())).size() == 2);
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> answers = SERVER.store().table("surveyAnswers").where(a -> "lesson-602".equals(a.get("referId").getAsString()));
        assertEquals("normalAuditionRecord", answers.get(0).get("surveyCode").getAsString());
        // get(0) must belong to the first learner's clue and get(1) to the second's.
        assertTrue(answers.toString(), answers.get(0).get("objectId").getAsString().equals(String.valueOf(first))
                && answers.get(1).get("objectId").getAsString().equals(String.valueOf(second)));
        // Finishing after a successful submit is the last expected step.
        waitUntil(fill::isFinishing);
    }
}
