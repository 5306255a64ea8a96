/*
 * Central navigation helper for the app's pages. Nearly every method builds an ARouter path,
 * attaches extras under fixed keys and calls navigation with the given context; the web pages open
 * through WebActivity instead. toward maps app URI strings onto these methods: it handles some
 * URIs itself, reads a query parameter for one prefix, or translates a URI through measureUri.
 * Some methods first store an object in a shared in-memory transition store under a tag and send
 * only the tag, so sender and page must agree on that key. All video playback funnels into one
 * six-argument toVideoPlay, which receives empty strings in the slots a caller does not use.
 */
package com.qualaren.ycl.floo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltalor.base.bean.ContactBean;
import com.teltalor.base.bean.PublishParam;
import com.teltalor.base.transition.TransitionRepository;
import com.teltalor.base.web.WebActivity;
import com.qualaren.ycl.clazz_api.ClazzPickerTransition;
import com.qualaren.ycl.clazz_api.ClazzTransition;
import com.qualaren.ycl.clazz_api.IClazzListPicker;
import com.qualaren.ycl.clazz_api.bean.ClazzBean;
import com.qualaren.ycl.clazz_api.bean.HomeworkElementBean;
import com.qualaren.ycl.user_api.UserProvider;

/**
 * 统一转换拦截类
 * <p>
 * Uri跳转，为了规范化和统一Uri跳转到页面，作此拦截方便处理和管理
 */
public class Floo {

    /**
     * Exact matches are checked first. The uri must be non-null, because a switch on a null String
     * throws NullPointerException. The two publish URIs build a PublishParam with 0 for notify and
     * 1 for homework. Anything else falls through to a prefix check for the sale kit, and then to
     * ARouter.
     */
    public static void toward(String uri, Context context) {
        switch (uri) {
            case DIALECT.CLAZZ_LIST:
                // The tag is the elapsed-realtime milliseconds as a string, for example "123456".
                // Each call registers its picker under a new key unless two calls land in the same
                // millisecond. The callback later opens the detail page for the picked club's id.
                toClazzList(context, String.valueOf(SystemClock.elapsedRealtime()), (ctx, clubBean) -> toClazzDetail(ctx, clubBean.getId()));
                break;
            case DIALECT.MOMENT_LIST:
                // Same picker flow as the class list, but the picked club id leads to the moment
                // list instead of the class detail.
                toClazzList(context, String.valueOf(SystemClock.elapsedRealtime()), (ctx, clubBean) -> toMomentList(ctx, clubBean.getId()));
                break;
            case DIALECT.MOMENT_NOTIFY:
                PublishParam notifyParam = new PublishParam(0);
                toMomentPublish(context, notifyParam);
                break;
            case DIALECT.MOMENT_HOMEWORK:
                PublishParam homeworkParam = new PublishParam(1);
                toMomentPublish(context, homeworkParam);
                break;
            default:
                // A prefix match lets the sale-kit URI carry query parameters. A code=7 parameter
                // passes "7" to toSaleKit, and a URI without code passes null.
                if (uri.startsWith(DIALECT.SALE_KIT)) {
                    Uri u = Uri.parse(uri);
                    String category = u.getQueryParameter("code");
                    toSaleKit(context, category);
                } else {
                    // Unknown URIs pass through measureUri unchanged, so a string that is already
                    // a route path, such as "/clazz/list", also navigates here.
                    ARouter.getInstance().build(measureUri(uri)).navigation(context);
                }
                break;
        }
    }

    /**
     * Translates the six known list URIs to their ARouter paths. Any other string comes back as
     * is, so the caller gets either a route path or the original URI.
     */
    private static String measureUri(String uri) {
        switch (uri) {
            case DIALECT.CLUE_LIST:
                return "/clue/list";
            case DIALECT.LEANER_LIST:
                return "/leaner/list";
            case DIALECT.WEEKLY_LIST:
                return "/weekly/list";
            case DIALECT.SCHEDULE_LIST:
                return "/schedule/list";
            case DIALECT.APPROVE_LIST:
                return "/approve/list";
            case DIALECT.COURSEWARE_LIST:
                return "/courseware/list";
            default:
                return uri;
        }
    }

