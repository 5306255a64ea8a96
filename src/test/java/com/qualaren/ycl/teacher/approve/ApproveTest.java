/*
 * Drives the teacher's approval flow end to end against the test server. It opens the approval
 * list through its route, waits for the two tab pages, then opens a pending request's detail and
 * approves or rejects it through a confirmation dialog. After each action it checks both the
 * status the server stored and the refreshed screens. The exchange request is approved and the
 * leave request is rejected, and each is expected to move from the pending tab to the handled tab.
 */
package com.qualaren.ycl.teacher.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;
import com.qualaren.ycl.teacher.TeacherTestSteps;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Approvals: pending and handled lists, a request's detail, approve and reject. */
public class ApproveTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void approveAndRejectMovePendingRequestsToHandled() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        // The route only records a start intent; open() then builds ApproveListActivity from it.
        ARouter.getInstance().build("/approve/list").navigation(app);
        ApproveListActivity list = TeacherTestSteps.open(app, ApproveListActivity.class);
        List<androidx.fragment.app.Fragment> pages = list.getSupportFragmentManager().getFragments();
        // The tab fragments attach after setup, so both pages and the handled page's view must
        // exist before any view is read.
        waitUntil(() -> pages.size() == 2 && pages.get(1).getView() != null);
        View pending = pages.get(0).requireView();
        View done = pages.get(1).requireView();
        waitUntil(() -> visibleTexts(pending).contains("张小红"));
        // Joining the texts allows a substring match in case the label is part of a longer text;
        // the list itself serves as the failure message.
        assertTrue(visibleTexts(pending).toString(), String.join("|", visibleTexts(pending)).contains("请假课程: 少儿美术A班"));
        waitUntil(() -> visibleTexts(done).contains("已通过"));
        assertFalse(visibleTexts(done).contains("张小红"));

        // the exchange request: detail, then approve
        assertTrue(TeacherTestSteps.click(pending, "张小红"));
        ApproveDetailActivity detail = TeacherTestSteps.open(app, ApproveDetailActivity.class);
        waitUntil(() -> visibleTexts(detail).contains("时间冲突"));
        List<String> shown = visibleTexts(detail);
        assertTrue(shown.toString(), shown.contains("调课申请") && shown.contains("少儿书法B班") && shown.contains("调课"));
        LinearLayout lessons = detail.findViewById(R.id.lesson_layout);
        // Checked again after the refetch below, so the lesson rows must not be appended a second
        // time when the detail reloads.
        assertEquals(1, lessons.getChildCount());
        assertTrue(TeacherTestSteps.click(detail.findViewById(R.id.opt_layout), "通过"));
        // The approve button only opens a confirmation dialog; nothing is sent until the dialog's
        // 确定 button is clicked.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TeacherTestSteps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Polling the server's stored status shows that the action reached the backend before the
        // screens are checked.
        waitUntil(() -> "A".equals(status(5002)));
        // refetched: no more actions, the timeline shows the result, lesson dates not repeated
        waitUntil(() -> detail.findViewById(R.id.opt_layout).getVisibility() != View.VISIBLE
                && visibleTexts(detail.findViewById(R.id.recycler_view)).contains("已通过"));
        assertEquals(1, lessons.getChildCount());

        // the list reloads on the action: the request moved to the handled tab
        waitUntil(() -> !visibleTexts(pending).contains("张小红") && visibleTexts(done).contains("张小红"));

        // the leave request: reject
        assertTrue(TeacherTestSteps.click(pending, "张小明"));
        ApproveDetailActivity leave = TeacherTestSteps.open(app, ApproveDetailActivity.class);
        waitUntil(() -> visibleTexts(leave).contains("发烧需要休息"));
        assertTrue(visibleTexts(leave).contains("病假"));
        assertTrue(TeacherTestSteps.click(leave.findViewById(R.id.opt_layout), "驳回"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TeacherTestSteps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitUntil(() -> "F".equals(status(5001)));
        waitUntil(() -> !visibleTexts(pending).contains("张小明") && visibleTexts(done).contains("已驳回"));
    }

    private static String status(long procInstId) {
        // procInstId is looked up as a string, hence String.valueOf; the status field is read as
        // text.
        return SERVER.store().table("approvals").findBy("procInstId", String.valueOf(procInstId)).get("status").getAsString();
    }
}
