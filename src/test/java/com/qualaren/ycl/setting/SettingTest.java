package com.qualaren.ycl.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.teacher.MainActivity;
import com.qualaren.ycl.teacher.TeacherTestSteps;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings from the "my" tab: the profile shown, and a new name kept by the server. */
public class SettingTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void changeNameUpdatesServerSettingsAndMyTab() {
        MainActivity main = TeacherTestSteps.loginToMain(app, "teacher", "teacher123");
        ViewPager pager = main.findViewById(com.qualaren.ycl.teacher.R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        assertTrue(TeacherTestSteps.click(main.findViewById(com.qualaren.ycl.teacher.R.id.view_tab), "我的"));
        waitUntil(() -> main.findViewById(R.id.txt_setting) != null);
        main.findViewById(R.id.txt_setting).performClick();
        SettingActivity setting = TeacherTestSteps.open(app, SettingActivity.class);
        String oldName = SERVER.store().table("staff").findBy("staffCustId", "1002").get("name").getAsString();
        assertEquals(oldName, ((TextView) setting.findViewById(R.id.txt_name)).getText().toString());
        // staff log out from the "my" tab, not here
        assertEquals(View.GONE, setting.findViewById(R.id.txt_logout).getVisibility());

        setting.findViewById(R.id.relative_update).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TeacherTestSteps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改姓名"));
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_input) != null);
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.edit_input)).setText("李晓");
        assertTrue(TeacherTestSteps.click(input, "确定"));

        waitUntil(() -> "李晓".equals(SERVER.store().table("staff").findBy("staffCustId", "1002").get("name").getAsString()));
        waitUntil(() -> "李晓".contentEquals(((TextView) setting.findViewById(R.id.txt_name)).getText()));
        // the "my" tab hears of the update
        TextView myName = pager.findViewById(com.qualaren.ycl.teacher.R.id.txt_name);
        waitUntil(() -> "李晓".contentEquals(myName.getText()));
    }
}
