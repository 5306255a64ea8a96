/*
 * Checks the parent app's Mine tab against the test server, including the growth timeline built
 * from performances and homework. The first test seeds 22 performance rows, logs a parent in, and
 * checks the child's name, the lesson-hour totals, paging of the growth list and where each
 * shortcut leads. The second writes a performance as a teacher and a homework as the parent
 * through their own screens. It then checks that both appear newest first in the parent's timeline
 * and in the staff learner detail's growth tab. otherDevice clears the session and user between
 * the three roles.
 */
package com.qualaren.ycl.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualaren.ycl.clazz.ClazzAppTest;
import com.qualaren.ycl.clazz.lesson.LessonDetailActivity;
import com.qualaren.ycl.clazz.lesson.PerformanceEditActivity;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.growth.bean.GrowthRecordBean;
import com.qualaren.ycl.growth.views.GrowthRecordAdapter;
import com.qualaren.ycl.leaner.LeanerDetailActivity;
import com.qualaren.ycl.moment.LessonHomeworkActivity;
import com.qualaren.ycl.moment.MomentAppTest;
import com.qualaren.ycl.moment.PublishActivity;
import com.qualaren.ycl.parent.bean.StuBean;
import com.qualaren.ycl.support.LoginSupport;
import com.qualaren.ycl.support.ScreenTest;
import com.qualaren.ycl.user.manager.UserManager;
import com.teltalor.base.http.PersistentCookieStore;
import com.teltalor.gallery_api.GalleryEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** "Mine": the current child, the lesson hours, the shortcuts and the growth timeline with paging. */
@Config(qualifiers = "w411dp-h891dp")
public class MineTest extends ScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mineShowsChildHoursShortcutsAndPagesGrowthRecords() {
        // 22 performances of the child, one a day from 2026-10-01, stored newest first; the newest
        // holds only a voice
        for (int day = 22; day >= 1; day--) {
            String media = day == 22 ? "VOICE\",\"url\":\"https://cdn.example/p/22.mp3"
                    : "IMAGE\",\"url\":\"https://cdn.example/p/" + day + ".jpg";
            JsonObject p = new JsonObject();
            p.addProperty("clsDefId", 501);
            p.addProperty("studentId", 1);
            p.addProperty("content", "{\"text\":\"表现" + day + "\",\"medias\":[{\"mode\":\"" + media + "\"}]}");
            // gmtCreated uses the zero-padded yyyy-MM-dd HH:mm:ss shape.
            p.addProperty("gmtCreated", String.format("2026-10-%02d 10:00:00", day));
            SERVER.store().table("performances").insert(p);
        }
        MainActivity main = ParentSteps.loginToMain(app, SERVER);
        ParentSteps.click(main.findViewById(R.id.view_tab), "我的");
        // The setting view appears with the tab, but the hours text arrives later, so both are
        // awaited.
        waitUntil(() -> main.findViewById(R.id.txt_setting) != null
                && visibleTexts(ParentSteps.mine(main)).contains("已上课时:12 剩余课时:36"));
        View mine = ParentSteps.mine(main);
        List<String> texts = visibleTexts(mine);
        assertTrue(texts.toString(), texts.contains("张小明"));
        // sums of the child's lesson-hour rules on the server: 48 total, 12 used, 4 given
        assertTrue(texts.toString(), texts.contains("已上课时:12 剩余课时:36"));
        assertTrue(texts.toString(), texts.contains("课时总计: 48 含赠送课时:4"));

        // growth: 20 records on the first page by date, the voice-only one dropped; the rest on
        // scrolling; the other child's homework is not among them
        RecyclerView recycler = mine.findViewById(R.id.recycler);
        // The 20 newest rows make the first page; dropping the voice-only one leaves 19 in the
        // adapter.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 19);
        waitUntil(() -> !visibleTexts(recycler).isEmpty());
        // The first visible text is the date of the newest kept record, day 21, in yyyy/MM/dd
        // form.
        assertEquals("2026/10/21", visibleTexts(recycler).get(0));
        recycler.scrollToPosition(18);
        waitUntil(() -> {
            // Nudges the list on every poll so the near-end position keeps triggering the next
            // page. The first page's 19 plus the 2 older records gives 21.
            recycler.scrollBy(0, 10);
            return recycler.getAdapter().getItemCount() == 21;
        });