    /*客户端的统一用语*/
    private static class DIALECT {
        //线索列表
        private static final String CLUE_LIST = "iart://clue/controller/list";
        //学员列表
        private static final String LEANER_LIST = "iart://student/controller/list";
        //周报
        private static final String WEEKLY_LIST = "iart://home/menu/controller/weeklypapers";
        //课程表
        private static final String SCHEDULE_LIST = "iart://home/menu/controller/timetable";
        //审批
        private static final String APPROVE_LIST = "iart://approval/controller/list";
        //课件列表
        private static final String COURSEWARE_LIST = "iart://courseware/controller/list";

        //班级圈/班级列表
        private static final String CLAZZ_LIST = "iart://class/controller/list";
        //班级圈/time line
        private static final String MOMENT_LIST = "iart://class/controller/timeline";
        //班级圈/notify
        private static final String MOMENT_NOTIFY = "iart://course/action/publish/multiple/timeline";
        //班级圈/homework
        private static final String MOMENT_HOMEWORK = "iart://course/action/publish/multiple/homework";

        //销售工具库
        private static final String SALE_KIT = "iart://article/controller/category";

    }

    /**
     * 到主页
     *
     * @param context 上下文
     */
    public static void toMain(Context context) {
        // Picks the main page by the logged-in user's role: students go to the parent main page
        // and everyone else to the teacher main page. Both the UserProvider lookup and getUser()
        // must return non-null here.
        if (ARouter.getInstance().navigation(UserProvider.class).getUser().isStudent())
            ARouter.getInstance().build("/parent/main").navigation(context);
        else
            ARouter.getInstance().build("/teacher/main").navigation(context);
    }

    /**
     * 到认证界面
     *
     * @param context 上下文
     */
    public static void toAuth(Context context) {
        // NEW_TASK together with CLEAR_TASK empties the current task. The auth page becomes its
        // only activity, so Back cannot return to the pages that were behind it.
        ARouter.getInstance().build("/user/auth")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(context);
    }

    /**
     * 到线索界面
     *
     * @param context 上下文
     */
    public static void toCreateClue(Context context) {
        ARouter.getInstance().build("/clue/create")
                .navigation(context);
    }

    /**
     * 到线索详情界面
     *
     * @param context 上下文
     * @param clueId  线索id
     */
    public static void toClueDetail(Context context, Long clueId) {
        // clueId is unboxed for withLong, so a null Long throws NullPointerException here.
        ARouter.getInstance().build("/clue/detail").withLong("clueId", clueId)
                .navigation(context);
    }

    /**
     * 到搜索界面
     *
     * @param context 上下文
     */
    public static void toSearchClue(Context context, String clueType) {
        ARouter.getInstance().build("/clue/search").withString("clueType", clueType)
                .navigation(context);
    }

    public static void toCreateFollow(Context context, Long clueId) {
        // Sends the same long clueId extra as toClueDetail, but to the follow-up route, and with
        // the same non-null requirement.
        ARouter.getInstance().build("/clue/addFollow").withLong("clueId", clueId)
                .navigation(context);
    }

    /**
     * 到体验课报名界面
     *
     * @param context 上下文
     * @param contact 线索联系人
     * @param clueId  线索id
     */
    public static void toInviteDemo(Context context, ContactBean contact, long clueId) {
        // The clue id goes as a string here, while toClueDetail and toCreateFollow send it as a
        // long. The invite page must therefore read it as a String.
        ARouter.getInstance().build("/clue/inviteDemo")
                .withObject("contact", contact)
                .withString("clueId", String.valueOf(clueId))
                .navigation(context);
    }

    /**************************** clazz *******************************/

