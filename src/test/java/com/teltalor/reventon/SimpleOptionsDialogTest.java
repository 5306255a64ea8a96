/*
 * Builds a SimpleOptionsDialog with a title, a cancel text and two tagged options, and shows it
 * through the activity's fragment manager. It then checks that every label is rendered and that
 * clicking an option hands that option's tag to the click listener.
 */
package com.teltalor.reventon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qualaren.ycl.support.AppTest;
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu;
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** The framework's bottom option sheet and multi-select dialog, shown in an activity of the app's theme. */
public class SimpleOptionsDialogTest extends AppTest {

    @Test
    public void optionsSheetShowsItemsAndReturnsTheChosenTag() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // A one-element array so the lambda can record the clicked value; -1 means no click
        // reached the listener.
        int[] chosen = {-1};
        SimpleOptionsDialog dialog = new SimpleOptionsDialog.Builder()
                .setTitleTxt("选择操作")
                .setCancelText("取消")
                .setOptionMenus(Arrays.asList(new SimpleOptionMenu("拍照", 1), new SimpleOptionMenu("相册", 2)))
                .setOnOptionClickListener((d, which) -> chosen[0] = which)
                .build();
        dialog.show(activity.getSupportFragmentManager(), "options");
        // Runs the queued fragment transaction so the dialog and its views exist before they are
        // read.
        ShadowLooper.idleMainLooper();

        Dialog shown = dialog.getDialog();
        List<String> texts = visibleTexts(shown.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("选择操作", "拍照", "相册", "取消")));

        // options, with one separator between them
        ViewGroup options = shown.findViewById(com.teltalor.reventon.R.id.group_options);
        assertEquals(3, options.getChildCount());
        ((TextView) options.getChildAt(2)).performClick();
        assertEquals(2, chosen[0]);
    }
}
