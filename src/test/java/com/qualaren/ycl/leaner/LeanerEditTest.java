/*
 * Starts from learner 3's detail as the admin user and runs two flows from it. First it adds a
 * follow-up record through AddFollowActivity; then it changes the school in LeanerInfoActivity,
 * reached through the more menu. Each launched screen is built from its recorded intent,
 * submitted, and awaited until it finishes, and then the server tables are checked. For the
 * follow-up, the already open detail is also expected to show the new remark, so it must reload on
 * its own. editTextOfRow and firstEdit find a form input by its row title inside a RecyclerView
 * form.
 */
package com.qualaren.ycl.leaner;

import static com.qualaren.ycl.leaner.ArrangeLessonTest.dialog;
import static com.qualaren.ycl.leaner.LeanerListTest.clickText;
import static com.qualaren.ycl.leaner.LeanerListTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.Json;

/** From the learner detail: add a follow-up record, and edit the learner's info. */
@Config(qualifiers = "w360dp-h2000dp")
public class LeanerEditTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void addFollowThenEditInfo() {
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toStudentDetail(app, "3");
        LeanerDetailActivity detail = Robolectric.buildActivity(LeanerDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("陈小明"));

        // follow-up: type only, then the detail reloads its records
        shadowOf(app).clearNextStartedActivities();
        detail.findViewById(R.id.txt_get).performClick();
        Intent followIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AddFollowActivity.class.getName(), followIntent.getComponent().getClassName());
        // The follow screen gets the learner's clue id as a long extra. The default of 0 makes a
        // missing extra fail this check.
        assertEquals(1L, followIntent.getLongExtra("clueId", 0));
        AddFollowActivity follow = Robolectric.buildActivity(AddFollowActivity.class, followIntent).setup().get();
        // Submit stays disabled until a follow type is picked, which is why the type is chosen
        // first.
        assertTrue(!follow.findViewById(R.id.txt_submit).isEnabled());
        follow.findViewById(R.id.txt_type).performClick();
        waitUntil(() -> dialog(follow) != null && visibleTexts(dialog(follow)).contains("微信"));
        clickText(dialog(follow), "微信");
        ((EditText) follow.findViewById(R.id.txt_remark)).setText("微信约了下周试听");
        follow.findViewById(R.id.txt_submit).performClick();
        waitUntil(follow::isFinishing);
        JsonObject trace = SERVER.store().table("clueTraces").findBy("remark", "微信约了下周试听");
        assertNotNull(trace);
        // The picked label reaches the server as the code WECHAT, not as the shown text.
        assertEquals("WECHAT", Json.str(trace, "communicateType"));
        // The detail was never rebuilt, so this checks that it reloads its follow records when the
        // follow screen finishes.
        waitUntil(() -> visibleTexts(detail).toString().contains("微信约了下周试听"));

        // edit: "更多" -> "编辑学员信息", change the school, confirm
        shadowOf(app).clearNextStartedActivities();
        detail.findViewById(com.teltalor.base.R.id.txt_right).performClick();
        waitUntil(() -> dialog(detail) != null && visibleTexts(dialog(detail)).contains("编辑学员信息"));
        clickText(dialog(detail), "编辑学员信息");
        Intent editIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(LeanerInfoActivity.class.getName(), editIntent.getComponent().getClassName());
        LeanerInfoActivity edit = Robolectric.buildActivity(LeanerInfoActivity.class, editIntent).setup().get();
        // Waiting for the current school shows the form has been filled from the server before
        // anything is typed into it.
        waitUntil(() -> visibleTexts(edit).contains("文三路小学"));
        EditText school = editTextOfRow(edit.findViewById(com.teltalor.base.R.id.recycler_form), "就读学校");
        school.setText("古荡小学");
        edit.findViewById(com.teltalor.base.R.id.txt_right).performClick();
        waitUntil(edit::isFinishing);
        JsonObject student = SERVER.store().table("students").get(3);
        assertEquals("古荡小学", Json.str(student, "school"));
        // The name is checked as well, so saving one field must not clear or change the others.
        assertEquals("陈小明", Json.str(student, "name"));
    }

    /** The input of the form row whose title is the given text. */
    private static EditText editTextOfRow(View form, String title) {
        // Climbs from the label up to the direct child of the RecyclerView, which is the row's
        // item view. The label must sit inside a RecyclerView item.
        View label = find(form, title);
        assertNotNull(title + " not in " + visibleTexts(form), label);
        View row = label;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        EditText edit = firstEdit(row);
        assertNotNull(edit);
        return edit;
    }

    /**
     * Searches depth first in child order and returns the first EditText, so a row with several
     * inputs yields the earliest one. Returns null when there is none.
     */
    private static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
