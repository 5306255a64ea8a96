/*
 * Drives the clue list as the admin over clues seeded before the screen opens.
 * typeTabsFiltersAndSearch checks the default own-clues type, the gender filter and its removable
 * chip, the switch to the open-sea type, and a search screen scoped to that type.
 * batchAssignToAnAdvisor ticks rows in edit mode and hands them to another advisor. row() climbs
 * from a matching text to the direct child of the recycler, which checkRow uses to reach a row's
 * check mark.
 */
package com.qualaren.ycl.clue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;
import com.teltalor.base.view.SimpleInputView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Clue list: type tabs, filter dialog and chips, search, batch assignment. */
@Config(qualifiers = "w360dp-h1200dp")
public class ClueListTest extends ClueAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the list through its router path; clearing queued launches first lets open() find this
     * screen.
     */
    private ClueListActivity openList() {
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toward("iart://clue/controller/list", app);
        return open(app, ClueListActivity.class);
    }

    @Test
    public void typeTabsFiltersAndSearch() {
        long mine = seedClue(SERVER.store(), "列表女生", "F", "1001", "王校长");
        seedClue(SERVER.store(), "列表男生", "M", "1001", "王校长");
        // Empty advisor fields leave this clue unassigned, so it belongs to the open sea and not
        // to the admin.
        seedClue(SERVER.store(), "公海线索", "M", "", "");
        ClueListActivity list = openList();
        // the first type (my clues) opens: only the admin's own clues
        waitUntil(() -> visibleTexts(list).contains("列表女生"));
        List<String> texts = visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("我的线索") && texts.contains("列表男生"));
        // The admin's own type excludes unassigned clues.
        assertFalse(texts.contains("公海线索"));

        // the filter dialog: women only, shown as a chip
        list.findViewById(R.id.linear_detail_filters).performClick();
        View filters = dialog(list, "filter_options");
        click(filters, "女");
        // The gender choice takes effect only on confirming the dialog.
        click(filters, "确定");
        waitUntil(() -> !visibleTexts(list).contains("列表男生"));
        assertTrue(visibleTexts(list).contains("列表女生"));
        // 已筛选 marks that a filter is active.
        assertTrue(visibleTexts(list).contains("已筛选"));
        // removing the chip lists everyone again
        click(list.findViewById(R.id.recycler_filters), "性别:女");
        waitUntil(() -> visibleTexts(list).contains("列表男生"));
        assertTrue(visibleTexts(list).contains("不限"));

        // another type: the open sea
        list.findViewById(R.id.linear_type_option).performClick();
        click(dialog(list, "clue_type_options"), "待领取");
        // Switching type reloads the list with only the unassigned clue.
        waitUntil(() -> visibleTexts(list).contains("公海线索"));
        assertFalse(visibleTexts(list).contains("列表女生"));

        // search within the type by name
        shadowOf(app).clearNextStartedActivities();
        list.findViewById(R.id.group_search).performClick();
        ClueSearchActivity search = open(app, ClueSearchActivity.class);
        // The search screen inherits the current type, available, and searches only within it.
        assertEquals("available", search.mType);
        EditText input = ((SimpleInputView) search.findViewById(R.id.view_input)).getEditText();
        View results = search.findViewById(R.id.group_content);
        input.setText("公海");
        waitUntil(() -> visibleTexts(results).contains("公海线索"));
        // a clue of another type is not found
        input.setText("列表女生");
        waitUntil(() -> !visibleTexts(results).contains("公海线索"));
        assertFalse(visibleTexts(results).contains("列表女生"));
        // Searching and filtering leave the seeded clue's advisor untouched.
        assertEquals("王校长", clue(SERVER.store(), mine).get("advisorName").getAsString());
    }

    @Test
    public void batchAssignToAnAdvisor() {
        long first = seedClue(SERVER.store(), "待分配甲", "M", "1001", "王校长");
        long second = seedClue(SERVER.store(), "待分配乙", "F", "1001", "王校长");
        ClueListActivity list = openList();
        waitUntil(() -> visibleTexts(list).contains("待分配乙"));
        list.findViewById(R.id.txt_edit_mode).performClick();
        // With nothing ticked, allocation is disabled.
        assertFalse(list.findViewById(R.id.txt_allocate_confirm).isEnabled());
        checkRow(list, "待分配甲");
        checkRow(list, "待分配乙");
        assertTrue(list.findViewById(R.id.txt_allocate_confirm).isEnabled());
        list.findViewById(R.id.txt_allocate_confirm).performClick();
        click(dialog(list, "colleague"), "张顾问");
        // the list reloads without them: they are no longer the admin's
        waitUntil(() -> !visibleTexts(list).contains("待分配乙"));
        assertFalse(visibleTexts(list).contains("待分配甲"));
        // Finishing the assignment leaves edit mode and hides the edit bar.
        assertEquals(View.GONE, list.findViewById(R.id.relative_edit_bar).getVisibility());
        for (long id : new long[]{first, second}) {
            // Both clues carry the chosen advisor's id 1101 and name together.
            assertEquals("1101", clue(SERVER.store(), id).get("advisorId").getAsString());
            assertEquals("张顾问", clue(SERVER.store(), id).get("advisorName").getAsString());
        }
    }

    /** Ticks the check mark of the row showing the name. */
    private static void checkRow(ClueListActivity list, String name) {
        // The check mark appears only once edit mode has rebuilt the row, so the click waits for
        // it.
        waitUntil(() -> row(list, name).findViewById(R.id.img_check).getVisibility() == View.VISIBLE);
        row(list, name).findViewById(R.id.img_check).performClick();
    }

    /**
     * Starts at the view whose text matches inside frame_clues and walks up until its parent is
     * the recycler, giving the whole row; the walk relies on the text being inside a recycler row.
     */
    private static View row(ClueListActivity list, String name) {
        View row = find(list.findViewById(R.id.frame_clues), name);
        while (row.getParent() != list.findViewById(R.id.recycler)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
