/*
 * Maps JavaScript action names to methods of HtmlJsInterfaceImpl once, by scanning for
 * RouterAction annotations when the class loads, then invokes the matching method for each
 * prompt() call that HtmlWebChromeClient forwards.
 */
package com.teltalor.base.web;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.teltalor.base.RouterAction;
import com.teltalor.reventon.util.Logger;

import java.lang.reflect.Method;

public class JsDispatcher {
  private static ArrayMap<String, Method> actionMethodMap;

  static {
    actionMethodMap = new ArrayMap<>();

    Class clazz = HtmlJsInterfaceImpl.class;
    Method[] declaredMethods = clazz.getDeclaredMethods();
    for (Method method : declaredMethods) {
      if (method.isAnnotationPresent(RouterAction.class)) {
        RouterAction annotation = method.getAnnotation(RouterAction.class);
        if (annotation.value().length == 0) {
          continue;
        }
        String[] values = annotation.value();
        for (String value : values) {
          // Every alias in the annotation maps to the same method; a duplicate alias keeps
          // whichever method is scanned last.
          actionMethodMap.put(value, method);
        }
      }
    }
  }

  static String actionDispatch(HtmlJsInterface jsInterface, String action, String params) {
    if (!TextUtils.isEmpty(action)) {
      Logger.d(HtmlWebView.TAG, "action = " + action + ",params = " + params);

      for (String methodName : actionMethodMap.keySet()) {
        if (action.equals(methodName)) {
          try {
            Method method = actionMethodMap.get(methodName);
            method.setAccessible(true);
            Logger.d(HtmlWebView.TAG, "go invoke method =  " + method.getName());
            // The target must take a single String and return a String or null; any reflection or
            // cast failure is logged and the call falls through to the empty result.
            return (String) method.invoke(jsInterface, params);
          } catch (Exception e) {
            Logger.e(HtmlWebView.TAG, e);
          }
        }
      }
    }
    // Empty or unknown actions also yield an empty string.
    return "";
  }
}