    /**
     * 俱乐部列表
     * <p>
     * 主要场景：班级圈、班级列表，
     *
     * @param context 上下文
     */
    public static void toClazzList(Context context, @Nullable String tag,
                                   @Nullable IClazzListPicker picker) {

        // The picker is registered only when both tag and picker are given; if either is null, the
        // list opens without a callback. The tag is also sent as an extra, so the list page and
        // ClazzPickerTransition share the same key.
        if (tag != null && picker != null) {
            ClazzPickerTransition.Companion.add(tag, picker);
        }

        ARouter.getInstance().build("/clazz/list")
                .withString("tag", tag)
                .navigation(context);
    }

    /**
     * 俱乐部列表
     *
     * @param context 上下文
     */
    public static void toMyClazz(Context context) {
        ARouter.getInstance().build("/clazz/myclazz")
                .navigation(context);
    }

    /**
     * 俱乐部详情页
     *
     * @param context 上下文
     * @param clazzId 俱乐部Id
     */
    public static void toClazzDetail(Context context, String clazzId) {
        // Also the callback target for the class-list URI in toward.
        ARouter.getInstance().build("/clazz/detail")
                .withString("clazzId", clazzId)
                .navigation(context);
    }

    public static void toStuClazzDetail(Context context, String clazzId, float finishedHour) {
        // finishedHour travels as a float extra named stuFinishedHour, next to the class id.
        ARouter.getInstance().build("/stuClazz/detail")
                .withString("clazzId", clazzId)
                .withFloat("stuFinishedHour", finishedHour)
                .navigation(context);
    }

    /**
     * 课次详情页
     *
     * @param context  上下文
     * @param clazzTag 班级Id
     * @param clazz    班级
     * @param lessonId 课次Id
     */
    public static void toLessonDetail(Context context, String clazzTag, ClazzBean clazz, String lessonId) {
        // Stores the ClazzBean under clazzTag before navigating, and only the tag goes in the
        // extras. The lesson page therefore finds the class through that same tag.
        ClazzTransition.Companion.add(clazzTag, clazz);

        ARouter.getInstance().build("/clazz/lessonDetail")
                .withString("tag", clazzTag)
                .withString("lessonId", lessonId)
                .navigation(context);
    }

    /**
     * This overload stores nothing. It sends clazzId directly instead of a tag, so the lesson page
     * receives either tag or clazzId depending on which overload was called.
     */
    public static void toLessonDetail(Context context, String clazzId, String lessonId) {
        ARouter.getInstance().build("/clazz/lessonDetail")
                .withString("clazzId", clazzId)
                .withString("lessonId", lessonId)
                .navigation(context);
    }

    /**
     * 班级圈列表
     *
     * @param context 上下文
     * @param clazzId 班级Id
     */
    public static void toMomentList(Context context, String clazzId) {
        // Also the callback target for the moment-list URI in toward, which passes the picked club
        // id as clazzId.
        ARouter.getInstance().build("/moment/list")
                .withString("clazzId", clazzId)
                .navigation(context);
    }

    /**
     * 发布Moment
     *
     * @param context 上下文
     * @param params  发布参数
     */
    public static void toMomentPublish(Context context, PublishParam params) {
        // PublishParam is sent as a Parcelable. From toward it carries 0 for notify or 1 for
        // homework.
        ARouter.getInstance().build("/moment/publish")
                .withParcelable("publishParam", params)
                .navigation(context);
    }

    /**
     * Moment详情
     * <p>
     * 通知、作业定类型区分
     *
     * @param context  上下文
     * @param clazzId  班级Id
     * @param notifyId 通知Id
     */
    public static void toNotifyDetail(Context context, String clazzId, String notifyId) {
        // Notify and homework details share one route, and the type extra tells them apart: 0 here
        // for notify, 1 in toHomeworkDetail.
        ARouter.getInstance().build("/moment/notifywork/detail")
                .withString("clazzId", clazzId)
                .withString("notifyId", notifyId)
                .withInt("type", 0)
                .navigation(context);
    }

    /**
     * 课程作业列表
     *
     * @param context  上下文
     * @param lessonId 课次Id
     */
    public static void toLessonHomework(Context context, String lessonId) {
        ARouter.getInstance().build("/moment/homework/lessonHomework")
                .withString("lessonId", lessonId)
                .navigation(context);
    }

