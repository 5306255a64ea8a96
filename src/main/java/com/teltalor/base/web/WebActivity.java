/*
 * Hosts one WebFragment for a URL passed through the launch intent. newInstance starts the
 * activity, and initViews reads the URL back, sets the status bar color and places the fragment in
 * the single content container.
 */
package com.teltalor.base.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.teltalor.base.R;
import com.teltalor.reventon.ui.BaseActivity;
import com.teltalor.reventon.util.ActivityUtils;

public class WebActivity extends BaseActivity {
  private static final String KEY_URL = "toFullUrl";

  public static void newInstance(Context context, String url) {
    // An empty or null URL starts nothing.
    if (TextUtils.isEmpty(url)) {
      return;
    }

    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra(KEY_URL, url);
    ActivityUtils.startActivity(context, intent);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.base_activity_single_content;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    String url = getIntent().getStringExtra(KEY_URL);

    getWindow().setStatusBarColor(Color.parseColor("#009ef9"));
    // Content is laid out behind the status bar.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    WebFragment homeFragment = WebFragment.newInstance(url);
    ActivityUtils.replaceFragmentToActivity(
        getSupportFragmentManager(), homeFragment, R.id.group_content);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {}
}
