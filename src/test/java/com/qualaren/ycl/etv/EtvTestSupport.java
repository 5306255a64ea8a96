/*
 * Helpers shared by the ETV tests: a bare host activity holding the tab page fragment, a row
 * inserted into the stub server's etvs table, and a lookup of an attached list row by visible
 * text.
 */
package com.qualaren.ycl.etv;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.google.gson.JsonObject;
import com.qualaren.ycl.support.AppTest;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** The ETV tab page in a host screen, as the main screens' tab hosts hold it, and ETV rows on the server. */
final class EtvTestSupport {
    private EtvTestSupport() {}

    static ETvPageFragment openEtvTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ETvPageFragment page = new ETvPageFragment();
        // commitNow makes the fragment's view exist at once, so callers can use requireView
        // immediately.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** A published video on the server, as EtvArea stores one; returns its id. */
    static long addEtv(StubServer server, String publisherId, String name, String text) {
        JsonObject content = new JsonObject();
        content.addProperty("url", "files/none.mp4");
        content.addProperty("thumbUrl", "");
        content.addProperty("text", text);
        content.addProperty("thumbLocalPath", "");
        JsonObject etv = new JsonObject();
        etv.addProperty("studentName", name);
        etv.addProperty("studentId", publisherId);
        etv.addProperty("gmtCreated", "2024-01-02 10:00:00");
        // content is stored as a JSON string, which the tests parse back for url and thumbUrl.
        etv.addProperty("content", content.toString());
        // Counts start at zero, matching the "0" the feed and play screens show first.
        etv.addProperty("liked", 0);
        etv.addProperty("commented", 0);
        // The store assigns the id on insert; it is returned as a long.
        return server.store().table("etvs").insert(etv).get("id").getAsLong();
    }

    /** The row of the list whose texts include the given one, or null. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (AppTest.visibleTexts(child).contains(text)) return child;
        }
        return null;
    }
}