    /**
     * 作业详情
     *
     * @param context  上下文
     * @param clazzId  班级Id
     * @param lessonId 课次Id
     */
    public static void toHomeworkDetail(Context context, String clazzId, String lessonId, int displayMode) {
        // Besides type 1, homework detail sends lessonId instead of notifyId, plus the caller's
        // display mode.
        ARouter.getInstance().build("/moment/notifywork/detail")
                .withString("clazzId", clazzId)
                .withString("lessonId", lessonId)
                .withInt("type", 1)
                .withInt("mode", displayMode)
                .navigation(context);
    }

    /**
     * 学员作业详情
     *
     * @param context   上下文
     * @param lessonId  课次Id
     * @param studentId 学员Id
     */
    public static void toStuWorkDetail(Context context, String lessonId, String studentId) {
        ARouter.getInstance().build("/moment/homework/student")
                .withString("lessonId", lessonId)
                .withString("studentId", studentId)
                .navigation(context);
    }

    /**
     * 作业评分
     *
     * @param context       上下文
     * @param tag           数据传递
     * @param stuHomeworkId 学员作业Id
     */
    public static void toHomeworkScore(Context context, String tag, String stuHomeworkId) {
        // Sends stuHomeworkId, and nothing is stored under the tag here, unlike
        // toHomeworkUpdateScore on the same route.
        ARouter.getInstance().build("/moment/homework/score")
                .withString("tag", tag)
                .withString("stuHomeworkId", stuHomeworkId)
                .navigation(context);
    }

    /**
     * 修改作业评分
     *
     * @param context             上下文
     * @param tag                 数据传递
     * @param scoreId             作业评分Id
     * @param homeworkElementBean 作业数据
     */
    public static void toHomeworkUpdateScore(Context context, String tag, String scoreId, HomeworkElementBean homeworkElementBean) {
        // The homework data is stored in TransitionRepository under the tag before navigating. The
        // same score route then receives teacherScoreId rather than stuHomeworkId, and that key is
        // what separates the two calls.
        TransitionRepository.INSTANCE.add(tag, homeworkElementBean);
        ARouter.getInstance().build("/moment/homework/score")
                .withString("tag", tag)
                .withString("teacherScoreId", scoreId)
                .navigation(context);
    }

    /**
     * 课程表现编辑
     *
     * @param context   上下文
     * @param clazzTag  数据传递
     * @param clazzId   班级Id
     * @param insId     班级实例Id
     * @param stuId     学生Id
     * @param stuName   学生姓名
     */
    public static void toPerformanceEdit(Context context, String clazzTag, String clazzId, String insId, String stuId, String stuName) {
        // Edit and read share the performance route. Here editable is true, and the tag, class id
        // and student name are sent along.
        ARouter.getInstance().build("/clazz/performanceEdit")
                .withString("tag", clazzTag)
                .withString("clazzId", clazzId)
                .withString("clazzInsId", insId)
                .withString("studentId", stuId)
                .withString("studentName", stuName)
                .withBoolean("editable", true)
                .navigation(context);
    }

    /**
     * 课程表现阅读
     *
     * @param context   上下文
     * @param insId     班级实例Id
     * @param stuId     学生Id
     */
    public static void toPerformanceRead(Context context, String insId, String stuId) {
        // Read mode sends only the instance and student ids and sets editable to false.
        ARouter.getInstance().build("/clazz/performanceEdit")
                .withString("clazzInsId", insId)
                .withString("studentId", stuId)
                .withBoolean("editable", false)
                .navigation(context);
    }

    /********************* learner ******************/

    /**
     * 学员详情
     *
     * @param context   上下文
     * @param learnerId 学员ID
     */
    public static void toStudentDetail(Context context, String learnerId) {
        // learnerId is sent under the studentId key.
        ARouter.getInstance().build("/leaner/detail")
                .withString("studentId", learnerId)
                .navigation(context);
    }

    public static void toClazzSwitch(Context context, String tag) {
        // Only the tag is sent as an extra to the switch page.
        ARouter.getInstance().build("/clazz/switch")
                .withString("tag", tag)
                .navigation(context);
    }

