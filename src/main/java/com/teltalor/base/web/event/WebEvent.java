/*
 * Posting the empty OnWebViewReloadEvent makes every registered WebFragment reload its page.
 */
package com.teltalor.base.web.event;

public class WebEvent {
    public static class OnWebViewReloadEvent {
    }
}