        // shortcuts open their routes
        ParentSteps.click(mine.findViewById(R.id.txt_consumed), "消课记录");
        // Each shortcut's effect is read from the intent it started.
        ParentSteps.started(app, LessonConsumeListActivity.class);
        ParentSteps.click(mine.findViewById(R.id.txt_my_lesson_hour), "我的课时");
        ParentSteps.started(app, MyLessonHourActivity.class);
        ParentSteps.click(mine.findViewById(R.id.txt_homework), "作业");
        ParentSteps.started(app, MyHomeworkListActivity.class);
        ParentSteps.click(mine.findViewById(R.id.txt_leave), "请假");
        ParentSteps.started(app, StuVacationsActivity.class);
        mine.findViewById(R.id.relative_lesson_more).performClick();
        Intent info = ParentSteps.started(app, StuInfoActivity.class);
        // The learner info screen receives the current child as a parcelable stuInfo extra.
        assertEquals("张小明", ((StuBean) info.getParcelableExtra("stuInfo")).getName());
    }

    @Test
    public void growthShowsThePerformanceAndHomeworkWrittenOnTheirScreens() throws Exception {
        // the teacher writes 张小明's performance on lesson 601, with a photo
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toLessonDetail(app, "501", "601");
        LessonDetailActivity lesson = open(app, LessonDetailActivity.class);
        View list = ClazzAppTest.lessonPage(lesson, 2, R.id.recycler);
        waitUntil(() -> visibleTexts(list).contains("张小明"));
        ClazzAppTest.row(list, "张小明").performClick();
        PerformanceEditActivity edit = open(app, PerformanceEditActivity.class);
        RecyclerView performance = edit.findViewById(R.id.recycler);
        pickPhoto(edit.findViewById(R.id.view_media_bar), "performance");
        // The adapter reaches two items once the photo is added, which shows the pick landed.
        waitUntil(() -> performance.getAdapter().getItemCount() == 2);
        edit.findViewById(R.id.txt_right).performClick();
        waitUntil(edit::isFinishing);

        // 张小明's parent hands in lesson 604's homework, with a photo
        otherDevice();
        LoginSupport.loggedInParent(SERVER, ParentSteps.PHONE);
        shadowOf(app).clearNextStartedActivities();
        Floo.toLessonHomework(app, "604");
        LessonHomeworkActivity homework = open(app, LessonHomeworkActivity.class);
        waitUntil(() -> visibleTexts(homework).contains("画一幅线条画"));
        click(homework.findViewById(R.id.view_title), "提交");
        PublishActivity publish = open(app, PublishActivity.class);
        RecyclerView editor = publish.findViewById(R.id.recycler_view);
        // This homework editor has a single child, the text field, with no title row.
        waitUntil(() -> editor.getChildCount() == 1);
        ((EditText) editor.getChildAt(0)).setText("我画了大海");
        pickPhoto(publish.findViewById(R.id.view_media_bar), "homework");
        waitUntil(() -> editor.getAdapter().getItemCount() == 2);
        click(publish.findViewById(R.id.view_title), "发布");
        waitUntil(publish::isFinishing);

        // newest first: the homework, then the performance; the other child's homework stays out
        String performanceUrl = photoUrl(SERVER.store().table("performances").where(p ->
                p.get("clsInsId").getAsLong() == 601 && p.get("studentId").getAsLong() == 1).get(0));
        String homeworkUrl = photoUrl(SERVER.store().table("circleWorks").where(w ->
                w.get("clsInsId").getAsLong() == 604 && w.get("studentId").getAsLong() == 1).get(0));
        List<String> expected = List.of(homeworkUrl, performanceUrl);
        // Both records were created during this run, so each row shows today's date.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());

        otherDevice();
        MainActivity main = ParentSteps.loginToMain(app, SERVER);
        ParentSteps.click(main.findViewById(R.id.view_tab), "我的");
        waitUntil(() -> main.findViewById(R.id.txt_setting) != null);
        RecyclerView mine = ParentSteps.mine(main).findViewById(R.id.recycler);
        // Only these two records exist for the child, and expected orders them newest first: the
        // homework, then the performance.
        waitUntil(() -> mine.getAdapter().getItemCount() == 2);
        assertEquals(expected, photoUrls(mine));
        waitUntil(() -> visibleTexts(mine).size() == 2);
        assertEquals(List.of(today, today), visibleTexts(mine));

        // the staff side: the learner's growth tab
        otherDevice();
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toStudentDetail(app, "1");
        LeanerDetailActivity detail = Robolectric.buildActivity(LeanerDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.radio_growth).performClick();
        // The growth list sits inside the view pager. It is found by searching the view tree until
        // a list with the right adapter is present.
        RecyclerView growth = awaitView(() -> growthList(detail.findViewById(R.id.view_pager)));
        waitUntil(() -> growth.getAdapter().getItemCount() == 2);
        assertEquals(expected, photoUrls(growth));
    }

    /** The next user logs in on a device of their own: no stored session or user. */
    private void otherDevice() {
        // Cookies hold the login session; clearing them and the user leaves nothing of the
        // previous role.
        PersistentCookieStore.getInstance(app).removeAll();
        UserManager.getInstance().clearUser();
    }

    /** Hands the media bar a picked photo, as the gallery does. */
    private static void pickPhoto(View mediaBar, String name) throws Exception {
        Uri photo = Uri.fromFile(MomentAppTest.photo(name));
        EventBus.getDefault().post(new GalleryEvent.OnPhotoPickedEvent(
                (String) MomentAppTest.field(mediaBar, "mPicTag"), Collections.singletonList(photo)));
    }

    private static String photoUrl(JsonObject row) {
        // Parses the stored content JSON and returns the first media's url; a row without media
        // would throw.
        return JsonParser.parseString(row.get("content").getAsString()).getAsJsonObject()
                .getAsJsonArray("medias").get(0).getAsJsonObject().get("url").getAsString();
    }

    /** The photo of each growth row, in the order shown. */
    private static List<String> photoUrls(RecyclerView growth) {
        List<String> urls = new ArrayList<>();
        // Reads the adapter's data rather than its views, so rows that are off screen are
        // included.
        for (GrowthRecordBean bean : ((GrowthRecordAdapter) growth.getAdapter()).getData()) {
            urls.add(bean.imageVideoBean.getMedias().get(0).getUrl());
        }
        return urls;
    }

    private static RecyclerView growthList(View view) {
        // Depth-first search that returns the first RecyclerView backed by a GrowthRecordAdapter,
        // or null while none is attached, so awaitView can retry.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GrowthRecordAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = growthList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