    public static void toAddFollow(Context context, Long clueId) {
        // Sends the same long clueId extra as the clue follow-up, but on the learner module's
        // route, so a null Long throws NullPointerException here too.
        ARouter.getInstance().build("/leaner/addFollow").withLong("clueId", clueId)
                .navigation(context);
    }

    public static void toArrangeLesson(Context context, String tag) {
        // Only the tag is sent as an extra to the arrange-lesson page.
        ARouter.getInstance().build("/leaner/arrangeLesson")
                .withString("tag", tag)
                .navigation(context);
    }

    public static void toLeanerSearch(Context context, String uri) {
        // The uri argument is sent under the categoryId key.
        ARouter.getInstance().build("/leaner/search")
                .withString("categoryId", uri)
                .navigation(context);
    }

    /*************************** gallery ************************/

    public static void toPdf(Context context, String pdf, String pdfTitle) {
        ARouter.getInstance().build("/gallery/pdf")
                .withString("pdfUrl", pdf)
                .withString("pdfTitle", pdfTitle)
                .navigation(context);
    }

    /*************************user***********************************/

    public static void toRegister(Context context, String countryCode) {
        // countryCode is sent under the phone key.
        ARouter.getInstance().build("/user/register")
                .withString("phone", countryCode)
                .navigation(context);
    }

    public static void toUserContract(Context context) {
        // Opens a fixed agreement page in WebActivity rather than through ARouter.
        WebActivity.newInstance(context,
                "https://static.example/10006/20210129/32bc5bc41f6b37e533dd67b0535133f9.html");
    }

    public static void toPrivacy(Context context) {
        // Opens a fixed privacy page in WebActivity, the same way as toUserContract.
        WebActivity.newInstance(context, "https://static.example/3900007/20220805/613277507110b1c8296ddc4d55d69e59.html");
    }

    public static void toWeb(Context context, String url) {
        WebActivity.newInstance(context, url);
    }

    public static void toSetting(Context context) {
        ARouter.getInstance().build("/setting/main")
                .navigation(context);
    }

    public static void toStuInfo(Context context, Parcelable stuInfo) {
        ARouter.getInstance().build("/parent/stuInfo")
                .withParcelable("stuInfo", stuInfo)
                .navigation(context);
    }

    /*ETV*/

    public static void toMyEtv(Context context) {
        ARouter.getInstance().build("/etv/myetv")
                .navigation(context);
    }

    public static void toEtvPublish(Context context, Uri videoUri, String thumbUri) {
        // The video goes as a Parcelable Uri and the thumbnail as a plain string path.
        ARouter.getInstance().build("/etv/etvPublish")
                .withParcelable("uri", videoUri)
                .withString("thumbPath", thumbUri)
                .navigation(context);
    }

    public static void toEtvPlay(Context context, String encryptId) {
        // encryptId is sent under the tag key.
        ARouter.getInstance().build("/etv/etvPlay")
                .withString("tag", encryptId)
                .navigation(context);
    }

    /*课程*/
    public static void toCourseDetail(Context context, String courseCode, String cover, String title, String intro) {
        ARouter.getInstance().build("/course/detail")
                .withString("courseCode", courseCode)
                .withString("coursePoster", cover)
                .withString("courseTitle", title)
                .withString("courseIntro", intro)
                .navigation(context);
    }

    /**
     * 学习资料详情
     *
     * @param context   上下文
     * @param encryptId 加密ID
     * @param title     标题
     */
    public static void toCoursewareDetail(Context context, String encryptId, String title) {
        ARouter.getInstance()
                .build("/courseware/detail")
                .withString("encryptId", encryptId)
                .withString("title", title)
                .navigation(context);
    }

