/*
 * Follows page navigation for HtmlWebView. Mail, map and phone links go to other apps, and
 * redirects and back navigation are recorded. The bridge script is injected again when a page
 * finishes after a URL change, redirect, back press or reload. Requests whose URL carries the
 * injection token are answered from the app's assets instead of the network. Load errors clear the
 * view's history and cache, and SSL errors cancel the load.
 */
package com.teltalor.base.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltalor.base.view.TitleX;
import com.teltalor.reventon.Engine;
import com.teltalor.reventon.util.Logger;

import java.io.IOException;
import java.io.InputStream;

class HtmlWebViewClient extends WebViewClient {
  /**
   * Marker in a request URL; everything after it is taken as an asset file name.
   */
  public static final String INJECTION_TOKEN = "**injection**";

  private static final String MERCHANT_PATH = "/jportal/pay";
  private WebFragment mFragment;
  private HtmlWebView mWebView;
  private String currentUrl;
  /**
   * isGoBack is set by the back-press listener registered in the constructor and isRedirect by
   * shouldOverrideUrlLoading; onPageFinished reads and clears both.
   */
  private boolean isGoBack, isRedirect;

  HtmlWebViewClient(WebFragment fragment, HtmlWebView webView) {
    super();
    this.mFragment = fragment;
    this.mWebView = webView;

    webView.addOnBackPressedListener(() -> {
      isGoBack = true;
    });
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Logger.d(HtmlWebView.TAG, url);

    Logger.d(HtmlWebView.TAG_URL_TEST, "h5重定向：" + url);

    TitleX.builder().hideRight(true).build(mFragment).injectOrUpdate();

    // These schemes are never loaded in the page; returning true tells WebView the app handled
    // them.
    if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
      toActionView(url);
      return true;
    }

    isRedirect = true;
    mFragment.updateCurrentUrl(url);
    // For every other URL, the super call leaves WebView to load the page itself.
    return super.shouldOverrideUrlLoading(view, url);
  }

  private void toActionView(String url) {
    // Any failure to start the activity, such as no app handling the scheme, is swallowed.
    try {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      Uri uri = Uri.parse(url);
      intent.setData(uri);
      mFragment.startActivity(intent);
      return;
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    Logger.d(HtmlWebView.TAG, failingUrl + "," + description);
    Logger.e(
        HtmlWebView.TAG_URL_TEST,
        "h5错误：code = "
            + errorCode
            + ",toFullUrl = "
            + failingUrl
            + ",description = "
            + description);
    super.onReceivedError(view, errorCode, description, failingUrl);
    // After a failed load, back history is gone and the cache, disk files included, is cleared, so
    // canGoBack is false and the back key is no longer consumed by the view.
    mWebView.clearHistory();
    mWebView.clearCache(true);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    Logger.d(HtmlWebView.TAG, url);
    Logger.d(HtmlWebView.TAG_URL_TEST, "h5开始载入：" + url);
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    Logger.d(HtmlWebView.TAG, url);
    Logger.d(HtmlWebView.TAG_URL_TEST, "h5载入完毕：" + url);

    // Several conditions can hold together, so the script may be evaluated more than once per
    // finish; a redirect to a new URL matches both the URL change and the redirect flag.
    if (!TextUtils.equals(currentUrl, url)) {
      currentUrl = url;
      mWebView.loadLocalJs();
    }

    if (isRedirect) {
      isRedirect = false;
      mWebView.loadLocalJs();
    }

    if (isGoBack) {
      isGoBack = false;
      mWebView.loadLocalJs();
    }

    if (mWebView.isReloading()) {
      mWebView.setReloading(false);
      mWebView.loadLocalJs();
    }

    super.onPageFinished(view, url);
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    Logger.d(HtmlWebView.TAG, "");
    // Cancelling stops the load instead of proceeding past the certificate error.
    handler.cancel();
  }

  @Override
  public void onReceivedHttpError(
      WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    super.onReceivedHttpError(view, request, errorResponse);
  }

  @Override
  public void onScaleChanged(WebView view, float oldScale, float newScale) {
    Logger.d(HtmlWebView.TAG, "onScaleChanged:oldScale:" + oldScale + "|newScale:" + newScale);
    super.onScaleChanged(view, oldScale, newScale);
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
    WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);
    if (url != null && url.contains(INJECTION_TOKEN)) {
      int offset = INJECTION_TOKEN.length();
      String assetName = url.substring(url.indexOf(INJECTION_TOKEN) + offset, url.length());
      try {
        InputStream localJs = Engine.getInstance().getContext().getAssets().open(assetName);
        webResourceResponse = new WebResourceResponse("application/javascript", "UTF8", localJs);
      } catch (IOException e) {
        Logger.e(HtmlWebView.TAG, e);
      }
    }
    return webResourceResponse;
  }

  public void destroy() {
    mFragment = null;
    mWebView = null;
  }
}
