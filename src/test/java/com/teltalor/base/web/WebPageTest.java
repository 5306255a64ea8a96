/*
 * Checks that dispatching a link to an H5 page through UIDispatcher opens WebActivity loading that
 * URL, and that the screen shows the title the web view reports. Robolectric's WebView does not
 * render, so the test fetches the served page over HTTP, extracts its title element and hands the
 * title to the web chrome client itself. A second dispatch marked fromWebView must start nothing.
 */
package com.teltalor.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.qualaren.ycl.support.AppTest;
import com.teltalor.base.UIDispatcher;
import com.teltalor.base.WebRouterBean;
import com.teltalor.reventon.http.IPConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A link dispatched through UIDispatcher opens WebActivity on the H5 host, which titles the page. */
public class WebPageTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void linkOpensH5PageWithItsTitle() throws Exception {
        String url = IPConfig.getInstance().getH5IP() + "/#/m/website/newsdetail?id=7";
        shadowOf(app).clearNextStartedActivities();
        // An empty WebRouterBean, as a string, is the extra data; the dispatch is expected to
        // return true and start WebActivity.
        assertTrue(UIDispatcher.dispatch(app, url, new WebRouterBean().toString()));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView web = find(activity.getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // the page the H5 host serves for it, titled; the web view reports that title to the screen
        String html = get(url);
        // The non-greedy group captures the first title element's text on one line without running
        // into later markup.
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        assertTrue(html, title.find());
        // Calls the activity's chrome client the way the web view would after loading the page.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title.group(1));
        waitUntil(() -> visibleTexts(activity).contains("学校资讯"));

        // a link from inside a web view is left to that web view
        shadowOf(app).clearNextStartedActivities();
        assertTrue(!UIDispatcher.dispatch(app, url, "{\"fromWebView\":true}"));
        // The queue was cleared just before, so null means this dispatch started nothing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Depth-first search for the first WebView in the window's view tree.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = find(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until read signals the end of the stream.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            // The status is checked after the body is read; an error status would already have
            // thrown from getInputStream.
            assertEquals(200, conn.getResponseCode());
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
