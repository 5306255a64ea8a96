/*
 * Static handlers that turn route URLs into screen navigation. UIDispatcher finds each public
 * method tagged with RouterAction and calls it with no instance, passing the context, the URL and
 * an extra string, whenever the URL starts with one of the listed prefixes. So the handlers must
 * stay public static and take (Context, String, String). Most handlers read ids from the URL query
 * and then navigate to ARouter paths with typed extras. toHttp opens web pages itself. Among the
 * annotated handlers only toHttp returns a value, which lets it decline a match; the void handlers
 * count as handled.
 */
package com.teltalor.base;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.teltalor.base.web.WebActivity;
import com.teltalor.reventon.util.Logger;
import com.qualaren.ycl.user_api.UserProxy;

/**
 * 路由分发到原生
 * <p>
 * In {@link UIDispatcher} mapped with annotation {@link RouterAction}
 *
 * @see UIDispatcher#dispatch
 */
public class UIDispatchFactory {
    private static final String TAG = "UIDispatchFactory";

    // 首页
    public static final String ROUTER_HOME_PAGE = "homepage";


    private static final String FILE_ASSET_HTML = "file:///";

    private static final String IART_PROTOCOL = "iart://";

    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    /**
     * These prefixes are matched case-insensitively against the start of the URL, so a query
     * string after the path still matches.
     */
    private static final String CLUE_DETAIL = "iart://outer/action/clue/detail";
    private static final String CLAZZ_DETAIL = "iart://outer/action/course/detail";
    private static final String LESSON_DETAIL = "iart://outer/action/course/lesson/detail";
    private static final String MY_CLUE_LIST = "iart://outer/action/clue/list/my";
    private static final String HOME_WORK = "iart://outer/action/publish/homework";
    private static final String CLAZZ_TIMELINE = "iart://outer/action/publish/timeline";
    private static final String APPROVE_DETAIL = "iart://outer/action/approve/detail";

    // 非来自 WebView 的网页链接用 WebActivity 打开
    @RouterAction({HTTP, HTTPS, FILE_ASSET_HTML})
    public static boolean toHttp(Context context, String url, String extra) {
        Logger.d(TAG, url + "," + extra);
        // extra is parsed as JSON into WebRouterBean. A null or empty extra makes Gson return
        // null, so nothing opens and the method returns false.
        WebRouterBean webRouterBean = new Gson().fromJson(extra, WebRouterBean.class);
        // Returning false for WebView links makes dispatch return false, which leaves the caller
        // to handle the link.
        if (webRouterBean != null && !webRouterBean.isFromWebView()) {
            WebActivity.newInstance(context, url);
            return true;
        }
        return false;
    }

    // 线索详情页
    @RouterAction(CLUE_DETAIL)
    public static void toClueDetail(Context context, String url, String extra) {
        // A missing or empty id skips navigation. A non-numeric id makes Long.valueOf throw, and
        // the dispatcher catches and logs that.
        String id = Uri.parse(url).getQueryParameter("id");
        if (!TextUtils.isEmpty(id)) {
            ARouter.getInstance().build("/clue/detail")
                    .withLong("clueId", Long.valueOf(id))
                    .navigation(context);
        }
    }

    // 课程详情页
    @RouterAction(LESSON_DETAIL)
    public static void toLessonDetail(Context context, String url, String extra) {
        String id = Uri.parse(url).getQueryParameter("id");
        if (!TextUtils.isEmpty(id)) {
            // Unlike the clue route, the lesson id is passed on as a string and is not converted
            // to a number.
            ARouter.getInstance().build("/moment/homework/lessonHomework")
                    .withString("lessonId", id)
                    .navigation(context);
        }
    }

    // 审批详情页
    @RouterAction(APPROVE_DETAIL)
    public static void toApproveDetail(Context context, String url, String extra) {
        Uri uri = Uri.parse(url);
        String pid = uri.getQueryParameter("pid");
        String tid = uri.getQueryParameter("tid");
        // An absent pid or tid becomes 0; for example, a URL with only pid=12 navigates with pid
        // 12 and tid 0.
        toApprovalDetail(context,
                TextUtils.isEmpty(pid) ? 0L : Long.valueOf(pid),
                TextUtils.isEmpty(tid) ? 0L : Long.valueOf(tid));
    }

    // 发布班级通知
    @RouterAction(CLAZZ_TIMELINE)
    public static void toPublishNotify(Context context, String url, String extra) {
        // 返回瞬时时间 毫秒
        toMomentPublish(context, String.valueOf(SystemClock.elapsedRealtime()), "", "", 0);
    }

    // 发布作业
    @RouterAction(HOME_WORK)
    public static void toPublishHomeWork(Context context, String url, String extra) {
        // Same call as toPublishNotify except that type is 1 instead of 0, again with empty class
        // and lesson ids.
        toMomentPublish(context, String.valueOf(SystemClock.elapsedRealtime()), "", "", 1);
    }

    /**
     * 审批 详情页
     */
    public static void toApprovalDetail(Context context, long pId, long tId) {
        // On this route type is always true and detail is null; only pid and tid come from the
        // caller.
        ARouter.getInstance()
                .build("/approve/detail")
                .withLong("pid", pId)
                .withLong("tid", tId)
                .withBoolean("type", true)
                .withParcelable("detail", null)
                .navigation(context);
    }

    /**
     * 动态 分享、发布、作业页面
     */
    public static void toMomentPublish(Context context, String tag, String clazzId, String lessonId,
                                       int type) {
        // Only the type, the class id and the lesson id are set on the parameter object passed to
        // /moment/publish.
        com.teltalor.base.bean.PublishParam param = new com.teltalor.base.bean.PublishParam(type);
        param.setClzId(clazzId);
        param.setLessonId(lessonId);
        ARouter.getInstance()
                .build("/moment/publish")
                .withParcelable("publishParam", param)
                .navigation(context);
    }

    // 我的跟进
    @RouterAction(MY_CLUE_LIST)
    public static void toMyClueList(Context context, String url, String extra) {
        // Ignores url and extra and always opens the clue list with type "my".
        ARouter.getInstance().build("/clue/list")
                .withString("type", "my")
                .navigation(context);
    }

    // 课程详情
    @RouterAction(CLAZZ_DETAIL)
    public static void toClazzDetail(Context context, String url, String extra) {
        String clazzId = Uri.parse(url).getQueryParameter("id");
        // The branch depends on the current user from UserProxy. Unlike the other detail handlers,
        // navigation goes ahead even when id is absent, with a null clazzId. Students also get
        // stuFinishedHour set to -1.
        if (UserProxy.Companion.getUser().isStudent()) {
            // 学生跳转到学生端课程详情
            ARouter.getInstance()
                    .build("/stuClazz/detail")
                    .withString("clazzId", clazzId)
                    .withFloat("stuFinishedHour", -1)
                    .navigation(context);
        } else {
            // 其他用户跳转到员工课程详情
            ARouter.getInstance()
                    .build("/clazz/detail")
                    .withString("clazzId", clazzId)
                    .navigation(context);
        }
    }
}
