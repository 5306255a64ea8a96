/*
 * Covers lesson homework in the moment module with two scenarios against the stub server. As the
 * teacher, it checks the empty state of a lesson with no homework. It then checks that a batch
 * publish without a lesson is refused and nothing is posted, and that a publish for class 501 and
 * lesson 601 creates the post and one work row per learner. As a parent, it submits a text for
 * lesson 604 and then amends it with a photo, delivered as the gallery's EventBus event.
 */
package com.qualaren.ycl.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;
import com.qualaren.ycl.user_api.UserProxy;
import com.teltalor.base.bean.PublishParam;
import com.teltalor.gallery_api.GalleryEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** Homework of a lesson: the teacher publishes it; a student submits and amends. */
@Config(qualifiers = "w360dp-h1200dp")
public class LessonHomeworkTest extends MomentAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void publishHomeworkForAFinishedLesson() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        // a lesson without homework shows the empty state and offers nothing to submit
        Floo.toLessonHomework(app, "602");
        LessonHomeworkActivity none = open(app, LessonHomeworkActivity.class);
        waitUntil(() -> visibleTexts(none).contains("老师还没有布置作业"));
        // With no homework there is nothing to submit, so the title bar must not offer "提交".
        assertTrue(visibleTexts(none).toString(), !visibleTexts(none).contains("提交"));
        // a batch homework for a class without a lesson: the server's refusal reaches the user
        com.teltalor.base.UIDispatchFactory.toMomentPublish(app, "1", "", "", 1);
        PublishActivity batch = open(app, PublishActivity.class);
        RecyclerView batchEditor = batch.findViewById(R.id.recycler_view);
        // The editor needs at least a title row and a text row before typing. The title's EditText
        // sits inside child 0, while child 1 is itself the EditText.
        waitUntil(() -> batchEditor.getChildCount() >= 2);
        ((EditText) batchEditor.getChildAt(0).findViewById(R.id.txt_title)).setText("批量作业");
        ((EditText) batchEditor.getChildAt(1)).setText("读三遍课文");
        batch.findViewById(R.id.txt_add).performClick();
        android.view.View classes = dialog(batch, "add_class");
        waitUntil(() -> find(classes, "英语启蒙A班") != null);
        click(classes, "英语启蒙A班");
        classes.findViewById(com.teltalor.reventon.R.id.txt_confirm).performClick();
        waitUntil(() -> visibleTexts(batch.findViewById(R.id.recycler_clazz)).contains("英语启蒙A班"));
        click(batch.findViewById(R.id.view_title), "发布");
        click(dialog(batch, "batch_publish"), "确认发布");
        // The server's refusal reaches the user as this toast, and the empty post query shows
        // nothing was stored.
        awaitEquals("请选择课节", ShadowToast::getTextOfLatestToast);
        assertTrue(rows("circlePosts", "title", "批量作业").isEmpty());

        // as the lesson homework tab's "publish" sends it: the class and the finished lesson
        PublishParam param = new PublishParam(1);
        param.setClzId("501");
        param.setLessonId("601");
        Floo.toMomentPublish(app, param);
        PublishActivity publish = open(app, PublishActivity.class);
        RecyclerView editor = publish.findViewById(R.id.recycler_view);
        waitUntil(() -> editor.getChildCount() >= 2);
        ((EditText) editor.getChildAt(0).findViewById(R.id.txt_title)).setText("Hello作业");
        ((EditText) editor.getChildAt(1)).setText("读三遍课文");
        click(publish.findViewById(R.id.view_title), "发布");
        waitUntil(publish::isFinishing);
        List<JsonObject> posted = rows("circlePosts", "title", "Hello作业");
        assertEquals(1, posted.size());
        // The post is tied to the lesson through clsInsId, which holds the lesson id passed in the
        // param.
        assertEquals("601", posted.get(0).get("clsInsId").getAsString());
        // one work to do for each learner of the class
        String homeworkId = posted.get(0).get("id").getAsString();
        // One work row is made for each learner of the class. One row here matches the "已提交0/1"
        // shown on the lesson page.
        assertEquals(1, rows("circleWorks", "defCircleId", homeworkId).size());

        Floo.toLessonHomework(app, "601");
        LessonHomeworkActivity lesson = open(app, LessonHomeworkActivity.class);
        waitUntil(() -> visibleTexts(lesson).contains("读三遍课文"));
        List<String> texts = visibleTexts(lesson);
        assertTrue(texts.toString(), texts.contains("Hello作业") && texts.contains("已提交0/1"));
    }

    @Test
    public void studentSubmitsThenAmends() throws Exception {
        LoginSupport.loggedInParent(SERVER, "13900000001");
        // The logged-in parent's student id picks out this student's work among the rows of the
        // homework.
        String me = UserProxy.Companion.getUser().getStudentId();
        shadowOf(app).clearNextStartedActivities();
        Floo.toLessonHomework(app, "604");
        // The controller is kept so the page can be paused and resumed later without rebuilding
        // it.
        ActivityController<LessonHomeworkActivity> controller = start(app, LessonHomeworkActivity.class);
        LessonHomeworkActivity lesson = controller.get();
        waitUntil(() -> visibleTexts(lesson).contains("画一幅线条画"));
        JsonObject work = myWork(me);
        // Before any submit, the work row exists with empty content, because publishing the
        // homework created it.
        assertEquals("", work.get("content").getAsString());

        // first submit: a text
        click(lesson.findViewById(R.id.view_title), "提交");
        PublishActivity publish = open(app, PublishActivity.class);
        RecyclerView editor = publish.findViewById(R.id.recycler_view);
        // The student's editor has exactly one row, a text, with no title row, unlike the
        // teacher's editor.
        waitUntil(() -> editor.getChildCount() == 1);
        ((EditText) editor.getChildAt(0)).setText("我画了大海");
        click(publish.findViewById(R.id.view_title), "发布");
        waitUntil(publish::isFinishing);
        work = myWork(me);
        assertTrue(work.toString(), work.get("content").getAsString().contains("我画了大海"));
        // A submit also stamps finishedAt, which stays empty until then.
        assertTrue(!work.get("finishedAt").getAsString().isEmpty());

        // the page reloads on return and offers to amend
        controller.pause().resume();
        waitUntil(() -> visibleTexts(lesson).contains("修改"));
        click(lesson.findViewById(R.id.view_title), "修改");
        PublishActivity amend = open(app, PublishActivity.class);
        Object bar = amend.findViewById(R.id.view_media_bar);
        Uri photo = Uri.fromFile(photo("amend"));
        // The event carries the media bar's mPicTag, read by reflection, so the bar takes the
        // photo as its own pick.
        EventBus.getDefault().post(new GalleryEvent.OnPhotoPickedEvent((String) field(bar, "mPicTag"), Collections.singletonList(photo)));
        RecyclerView amendEditor = amend.findViewById(R.id.recycler_view);
        waitUntil(() -> amendEditor.getAdapter().getItemCount() == 1);
        click(amend.findViewById(R.id.view_title), "发布");
        waitUntil(amend::isFinishing);
        // An amendment is stored as a separate row in circleSubWorks, keyed by the work's id,
        // rather than by editing the work row.
        List<JsonObject> amended = rows("circleSubWorks", "stuWorkId", work.get("id").getAsString());
        assertEquals(1, amended.size());
        assertEquals("M", amended.get(0).get("type").getAsString());
        // The photo was uploaded, so the stored content holds a server file path instead of the
        // local URI.
        assertTrue(amended.get(0).get("content").getAsString().contains("/files/"));
    }

    private static JsonObject myWork(String studentId) {
        // Takes the first homework post for lesson 604 and then this student's work row under it.
        // If there is no post, get(0) throws; if there is no work row, an AssertionError is
        // thrown.
        String homeworkId = rows("circlePosts", "clsInsId", "604").get(0).get("id").getAsString();
        for (JsonObject w : rows("circleWorks", "defCircleId", homeworkId)) {
            if (studentId.equals(w.get("studentId").getAsString())) return w;
        }
        throw new AssertionError("no work of student " + studentId);
    }
}
