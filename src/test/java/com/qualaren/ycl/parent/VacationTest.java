/*
 * Drives the parent's leave screens end to end against the stub server. The first test covers the
 * leave list and revoking a request. The second submits one request in each of three modes: swap,
 * one-on-one make-up and freeze. It then checks the stored approvals and the class teacher's
 * waiting list. The shared SERVER and its `approvals` table carry state from each UI action to the
 * assertions. `openList` must run before `openAsk`, because asking starts from the list's title
 * button. The private HTTP helpers let a test call the server directly, either with the parent's
 * cookie or with a fresh staff login.
 */
package com.qualaren.ycl.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/** Leave: the list with its states, revoking, and asking in each mode with the server's pickers. */
public class VacationTest extends AppTest {

    /**
     * Robolectric's application context, passed to `ParentSteps.open` to find started screens and
     * to the cookie store.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listShowsStatesAndRevokeMarksRequestRevoked() {
        StuVacationsActivity list = openList();
        List<String> texts = visibleTexts(list);
        // the seeded requests of the child: two waiting, one approved
        assertTrue(texts.toString(), texts.containsAll(List.of("请假记录", "冻结课时申请", "冻结课时：4\n", "审批中", "已完成", "撤销")));

        // The first revoke button in the list; the next assertion shows it belongs to request
        // 5004, which the server then stores with status "R".
        ParentSteps.click(list.findViewById(R.id.recycler_view), "撤销");
        waitUntil(() -> visibleTexts(list).contains("已撤销"));
        assertEquals("R", approval(5004).get("status").getAsString());
        // revoked on the server: a new load shows it revoked too, and it can't be revoked again
        Floo.toStuVacations(list);
        StuVacationsActivity again = ParentSteps.open(app, StuVacationsActivity.class);
        waitUntil(() -> visibleTexts(again).contains("已撤销"));
        // Posts the cancel call with the parent's own cookie, so the rejection comes from the
        // request's state and not from a missing session.
        assertEquals("该申请已处理，不能撤销", post("api/edu/v1/wf/proc/inst/cancel", "{\"procInstId\":\"5004\"}", parentCookie())
                .get("message").getAsString());

        // a closed list no longer hears of new requests
        ActivityController<StuVacationsActivity> closed = Robolectric.buildActivity(StuVacationsActivity.class).setup();
        // `setup()` registers the new screen with the default EventBus, and destroying it must
        // undo that; otherwise later request events would reach a dead activity.
        closed.destroy();
        assertFalse(EventBus.getDefault().isRegistered(closed.get()));
    }

    @Test
    public void askForLeaveInEachModeAddsWaitingRequestsForStaff() {
        StuVacationsActivity list = openList();
        // Row count before any submission; after the three requests below it must be exactly three
        // higher.
        int before = SERVER.store().table("approvals").size();

        // swap: source class and lesson, destination class and lesson from the server's pickers
        StuAskVacationActivity ask = openAsk(list);
        ask.findViewById(R.id.ll_course).performClick();
        ParentSteps.pick("创意美术班");
        ask.findViewById(R.id.ll_lesson).performClick();
        ParentSteps.pick("第2课 色彩");
        // another source course drops the lesson picked for the first
        ask.findViewById(R.id.ll_course).performClick();
        ParentSteps.pick("英语启蒙A班");
        assertEquals("", ((TextView) ask.findViewById(R.id.tv_lesson)).getText().toString());
        // Confirming with no lesson shows the toast and must not submit, so the `before + 3` count
        // below still holds.
        ask.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "请选择请假的课程和课节".equals(ShadowToast.getTextOfLatestToast()));
        ask.findViewById(R.id.ll_lesson).performClick();
        // In this course the lesson picker labels include start and end times, so the exact label
        // text is needed to pick it.
        ParentSteps.pick("第2课 Colors(12-20 09:00-12-20 10:00)");
        ask.findViewById(R.id.ll_destCourse).performClick();
        ParentSteps.pick("创意美术班");
        // the destination's lessons by their names and times
        ask.findViewById(R.id.ll_destLesson).performClick();
        ParentSteps.pick("第1课 线条(12-21 14:00-12-21 15:00)");
        ((EditText) ask.findViewById(R.id.edit_reason)).setText("外出比赛");
        ask.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "请假申请提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // the screen closes a second later and the list reloads
        closeAfterASecond(ask);
        waitUntil(() -> visibleTexts(list).toString().contains("请假原因：外出比赛"));
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).toString().contains("补课课节：创意美术班 第1课 线条"));
        // The swap is the last row added; `makeupType` "S" and destination class instance 604 come
        // from the pickers used above.
        JsonObject swap = newest();
        assertEquals("张小明的换课申请", swap.get("subject").getAsString());
        assertEquals("S", swap.getAsJsonObject("variables").get("makeupType").getAsString());
        assertEquals(604, swap.getAsJsonObject("variables").getAsJsonObject("dest").get("clsInsId").getAsLong());

        // one-on-one make-up in the holidays: no destination
        ask = openAsk(list);
        // This toggle selects the mode the server stores as `makeupType` "B", and the holiday
        // toggle puts the holiday label into `keyVariable`.
        ask.findViewById(R.id.tv_makeupB).performClick();
        ask.findViewById(R.id.tv_holidayH).performClick();
        ask.findViewById(R.id.ll_course).performClick();
        ParentSteps.pick("创意美术班");
        ask.findViewById(R.id.ll_lesson).performClick();
        ParentSteps.pick("第2课 色彩");
        ((EditText) ask.findViewById(R.id.edit_reason)).setText("回老家");
        ask.findViewById(R.id.tv_confirm).performClick();
        closeAfterASecond(ask);
        waitUntil(() -> visibleTexts(list).toString().contains("请假原因：回老家"));
        JsonObject makeup = newest();
        assertEquals("张小明的一对一补课申请", makeup.get("subject").getAsString());
        assertTrue(makeup.get("keyVariable").toString(), makeup.get("keyVariable").toString().contains("节假日请假"));
        assertEquals("B", makeup.getAsJsonObject("variables").get("makeupType").getAsString());

        // freeze: only a reason, approved by the school's admin
        ask = openAsk(list);
        // The title's right button switches to freeze, which needs only a reason and no course or
        // lesson.
        ask.findViewById(R.id.tv_right).performClick();
        ((EditText) ask.findViewById(R.id.edit_reason)).setText("骨折休养");
        ask.findViewById(R.id.tv_confirm).performClick();
        closeAfterASecond(ask);
        waitUntil(() -> visibleTexts(list).toString().contains("冻结原因：骨折休养"));
        JsonObject freeze = newest();
        assertEquals("冻结课时申请", freeze.get("procName").getAsString());
        // Freeze requests go to actor 1001, unlike the two leave requests, which show up in the
        // class teacher's list below.
        assertEquals(1001, freeze.get("actorId").getAsLong());
        assertEquals(before + 3, SERVER.store().table("approvals").size());

        // the class teacher sees the two leave requests waiting in the staff approvals list
        String cookie = staffLogin("teacher", "teacher123");
        // Lists the teacher's tasks with `lastId` set to `Long.MAX_VALUE`, the largest long, as
        // the starting cursor, 20 per page.
        JsonArray waiting = post("api/edu/v1/wf/task/actor/page/list", "{\"lastId\":" + Long.MAX_VALUE + ",\"pageSize\":20}", cookie)
                .getAsJsonArray("result");
        assertTrue(waiting.toString(), waiting.toString().contains("张小明的换课申请")
                && waiting.toString().contains("张小明的一对一补课申请"));
    }

    /**
     * Each check advances the main looper by 200 ms before testing `isFinishing`, so the
     * one-second delayed close is reached after about five checks.
     */
    private static void closeAfterASecond(StuAskVacationActivity ask) {
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return ask.isFinishing();
        });
    }

    private StuVacationsActivity openList() {
        LoginSupport.loggedInParent(SERVER, ParentSteps.PHONE);
        // A bare host activity gives `Floo` an activity to start the list from, before the parent
        // has any screen open.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Floo.toStuVacations(host);
        StuVacationsActivity list = ParentSteps.open(app, StuVacationsActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // Returns only once the adapter has rows, so callers can read the list without waiting for
        // the first load.
        waitUntil(() -> recycler.getAdapter().getItemCount() > 0);
        return list;
    }

    private StuAskVacationActivity openAsk(StuVacationsActivity list) {
        // The list's title-bar right button, an id from the base library, opens the ask screen.
        list.findViewById(com.teltalor.base.R.id.txt_right).performClick();
        return ParentSteps.open(app, StuAskVacationActivity.class);
    }

    /** The app's session cookie, as it sends it. */
    private String parentCookie() {
        // Each cookie becomes `name=value; `, leaving a trailing separator; with no stored cookies
        // the result is an empty string.
        StringBuilder cookie = new StringBuilder();
        for (okhttp3.Cookie c : com.teltalor.base.http.PersistentCookieStore.getInstance(app).getCookies()) {
            cookie.append(c.name()).append('=').append(c.value()).append("; ");
        }
        return cookie.toString();
    }

    private static JsonObject approval(long procInstId) {
        // The table stores `procInstId` as text, so the number is converted first; for example,
        // 5004 is looked up as "5004".
        return SERVER.store().table("approvals").findBy("procInstId", String.valueOf(procInstId));
    }

    /**
     * Takes the last row of `all()`; at least one approval must already be stored.
     */
    private static JsonObject newest() {
        List<JsonObject> all = SERVER.store().table("approvals").all();
        return all.get(all.size() - 1);
    }

    /** Logs a staff member in straight against the server; returns the session cookie. */
    private static String staffLogin(String account, String password) {
        HttpURLConnection c = request("api/edu/v1/login", "{\"loginName\":\"" + account
                + "\",\"loginType\":\"PASSWD\",\"passwd\":\"" + password + "\"}", null);
        // Keeps only the first `name=value` pair of the Set-Cookie header and drops attributes
        // such as path. The body is read afterwards to complete the exchange.
        String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        read(c);
        return cookie;
    }

    /**
     * Sends a JSON POST and parses the whole response body as a JSON object.
     */
    private static JsonObject post(String path, String body, String cookie) {
        return JsonParser.parseString(read(request(path, body, cookie))).getAsJsonObject();
    }

    /**
     * Without a cookie the request goes out anonymously. Calling `getResponseCode` sends the body
     * and waits for the reply before returning, so callers can read headers at once. Any failure
     * is rethrown unchecked.
     */
    private static HttpURLConnection request(String path, String body, String cookie) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (cookie != null) c.setRequestProperty("Cookie", cookie);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
            return c;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(HttpURLConnection c) {
        // The `\A` delimiter makes one token of the whole stream; an empty body gives "". For an
        // error status, `getInputStream` throws, which ends up as an IllegalStateException.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