    /**
     * 播放视频
     *
     * @param videoUri     本地播放地址
     * @param selectedCode 在线播放地址或加密ID
     */
    public static void toVideoPlay(Context context, String videoUri, String selectedCode) {
        // A non-empty local uri wins over selectedCode. TextUtils.isEmpty treats null and ""
        // alike, so either one falls through to the online cases.
        if (!TextUtils.isEmpty(videoUri)) {
            toLocalPlay(context, videoUri);
            return;
        }

        // A selectedCode starting with "http" is handled as a direct URL; anything else, null
        // included, is handled as an encrypt ID. For example, a web address goes to toVodHttpPlay
        // and "abc123" goes to toAliEncryptPlay.
        if (selectedCode != null && (selectedCode.startsWith("http") || selectedCode.startsWith("https"))) {
            toVodHttpPlay(context, selectedCode);
        } else {
            toAliEncryptPlay(context, selectedCode);
        }
    }

    /**
     * 在线播放课程
     *
     * @param context   上下文
     * @param videoId   视频ID
     * @param videoAuth 认证
     */
    public static void toCoursePlay(Context context, String videoId, String videoAuth) {
        // videoId and videoAuth fill the second and third slots of the six-argument toVideoPlay.
        // The other slots are empty and download is off.
        toVideoPlay(context, "", videoId, videoAuth, "", false);
    }

    /**
     * 阿里加密播放
     *
     * @param context   上下文
     * @param encryptId 加密ID
     */
    public static void toAliEncryptPlay(Context context, String encryptId) {
        // Only the encryptId slot is filled, so a null encryptId reaches the player with every
        // source slot empty or null.
        toVideoPlay(context, "", "", "", encryptId, false);
    }

    /**
     * 阿里无加密播放
     *
     * @param context 上下文
     * @param urlPath 拼接地址
     */
    public static void toVodHttpPlay(Context context, String urlPath) {
        // Plays the URL with download turned off.
        toVodHttpPlay(context, urlPath, false);
    }

    public static void toVodHttpPlay(Context context, String urlPath, boolean allowDownload) {
        // The URL goes in the videoAuth position, so it reaches the player under the videoUrlAuth
        // key.
        toVideoPlay(context, "", "", urlPath, "", allowDownload);
    }

    /**
     * 本地播放
     *
     * @param context         上下文
     * @param localVideoLocal 本地播放地址
     */
    private static void toLocalPlay(Context context, String localVideoLocal) {
        // Only the local uri slot is filled. This is the path toVideoPlay takes for a non-empty
        // videoUri.
        toVideoPlay(context, localVideoLocal, "", "", "", false);
    }

    /**
     * Startup, pay video
     *
     * @param context         context
     * @param localVideoLocal local video uri
     * @param videoId         ali video id
     * @param videoAuth       ali play video auth
     * @param encryptId       encrypt course id
     * @param allowDownload   default false, true is only allow vod play
     */
    public static void toVideoPlay(Context context, String localVideoLocal, String videoId, String videoAuth, String encryptId, boolean allowDownload) {
        // Every play helper above ends here and passes empty strings for the slots it does not
        // use. toCoursePlay fills two slots, videoId and videoAuth; each other helper fills one.
        // All five extras are always sent.
        ARouter.getInstance()
                .build("/video/aliPay")
                .withString("videoLocalUri", localVideoLocal)
                .withString("videoId", videoId)
                .withString("videoUrlAuth", videoAuth)
                .withString("videoEncryptId", encryptId)
                .withBoolean("videoAllowDownload", allowDownload)
                .navigation(context);
    }

    /*parent*/
    public static void toStuVacations(Context content) {
        ARouter.getInstance()
                .build("/parent/stu/vacations")
                .navigation(content);
    }

    public static void toLessonConsumed(Context context) {
        ARouter.getInstance()
                .build("/parent/lessonComsume")
                .navigation(context);
    }

    public static void toMyLessonHour(Context context) {
        ARouter.getInstance()
                .build("/parent/myLessonHour")
                .navigation(context);
    }

    public static void toStuAskVacation(Context context) {
        ARouter.getInstance()
                .build("/parent/stu/ask/vacation")
                .navigation(context);
    }

    public static void toApprovalDetail(Context context, long processInsId, long taskId) {
        // The process instance id and task id go as longs under the short keys pid and tid.
        ARouter.getInstance()
                .build("/approve/detail")
                .withLong("pid", processInsId)
                .withLong("tid", taskId)
                .navigation(context);
    }

