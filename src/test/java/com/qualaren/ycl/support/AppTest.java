/*
 * Gives every test one in-process stub backend and a clean app state. startServer runs for each
 * test class, but it starts the server only once per sandbox and sets the host property before the
 * application builds its client. After each test, resetStatics clears the statics that would leak
 * into the next application and restarts the server from its seed. The wait helpers poll while
 * they drain the main looper, and visibleTexts reads what a user would see.
 */
package com.qualaren.ycl.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualaren.ycl.user.manager.UserManager;
import com.teltalor.base.http.PersistentCookieStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stub backend runs in-process on a free port, and the setting named by
 * IPConfig.KEY_HOST points the app at it before YCLApplication builds its HTTP client.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static so it lives across the test classes of one sandbox; tests read and seed its store
     * through it.
     */
    protected static StubServer SERVER;
    /**
     * Saved on the first startServer so that resetStatics can put it back after every test.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler;

    /** Runs inside Robolectric's sandbox, once for all the test classes that share it. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Only the first class's run starts the server, so the port and the host property stay
        // fixed for all; port 0 asks the system for a free port.
        if (SERVER == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            SERVER = StubServer.start(0);
            System.setProperty("host", "http://127.0.0.1:" + SERVER.port());
        }
    }

    /** ARouter and the app's singletons keep their state in statics, which outlive one test's application. */
    @After
    public void resetStatics() throws Exception {
        // Both the facade and its inner _ARouter keep an init flag and an instance; clearing both
        // makes the next application run ARouter's init again.
        setStatic(ARouter.class, "hasInit", false);
        setStatic(ARouter.class, "instance", null);
        Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        setStatic(inner, "hasInit", false);
        setStatic(inner, "instance", null);
        // Warehouse.clear() empties the tables ARouter filled at init; it isn't public, hence
        // setAccessible.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        // one EventBus per process, as on a device: only this test's application leaves it
        Object app = RuntimeEnvironment.getApplication();
        if (EventBus.getDefault().isRegistered(app)) EventBus.getDefault().unregister(app);
        // the app's own singletons start empty in a new process
        PersistentCookieStore.getInstance(RuntimeEnvironment.getApplication()).removeAll();
        UserManager.getInstance().clearUser();
        // the crash reporter that agreeing to the privacy terms starts would end the whole JVM
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        // and the backend starts again from its seed, on the same port, for the next test
        int port = SERVER.port();
        SERVER.stop();
        SERVER = StubServer.start(port);
    }

    private static void setStatic(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // A 10-second deadline with 20 ms between passes; the condition is tested before the
        // deadline, so one that turns true on the last pass still succeeds.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs what other threads posted to the main thread, such as response callbacks;
            // without it the condition could never change.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until a view of a page that a request builds exists, and returns it. */
    protected static <V extends View> V awaitView(Supplier<V> lookup) {
        waitUntil(() -> lookup.get() != null);
        return lookup.get();
    }

    /** Waits until a value that a request fills is the expected one; fails with both values when it never is. */
    protected static void awaitEquals(Object expected, Supplier<?> actual) {
        try {
            waitUntil(() -> Objects.equals(expected, actual.get()));
        } catch (AssertionError timedOut) {
            // Reads the value once more, so the failure shows its latest state; a value that
            // matched just after the deadline passes.
            org.junit.Assert.assertEquals(expected, actual.get());
        }
    }

    /** The texts of the visible TextViews of a view tree, in order. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        // An INVISIBLE or GONE view hides its whole subtree; empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
