/*
 * A WebView subclass that a WebFragment configures through init. It wires HtmlWebViewClient,
 * HtmlWebChromeClient and an HtmlJsInterfaceImpl together, applies the settings, injects the
 * bridge script from assets and maps the back key to history navigation. HtmlWebViewClient injects
 * the script again after page loads, using the isReloading flag set here and the back-press
 * listeners that goBack notifies. File picking is split: the chrome client asks OpenFileListener
 * to store the page's callback and launch a chooser through the fragment, and onActivityResult
 * later answers that stored callback. Both loadUrl overloads skip loading when NetworkUtil reports
 * no network.
 */
package com.teltalor.base.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.teltalor.base.R;
import com.teltalor.base.view.SmoothProgressBar;
import com.teltalor.base.view.TitleX;
import com.teltalor.reventon.Engine;
import com.teltalor.reventon.util.ActivityUtils;
import com.teltalor.reventon.util.AppUtils;
import com.teltalor.reventon.util.FileUtils;
import com.teltalor.reventon.util.Logger;
import com.teltalor.reventon.util.NetworkUtil;
import com.teltalor.reventon.util.ResUtils;
import com.teltalor.reventon.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HtmlWebView extends WebView {
  /**
   * WebView日志标记
   */
  public static final String TAG = "ifuli_h5";

  /**
   * 网页加载过程的日志标记
   */
  public static final String TAG_URL_TEST = "h5";

  /**
   * KitKat is the first level with evaluateJavascript, which loadLocalJs uses when this is true.
   */
  public static final boolean IS_ABOVE_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

  /**
   * 选择文件的请求码
   */
  public static final int REQ_CHOOSE_FILE = 3339;

  /**
   * WebView的容器
   */
  private WebFragment mFragment;
  private HtmlWebViewClient mWebViewClient;
  private HtmlWebChromeClient mWebChromeClient;

  private HtmlJsInterface jsInterface;

  public HtmlWebView(Context context) {
    super(context);
  }

  public HtmlWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Must be called before any page loads. The fragment is stored first because the download
   * listener and both clients read it.
   */
  public void init(WebFragment fragment, SmoothProgressBar progressBar) {
    this.mFragment = fragment;

    setBackgroundColor(Color.TRANSPARENT);
    setBackgroundResource(R.color.reventon_f6f6f6);
    setDownloadListener(
        (url, userAgent, contentDisposition, mimetype, contentLength) -> {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          Uri uri = Uri.parse(url);
          intent.setData(uri);
          ActivityUtils.startActivity(mFragment.getContext(), intent);
        });

    // The client registers its own back-press listener on this view in its constructor.
    mWebViewClient = new HtmlWebViewClient(mFragment, this);
    setWebViewClient(mWebViewClient);

    // The same interface instance goes to the chrome client, which passes it to JsDispatcher for
    // every prompt() call.
    jsInterface = new HtmlJsInterfaceImpl(this);
    mWebChromeClient = new HtmlWebChromeClient(mFragment, progressBar, jsInterface);
    mWebChromeClient.setOnOpenFileChooseListener(new OpenFileListener());
    setWebChromeClient(mWebChromeClient);

    // 设置setting
    initWebViewSettings();

    // Injects the bridge now; each finished page gets it again from
    // HtmlWebViewClient.onPageFinished.
    loadLocalJs();

    setOnKeyListener(
        (v, keyCode, event) -> {
          // Only ACTION_DOWN is handled, so one press moves back one history entry; with no
          // history, the key is left for the activity.
          if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
              goBack();
              return true;
            }
          }
          return false;
        });
  }

  /**
   * Set by reload() and cleared by HtmlWebViewClient.onPageFinished, which then injects the bridge
   * script again.
   */
  private boolean isReloading;

  public boolean isReloading() {
    return isReloading;
  }

  public void setReloading(boolean reloading) {
    this.isReloading = reloading;
  }

  @Override
  public void reload() {
    setReloading(true);
    super.reload();
  }

  @Override
  public void goBack() {
    if (canGoBack()) {
      // Right-hand title items are hidden and listeners run before super.goBack, so
      // HtmlWebViewClient has its back flag set by the time the previous page finishes.
      TitleX.builder().hideRight(true).build(mFragment).injectOrUpdate();

      for (OnBackPressListener listener : mOnBackPressListeners) {
        if (listener != null) {
          listener.onBackPressed();
        }
      }
      super.goBack();
    }
  }

  /**
   * Reads the bridge script from assets on every call. Below KitKat it goes through loadUrl, so it
   * passes the same network check as page loads.
   */
  void loadLocalJs() {
    if (IS_ABOVE_KITKAT) {
      evaluateJavascript("javascript:" + FileUtils.assetFile2Str("iHealthBridge.js"), new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String s) {
          Logger.d(TAG, s);
        }
      });
    } else {
      loadUrl("javascript:" + FileUtils.assetFile2Str("iHealthBridge.js"));
    }
  }

  @Override
  public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
    Logger.d(TAG, script);
    super.evaluateJavascript(script, resultCallback);
  }

  @Override
  public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
    // additionalHttpHeaders must not be null, because it is logged through toString before the
    // network check.
    Logger.d(TAG, url + ",headers:" + additionalHttpHeaders.toString());
    // Without network the page is not loaded at all; only a toast is shown.
    if (NetworkUtil.accessNetwork()) {
      super.loadUrl(url, additionalHttpHeaders);
    } else {
      ToastUtils.shortToast("您的网络异常，请稍后再试");
    }
  }

  @Override
  public void loadUrl(String url) {
    Logger.d(TAG, url);
    if (NetworkUtil.accessNetwork()) {
      super.loadUrl(url);
    } else {
      ToastUtils.shortToast("您的网络异常，请稍后再试");
    }
  }

  private void initWebViewSettings() {
    WebSettings webSettings = getSettings();

    webSettings.setJavaScriptEnabled(true); // 支持javascript
    webSettings.setCacheMode(
        WebSettings.LOAD_DEFAULT); // 缓存模式如下：LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据LOAD_DEFAULT:
    // （默认）根据cache-control决定是否从网络上取数据。
    // LOAD_CACHE_NORMAL: API level 17中已经废弃,从API level 11开始作用同LOAD_DEFAULT模式
    // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
    // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
    webSettings.setAppCacheEnabled(true);
    // 开启 DOM storage API 功能
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true); // 开启 database storage API 功能
    webSettings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
    webSettings.setAllowFileAccess(true); // 设置可以访问文件
    webSettings.setSupportZoom(false); // 不支持缩放
    webSettings.setBuiltInZoomControls(false); // 设置内置的缩放控件。若为false，则该WebView不可缩放
    webSettings.setUseWideViewPort(true); // 自适应屏幕
    webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    webSettings.setBlockNetworkImage(false); // 不阻止加载网络图片
    webSettings.setAppCacheEnabled(true); // 设置缓存，默认关闭
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // Remote debugging of web contents follows the engine's debug flag.
      WebView.setWebContentsDebuggingEnabled(Engine.getInstance().isDebug());
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // HTTPS pages may not load HTTP subresources.
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      webSettings.setAllowFileAccessFromFileURLs(false);
      webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    webSettings.setDomStorageEnabled(true);
    webSettings.setGeolocationEnabled(true);

    // Appends the app marker and version name to the platform's default agent, giving "<default
    // agent> ifuli/<version name>".
    String ua = webSettings.getUserAgentString() + " ifuli/" + AppUtils.getVersionName();
    Logger.d(TAG, "userAgent = " + ua);
    webSettings.setUserAgentString(ua);
  }

  /**
   * Notified in insertion order by goBack; null entries are skipped there.
   */
  private List<OnBackPressListener> mOnBackPressListeners = new ArrayList<>();

  public void addOnBackPressedListener(OnBackPressListener listener) {
    mOnBackPressListeners.add(listener);
  }

  public interface OnBackPressListener {
    void onBackPressed();
  }

  /**
   * Pending callback from the single-Uri openFileChooser path.
   */
  private ValueCallback<Uri> mFileUploadCallbackFirst = null;
  /**
   * Pending callback from onShowFileChooser; the chrome client sets only one of the two per
   * openFileInput call.
   */
  private ValueCallback<Uri[]> mFileUploadCallbackSecond = null;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the file chooser request code is handled; every other code is ignored.
    if (requestCode == REQ_CHOOSE_FILE) {
      onChooseFileForResult(requestCode, resultCode, data);
    }
  }

  /**
   * Answers any callback still pending with null before storing the new ones, so an earlier file
   * input is not left waiting when the page opens another picker.
   */
  public class OpenFileListener implements HtmlWebChromeClient.OnOpenFileChooseListener {
    @Override
    public void openFileInput(
            ValueCallback<Uri> uriCallback,
            ValueCallback<Uri[]> uriArrayCallback,
            String acceptType,
            boolean allow) {
      if (mFileUploadCallbackFirst != null) {
        mFileUploadCallbackFirst.onReceiveValue(null);
      }
      mFileUploadCallbackFirst = uriCallback;

      if (mFileUploadCallbackSecond != null) {
        mFileUploadCallbackSecond.onReceiveValue(null);
      }
      mFileUploadCallbackSecond = uriArrayCallback;

      Intent openableIntent = new Intent(Intent.ACTION_GET_CONTENT);
      openableIntent.addCategory(Intent.CATEGORY_OPENABLE);
      // Multiple selection is requested only when the page allowed it and the platform has
      // EXTRA_ALLOW_MULTIPLE.
      if (allow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        openableIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
      }
      openableIntent.setType(acceptType);
      // With no fragment, the callbacks are stored but no chooser starts; the next openFileInput
      // answers them with null.
      if (mFragment != null) {
        mFragment.startActivityForResult(Intent.createChooser(openableIntent, ResUtils.getString(R.string.reventon_choose)), REQ_CHOOSE_FILE);
      }
    }
  }

  private void onChooseFileForResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      // A successful result with no data leaves both callbacks set, and the next openFileInput
      // answers them with null.
      if (data == null) {
        return;
      }

      // The single-Uri callback takes precedence and gets getData(), which may itself be null.
      if (mFileUploadCallbackFirst != null) {
        mFileUploadCallbackFirst.onReceiveValue(data.getData());
        mFileUploadCallbackFirst = null;
      } else if (mFileUploadCallbackSecond != null) {
        Uri[] dataUris = null;
        try {
          // One picked item arrives as the data string; several arrive as ClipData. Three picked
          // images give a null data string and a three-item ClipData, so a three-element array.
          if (data.getDataString() != null) {
            dataUris = new Uri[]{Uri.parse(data.getDataString())};
          } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              if (data.getClipData() != null) {
                dataUris = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                  ClipData.Item item = data.getClipData().getItemAt(i);
                  dataUris[i] = item.getUri();
                }
              }
            }
          }
        } catch (Exception ignored) {
        }
        // If an exception is thrown while the array is built, whatever was built so far, or null,
        // is still delivered.
        mFileUploadCallbackSecond.onReceiveValue(dataUris);
        mFileUploadCallbackSecond = null;
      }
    } else {
      // A cancelled or failed pick answers the pending callback with null and clears it.
      if (mFileUploadCallbackFirst != null) {
        mFileUploadCallbackFirst.onReceiveValue(null);
        mFileUploadCallbackFirst = null;
      } else if (mFileUploadCallbackSecond != null) {
        mFileUploadCallbackSecond.onReceiveValue(null);
        mFileUploadCallbackSecond = null;
      }
    }
  }

  protected WebFragment getHostFragment() {
    return mFragment;
  }

  /**
   * The clients and interface release their references before the platform teardown; afterwards
   * the clients and listener list are null, so the view must not be used again.
   */
  @Override
  public void destroy() {
    mWebViewClient.destroy();
    mWebViewClient = null;

    mWebChromeClient.destroy();
    mWebChromeClient = null;

    jsInterface.destroy();
    jsInterface = null;

    mFragment = null;

    if (mOnBackPressListeners != null) {
      mOnBackPressListeners.clear();
      mOnBackPressListeners = null;
    }

    super.destroy();
  }
}
