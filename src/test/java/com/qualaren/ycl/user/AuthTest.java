/*
 * Drives the app's start and sign-in flows against the stub backend. These cover the launcher
 * splash with its privacy dialog, staff password login, parent SMS login that falls through to
 * registration, the register form, and auto-login with logout. Process-wide state links the tests:
 * `UserManager`'s user, `PersistentCookieStore`'s cookies, the stored `protocolDialog` flag, and
 * the shadow application's queue of started intents. Each started screen is read from that queue
 * in the order the app started it. Two view-tree helpers, `edits` and `click`, find fields and tap
 * controls by their text.
 */
package com.qualaren.ycl.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualaren.ycl.R;
import com.qualaren.ycl.support.AppTest;
import com.qualaren.ycl.support.LoginSupport;
import com.qualaren.ycl.teacher.SplashActivity;
import com.qualaren.ycl.user.manager.UserManager;
import com.qualaren.ycl.user_api.UserProvider;
import com.qualaren.ycl.user_api.bean.User;
import com.teltalor.base.http.PersistentCookieStore;
import com.teltalor.reventon.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The start, the two logins, register, auto-login and logout, against the stub backend. */
public class AuthTest extends AppTest {

    /**
     * Robolectric's application context, used for the package manager, the started-intent queue
     * and the cookie store.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensLoginWithPrivacyDialogUntilAgreed() {
        // The package's launcher intent must resolve to `SplashActivity`, which makes the
        // manifest's entry point part of the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash finishes during `setup()` and has already queued `AuthActivity`, which the
        // next lines build from that same intent.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());

        // turned while asked: the screen asks again, and agreeing leaves no prompt behind
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().recreate().get();
        List<String> dialog = visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("同意") && dialog.contains("不同意"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        // Agreeing stores `protocolDialog` as true, which is what suppresses the dialog on the
        // last screen built here.
        assertTrue(SharedPreferencesUtils.getBoolean("protocolDialog"));
        assertTrue(visibleTexts(auth).contains("登录"));
        // Running pending main-thread work lets fragment removals finish before checking that no
        // `ProtocolDialog` is left.
        ShadowLooper.idleMainLooper();
        assertTrue(auth.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ProtocolDialog));

        // After the reset, a non-null latest dialog could only come from the screen built next.
        ShadowDialog.reset();
        Robolectric.buildActivity(AuthActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void staffLoginShowsServerMessageThenStoresUserAndRoles() {
        // A wrong password must surface the server's message as a toast and keep the screen open.
        AuthActivity wrong = LoginSupport.loginStaff("admin", "nope");
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());

        AuthActivity right = LoginSupport.loginStaff("admin", "admin123");
        waitUntil(right::isFinishing);
        assertEquals(com.qualaren.ycl.teacher.MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        User user = UserManager.getInstance().getUser();
        assertEquals("王校长", user.getName());
        assertFalse(user.isStudent());
        assertTrue(user.isAdmin());
        assertEquals("admin", UserManager.getInstance().getAccount());
        // the session and the user survive a restart: loadUser reads them back
        UserManager.getInstance().loadUser();
        assertEquals("王校长", UserManager.getInstance().getUser().getName());
        assertFalse(PersistentCookieStore.getInstance(app).getCookies().isEmpty());
    }

    @Test
    public void parentLoginBySmsCodeAndUnknownPhoneLeadsToRegister() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((com.teltalor.base.view.SimpleInputView) auth.findViewById(R.id.view_input)).getEditText().setText("13911112222");
        auth.findViewById(com.teltalor.base.R.id.txt_send).performClick();
        // Waits with `peek` so the intent stays queued, then takes it for the checks.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent register = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("13911112222", register.getStringExtra("phone"));

        // A phone the backend knows logs in as student "1" and opens the parent's main screen
        // rather than registration.
        LoginSupport.loggedInParent(SERVER, "13900000001");
        User user = UserManager.getInstance().getUser();
        assertTrue(user.isStudent());
        assertEquals("1", user.getStudentId());
        assertEquals(com.qualaren.ycl.parent.MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerNewStudentThenLogInWithIt() {
        String phone = "13922223333";
        // Opens registration through the router with the phone as an extra, then builds the screen
        // from the queued intent so the extra arrives.
        ARouter.getInstance().build("/user/register").withString("phone", phone).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ViewGroup form = activity.findViewById(com.teltalor.base.R.id.recycler_form);
        // Form rows are bound asynchronously, so the test waits for at least three fields. In tree
        // order these are the prefilled phone, the SMS code and the name.
        waitUntil(() -> edits(form).size() >= 3);
        List<EditText> edits = edits(form);
        assertEquals(phone, edits.get(0).getText().toString());

        click(form, "获取验证码");
        // Takes the code the stub server recorded for this phone, so no real SMS is involved.
        waitUntil(() -> SERVER.lastSmsCode(phone) != null);
        edits.get(1).setText(SERVER.lastSmsCode(phone));
        edits.get(2).setText("王小宝");
        click(form, "男");
        // the campus row is below the small test screen: scroll to it, as a user would
        ((androidx.recyclerview.widget.RecyclerView) form).scrollToPosition(6);
        waitUntil(() -> visibleTexts(form).contains("西湖校区"));
        ((CheckBox) activity.findViewById(R.id.check_agree)).setChecked(true);
        activity.findViewById(R.id.txt_register).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(UserManager.getInstance().getUser().isStudent());
        assertNotNull(SERVER.store().table("students").findBy("name", "王小宝"));

        // Blocks on the first value of the logout call, so the next login starts with the previous
        // session cleared.
        ARouter.getInstance().navigation(UserProvider.class).logout(true).blockingFirst();
        LoginSupport.loggedInParent(SERVER, phone);
        assertTrue(UserManager.getInstance().getUser().isStudent());
    }

    @Test
    public void autoLoginWithStoredSessionAndLogoutClearsIt() {
        LoginSupport.loggedInStaff("teacher", "teacher123");
        // With a stored staff session this screen finishes by itself, which is the auto-login
        // being tested.
        AuthActivity again = Robolectric.buildActivity(AuthActivity.class).setup().get();
        waitUntil(again::isFinishing);

        Boolean notified = ARouter.getInstance().navigation(UserProvider.class).logout(true).blockingFirst();
        assertTrue(notified);
        // Either a null or an empty id counts as logged out.
        assertTrue(UserManager.getInstance().getUser().getId() == null
                || UserManager.getInstance().getUser().getId().isEmpty());
        assertTrue(PersistentCookieStore.getInstance(app).getCookies().isEmpty());
        AuthActivity after = Robolectric.buildActivity(AuthActivity.class).setup().get();
        assertFalse(after.isFinishing());
        // After logout the screen stays open, and the splash background image is hidden.
        assertEquals(View.GONE, after.findViewById(R.id.img_splash_bg).getVisibility());

        // the next session in the same process is cleared the same way
        LoginSupport.loggedInStaff("admin", "admin123");
        ARouter.getInstance().navigation(UserProvider.class).logout(true).blockingFirst();
        assertTrue(UserManager.getInstance().getUser().getId() == null
                || UserManager.getInstance().getUser().getId().isEmpty());
    }

    /**
     * Depth-first and parent before children, so fields come back in view-tree order.
     */
    private static List<EditText> edits(View view) {
        List<EditText> out = new ArrayList<>();
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(edits(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Depth-first search for a shown TextView, including buttons and checkboxes, whose text
     * matches exactly. If `performClick` returns false, the search goes on to later matches.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
