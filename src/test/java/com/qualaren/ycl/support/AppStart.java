/*
 * Runs LaunchApp through JUnit without a build runner, prints each failure's stack trace to
 * stderr, and exits 0 only when every test passed.
 */
package com.qualaren.ycl.support;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start: runs the app in Robolectric (LaunchApp) against the backend named by the
 * "host" system property.
 */
public class AppStart {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
