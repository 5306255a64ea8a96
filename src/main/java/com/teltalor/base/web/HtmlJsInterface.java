package com.teltalor.base.web;

/**
 * Native side of the JS prompt bridge. {@link JsDispatcher} invokes the methods of
 * {@link HtmlJsInterfaceImpl} that carry a RouterAction with the action names they handle.
 */
interface HtmlJsInterface {
  /** Drops the reference to the WebView when it is destroyed. */
  void destroy();
}
