/*
 * A Robolectric test of inviting a clue to a trial lesson, from the detail menu through the invite
 * screen to the stored result. The test seeds a clue, opens its detail, and starts the invite
 * screen from the intent that the menu fires. It then recreates that screen while the type chooser
 * is open, picks a type, a class and a lesson, changes the type to check that the later picks are
 * reset, and submits the survey. Finally it checks the clue's audition fields, the stored survey
 * answer, and that the still-open detail screen reloads with a menu that no longer offers the
 * invite.
 */
package com.qualaren.ycl.clue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.gson.JsonObject;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Invite a clue to a trial lesson: class type, class, lesson, then the invite survey. */
@Config(qualifiers = "w360dp-h1600dp")
public class InviteDemoTest extends ClueAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void inviteToATrialLessonWithTheSurvey() {
        long id = seedClue(SERVER.store(), "试听学员", "F", "1001", "王校长");
        LoginSupport.loggedInStaff("admin", "admin123");
        shadowOf(app).clearNextStartedActivities();
        Floo.toClueDetail(app, id);
        // This detail instance stays alive for the whole test, and the last assertions read its
        // reloaded data.
        ClueDetailActivity detail = open(app, ClueDetailActivity.class);
        waitUntil(() -> visibleTexts(detail).contains("试听学员"));
        click(detail.getWindow().getDecorView(), "更多");
        click(dialog(detail, "more"), "邀约试听");
        // The invite screen is built from the intent the menu fired, through a controller so that
        // it can be recreated.
        ActivityController<InviteDemoActivity> screen =
                Robolectric.buildActivity(InviteDemoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitUntil(() -> visibleTexts(screen.get()).contains("试听学员"));
        // turned while the type chooser shows: it had only its builder's settings, so it closes
        click(screen.get().getWindow().getDecorView(), "课程类型");
        // Called only to make sure the chooser is showing before the recreate.
        dialog(screen.get(), "type");
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("type"));
        // Every later step uses the instance created by recreate().
        InviteDemoActivity invite = screen.get();
        waitUntil(() -> visibleTexts(invite).contains("试听学员"));
        // one name row and one phone row
        assertEquals(1, java.util.Collections.frequency(visibleTexts(invite), "姓名"));
        assertEquals(1, java.util.Collections.frequency(visibleTexts(invite), "手机号"));
        // Next stays disabled until a type, a class and a lesson have all been picked.
        assertFalse(invite.findViewById(R.id.txt_next).isEnabled());

        click(invite.getWindow().getDecorView(), "课程类型");
        click(dialog(invite, "type"), "美术");
        click(invite.getWindow().getDecorView(), "班级");
        click(dialog(invite, "level"), "创意美术班");
        click(invite.getWindow().getDecorView(), "试听时间");
        click(dialog(invite, "time"), "第1课 线条");
        waitUntil(() -> invite.findViewById(R.id.txt_next).isEnabled());
        // another type drops the class and lesson picked under the first
        click(invite.getWindow().getDecorView(), "课程类型");
        click(dialog(invite, "type"), "英语");
        // Changing the type clears the class and lesson picked before, so Next is disabled again.
        assertFalse(invite.findViewById(R.id.txt_next).isEnabled());
        click(invite.getWindow().getDecorView(), "班级");
        List<String> classes = visibleTexts(dialog(invite, "level"));
        // a class without lessons is not offered
        assertTrue(classes.toString(), classes.contains("英语启蒙A班") && !classes.contains("英语提高B班"));
        click(dialog(invite, "level"), "英语启蒙A班");
        click(invite.getWindow().getDecorView(), "试听时间");
        List<String> lessons = visibleTexts(dialog(invite, "time"));
        // finished lessons are not offered
        assertTrue(lessons.toString(), lessons.contains("第2课 Colors") && !lessons.contains("第1课 Hello"));
        click(dialog(invite, "time"), "第2课 Colors");
        waitUntil(() -> invite.findViewById(R.id.txt_next).isEnabled());

        invite.findViewById(R.id.txt_next).performClick();
        waitUntil(() -> visibleTexts(invite).contains("是"));
        // The click is limited to the survey frame so that a "是" elsewhere on the screen cannot be
        // matched.
        click(invite.findViewById(R.id.frame_survey), "是");
        invite.findViewById(R.id.txt_submit).performClick();
        // The test waits for the stored status before waiting for the screen to finish.
        waitUntil(() -> "I".equals(clue(SERVER.store(), id).get("auditionStatus").getAsString()));
        waitUntil(invite::isFinishing);

        JsonObject clue = clue(SERVER.store(), id);
        assertEquals("I", clue.get("auditionStatus").getAsString());
        // Class instance id of the lesson picked, as held in the seeded data.
        assertEquals("602", clue.get("auditionClsInsId").getAsString());
        assertEquals("英语启蒙A班", clue.get("auditionClsDefName").getAsString());
        // the invite survey is kept with the clue as its reference
        List<JsonObject> answers = SERVER.store().table("surveyAnswers").where(a -> a.get("referId").getAsString().equals(String.valueOf(id)));
        assertEquals(1, answers.size());
        JsonObject answer = answers.get(0);
        assertEquals("clueInvite", answer.get("surveyCode").getAsString());
        // the detail reloads: inviting is no longer offered
        waitUntil(() -> "I".equals(detail.provideClueBean().getResp().getAuditionStatus()));
        click(detail.getWindow().getDecorView(), "更多");
        List<String> menu = visibleTexts(dialog(detail, "more"));
        assertTrue(menu.toString(), menu.contains("分配") && !menu.contains("邀约试听"));
    }
}
