/*
 * Holds the HtmlWebView the bridge serves, taken at construction; destroy clears that reference so
 * the bridge no longer keeps the view.
 */
package com.teltalor.base.web;

/**
 * Bridge bound to one {@link HtmlWebView}. Actions are methods annotated with RouterAction that
 * take the params JSON and return the result string for the page.
 */
class HtmlJsInterfaceImpl implements HtmlJsInterface {
  private HtmlWebView mWebView;

  HtmlJsInterfaceImpl(HtmlWebView webView) {
    this.mWebView = webView;
  }

  @Override
  public void destroy() {
    mWebView = null;
  }
}
