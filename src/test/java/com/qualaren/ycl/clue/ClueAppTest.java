/*
 * Shared base for the clue and survey tests. Its helpers write straight into the server store's
 * clues table, so a test can start from known data without going through the app's own screens.
 */
package com.qualaren.ycl.clue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.qualaren.ycl.support.ScreenTest;

import org.robolectric.Robolectric;

import stubserver.Store;

/** Base of the clue and survey tests: open started screens and dialogs, click by text, seed a clue. */
public abstract class ClueAppTest extends ScreenTest {

    /** Adds a clue to the server, as another user of the school would; returns its id. */
    public static long seedClue(Store store, String name, String gender, String advisorId, String advisorName) {
        JsonObject clue = new JsonObject();
        clue.addProperty("name", name);
        clue.addProperty("gender", gender);
        // The phone is built from the name's hash, so the same name always gives the same number;
        // Math.abs and then % 10000 keep it to at most four digits, which %04d pads, giving an
        // 11-digit number.
        clue.addProperty("phone", "1360000" + String.format("%04d", Math.abs(name.hashCode()) % 10000));
        // Tests pass empty advisor fields to leave a clue unassigned, which puts it in the open
        // sea rather than with an advisor.
        clue.addProperty("advisorId", advisorId);
        clue.addProperty("advisorName", advisorName);
        clue.addProperty("auditionStatus", "N");
        clue.addProperty("clueState", "VALID");
        clue.addProperty("visited", "N");
        clue.addProperty("sourceName", "电话");
        clue.addProperty("gmtCreated", "2026-12-01 10:00:00");
        clue.addProperty("gmtModified", "2026-12-01 10:00:00");
        // Returns the id the store assigned on insert; callers use it to route to the clue and to
        // read it back.
        return store.table("clues").insert(clue).get("id").getAsLong();
    }

    /**
     * Fetches the stored clue by id; the detail test relies on this giving null once the clue is
     * deleted.
     */
    public static JsonObject clue(Store store, long id) {
        return store.table("clues").get(id);
    }
}
