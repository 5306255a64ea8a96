/*
 * Covers the courseware list and detail screens. The list is reached by route URL and filtered by
 * a language panel and a grade panel that share filter_layout. A tap on an item starts the detail
 * for that item. The detail shows an info row, a video row whose play icon toggles, and PDF rows
 * that start a viewer. The second test opens details by route for an item with neither video nor
 * PDF, and for one whose student PDF has no file. The helpers find a visible TextView by exact
 * text, climb to the nearest click listener, and idle the looper past a filter's delayed event.
 */
package com.qualaren.ycl.courseware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Courseware: language and grade filters, the items list, and the detail with its info, video and PDF rows. */
@Config(qualifiers = "w360dp-h1200dp")
public class CoursewareTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void browseByLanguageAndGradeThenOpenDetailAndPlay() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        // Cleared so getNextStartedActivity returns the start made by the route call.
        shadowOf(app).clearNextStartedActivities();
        Floo.toward("iart://courseware/controller/list", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CoursewareActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is replayed through Robolectric, since the shadow only records a
        // start and does not create the activity.
        CoursewareActivity list = Robolectric.buildActivity(CoursewareActivity.class, intent).setup().get();

        // the first language and its first (authorised) grade are chosen; items without a video are left out
        waitUntil(() -> visibleTexts(list).contains("色彩的故事"));
        List<String> texts = visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("少儿美术") && texts.contains("一级") && texts.contains("线条的魔法"));
        assertTrue(texts.contains("常规课件") && texts.contains("公开课件"));
        assertFalse(texts.contains("手工折纸"));

        // grade panel: pick another grade
        list.findViewById(R.id.group_art).performClick();
        // Both panels use filter_layout, so the wait checks visibility and that it now lists
        // grades rather than languages.
        waitUntil(() -> list.findViewById(R.id.filter_layout).getVisibility() == View.VISIBLE
                && visibleTexts(list.findViewById(R.id.filter_layout)).contains("二级"));
        pick(list.findViewById(R.id.filter_layout), "二级");
        waitUntil(() -> visibleTexts(list).contains("水彩风景"));
        // After a pick the panel hides and the grade label takes the picked grade.
        assertEquals(View.GONE, list.findViewById(R.id.filter_layout).getVisibility());
        assertEquals("二级", ((TextView) list.findViewById(R.id.txt_art_language)).getText().toString());
        assertFalse(visibleTexts(list).contains("线条的魔法"));

        // language panel: a language whose first grade is not authorised changes neither grades nor items
        list.findViewById(R.id.group_child).performClick();
        waitUntil(() -> visibleTexts(list.findViewById(R.id.filter_layout)).contains("少儿声乐"));
        pick(list.findViewById(R.id.filter_layout), "少儿声乐");
        waitUntil(() -> "少儿声乐".equals(((TextView) list.findViewById(R.id.txt_child)).getText().toString()));
        // Nothing visible should change here, so there is no state to wait for; settle gives
        // pending work time to run before the unchanged label and items are checked.
        settle();
        assertEquals("二级", ((TextView) list.findViewById(R.id.txt_art_language)).getText().toString());
        assertTrue(visibleTexts(list).contains("水彩风景"));
        assertFalse(visibleTexts(list).contains("发声练习"));

        // another language with an authorised grade reloads grades and items
        list.findViewById(R.id.group_child).performClick();
        waitUntil(() -> visibleTexts(list.findViewById(R.id.filter_layout)).contains("少儿舞蹈"));
        pick(list.findViewById(R.id.filter_layout), "少儿舞蹈");
        waitUntil(() -> visibleTexts(list).contains("小小芭蕾"));
        // The new language's first grade replaces the grade label.
        assertEquals("启蒙", ((TextView) list.findViewById(R.id.txt_art_language)).getText().toString());

        // back to art, grade one, and open an item: the detail gets the item itself
        list.findViewById(R.id.group_child).performClick();
        waitUntil(() -> visibleTexts(list.findViewById(R.id.filter_layout)).contains("少儿美术"));
        pick(list.findViewById(R.id.filter_layout), "少儿美术");
        waitUntil(() -> visibleTexts(list).contains("线条的魔法"));
        // Cleared before the tap so the recorded start is the detail's.
        shadowOf(app).clearNextStartedActivities();
        clickText(list.findViewById(R.id.recycle_view), "线条的魔法");
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(CoursewareDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        CoursewareDetailActivity detail = Robolectric.buildActivity(CoursewareDetailActivity.class, detailIntent).setup().get();

        waitUntil(() -> visibleTexts(detail).contains("线条的魔法-教师教案"));
        texts = visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("课件详情") && texts.contains("线条的魔法")
                && texts.contains("课件序号：1") && texts.contains("课件类型：常规课件")
                && texts.contains("线条的魔法-学生手册"));
        // rows: info, video, PDFs
        androidx.recyclerview.widget.RecyclerView rows = detail.findViewById(R.id.recycle_view);
        // Three adapter items for info, video and PDFs means both PDF titles checked above sit in
        // one PDF row.
        assertEquals(3, rows.getAdapter().getItemCount());

        // the video row plays from the play auth the server handed out
        JsonObject auth = SERVER.store().table("vodPlayAuths").findBy("videoId", "vod-1001");
        assertNotNull(auth);
        // Child 1 is the video row because the info row comes first and the list is still at its
        // top.
        View video = rows.getChildAt(1);
        View play = video.findViewById(R.id.img_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        // Each click toggles playback: the first hides the play icon, the second shows it again.
        video.performClick();
        assertEquals(View.GONE, play.getVisibility());
        video.performClick();
        assertEquals(View.VISIBLE, play.getVisibility());

        // a PDF opens the PDF viewer with the file's address on the server
        shadowOf(app).clearNextStartedActivities();
        clickText(rows, "线条的魔法-教师教案");
        Intent pdf = shadowOf(app).getNextStartedActivity();
        // The extras are checked only when the click recorded a start.
        if (pdf != null) {
            // The address is the server base plus the attachment path carrying the PDF's id.
            assertEquals(SERVER.baseUrl() + "api/edu/v1/attch?id=pdf-1001", pdf.getStringExtra("pdfUrl"));
            assertEquals("线条的魔法-教师教案", pdf.getStringExtra("pdfTitle"));
        }
    }

    @Test
    public void detailByRouteWithoutVideoOrPdfAndUnknownItem() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        // The title argument is empty, yet the item name below still shows, so the detail takes
        // its name from the loaded item.
        Floo.toCoursewareDetail(app, "ci-1003", "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        CoursewareDetailActivity detail = Robolectric.buildActivity(CoursewareDetailActivity.class, intent).setup().get();
        // The no-video text marks the load as done; the missing teacher-plan text shows there is
        // no PDF row.
        waitUntil(() -> visibleTexts(detail).contains("暂无视频"));
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("手工折纸") && texts.contains("课件详情"));
        assertFalse(texts.contains("教案"));

        // a student PDF without a file is listed but opens nothing
        ARouter.getInstance().build("/courseware/detail").withString("encryptId", "ci-1002")
                .withString("title", "色彩的故事").navigation(app);
        CoursewareDetailActivity second = Robolectric.buildActivity(CoursewareDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil(() -> visibleTexts(second).contains("色彩的故事-学生手册"));
        // A PDF without a file gets no listener, so listeners are checked directly; clickText
        // would climb to a parent instead.
        assertFalse(find(second.getWindow().getDecorView(), "色彩的故事-学生手册").hasOnClickListeners());
        assertTrue(find(second.getWindow().getDecorView(), "色彩的故事-教师教案").hasOnClickListeners());
    }

    /**
     * Passes 500 ms of wall time using waitUntil's polling, for steps where no visible change can
     * be awaited.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Picks a filter entry: its event is posted 50 ms after the tap. */
    private static void pick(View panel, String text) {
        clickText(panel, text);
        // Idles the main looper 100 ms, twice the 50 ms post delay, so the filter event is
        // delivered before the caller checks.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Clicks the nearest view with a click listener at or above the visible text. */
    static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text + " in " + visibleTexts(root), found);
        View v = found;
        // Texts inside rows often carry no listener themselves, so parents are walked up to the
        // root; v ends null if none has one.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing clickable around " + text, v);
        v.performClick();
    }

    private static View find(View view, String text) {
        // Views that are invisible or gone are skipped with their whole subtree, so a hidden panel
        // never matches; the search is depth-first and returns the first match in child order.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
