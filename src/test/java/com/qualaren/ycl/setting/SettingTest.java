/*
 * Walks a teacher through the settings screen reached from the my tab. It checks the shown name
 * against the server's staff row and changes the name through the update dialog. It then replaces
 * the avatar by passing a generated picture through the gallery picker and the crop screen. Each
 * change is checked in three places: the server's staff row, the settings screen, and the my tab
 * or the logged-in user. The avatar steps rely on Robolectric's record of activities started for
 * result, and the test answers each one by hand: first the content chooser, then the crop screen.
 */
package com.qualaren.ycl.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.Request;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.teacher.MainActivity;
import com.qualaren.ycl.teacher.TeacherTestSteps;
import com.qualaren.ycl.user_api.UserProxy;
import com.teltalor.gallery.ImagePickerActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** Settings from the "my" tab: the profile shown, a new name and a new avatar kept by the server. */
public class SettingTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void changeNameAndAvatarUpdateServerSettingsAndMyTab() throws Exception {
        MainActivity main = TeacherTestSteps.loginToMain(app, "teacher", "teacher123");
        ViewPager pager = main.findViewById(com.qualaren.ycl.teacher.R.id.view_pager);
        // The pager's adapter is only set once the tabs are known, so the tab click waits for it.
        waitUntil(() -> pager.getAdapter() != null);
        // TeacherTestSteps.click reports whether the text was found, hence the assertion around
        // it.
        assertTrue(TeacherTestSteps.click(main.findViewById(com.qualaren.ycl.teacher.R.id.view_tab), "我的"));
        waitUntil(() -> main.findViewById(R.id.txt_setting) != null);
        main.findViewById(R.id.txt_setting).performClick();
        SettingActivity setting = TeacherTestSteps.open(app, SettingActivity.class);
        // The expected name is read from the server's row for this teacher rather than written
        // into the test.
        String oldName = SERVER.store().table("staff").findBy("staffCustId", "1002").get("name").getAsString();
        assertEquals(oldName, ((TextView) setting.findViewById(R.id.txt_name)).getText().toString());
        // staff log out from the "my" tab, not here
        assertEquals(View.GONE, setting.findViewById(R.id.txt_logout).getVisibility());

        setting.findViewById(R.id.relative_update).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The update dialog offers both a name change and an avatar change; this picks the name.
        assertTrue(TeacherTestSteps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改姓名"));
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_input) != null);
        // The input dialog replaces the options dialog, so the latest dialog is read again after
        // the wait.
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.edit_input)).setText("李晓");
        assertTrue(TeacherTestSteps.click(input, "确定"));

        // The server row changes first; the settings screen and the my tab follow from the reply.
        waitUntil(() -> "李晓".equals(SERVER.store().table("staff").findBy("staffCustId", "1002").get("name").getAsString()));
        waitUntil(() -> "李晓".contentEquals(((TextView) setting.findViewById(R.id.txt_name)).getText()));
        // the "my" tab hears of the update
        TextView myName = pager.findViewById(com.qualaren.ycl.teacher.R.id.txt_name);
        waitUntil(() -> "李晓".contentEquals(myName.getText()));

        // a new avatar: picked through the gallery, cropped, uploaded, then stored on the profile
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 40 by 40 solid red bitmap saved as PNG; its bytes are kept to compare with the upload
        // later.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Written to the app's cache directory so that a file Uri can be handed to the picker.
        File picked = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(png.toByteArray());
        }
        setting.findViewById(R.id.relative_update).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && TeacherTestSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改头像") != null);
        assertTrue(TeacherTestSteps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改头像"));
        ImagePickerActivity picker = TeacherTestSteps.open(app, ImagePickerActivity.class);
        // The picker first asks the system for content; that request is taken from the shadow and
        // answered with the file's Uri.
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Once a picture is chosen, the picker starts the crop screen for result.
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen is built from its own intent, and the result it sets is passed back to
        // the picker as if the crop had returned.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        String files = SERVER.baseUrl() + "files/";
        // The stored avatar is a file URL on the server; checking both the field and the prefix
        // avoids reading a missing field or an older value.
        waitUntil(() -> SERVER.store().table("staff").findBy("staffCustId", "1002").has("facePath")
                && SERVER.store().table("staff").findBy("staffCustId", "1002").get("facePath").getAsString().startsWith(files));
        String url = SERVER.store().table("staff").findBy("staffCustId", "1002").get("facePath").getAsString();
        // The part after files/ names the upload in the server store; its bytes equal the PNG
        // written above, so the picture reached the server unchanged by the crop.
        assertArrayEquals(png.toByteArray(), SERVER.store().upload(url.substring(files.length())).bytes);
        // The logged-in user's avatar follows the server's new URL.
        awaitEquals(url, () -> UserProxy.Companion.getUser().getAvatar());
        // the settings screen shows the uploaded image: its load (the view's current request) succeeded
        ImageView avatar = setting.findViewById(R.id.img_avatar);
        // Glide keeps the view's current request in this tag; a complete request together with a
        // bitmap drawable means the uploaded image loaded.
        waitUntil(() -> ((Request) avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete()
                && avatar.getDrawable() instanceof BitmapDrawable);
    }
}
