package com.qualaren.ycl.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualaren.ycl.parent.bean.StuBean;
import com.qualaren.ycl.support.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** "Mine": the current child, the lesson hours, the shortcuts and the growth timeline with paging. */
@Config(qualifiers = "w411dp-h891dp")
public class MineTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mineShowsChildHoursShortcutsAndPagesGrowthRecords() {
        MainActivity main = ParentSteps.loginToMain(app, SERVER);
        ParentSteps.click(main.findViewById(R.id.view_tab), "我的");
        waitUntil(() -> main.findViewById(R.id.txt_setting) != null
                && visibleTexts(ParentSteps.mine(main)).contains("已上课时:12 剩余课时:36"));
        View mine = ParentSteps.mine(main);
        List<String> texts = visibleTexts(mine);
        assertTrue(texts.toString(), texts.contains("张小明"));
        // sums of the child's lesson-hour rules on the server: 48 total, 12 used, 4 given
        assertTrue(texts.toString(), texts.contains("已上课时:12 剩余课时:36"));
        assertTrue(texts.toString(), texts.contains("课时总计: 48 含赠送课时:4"));

        // growth: 20 records on the first page, the voice-only one dropped; the rest on scrolling
        RecyclerView recycler = mine.findViewById(R.id.recycler);
        waitUntil(() -> recycler.getAdapter().getItemCount() == 19);
        assertEquals(24, SERVER.store().table("studentCircles").where(c -> c.get("studentId").getAsLong() == 1).size());
        waitUntil(() -> visibleTexts(recycler).contains("2026/11/19"));
        recycler.scrollToPosition(18);
        waitUntil(() -> {
            recycler.scrollBy(0, 10);
            return recycler.getAdapter().getItemCount() == 23;
        });

        // shortcuts open their routes
        ParentSteps.click(mine.findViewById(R.id.txt_consumed), "消课记录");
        ParentSteps.started(app, LessonConsumeListActivity.class);
        ParentSteps.click(mine.findViewById(R.id.txt_my_lesson_hour), "我的课时");
        ParentSteps.started(app, MyLessonHourActivity.class);
        ParentSteps.click(mine.findViewById(R.id.txt_homework), "作业");
        ParentSteps.started(app, MyHomeworkListActivity.class);
        ParentSteps.click(mine.findViewById(R.id.txt_leave), "请假");
        ParentSteps.started(app, StuVacationsActivity.class);
        mine.findViewById(R.id.relative_lesson_more).performClick();
        Intent info = ParentSteps.started(app, StuInfoActivity.class);
        assertEquals("张小明", ((StuBean) info.getParcelableExtra("stuInfo")).getName());
    }
}
