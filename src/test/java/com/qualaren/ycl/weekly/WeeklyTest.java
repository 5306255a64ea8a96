/*
 * Exercises the weekly report screens against the test server through the weeklypapers home-menu
 * route. It covers paging and unread marks on the received tab, and writing a report with a photo.
 * The tall screen qualifier lets more rows lay out at once. Reports are read back from the server
 * store to confirm that reads and submissions were recorded, not only shown.
 */
package com.qualaren.ycl.weekly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.moment.MomentAppTest;
import com.qualaren.ycl.support.LoginSupport;
import com.teltalor.gallery_api.GalleryEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** Weekly reports: mine and received with paging; reading marks read; writing one. */
@Config(qualifiers = "w360dp-h1200dp")
public class WeeklyTest extends MomentAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void receivedReportsPageAndReadingMarksRead() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        // Cleared so that the next start read is the one this route makes.
        shadowOf(app).clearNextStartedActivities();
        Floo.toward("iart://home/menu/controller/weeklypapers", app);
        WeeklyListActivity list = open(app, WeeklyListActivity.class);
        waitUntil(() -> visibleTexts(list).contains("李老师的周报"));
        list.findViewById(R.id.radio_receive).performClick();
        ViewPager pager = list.findViewById(R.id.view_pager);
        // The receive radio switches the pager to its second page.
        assertEquals(1, pager.getCurrentItem());
        waitUntil(() -> visibleTexts(list).contains("本周完成了第18项工作"));
        RecyclerView received = received(list);
        // The first page of received reports holds 15 items; scrolling to index 14, the last one,
        // loads the next page and brings the total to 18.
        assertEquals(15, received.getAdapter().getItemCount());
        received.scrollToPosition(14);
        waitUntil(() -> received.getAdapter().getItemCount() == 18);

        // the newest one is unread; opening it marks it read and shows it
        received.scrollToPosition(0);
        // Row 0 only has a view once the scroll back to the top has been laid out.
        waitUntil(() -> received.getLayoutManager().findViewByPosition(0) != null);
        View first = received.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_status).getVisibility());
        first.performClick();
        // The unread mark on row 0 must disappear after the click; the row is looked up again on
        // each poll because it may be rebound.
        waitUntil(() -> {
            View row = received.getLayoutManager().findViewByPosition(0);
            return row != null && row.findViewById(R.id.img_status).getVisibility() != View.VISIBLE;
        });
        ReadActivity read = open(app, ReadActivity.class);
        assertTrue(visibleTexts(read).toString(), visibleTexts(read).contains("本周完成了第18项工作"));
        // The report's id is found by its content, and exactly one read record must then exist for
        // it.
        long id = SERVER.store().table("weeklyReports").all().stream()
                .filter(r -> r.get("content").getAsString().contains("第18周")).findFirst().get().get("id").getAsLong();
        assertEquals(1, rows("weeklyReads", "reportId", String.valueOf(id)).size());
    }

    @Test
    public void writeAReportWithPhotos() throws Exception {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toward("iart://home/menu/controller/weeklypapers", app);
        WeeklyListActivity list = open(app, WeeklyListActivity.class);
        list.findViewById(R.id.view_title).findViewById(com.teltalor.base.R.id.txt_right).performClick();
        WriteActivity write = open(app, WriteActivity.class);
        ((EditText) write.findViewById(R.id.edit_title)).setText("第50周周报");
        ((EditText) write.findViewById(R.id.txt_write)).setText("上了六节课");
        // Posting OnPhotoPickedEvent with the photo view helper's own tag, read by reflection from
        // mHelper, delivers the photo as a gallery pick would, without opening the gallery.
        Object helper = field(write.findViewById(R.id.view_photo), "mHelper");
        Uri photo = Uri.fromFile(photo("weekly"));
        EventBus.getDefault().post(new GalleryEvent.OnPhotoPickedEvent((String) field(helper, "mTag"), Collections.singletonList(photo)));
        click(write.findViewById(R.id.view_title), "提交");
        waitUntil(write::isFinishing);
        List<JsonObject> mine = SERVER.store().table("weeklyReports").where(r -> r.get("content").getAsString().contains("第50周周报"));
        assertEquals(1, mine.size());
        String content = mine.get(0).get("content").getAsString();
        // The stored content must hold the body text, an uploaded file path under /files/ and a
        // weekDate field.
        assertTrue(content, content.contains("上了六节课") && content.contains("/files/") && content.contains("weekDate"));
        // the mine list shows it
        waitUntil(() -> visibleTexts(list).contains("第50周周报"));
    }

    private static RecyclerView received(WeeklyListActivity list) {
        ViewPager pager = list.findViewById(R.id.view_pager);
        // Finds the received page by fragment type rather than by pager position; its view must
        // already exist, so the receive tab has to be shown first.
        androidx.fragment.app.Fragment page = list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReceiveListPageFragment).findFirst().get();
        return page.getView().findViewById(R.id.recycler);
    }
}
