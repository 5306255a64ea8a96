/*
 * Drives the class list screen reached through routing links. The admin sees one tab per class
 * type, narrows the list with the filter dialog and opens a class detail. Twenty-three added art
 * classes exercise paging, and the timeline link makes picking a class open the class circle
 * instead.
 */
package com.qualaren.ycl.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The class list from the teacher home's class entry: type tabs, filter dialog, picking a class. */
@Config(qualifiers = "w360dp-h1200dp")
public class ClazzListTest extends ClazzAppTest {

    @Test
    public void typeTabsFilterAndPick() {
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toward("iart://class/controller/list", app);
        ClazzListActivity list = open(app, ClazzListActivity.class);

        // one tab per class type; the first (英语) lists its classes with teachers and status
        waitUntil(() -> visibleTexts(list).contains("英语提高B班"));
        List<String> texts = visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("英语") && texts.contains("美术"));
        assertTrue(texts.toString(), texts.contains("英语启蒙A班") && texts.contains("开课中"));

        // the filter dialog: classes in progress only, shown as a chip
        list.findViewById(R.id.txt_right).performClick();
        click(dialog(list, "clazz_filter"), "开课中");
        click(dialog(list, "clazz_filter"), "确定");
        // The B class disappearing is the sign that the filtered list has loaded, and only then is
        // the A class checked to still be there.
        waitUntil(() -> !visibleTexts(list.findViewById(R.id.view_page)).contains("英语提高B班"));
        assertTrue(visibleTexts(list.findViewById(R.id.view_page)).contains("英语启蒙A班"));

        // picking a class opens its detail (the picker that the link set)
        shadowOf(app).clearNextStartedActivities();
        click(list.findViewById(R.id.view_page), "英语启蒙A班");
        ClazzDetailActivity detail = open(app, ClazzDetailActivity.class);
        // The detail screen's mClazzId shows which class the click passed on.
        assertEquals("501", detail.mClazzId);
    }

    @Test
    public void pagesLoadMoreNearTheEnd() {
        // Adds 23 art classes, ids 9101 to 9123, named 美术兴趣01班 to 美术兴趣23班, on top of the art class
        // the store already has.
        for (int i = 1; i <= 23; i++) {
            JsonObject def = new JsonObject();
            def.addProperty("id", 9100 + i);
            def.addProperty("name", String.format("美术兴趣%02d班", i));
            def.addProperty("type", 12);
            def.addProperty("typeName", "美术");
            def.addProperty("level", 3);
            def.addProperty("status", "N");
            SERVER.store().table("classDefs").insert(def);
        }
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toward("iart://class/controller/list", app);
        ClazzListActivity list = open(app, ClazzListActivity.class);
        ViewPager pages = list.findViewById(R.id.view_page);
        // Two tabs means both class types have loaded, and tab 1 is the art type.
        waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        pages.setCurrentItem(1);
        // newest first, 20 a page
        waitUntil(() -> visibleTexts(pages).contains("美术兴趣23班"));
        RecyclerView recycler = (RecyclerView) row(pages, "美术兴趣23班").getParent();
        // Newest first and 20 a page, so the first page holds 美术兴趣23班 down to 美术兴趣04班.
        assertEquals(20, recycler.getAdapter().getItemCount());
        recycler.scrollBy(0, 100000);
        // Scrolling to the end loads the second page: the three remaining added classes plus the
        // existing one, 24 in all.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 24);
        // Keeps scrolling until the last row, the older 创意美术班, is laid out.
        waitUntil(() -> {
            recycler.scrollBy(0, 100000);
            return visibleTexts(recycler).contains("创意美术班");
        });
        // the last page was short: no more requests add rows
        recycler.scrollBy(0, 100000);
        // Runs pending main-looper work, so any load the scroll would trigger has happened before
        // the count is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(24, recycler.getAdapter().getItemCount());
    }

    @Test
    public void timelineLinkPicksForTheClassCircle() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toward("iart://class/controller/timeline", app);
        ClazzListActivity list = open(app, ClazzListActivity.class);
        waitUntil(() -> visibleTexts(list).contains("英语启蒙A班"));
        // Cleared after the list opens, so nextStarted sees only what the click starts.
        shadowOf(app).clearNextStartedActivities();
        click(list.findViewById(R.id.view_page), "英语启蒙A班");
        assertEquals("com.qualaren.ycl.moment.MomentListActivity", nextStarted(app));
    }
}