    public static void toMyHomeworkList(Context context) {
        ARouter.getInstance()
                .build("/parent/myHomework")
                .navigation(context);
    }

    /*****************************Teacher********************************/
    public static void toMessageList(Context context) {
        ARouter.getInstance()
                .build("/teacher/message")
                .navigation(context);
    }

    /**
     * 到月份列表页
     *
     * @param isTeacher 登录身份
     * @param type      课程/活动
     */
    public static void toMonthList(Context context, boolean isTeacher, String type) {
        // isTeacher is sent under the isOrg key, next to the type.
        ARouter.getInstance()
                .build("/teacher/monthList")
                .withString("type", type)
                .withBoolean("isOrg", isTeacher)
                .navigation(context);
    }

    /*问卷*/
    /**
     * 体验课详情内的问卷填写
     *
     * @param clueId    线索
     * @param studentId 学员
     */
    public static void toClueVisitedSurveyFill(Context context, String clueId, String studentId) {
        // Sends a fixed title and clueId. toSurveyFill uses the same route with surveyCode and
        // referId instead, so the fill page receives one set of extras or the other.
        ARouter.getInstance()
                .build("/survey/fill")
                .withString("title", "到访表格")
                .withString("clueId", clueId)
                .withString("studentId", studentId)
                .navigation(context);
    }

    /**
     * 填写问卷
     *
     * @param surveyCode 问卷id
     * @param title      问卷标题
     * @param studentId  学员id
     * @param referCode  来源单据code，线索code/课件/课程/等唯一id
     */
    public static void toSurveyFill(Context context, String surveyCode, String title, String studentId, String referCode) {
        // referCode is sent under the referId key, and the caller supplies the title.
        ARouter.getInstance()
                .build("/survey/fill")
                .withString("title", title)
                .withString("surveyCode", surveyCode)
                .withString("studentId", studentId)
                .withString("referId", referCode)
                .navigation(context);
    }

    /**
     * 课次列表页
     *
     * @param context  上下文
     * @param lessonId 课次id
     * @param clubJson 班级所有信息json串
     */
    public static void toLessonAuditionSurveyBatchFill(Context context, String lessonId, String clubJson) {
        // The class JSON string travels directly under the tag key. Nothing is stored in a
        // transition store first.
        ARouter.getInstance()
                .build("/survey/auditionFill")
                .withString("lessonId", lessonId)
                .withString("tag", clubJson)
                .navigation(context);
    }

    /**
     * 问卷列表
     *
     * @param context    上下文
     * @param clueId     线索
     * @param leanerName 学员姓名
     */
    public static void toSurveyList(Context context, String clueId,String leanerName) {
        // Both the clue id and the learner name are sent as strings.
        ARouter.getInstance()
                .build("/survey/list")
                .withString("clueId", clueId)
                .withString("leanerName", leanerName)
                .navigation(context);
    }

    /**
     * 问卷详情页
     *
     * @param context  上下文
     * @param answerId 问卷回答id
     */
    public static void toSurveyAnswersDetail(Context context, String answerId) {
        ARouter.getInstance()
                .build("/survey/answerDetail")
                .withString("answerId", answerId)
                .navigation(context);
    }

    /*销售工具库*/

    /**
     * 销售工具库 --> 文章资料库主页
     *
     * @param context  上下文
     * @param category 文章分类ID
     */
    public static void toSaleKit(Context context, String category) {
        // Also reached from toward for a sale-kit URI, where category is null if the URI had no
        // code parameter.
        ARouter.getInstance()
                .build("/salekit/main")
                .withString("code", category)
                .navigation(context);
    }

    /**
     * 销售工具库 --> 课件、课程列表
     *
     * @param context  上下文
     * @param category 分类id
     * @param name     分类名字
     */
    public static void toSaleCourseList(Context context, String category, String name) {
        // The category and name are sent as code and title.
        ARouter.getInstance()
                .build("/salekit/courseList")
                .withString("code", category)
                .withString("title", name)
                .navigation(context);
    }

}
