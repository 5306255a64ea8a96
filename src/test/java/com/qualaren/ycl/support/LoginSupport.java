/*
 * Logs a user in by driving AuthActivity's widgets: it fills the shared input and then the
 * password or SMS code, and taps the login button. The login methods return right after that tap,
 * while the request is still in flight. The loggedIn methods then wait until the screen is
 * finishing, which they take as the sign that the after-login chain is done.
 */
package com.qualaren.ycl.support;

import com.qualaren.ycl.user.AuthActivity;
import com.qualaren.ycl.user_api.UserProxy;
import com.teltalor.base.view.SimpleInputView;
import com.teltalor.base.view.SimpleVerifySMSView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Logs in through the app's own login screen, as a user would. */
public final class LoginSupport {
    private LoginSupport() {}

    /** Staff tab: account and password. Returns the login screen, finishing once logged in. */
    public static AuthActivity loginStaff(String account, String password) {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Switches to the staff tab before typing; view_input serves as the account field here and
        // as the phone field on the parent tab.
        activity.findViewById(com.qualaren.ycl.R.id.linear_teacher).performClick();
        input(activity).getEditText().setText(account);
        ((SimpleInputView) activity.findViewById(com.qualaren.ycl.R.id.view_pwd)).getEditText().setText(password);
        activity.findViewById(com.qualaren.ycl.R.id.txt_login).performClick();
        return activity;
    }

    /** Parent tab: phone and the SMS code that the server sends (read from the stub, as from its log). */
    public static AuthActivity loginParent(StubServer server, String phone) {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // No tab click: this relies on the screen opening on the parent tab.
        input(activity).getEditText().setText(phone);
        SimpleVerifySMSView sms = activity.findViewById(com.qualaren.ycl.R.id.view_verify_sms);
        // The code from before the tap, possibly null, so that an older code for the same phone
        // isn't taken for the new one.
        String before = server.lastSmsCode(phone);
        sms.findViewById(com.teltalor.base.R.id.txt_send).performClick();
        AppTest.waitUntil(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        sms.getEditText().setText(server.lastSmsCode(phone));
        activity.findViewById(com.qualaren.ycl.R.id.txt_login).performClick();
        return activity;
    }

    /** Logs in and waits until the after-login chain has stored the user. */
    public static void loggedInStaff(String account, String password) {
        AuthActivity activity = loginStaff(account, password);
        AppTest.waitUntil(activity::isFinishing);
    }

    public static void loggedInParent(StubServer server, String phone) {
        AuthActivity activity = loginParent(server, phone);
        AppTest.waitUntil(activity::isFinishing);
    }

    private static SimpleInputView input(AuthActivity activity) {
        return activity.findViewById(com.qualaren.ycl.R.id.view_input);
    }
}
