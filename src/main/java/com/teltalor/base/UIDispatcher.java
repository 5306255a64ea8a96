/*
 * Global router that maps URL prefixes to handler methods and invokes a matching one. A static
 * initializer scans the public methods of UIDispatchFactory once, when the class loads, and
 * records each RouterAction prefix in lower case. Actions whose methods also carry MonitoredApp
 * are collected separately. dispatch rejects empty URLs, lets interceptors veto, then matches
 * prefixes against the lower-cased, trimmed URL and invokes the handler by reflection.
 */
package com.teltalor.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.teltalor.reventon.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 全局的路由分发器
 * use {@link UIDispatcher#dispatch(Context, String, String)}
 *
 * @see UIDispatchFactory#toHttp(Context, String, String)
 **/

public class UIDispatcher {
    public static final String TAG = "UIDispatcher";
    /**
     * Keys are lower-cased prefixes; a prefix listed on two methods keeps only the method put
     * last.
     */
    private static ArrayMap<String, Method> actionMethodMap = new ArrayMap<>();
    private static List<UIDispatchInterceptor> interceptors = new ArrayList<>();

    private static ArrayList<String> monitoredICareAppActions = new ArrayList<>();

    static {
        // 建立 action 到方法的映射表
        for (Method method : UIDispatchFactory.class.getMethods()) {
            if (method.isAnnotationPresent(
                    RouterAction.class)) { //如果这个方法被标注的注解 RouterAction.class 修饰
                RouterAction annotation = method.getAnnotation(RouterAction.class);
                if (annotation.value().length == 0) {
                    continue;
                }
                //获取注解的属性 String[] value
                String[] values = annotation.value();
                for (String val : values) {
                    if (method.isAnnotationPresent(MonitoredApp.class)) {
                        monitoredICareAppActions.add(val);
                    }
                    // The key is lower-cased because dispatch compares it with a lower-cased URL;
                    // the monitored list keeps the original case.
                    actionMethodMap.put(val.toLowerCase(), method);
                }
            }
        }
    }

    /**
     * auto decide which ui to dispatch
     *
     * @return true if dispatching successfully
     * @see RouterAction
     * @see Method#invoke(Object, Object...)
     */
    public static boolean dispatch(Context context, String url, String extra) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Logger.d(TAG, "url = " + url + ",extra = " + extra);
        for (UIDispatchInterceptor intercept : interceptors) {
            // Any interceptor returning true ends dispatch with failure before any handler runs.
            if (intercept.intercept(url)) {
                Logger.d(TAG, "url = " + url + "\n intercepted");
                return false;
            }
        }

        // Lower-casing and trimming apply only to matching, and handlers still receive the
        // original url. When prefixes overlap, the first key met in the map's iteration order
        // wins.
        String lowerCaseUrl = url.toLowerCase().trim();
        Set<String> keys = actionMethodMap.keySet();
        for (String action : keys) {
            if (lowerCaseUrl
                    .startsWith(action)) {
                try {
                    Method method = actionMethodMap.get(action);
                    method.setAccessible(true); //每个方法对象都有这个标志,置为true后进行反射操作时跳过权限检查
                    Logger.d(TAG, "go invoke method =  " + method.getName());
                    // The receiver is null because handlers are static, and the arguments go in
                    // the order (Context, String, String).
                    Object returnResultObj = method.invoke(null, context, url, extra);
                    // Void handlers return null and count as success;
                    // non-Boolean results count as success.
                    if (returnResultObj != null) {
                        boolean returnResult = true;    //默认如果执行了某个invoke，视为分发正常
                        if (returnResultObj.getClass() == Boolean.class) { //若有非null的结果返回，则视返回结果值
                            returnResult = (boolean) returnResultObj;
                        }
                        Logger.d(TAG, "returnResult =  " + returnResult);
                        return returnResult;
                    }
                    return true;
                } catch (Exception e) {
                    // A handler that throws arrives here wrapped in InvocationTargetException; it
                    // is logged and the loop goes on to try other matching prefixes.
                    Logger.e(TAG, e);
                }

            }
        }

        // Reached when no prefix matched or every matched handler threw.
        return false;
    }

}
