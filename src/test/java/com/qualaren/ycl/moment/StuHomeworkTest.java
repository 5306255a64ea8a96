/*
 * Walks a teacher through one student's submitted homework on the test server: comment on it,
 * score it, then change the score. Ids are gathered first from seeded rows: the homework post of
 * lesson 604, then student 2's work under that post. Each step is checked against the
 * circleComments, circleSubWorks and circleWorks tables as well as the list on screen.
 */
package com.qualaren.ycl.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** One student's homework: its comments; the teacher scores it, then re-scores it. */
@Config(qualifiers = "w360dp-h1200dp")
public class StuHomeworkTest extends MomentAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void commentScoreAndRescore() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        String homeworkId = rows("circlePosts", "clsInsId", "604").get(0).get("id").getAsString();
        JsonObject work = null;
        // Keeps the last work of student 2 under this homework. If none matches, work stays null
        // and the next line throws.
        for (JsonObject w : rows("circleWorks", "defCircleId", homeworkId)) {
            if ("2".equals(w.get("studentId").getAsString())) work = w;
        }
        String workId = work.get("id").getAsString();
        shadowOf(app).clearNextStartedActivities();
        // Opens the work by lesson 604 and student 2, the same pair used to find workId.
        Floo.toStuWorkDetail(app, "604", "2");
        ActivityController<StuHomeworkActivity> controller = start(app, StuHomeworkActivity.class);
        StuHomeworkActivity detail = controller.get();
        RecyclerView list = detail.findViewById(R.id.recycler);
        waitUntil(() -> visibleTexts(detail).contains("我的线条画"));

        // a comment on the work
        detail.findViewById(R.id.frame_comment).performClick();
        View dialog = dialog(detail, "comment");
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText("画得真好");
        dialog.findViewById(R.id.txt_send).performClick();
        waitUntil(() -> visibleTexts(list).contains("画得真好"));
        assertEquals(1, rows("circleComments", "objectId", workId).size());

        // score it: 8 points and a remark
        click(list, "录入分数");
        // Scoring runs in a separate activity, taken from the started-intent queue.
        ActivityController<TeacherScoreActivity> scoring = start(app, TeacherScoreActivity.class);
        TeacherScoreActivity score = scoring.get();
        // The score is chosen by tapping its label text inside the score view.
        click(score.findViewById(R.id.score_fen_view), "8");
        RecyclerView editor = score.findViewById(R.id.recycler);
        waitUntil(() -> editor.getChildCount() >= 1);
        ((EditText) editor.getChildAt(0)).setText("线条很流畅");
        click(score.findViewById(R.id.view_title), "发布");
        waitUntil(score::isFinishing);
        List<JsonObject> scores = rows("circleSubWorks", "stuWorkId", workId);
        assertEquals(1, scores.size());
        assertEquals(8, scores.get(0).get("score").getAsInt());
        assertTrue(scores.get(0).get("content").getAsString().contains("线条很流畅"));
        // Once the work is scored, the list's button label changes from 录入分数 to 修改分数.
        waitUntil(() -> visibleTexts(list).contains("修改分数"));
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("线条很流畅"));

        // re-score through the score's menu: 6 points
        list.findViewById(R.id.img_teacher_more).performClick();
        // The score's menu is a dialog tagged teacher_score_operation.
        click(dialog(detail, "teacher_score_operation"), "编辑");
        TeacherScoreActivity rescore = open(app, TeacherScoreActivity.class);
        click(rescore.findViewById(R.id.score_fen_view), "6");
        click(rescore.findViewById(R.id.view_title), "发布");
        waitUntil(rescore::isFinishing);
        scores = rows("circleSubWorks", "stuWorkId", workId);
        // Re-scoring edits the existing score row instead of adding one, and the work row's own
        // score follows it.
        assertEquals(1, scores.size());
        assertEquals(6, scores.get(0).get("score").getAsInt());
        assertEquals(6, SERVER.store().table("circleWorks").get(Long.parseLong(workId)).get("score").getAsInt());
    }
}
