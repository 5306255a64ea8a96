/*
 * Bridges WebView browser events to the hosting WebFragment. Page titles feed the TitleX bar, load
 * progress drives the SmoothProgressBar, and JavaScript alerts and geolocation requests become
 * native dialogs. JavaScript prompt() calls are routed through JsDispatcher to the shared
 * HtmlJsInterface. File input requests, from both the openFileChooser overloads and
 * onShowFileChooser, are given an accept type and handed to one OnOpenFileChooseListener, which
 * HtmlWebView supplies. The fragment and interface references are held until destroy().
 */
package com.teltalor.base.web;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.teltalor.base.R;
import com.teltalor.base.view.SmoothProgressBar;
import com.teltalor.base.view.TitleX;
import com.teltalor.reventon.util.Logger;
import com.teltalor.reventon.util.ResUtils;

class HtmlWebChromeClient extends WebChromeClient {
  /** 标签所在的Fragment */
  private WebFragment mContext;
  private HtmlJsInterface jsInterface;
  private SmoothProgressBar mProgressBar;

  HtmlWebChromeClient(
      WebFragment context, SmoothProgressBar progressBar, HtmlJsInterface jsInterface) {
    super();
    this.mContext = context;
    this.mProgressBar = progressBar;
    this.jsInterface = jsInterface;
  }

  /**
   * Set once by HtmlWebView.init; while it is null, file requests from the page open no picker.
   */
  private OnOpenFileChooseListener mOnOpenFileChooseListener;

  public void setOnOpenFileChooseListener(
      OnOpenFileChooseListener mOnOpenFileChooseListener) {
    this.mOnOpenFileChooseListener = mOnOpenFileChooseListener;
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    Logger.d(HtmlWebView.TAG, title);
    super.onReceivedTitle(view, title);

    // The page title is shown only when no title has been injected for this fragment, or when the
    // injected one has empty middle text, so a title set by the app is not overwritten.
    if (TitleX.currentInjectedX(mContext) == null
        || TextUtils.isEmpty(TitleX.currentInjectedX(mContext).middleTextStr())) {
      if (!TextUtils.equals(view.getUrl(), title)) {
        if (!TextUtils.isEmpty(view.getUrl())
            && TextUtils.equals(
                view.getUrl().replace("http://", "").replace("https://", ""), title)) {
          return;
        }
        TitleX.builder().middleTextStr(title).build(mContext).injectOrUpdate();
      }
    }
  }

  @Override
  public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    super.onConsoleMessage(message, lineNumber, sourceID);
    if (!message.contains("H5StatisticJSInterface")) {
      Logger.d(
          HtmlWebView.TAG,
          "sourceID = " + sourceID + ",lineNumber = " + lineNumber + ",message = " + message);
    }
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    Logger.d(HtmlWebView.TAG, url + "," + message);

    AlertDialog alertDialog =
        new AlertDialog.Builder(mContext.getContext())
            .setMessage(message)
            .setPositiveButton(ResUtils.getString(R.string.reventon_sure), (dialog, which) -> dialog.dismiss())
            .create();
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
    // Confirming at once lets the page's alert() call return immediately; the dialog stays up on
    // its own until its button dismisses it.
    result.confirm();
    return true;
  }

  @Override
  public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    Logger.d(HtmlWebView.TAG, url + "," + message);
    return super.onJsConfirm(view, url, message, result);
  }

  // 监听js中prompt事件
  @Override
  public boolean onJsPrompt(
      WebView view, String url, String action, String params, JsPromptResult result) {
    // The prompt message carries the action name and the default value carries its parameters.
    // Whatever the dispatcher returns, an empty string for an unknown action, becomes prompt()'s
    // return value in the page.
    String actionResult = JsDispatcher.actionDispatch(jsInterface, action, params);
    Logger.d(HtmlWebView.TAG, "action = " + action + ",params = " + params + ",result = " + actionResult);
    result.confirm(actionResult);
    // Returning true stops WebView from showing its own prompt dialog.
    return true;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // WebView reports 0 to 100 and the bar animates toward that value; with no bar, progress is
    // ignored.
    if (mProgressBar != null) {
      mProgressBar.smooth2Progress(newProgress);
    }
  }

  /**
   * Forwards with no accept type and no capture hint, ending in the three-argument method.
   */
  public void openFileChooser(ValueCallback<Uri> uploadFile) {
    this.openFileChooser(uploadFile, null);
  }

  public void openFileChooser(ValueCallback uploadMsgs, String acceptType) {
    this.openFileChooser(uploadMsgs, acceptType, null);
  }

  @Override
  public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    if (mOnOpenFileChooseListener != null) {
      if (TextUtils.isEmpty(acceptType)) {
        // An empty accept type becomes the any-type MIME pattern so the picker intent still
        // matches content.
        acceptType = "*/*";
      }
      // Only the single-Uri callback is passed on this path, and multiple selection is always off.
      mOnOpenFileChooseListener.openFileInput(uploadFile, null, acceptType, false);
    }
  }

  @Override
  public boolean onShowFileChooser(
          WebView webView,
          ValueCallback<Uri[]> filePathCallback,
          FileChooserParams fileChooserParams) {
    if (Build.VERSION.SDK_INT >= 21) {
      final boolean allowMultiple =
              fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
      String acceptType = "";
      if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
        acceptType = fileChooserParams.getAcceptTypes()[0];
      }
      if (TextUtils.isEmpty(acceptType)) {
        acceptType = "*/*";
      }
      if (mOnOpenFileChooseListener != null) {
        mOnOpenFileChooseListener.openFileInput(null, filePathCallback, acceptType, allowMultiple);
      }
      // Returning true tells WebView that the app owns filePathCallback and will answer it.
      return true;
    } else {
      return false;
    }
  }

  public void destroy() {
    // Called from HtmlWebView.destroy to drop the fragment and interface references.
    mContext = null;
    jsInterface = null;
  }

  public interface OnOpenFileChooseListener {
    void openFileInput(
        ValueCallback<Uri> uriCallback,
        ValueCallback<Uri[]> uriArrayCallback,
        String acceptType,
        boolean allow);
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
    super.onGeolocationPermissionsShowPrompt(s, callback);
    // Each button passes false as the last argument, so neither the grant nor the denial is
    // retained and later requests from the same origin prompt again.
    AlertDialog alertDialog =
        new AlertDialog.Builder(mContext.getContext())
            .setMessage(s + " 请求使用您的位置")
            .setPositiveButton(ResUtils.getString(R.string.reventon_sure), (dialog, which) -> callback.invoke(s, true, false))
            .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(s, false, false))
            .create();
    // Not cancelable, so the user must press a button and the callback is always invoked with
    // either true or false.
    alertDialog.setCancelable(false);
    alertDialog.show();
  }
}
