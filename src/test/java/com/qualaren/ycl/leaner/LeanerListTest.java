/*
 * Tests the learner list as the admin user: its default order, the search screen it starts, the
 * class and category filter menus, and paging of a category larger than one page. For search only
 * the started intents are checked, apart from building the search screen to read its results. find
 * and clickText are shared by the other learner tests. find returns a visible TextView with
 * exactly the given text, and clickText clicks the nearest ancestor of that view that has a click
 * listener.
 */
package com.qualaren.ycl.leaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** Learner list: category and class menus, the count when filtered, paging; search by keyword; open a learner. */
@Config(qualifiers = "w360dp-h1200dp")
public class LeanerListTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listByCategoryThenSearchThenOpenDetail() {
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        // The list is opened through its route string, which Floo resolves to LeanerListActivity,
        // as the next assertion confirms.
        Floo.toward("iart://student/controller/list", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LeanerListActivity.class.getName(), intent.getComponent().getClassName());
        LeanerListActivity list = Robolectric.buildActivity(LeanerListActivity.class, intent).setup().get();
        waitUntil(() -> visibleTexts(list).contains("陈小明"));
        List<String> texts = visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("张小明") && texts.contains("张小红"));
        // newest account first
        assertTrue(texts.indexOf("陈小明") < texts.indexOf("张小明"));

        // search by keyword from the title's search icon
        shadowOf(app).clearNextStartedActivities();
        list.findViewById(com.teltalor.base.R.id.txt_right).performClick();
        Intent searchIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(LeanerSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        // The search carries the list's current category id as a string extra.
        assertEquals("a", searchIntent.getStringExtra("categoryId"));
        LeanerSearchActivity search = Robolectric.buildActivity(LeanerSearchActivity.class, searchIntent).setup().get();
        ((com.teltalor.base.view.SimpleInputView) search.findViewById(R.id.view_input)).getEditText().setText("小明");
        waitUntil(() -> visibleTexts(search).contains("陈小明"));
        texts = visibleTexts(search);
        assertTrue(texts.toString(), texts.contains("张小明") && !texts.contains("张小红"));
        shadowOf(app).clearNextStartedActivities();
        clickText(search.findViewById(R.id.recycler_view), "陈小明");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(LeanerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the learner id as a string extra, "3" for the row clicked.
        assertEquals("3", detail.getStringExtra("studentId"));

        // class menu: the learners of one class, with their count; "不限" drops the filter
        list.findViewById(R.id.linear_clazz_option).performClick();
        waitUntil(() -> ArrangeLessonTest.dialog(list) != null && visibleTexts(ArrangeLessonTest.dialog(list)).contains("英语启蒙A班"));
        clickText(ArrangeLessonTest.dialog(list), "英语启蒙A班");
        waitUntil(() -> list.findViewById(R.id.txt_filtered_count).getVisibility() == View.VISIBLE);
        // The expected count text is built from the adapter's item count. For example, 2 rows must
        // read "2个符合条件的学员". This only holds while the filtered class fits in one page.
        int rows = ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount();
        assertEquals(rows + "个符合条件的学员", ((TextView) list.findViewById(R.id.txt_filtered_count)).getText().toString());
        assertTrue(visibleTexts(list).contains("张小明"));
        assertFalse(visibleTexts(list).contains("陈小明"));
        list.findViewById(R.id.linear_clazz_option).performClick();
        waitUntil(() -> ArrangeLessonTest.dialog(list) != null && visibleTexts(ArrangeLessonTest.dialog(list)).contains("不限"));
        clickText(ArrangeLessonTest.dialog(list), "不限");
        waitUntil(() -> visibleTexts(list).contains("陈小明"));
        // Choosing "不限" hides the count again, so it only shows while a filter is on.
        assertEquals(View.GONE, list.findViewById(R.id.txt_filtered_count).getVisibility());

        // category menu: the ended learners only
        list.findViewById(R.id.linear_learner_option).performClick();
        // The category menu is found with dialogView, which takes the first dialog fragment that
        // has a dialog, even one that is not showing.
        waitUntil(() -> dialogView(list) != null && visibleTexts(dialogView(list)).contains("结课学员"));
        clickText(dialogView(list), "结课学员");
        waitUntil(() -> !visibleTexts(list).contains("陈小明"));
        texts = visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("张小红") && !texts.contains("张小明"));
        assertEquals("结课学员", ((TextView) list.findViewById(R.id.txt_learner_option)).getText().toString());

        // paging: 22 stopped learners come 20 at a time; scrolling to the end loads the rest
        for (int i = 1; i <= 22; i++) {
            JsonObject student = new JsonObject();
            student.addProperty("name", "停课学员" + i);
            student.addProperty("gender", "F");
            // %04d pads the index to four digits, so 7 becomes "0007" and every phone is distinct
            // and of equal length.
            student.addProperty("phone", "1360000" + String.format("%04d", i));
            // insert returns the stored row with its new id. It is read with a default of 0 and
            // used as the balance's studentId.
            long id = Json.lng(SERVER.store().table("students").insert(student), "id", 0);
            JsonObject balance = new JsonObject();
            balance.addProperty("studentId", id);
            balance.addProperty("state", "s");
            balance.addProperty("totalHour", 10);
            balance.addProperty("giveHour", 0);
            balance.addProperty("finished", 2);
            balance.addProperty("balance", 0);
            SERVER.store().table("balances").insert(balance);
        }
        list.findViewById(R.id.linear_learner_option).performClick();
        waitUntil(() -> dialogView(list) != null && visibleTexts(dialogView(list)).contains("停课学员"));
        clickText(dialogView(list), "停课学员");
        androidx.recyclerview.widget.RecyclerView recycler = list.findViewById(R.id.recycler);
        // The first load stops at 20 of the 22 rows, which shows a page size of 20.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 20);
        // Scrolling to the last loaded position, index 19, is what triggers the next page. The
        // remaining 2 bring the count to 22.
        recycler.scrollToPosition(19);
        waitUntil(() -> recycler.getAdapter().getItemCount() == 22);
    }

    /**
     * Returns the first dialog fragment that has a dialog, without checking that it is showing.
     * Unlike ArrangeLessonTest.dialog, it takes the first match, not the last.
     */
    private static View dialogView(LeanerListActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                return ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /**
     * Climbs from the matched text to the first view with a click listener. If none is found
     * before the parent stops being a View, v becomes null and the second assertion fails.
     */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text + " in " + visibleTexts(root), v);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing clickable around " + text, v);
        v.performClick();
    }

    /**
     * A view that is not VISIBLE is skipped together with all its children. The text must match
     * exactly, so a longer label containing it is not found.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
