/*
 * Runs the My ETV screen against the stub server. It seeds two works with different second
 * arguments to addEtv, plus one like row for the other work under the user key student:1, then
 * logs in as a parent and opens the screen from the ETV tab's link. It toggles a like on each tab
 * and checks three things every time: what both lists show, what the adapter's beans hold, and
 * what the server tables hold. The list and bean helpers reach into the activity's fragments and
 * adapters so assertions can read both the drawn rows and the data behind them.
 */
package com.qualaren.ycl.etv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My ETV: my works and the ones I like, kept in step when a like changes on either tab. */
@Config(qualifiers = "w360dp-h1200dp")
public class MyEtvTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void worksAndLikedTabsStayInStep() {
        // The returned ids are kept so the adapter bean and the server rows of each work can be
        // looked up later.
        long mine = EtvTestSupport.addEtv(SERVER, "1", "张小明", "my work A");
        long other = EtvTestSupport.addEtv(SERVER, "2", "张小红", "sister's B");
        JsonObject like = new JsonObject();
        like.addProperty("etvId", String.valueOf(other));
        like.addProperty("user", "student:1");
        // The like row stores the work id as a string, next to the user key. The final assertion
        // queries the table on the same two fields in the same form.
        SERVER.store().table("etvLikes").insert(like);
        LoginSupport.loggedInParent(SERVER, "13900000001");

        // from the ETV tab's "my" link
        ETvPageFragment page = EtvTestSupport.openEtvTab();
        // Earlier starts are cleared so the next started activity read below can only be the one
        // this click starts.
        shadowOf(app).clearNextStartedActivities();
        page.requireView().findViewById(R.id.txt_my_etv).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyEtvActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the activity is built from it by hand to
        // actually run the screen.
        MyEtvActivity my = Robolectric.buildActivity(MyEtvActivity.class, intent).setup().get();
        // Both pages are looked up right after setup, so the pager must already have created both
        // fragments; list throws an AssertionError otherwise.
        RecyclerView works = list(my, MyEtvWorksPageFragment.class);
        RecyclerView liked = list(my, MyEtvLikedPageFragment.class);

        // works: only mine; liked: only what I like
        waitUntil(() -> EtvTestSupport.row(works, "my work A") != null && EtvTestSupport.row(liked, "sister's B") != null);
        // These null checks run only after both lists have shown their expected row, so they test
        // filtering rather than a half-loaded list.
        assertNull(EtvTestSupport.row(works, "sister's B"));
        assertNull(EtvTestSupport.row(liked, "my work A"));

        // like my own work on the works tab: its heart turns on there and the liked tab gets it
        EtvTestSupport.row(works, "my work A").findViewById(R.id.txt_liked).performClick();
        waitUntil(() -> EtvTestSupport.row(liked, "my work A") != null);
        // The adapter's bean is checked as well as the heart, so the like flag must be updated in
        // the data and not only in the view.
        assertTrue(bean(works, mine).getLikeFlag());
        assertEquals(1, SERVER.store().table("etvs").get(mine).get("liked").getAsInt());
        // and its count goes up with it
        awaitEquals("1", () -> ((android.widget.TextView) EtvTestSupport.row(works, "my work A").findViewById(R.id.txt_liked)).getText().toString());

        // unlike the sister's on the liked tab: it leaves that tab, the server forgets the like
        ((ViewPager) my.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        assertTrue(my.findViewById(R.id.tab_liked).isSelected());
        EtvTestSupport.row(liked, "sister's B").findViewById(R.id.txt_liked).performClick();
        waitUntil(() -> EtvTestSupport.row(liked, "sister's B") == null);
        // The other row stays, which shows that unliking removed only the row that was tapped.
        assertNotNull(EtvTestSupport.row(liked, "my work A"));
        assertFalse(SERVER.store().table("etvLikes").where(l -> l.get("etvId").getAsString().equals(String.valueOf(other))
                && l.get("user").getAsString().equals("student:1")).size() > 0);
    }

    /**
     * Scans the adapter's data in order and compares ids as strings, because getId is matched
     * against String.valueOf. A missing work fails the test at the call rather than returning
     * null.
     */
    private static com.qualaren.ycl.etv_api.bean.EtvBean bean(RecyclerView list, long id) {
        for (Object b : ((com.qualaren.ycl.etv.views.EtvAdapter) list.getAdapter()).getData()) {
            com.qualaren.ycl.etv_api.bean.EtvBean bean = (com.qualaren.ycl.etv_api.bean.EtvBean) b;
            if (bean.getId().equals(String.valueOf(id))) return bean;
        }
        throw new AssertionError("no etv " + id);
    }

    /**
     * Returns the recycler of the first fragment of the given class held by the activity's
     * fragment manager. The recycler lives under the base module's id, and requireView throws if
     * that fragment has no view yet.
     */
    private static RecyclerView list(MyEtvActivity my, Class<? extends Fragment> page) {
        for (Fragment f : my.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                View view = f.requireView();
                return view.findViewById(com.teltalor.base.R.id.recycler);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }
}
