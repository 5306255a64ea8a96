/*
 * Seeds 24 entries, opens the ETV tab fragment in a bare host and checks cursor paging and the
 * like toggle against the stub server's etvs and etvLikes tables. Paging is judged by adapter item
 * count after a far scroll. Likes are judged by the row's txt_liked text and by the stored counts.
 */
package com.qualaren.ycl.etv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** ETV tab: the feed pages by cursor, newest first; a like counts once and an unlike takes it back. */
@Config(qualifiers = "w360dp-h1200dp")
public class EtvFeedTest extends AppTest {

    @Test
    public void feedPagesAndLikesCount() {
        for (int i = 1; i <= 24; i++) EtvTestSupport.addEtv(SERVER, "1", "张小明", "feed " + i);
        LoginSupport.loggedInStaff("teacher", "teacher123");
        ETvPageFragment page = EtvTestSupport.openEtvTab();
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);

        // first page: 20 newest, the newest on top
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("feed 24"));
        // scrolling near the end loads the next page, below the last id seen
        int total = SERVER.store().table("etvs").size();
        // 100000 px reaches the end whatever the row height, which triggers the next-page load.
        list.scrollBy(0, 100_000);
        waitUntil(() -> list.getAdapter().getItemCount() == Math.min(total, 40));

        // like the newest: the server counts it and the row shows the count
        list.scrollToPosition(0);
        waitUntil(() -> EtvTestSupport.row(list, "feed 24") != null);
        TextView liked = EtvTestSupport.row(list, "feed 24").findViewById(R.id.txt_liked);
        assertEquals("0", liked.getText().toString());
        // Matched with contains because the stored content is JSON wrapping the text, not the text
        // alone.
        long id = Long.parseLong(SERVER.store().table("etvs").where(e -> e.get("content").getAsString().contains("feed 24")).get(0).get("id").getAsString());
        liked.performClick();
        waitUntil(() -> "1".equals(((TextView) EtvTestSupport.row(list, "feed 24").findViewById(R.id.txt_liked)).getText().toString()));
        // Both the etv's counter and exactly one like record confirm the like counted once.
        assertEquals(1, SERVER.store().table("etvs").get(id).get("liked").getAsInt());
        assertEquals(1, SERVER.store().table("etvLikes").where(l -> l.get("etvId").getAsString().equals(String.valueOf(id))).size());

        // unlike: back to zero on both sides
        EtvTestSupport.row(list, "feed 24").findViewById(R.id.txt_liked).performClick();
        waitUntil(() -> "0".equals(((TextView) EtvTestSupport.row(list, "feed 24").findViewById(R.id.txt_liked)).getText().toString()));
        assertEquals(0, SERVER.store().table("etvs").get(id).get("liked").getAsInt());
        assertNotNull(page.requireView().findViewById(R.id.txt_my_etv));
    }
}
