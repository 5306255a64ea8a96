/*
 * Drives the parent main screen end to end against the server: ParentSteps logs the seeded parent
 * in and returns the main activity. Each test then reads the screen through visibleTexts and waits
 * with waitUntil, because the screens only fill in once the looper has run the server responses.
 * The first test checks the tab bar, the pager and the home page. The second follows the course
 * tab into a course's detail and on to a web page, reading the intents that ParentSteps pulls from
 * Robolectric's record of started activities.
 */
package com.qualaren.ycl.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.qualaren.ycl.course.CourseDetailActivity;
import com.qualaren.ycl.support.AppTest;
import com.teltalor.base.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Parent main: the tabs from the server, the home page, the course tab and a course's detail. */
public class ParentMainTest extends AppTest {

    /**
     * Robolectric's application, whose shadow records the activities the screens start;
     * ParentSteps reads them from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginLandsOnTabsAndHomeShowsBannersCoursesAndUnread() {
        MainActivity main = ParentSteps.loginToMain(app, SERVER);
        List<String> texts = visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "课程", "ETV", "我的")));
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The pager holds one page per tab, so four tabs give a count of 4, and it opens on index
        // 0, the home page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // home: two shown banners, the recommended courses of the server, 2 unread messages
        waitUntil(() -> visibleTexts(main).contains("推荐课程") && visibleTexts(main).contains("2条未读消息"));
        texts = visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("本月推荐：创意美术") && texts.contains("本月推荐：少儿英语"));
        // getRealCount counts the banner's own items, so 2 matches the two recommendation titles
        // checked just above.
        assertEquals(2, ((com.youth.banner.Banner<?, ?>) main.findViewById(R.id.banner)).getRealCount());

        // "more" on the recommended courses jumps to the course tab
        ParentSteps.click(main.findViewById(R.id.linear_course), "更多");
        // Index 1 is the second tab, the course tab.
        waitUntil(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void courseTabListsChannelCoursesAndDetailPagesItsVideos() {
        MainActivity main = ParentSteps.loginToMain(app, SERVER);
        ParentSteps.click(main.findViewById(R.id.view_tab), "课程");
        waitUntil(() -> visibleTexts(main).contains("少儿书法"));
        assertTrue(visibleTexts(main).containsAll(List.of("少儿英语", "情景教学，开口说英语", "创意美术")));

        // find matches a text by its start and click climbs to the nearest clickable parent, so
        // this taps the whole course row; the started detail screen is only recorded, so it is
        // built by hand from its intent below.
        ParentSteps.click(main.findViewById(R.id.recycler_view), "少儿英语");
        Intent intent = ParentSteps.started(app, CourseDetailActivity.class);
        assertEquals("C_ENGLISH", intent.getStringExtra("courseCode"));
        assertEquals("https://cdn.example/course/english.jpg", intent.getStringExtra("coursePoster"));
        // setup takes the detail activity through create, start and resume with the intent from
        // the course row, so it loads that course's videos.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView videos = detail.findViewById(R.id.recycler);
        // Three videos belong to this course; the third adapter item is read next to check that
        // the newest comes first.
        waitUntil(() -> videos.getAdapter().getItemCount() == 3 && visibleTexts(detail).contains("Animals 动物"));
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("课程详情", "少儿英语", "情景教学，开口说英语",
                "Animals 动物", "动物的英文名字", "09-16")));
        // newest first
        assertEquals("Hello! 打招呼", ((com.qualaren.ycl.course_api.resp.CourseVideoResp)
                ((com.qualaren.ycl.course.views.CourseVideoAdapter) videos.getAdapter()).getItemAt(2)).getTitle());
        // A RecyclerView only lays out rows that fit, so the last row is scrolled into view before
        // its text can be seen or clicked.
        videos.scrollToPosition(2);
        waitUntil(() -> visibleTexts(videos).contains("Hello! 打招呼"));

        // a video with an encrypted id opens the article page, the id encoded twice
        ParentSteps.click(detail.findViewById(R.id.recycler), "Hello! 打招呼");
        Intent web = ParentSteps.started(app, WebActivity.class);
        String url = web.getStringExtra("toFullUrl");
        // Encoding twice turns a plus sign into %2B and then its percent sign into %25, giving
        // %252B; a single encoding would leave %2B and fail this check.
        assertTrue(url, url.endsWith("/#/m/website/newsdetail?id=art%252B101"));
    }
}
