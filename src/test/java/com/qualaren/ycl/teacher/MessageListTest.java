/*
 * Drives the staff message list against the stub. It seeds extra messages in the server's store,
 * logs in as admin, and follows paging, read marks, a linked message, the unread-only list with
 * its all-read action, the home badge, and an expired session. Expected counts are read back from
 * the store rather than fixed, so the seed's own messages count too.
 */
package com.qualaren.ycl.teacher;

import static com.qualaren.ycl.teacher.TeacherTestSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.teacher.approve.ApproveDetailActivity;
import com.teltalor.base.http.PersistentCookieStore;
import com.teltalor.base.view.TextTitleView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Messages from the home tab: paging, unread-only list, read marks and "all read". */
public class MessageListTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listPagesTapMarksReadAndAllReadEmptiesTheUnreadList() {
        // 25 older messages for the admin, every other one unread: more than one page of 20
        for (int i = 0; i < 25; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("staffCustId", 1001);
            m.addProperty("sendAt", "2020-01-01 08:00:00");
            // Even i gets a read time and odd i stays empty: 13 read and 12 unread, so 旧消息23 is
            // unread and 旧消息24 read.
            m.addProperty("readAt", i % 2 == 0 ? "2020-01-02 08:00:00" : "");
            m.addProperty("content", "{\"title\":\"旧消息" + i + "\",\"content\":\"内容\"}");
            SERVER.store().table("messages").insert(m);
        }
        // All messages for staffCustId 1001, seeded ones included; this is the length the list
        // reaches once every page has loaded.
        int all = SERVER.store().table("messages").where(m -> m.has("staffCustId") && (m.has("staffCustId") ? m.get("staffCustId").getAsLong() : 0) == 1001).size();

        MainActivity main = TeacherTestSteps.loginToMain(app, "admin", "admin123");
        waitUntil(() -> main.findViewById(R.id.msg_layout) != null);
        main.findViewById(R.id.msg_layout).performClick();
        MessageListActivity list = TeacherTestSteps.open(app, MessageListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        waitUntil(() -> recycler.getAdapter().getItemCount() == 20);
        // newest (highest id) first; a tap marks an unread one read on the server and in the row
        waitUntil(() -> visibleTexts(recycler).contains("旧消息23"));
        // 旧消息24 was inserted last, so it has the highest id and heads the list.
        assertEquals("旧消息24", ((TextView) recycler.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        View row = recycler.findContainingItemView(TeacherTestSteps.find(recycler, "旧消息23"));
        // img_status is the unread mark, shown here because odd rows were stored with an empty
        // readAt.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_status).getVisibility());
        assertTrue(click(recycler, "旧消息23"));
        waitUntil(() -> !message("旧消息23").get("readAt").getAsString().isEmpty());
        waitUntil(() -> recycler.findContainingItemView(TeacherTestSteps.find(recycler, "旧消息23"))
                .findViewById(R.id.img_status).getVisibility() == View.GONE);

        // scrolling to the end loads the next page
        recycler.scrollToPosition(19);
        waitUntil(() -> recycler.getAdapter().getItemCount() == all);
        // a message with a link opens it (an approval here)
        recycler.scrollToPosition(all - 1);
        waitUntil(() -> visibleTexts(recycler).contains("冻结课时审批"));
        assertTrue(click(recycler, "冻结课时审批"));
        // The tap must mark the stored message at index 5 read before the approval screen is
        // checked.
        waitUntil(() -> !SERVER.store().table("messages").get(5).get("readAt").getAsString().isEmpty());
        TeacherTestSteps.started(app, ApproveDetailActivity.class);

        // unread only ("待办"), then all read
        main.findViewById(R.id.txt_todo_layout).performClick();
        MessageListActivity unread = TeacherTestSteps.open(app, MessageListActivity.class);
        RecyclerView unreadRecycler = unread.findViewById(R.id.recycler_view);
        // Counted after the two taps above marked messages read, so it is what the unread list
        // should hold now.
        int unreadCount = unreadOfAdmin().size();
        assertTrue(unreadCount > 0);
        waitUntil(() -> unreadRecycler.getAdapter().getItemCount() == unreadCount);
        ((TextTitleView) unread.findViewById(R.id.head_view)).getTxtRight().performClick();
        waitUntil(() -> unreadOfAdmin().isEmpty());
        waitUntil(() -> unreadRecycler.getAdapter().getItemCount() == 0);
        // the home badge follows: the main screen asks for the count again
        TextView badge = main.findViewById(R.id.txt_msg_num);
        waitUntil(() -> "0".contentEquals(badge.getText()));
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // once the session has ended, the list shows the server's message
        PersistentCookieStore.getInstance(app).removeAll();
        main.findViewById(R.id.msg_layout).performClick();
        TeacherTestSteps.open(app, MessageListActivity.class);
        // With no cookie the server answers with its not-logged-in message, which the app shows as
        // a toast.
        awaitEquals("未登录或登录已过期，请重新登录", ShadowToast::getTextOfLatestToast);
    }

    private static JsonObject message(String title) {
        // The first stored message whose content JSON text contains the title.
        return SERVER.store().table("messages").where(m -> m.get("content").getAsString().contains(title)).get(0);
    }

    private static List<JsonObject> unreadOfAdmin() {
        return SERVER.store().table("messages").where(m ->
                (m.has("staffCustId") ? m.get("staffCustId").getAsLong() : 0) == 1001 && m.get("readAt").getAsString().isEmpty());
    }
}
