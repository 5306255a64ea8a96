/*
 * Walks one clue through its life as the admin. The create form rejects a missing name and then
 * saves, the detail's more menu opens the same CreateClueActivity in edit mode, and a follow-up is
 * added through AddFollowActivity. Results are read from the clues and clueTraces tables and from
 * the toasts. input() finds a form row's text field from its title, and cluesNamed() looks clues
 * up by exact name.
 */
package com.qualaren.ycl.clue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Create and edit a clue, add a follow-up to it. */
@Config(qualifiers = "w360dp-h1600dp")
public class CreateClueTest extends ClueAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The text input of the form row titled so. */
    private static EditText input(View form, String title) {
        // Climbs from the title's view until an ancestor contains a txt_input; if none does, the
        // walk stops at the root and null is returned.
        View row = find(form, title);
        while (row.getParent() != null && row.findViewById(com.teltalor.base.R.id.txt_input) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(com.teltalor.base.R.id.txt_input);
    }

    private static List<JsonObject> cluesNamed(String name) {
        return SERVER.store().table("clues").where(c -> name.equals(c.get("name").getAsString()));
    }

    @Test
    public void createCheckRequiredThenEditAndFollow() {
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toCreateClue(app);
        CreateClueActivity create = open(app, CreateClueActivity.class);
        // Required titles end in " *"; waiting for one shows the form has been built.
        waitUntil(() -> visibleTexts(create).contains("姓名 *"));
        assertTrue(visibleTexts(create).contains("新增线索"));

        // the name is required: nothing is sent
        input(create.findViewById(R.id.view_form), "手机号 *").setText("13612345678");
        click(create.getWindow().getDecorView(), "确定");
        // The first wait accepts any toast; the exact message is asserted next.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        // The rejected submit stored nothing.
        assertTrue(cluesNamed("新建学员").isEmpty());

        input(create.findViewById(R.id.view_form), "姓名 *").setText("新建学员");
        click(create.getWindow().getDecorView(), "确定");
        // A valid save finishes the form before its success toast is checked.
        waitUntil(create::isFinishing);
        waitUntil(() -> "新增线索成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject created = cluesNamed("新建学员").get(0);
        assertEquals("13612345678", created.get("phone").getAsString());
        // "advisor: me" is preselected
        assertEquals("1001", created.get("advisorId").getAsString());
        long id = created.get("id").getAsLong();

        // edit it from its detail
        shadowOf(app).clearNextStartedActivities();
        Floo.toClueDetail(app, id);
        ClueDetailActivity detail = open(app, ClueDetailActivity.class);
        waitUntil(() -> visibleTexts(detail).contains("新建学员"));
        click(detail.getWindow().getDecorView(), "更多");
        click(dialog(detail, "more"), "编辑");
        // Edit reuses the create activity, titled 编辑线索 instead of 新增线索.
        CreateClueActivity edit = open(app, CreateClueActivity.class);
        waitUntil(() -> visibleTexts(edit).contains("新建学员"));
        assertTrue(visibleTexts(edit).contains("编辑线索"));
        input(edit.findViewById(R.id.view_form), "手机号 *").setText("13687654321");
        click(edit.getWindow().getDecorView(), "确定");
        waitUntil(edit::isFinishing);
        assertEquals("13687654321", clue(SERVER.store(), id).get("phone").getAsString());
        // The detail screen refreshes after the edit returns.
        waitUntil(() -> visibleTexts(detail).contains("13687654321"));

        // a follow-up: type and next time are required before it can be sent
        click(detail.getWindow().getDecorView(), "更多");
        click(dialog(detail, "more"), "新增跟进");
        AddFollowActivity follow = open(app, AddFollowActivity.class);
        // Submit starts disabled until the form has a type.
        assertTrue(!follow.findViewById(R.id.txt_submit).isEnabled());
        follow.findViewById(R.id.txt_type).performClick();
        click(dialog(follow, "type"), "微信");
        ((TextView) follow.findViewById(R.id.txt_remark)).setText("发了课程表");
        follow.findViewById(R.id.txt_submit).performClick();
        // Submitting without a next follow-up time is refused with a toast and stores nothing.
        waitUntil(() -> "请选择下次跟进时间".equals(ShadowToast.getTextOfLatestToast()));
        follow.findViewById(R.id.txt_next_trace_time).performClick();
        // Accepting the latest date picker with its positive button takes whatever value it
        // preselected.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A non-empty time field shows the picker's value was applied before submitting again.
        waitUntil(() -> ((TextView) follow.findViewById(R.id.txt_next_trace_time)).getText().length() > 0);
        follow.findViewById(R.id.txt_submit).performClick();
        waitUntil(follow::isFinishing);
        List<JsonObject> traces = SERVER.store().table("clueTraces").where(t -> t.get("clueId").getAsLong() == id);
        // Exactly one trace exists for the clue, so the refused submit stored nothing.
        assertEquals(1, traces.size());
        // The chosen type is stored as the code WECHAT, not as its label.
        assertEquals("WECHAT", traces.get(0).get("communicateType").getAsString());
        // Only the yyyy-MM-dd HH:mm:ss shape is checked, since the time comes from the picker's
        // preset.
        assertTrue(traces.get(0).get("nextTraceAt").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The new trace's remark appears in the detail timeline, prefixed with the modifier's
        // name.
        waitUntil(() -> visibleTexts(detail).contains("王校长添加跟进记录:发了课程表"));
    }
}
