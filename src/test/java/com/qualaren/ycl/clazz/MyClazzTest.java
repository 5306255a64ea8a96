/*
 * Logs in a parent by phone number and checks the student's class list. It then opens class 501
 * from that list and checks that only that class's lessons appear as cards.
 */
package com.qualaren.ycl.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** A student's classes and the class detail with the student's lesson cards. */
@Config(qualifiers = "w360dp-h1200dp")
public class MyClazzTest extends ClazzAppTest {

    @Test
    public void myClassesAndMyClassDetail() {
        LoginSupport.loggedInParent(SERVER, "13900000001");
        shadowOf(app).clearNextStartedActivities();
        Floo.toMyClazz(app);
        MyClazzPageActivity mine = open(app, MyClazzPageActivity.class);
        // Waiting for one class name shows the list has loaded before the others are checked.
        waitUntil(() -> visibleTexts(mine).contains("英语启蒙A班"));
        List<String> texts = visibleTexts(mine);
        assertTrue(texts.toString(), texts.contains("创意美术班") && texts.contains("类型: 英语") && texts.contains("开课中"));
        // A class the student is not in must not be listed.
        assertFalse(texts.contains("英语提高B班"));

        shadowOf(app).clearNextStartedActivities();
        click(mine.findViewById(R.id.recycler), "英语启蒙A班");
        StuClazzDetailActivity detail = open(app, StuClazzDetailActivity.class);
        // The click carries class 501 to the detail screen, read here through its mClazzId field.
        assertEquals("501", detail.mClazzId);
        // Waiting for the third lesson ensures the card list is loaded before the first lesson's
        // presence is asserted.
        waitUntil(() -> visibleTexts(detail).contains("第3课 Animals"));
        assertTrue(visibleTexts(detail).contains("第1课 Hello"));
        // the lessons of another class are not the student's cards here
        assertFalse(visibleTexts(detail).contains("第1课 线条"));
    }
}
