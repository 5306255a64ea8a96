/*
 * Checks the statistics tab against the figures the stub's seed yields for today and tomorrow. An
 * admin switches between school and own figures and opens the lists behind them, the sales detail
 * with its refund filter, and the monthly overview. Each screen is taken from the started-activity
 * queue after a tap. Texts are awaited rather than read at once, because every figure comes from a
 * request.
 */
package com.qualaren.ycl.teacher;

import static com.qualaren.ycl.teacher.TeacherTestSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qualaren.ycl.support.AppTest;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The statistics tab (school / my for admins), its lists, sales detail and monthly lists. */
public class StatisticsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void schoolAndMyFiguresAndTheirLists() {
        MainActivity main = TeacherTestSteps.loginToMain(app, "admin", "admin123");
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Tabs are clicked by text only after the pager has its adapter, once the main screen has
        // built its pages.
        waitUntil(() -> pager.getAdapter() != null);
        assertTrue(click(main.findViewById(R.id.view_tab), "数据"));
        TextView todayPrice = awaitView(() -> main.findViewById(R.id.txt_today_price));
        // the school: today's paid orders 3600 + 1100; invites today and tomorrow
        waitUntil(() -> PriceUtils.getPrice(4700).contentEquals(todayPrice.getText()));
        assertEquals(PriceUtils.getPrice(4700), text(main, R.id.txt_month_price));
        // Admins get the school / my switch; TeacherMainTest checks that a teacher doesn't.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_layout).getVisibility());
        awaitEquals("1", () -> text(main, R.id.today_liston));
        awaitEquals("1", () -> text(main, R.id.tomorrow_liston));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The month figure counts both invites only while tomorrow stays in this month: on January
        // 31, tomorrow is February 1, so only today's invite counts and the expected text is 1.
        boolean sameMonth = tomorrow.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
        awaitEquals(sameMonth ? "2" : "1", () -> text(main, R.id.month_liston));

        // my figures
        main.findViewById(R.id.radio_my).performClick();
        // Own figures keep the 3600 order and drop the 1100 one, and tomorrow's invite is not this
        // admin's, so its count reads 0.
        waitUntil(() -> PriceUtils.getPrice(3600).contentEquals(todayPrice.getText()));
        waitUntil(() -> "0".equals(text(main, R.id.tomorrow_liston)));

        // my trial lessons of today, new clues, sign-ups
        main.findViewById(R.id.linear_today_listen).performClick();
        ListenActivity listen = TeacherTestSteps.open(app, ListenActivity.class);
        // Each list is opened from the main screen's entry and found in the started-activity
        // queue; the names come from the seed.
        waitUntil(() -> visibleTexts(listen).contains("张小明"));
        main.findViewById(R.id.clue_layout).performClick();
        ClueActivity clues = TeacherTestSteps.open(app, ClueActivity.class);
        waitUntil(() -> visibleTexts(clues).contains("陈一一"));
        assertFalse("only mine", visibleTexts(clues).contains("刘二二"));
        main.findViewById(R.id.sign_layout).performClick();
        SignActivity signs = TeacherTestSteps.open(app, SignActivity.class);
        waitUntil(() -> visibleTexts(signs).contains("张小明"));

        // the school's new clues
        main.findViewById(R.id.radio_school).performClick();
        waitUntil(() -> PriceUtils.getPrice(4700).contentEquals(todayPrice.getText()));
        main.findViewById(R.id.clue_layout).performClick();
        ClueActivity schoolClues = TeacherTestSteps.open(app, ClueActivity.class);
        waitUntil(() -> visibleTexts(schoolClues).contains("陈一一") && visibleTexts(schoolClues).contains("刘二二"));
    }

    @Test
    public void salesDetailByOrderTypeAndMonthlyStatistics() {
        MainActivity main = TeacherTestSteps.loginToMain(app, "admin", "admin123");
        ViewPager pager = main.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        assertTrue(click(main.findViewById(R.id.view_tab), "数据"));
        waitUntil(() -> main.findViewById(R.id.txt_sales_detail) != null);
        // Own figures first, so the sales detail and the overview below are filtered to this
        // admin's records.
        main.findViewById(R.id.radio_my).performClick();

        // sales detail, this month, my orders: new sign-ups first, then refunds
        main.findViewById(R.id.txt_sales_detail).performClick();
        SalesDetailActivity detail = TeacherTestSteps.open(app, SalesDetailActivity.class);
        waitUntil(() -> visibleTexts(detail).contains("张小明"));
        // The detail opens on the current month.
        assertEquals("本月", text(detail, R.id.txt_date_2));
        assertTrue(visibleTexts(detail).toString(), visibleTexts(detail).contains("3600.00"));
        // The 退费 radio switches the list from sign-ups to refunds, replacing 张小明's 3600.00 with
        // 赵三三's 800.00.
        assertTrue(click(detail.findViewById(R.id.group_radios), "退费"));
        waitUntil(() -> visibleTexts(detail).contains("赵三三"));
        assertTrue(visibleTexts(detail).toString(), visibleTexts(detail).contains("800.00"));
        assertFalse(visibleTexts(detail).contains("张小明"));

        // the overview per month, then the month's clue list
        main.findViewById(R.id.txt_sales_table).performClick();
        SalesClueActivity overview = TeacherTestSteps.open(app, SalesClueActivity.class);
        // The month's clue count of 1 matches own figures: one clue, 陈一一.
        waitUntil(() -> "1".equals(text(overview, R.id.txt_month_clue_num)));
        overview.findViewById(R.id.group_market_clue).performClick();
        StatisticsListActivity monthly = TeacherTestSteps.open(app, StatisticsListActivity.class);
        waitUntil(() -> visibleTexts(monthly).contains("陈一一"));
        assertTrue(visibleTexts(monthly).contains("线索数据"));
        assertFalse("the school's other clue is not mine", visibleTexts(monthly).contains("刘二二"));
    }

    /**
     * Reads a TextView's text by id; it throws when the id is absent or is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
