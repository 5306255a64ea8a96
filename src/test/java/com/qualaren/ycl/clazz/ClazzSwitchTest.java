/*
 * Switches learner 901 from class 501 to an art class through the switch screen. It checks the
 * order the screen demands: a class before its lessons, and lessons before submit. It also checks
 * the hours check that refuses too many target lessons, and the server rows after a successful
 * switch.
 */
package com.qualaren.ycl.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** Switching a learner to another class, with the lesson-hours check. */
@Config(qualifiers = "w360dp-h1200dp")
public class ClazzSwitchTest extends ClazzAppTest {

    /** A learner of class 501 booked on its lessons 602 and 603 and on 604 of class 503, with 6 hours not yet arranged. */
    private static long seedLearner() {
        long id = 901;
        // Inserting only when the student is missing keeps repeated calls from adding duplicate
        // rows.
        if (SERVER.store().table("students").get(id) == null) {
            JsonObject st = new JsonObject();
            st.addProperty("id", id);
            st.addProperty("name", "周小舟");
            st.addProperty("phone", "13900000901");
            SERVER.store().table("students").insert(st);
            JsonObject m = new JsonObject();
            m.addProperty("studentId", id);
            m.addProperty("defId", 501);
            SERVER.store().table("classStudents").insert(m);
            for (long ins : new long[]{602, 603, 604}) {
                JsonObject r = new JsonObject();
                r.addProperty("insId", ins);
                r.addProperty("studentId", id);
                r.addProperty("type", "N");
                r.addProperty("status", "N");
                SERVER.store().table("lessonStudents").insert(r);
            }
            JsonObject b = new JsonObject();
            b.addProperty("studentId", id);
            // The 6 hours of balance are the figure the test's hours check counts on.
            b.addProperty("balance", 6);
            SERVER.store().table("balances").insert(b);
        }
        return id;
    }

    private static JsonObject booking(long insId, long studentId) {
        // Linear search over all bookings, giving null when the learner has none on that lesson.
        for (JsonObject r : SERVER.store().table("lessonStudents").all()) {
            if (r.get("insId").getAsLong() == insId && r.get("studentId").getAsLong() == studentId) return r;
        }
        return null;
    }

    @Test
    public void switchWithTheHoursCheck() {
        long learner = seedLearner();
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toClazzDetail(app, "501");
        ClazzDetailActivity detail = open(app, ClazzDetailActivity.class);
        waitUntil(() -> visibleTexts(detail).contains("英语启蒙A班"));
        ViewPager pages = detail.findViewById(R.id.view_page);
        pages.setCurrentItem(1);
        waitUntil(() -> visibleTexts(pages).contains("周小舟"));
        shadowOf(app).clearNextStartedActivities();
        click(row(pages, "周小舟"), "换班");
        ClazzSwitchActivity swap = open(app, ClazzSwitchActivity.class);
        waitUntil(() -> swap.findViewById(R.id.txt_submit).isEnabled());
        float balance = balance(learner);

        // leave the third lesson of the class
        swap.findViewById(R.id.txt_source_lesson).performClick();
        click(dialog(swap, "lesson_options"), "第3节课");
        click(dialog(swap, "lesson_options"), "确定(1)");
        // no lessons to join before a class to join
        swap.findViewById(R.id.txt_target_lesson).performClick();
        awaitEquals("请先选择要加入的班级", ShadowToast::getTextOfLatestToast);
        // into the art class of the same level
        swap.findViewById(R.id.txt_target_clazz).performClick();
        click(dialog(swap, "clazz_options"), "创意美术班");
        waitUntil(() -> visibleTexts(swap).contains("创意美术班"));
        swap.findViewById(R.id.txt_submit).performClick();
        // Submitting with a target class but no target lessons is refused with a toast.
        awaitEquals("请选择要加入的课节", ShadowToast::getTextOfLatestToast);

        // its first lesson, booked already, is not offered; three 4-hour lessons are more than the
        // balance plus the 2 hours left: refused, nothing sent
        swap.findViewById(R.id.txt_target_lesson).performClick();
        View options = dialog(swap, "lesson_options");
        assertNull(find(options, "第1节课"));
        click(options, "第3节课");
        click(options, "第4节课");
        click(options, "第5节课");
        click(options, "确定(3)");
        swap.findViewById(R.id.txt_submit).performClick();
        // Three lessons of 4 hours make 12, more than the balance of 6 plus the 2 hours from the
        // left lesson, which is 8, so the toast text starts with 课时不足.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("课时不足"));
        // The refused switch left the source booking untouched.
        assertEquals("N", booking(603, learner).get("status").getAsString());

        // one of them fits
        swap.findViewById(R.id.txt_target_lesson).performClick();
        options = dialog(swap, "lesson_options");
        click(options, "第4节课");
        click(options, "第5节课");
        click(options, "确定(1)");
        swap.findViewById(R.id.txt_submit).performClick();
        // The screen finishes itself after a successful switch.
        waitUntil(swap::isFinishing);
        awaitEquals("换班成功", ShadowToast::getTextOfLatestToast);
        // Booking 603 turns to S, and a new booking on lesson 606 starts as N.
        assertEquals("S", booking(603, learner).get("status").getAsString());
        assertEquals("N", booking(606, learner).get("status").getAsString());
        // One 4-hour lesson against the 8 hours available: the balance gains 2 from 603 and loses
        // 4, so 6 + 2 - 4 = 4.
        assertEquals(balance + 2f - 4f, balance(learner), 0.001f);
    }

    private static float balance(long studentId) {
        // findBy matches studentId as text, hence String.valueOf.
        return SERVER.store().table("balances").findBy("studentId", String.valueOf(studentId)).get("balance").getAsFloat();
    }
}
