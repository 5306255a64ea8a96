/*
 * Holds string constants grouped by feature into nested static classes. Values starting with "/"
 * are route paths, whose first segment names the feature. The rest are keys that name parameters
 * passed along a route, and the sender and receiver must use the same string. There are no methods
 * and no mutable state. Every value is a constant expression, so it can also serve as a switch
 * case label or an annotation value. Some keys hold the same string in several groups, for example
 * "clueId", "type", "clueResp" and "studentId", so at runtime those constants are interchangeable.
 */
package com.teltalor.route;

/**
 * 路由配置中心
 */
public class RouteHub {
    /**
     * 通用
     */
    public static class Common {
        //json服务
        public static final String SERVICE_JSON_PATH = "/service/json";

        //type
        public static final String KEY_TYPE           = "type";//类型
        /**
         * A receiver finds a parameter only by the exact same string. Changing one of these values
         * without changing every place that reads it leaves that parameter unmatched.
         */
        public static final String KEY_CLAZZ_ID       = "clazzId";//班级id
        public static final String KEY_CLAZZ_INS_ID   = "clazzInsId";//上课id
        /**
         * Holds the same string as Leaner.KEY_LEANER_ID, so a value put under either constant is
         * found under the other.
         */
        public static final String KEY_STUDENT_ID     = "studentId";//学生id
        public static final String KEY_HOMEWORK_ID    = "homeworkId";//作业id
        public static final String KEY_LESSON_ID      = "lessonId";//课程id
        /**
         * This key has no note of its own. Its value is simply the constant name in lower camel
         * case without the KEY_ prefix.
         */
        public static final String KEY_THUMB_PATH     = "thumbPath";
        public static final String KEY_LEANER_NAME    = "leanerName";//学员名称
        public static final String KEY_MODE           = "mode";//是否采集或显示视频-采集拍摄三分钟录制p_up_video_3分钟录制
        public static final String KEY_STUDENT_NAME   = "studentName";//学生名称
        /**
         * KEY_URI and KEY_URIS differ only by the trailing s. Swapping them still compiles, but
         * they name two separate parameters.
         */
        public static final String KEY_URI            = "uri";
        public static final String KEY_URIS           = "uris";
        /**
         * The value is videoNeedUpload, not the spelling of the constant name, so search for the
         * string itself when tracing who reads it.
         */
        public static final String KEY_VIDEO_UPLOAD   = "videoNeedUpload";//是否需要上传视频
        /**
         * This is a separate key, not an alias of KEY_VIDEO_UPLOAD. A value put under one is not
         * seen under the other.
         */
        public static final String KEY_VIDEO_UPLOAD_V2 = "videoNeedUploadV2";//是否需要上传视频
        public static final String KEY_VIDEO_COMPRESS = "videoNeedCompress";//是否需要压缩视频
        public static final String KEY_VIDEO_URL_THUMBS = "videoUrlThumbs";//视频和缩略图地址
        public static final String KEY_TITLE          = "title";//标题
        public static final String KEY_PHONE          = "phone";//电话
        public static final String KEY_IS_ORG         = "isOrg";//是否是销售编辑
        public static final String KEY_CODE           = "code";//国家区号
        /**
         * Same string as Clue.KEY_CLUE_ID and Leaner.KEY_CLUE_ID, so all three constants name one
         * parameter.
         */
        public static final String KEY_CLUE_ID = "clueId";//线索id;
        public static final String KEY_EDITABLE = "editable";//是否可编辑
        /**
         * The note says course code, yet the value is "tag", while Course.KEY_COURSE_CODE is
         * "courseCode". These are two different keys.
         */
        public static final String KEY_TAG = "tag";//课程编码
        public static final String KEY_NOTIFY_ID = "notifyId";//通知id
    }

    /**
     * Three route paths, all under /user. This group defines no parameter keys.
     */
    public static class User {
        //用户信息提供器
        public static final String USER_PROVIDER_PATH = "/user/userProvider";
        //用户鉴权
        public static final String AUTH_PATH          = "/user/auth";
        //用户注册
        public static final String REGISTER_PATH          = "/user/register";
    }

    /**
     * Four paths, all sharing the /teacher prefix.
     */
    public static class Teacher {
        //老师个人信息提供器
        public static final String TEACHER_PROVIDER_PATH = "/teacher/teacherProvider";
        /**
         * Parent.MAIN_PATH has the same constant name but a different value. Always qualify these
         * names with their group so the right page is chosen.
         */
        public static final String MAIN_PATH         = "/teacher/main";
        public static final String MESSAGE_PATH      = "/teacher/message";
        public static final String MONTH_LIST_PATH   = "/teacher/monthList";
    }

    /**
     * Seven paths and one key. The vacation paths go three and four segments deep
     * (/parent/stu/vacations, /parent/stu/ask/vacation), while the other paths here have two
     * segments.
     */
    public static class Parent {
        //家长个人信息活动
        public static final String MAIN_PATH             = "/parent/main";
        //家长查看某个学生的信息
        public static final String STU_INFO_PATH         = "/parent/stuInfo";
        // 家长查看某个学生的扣费信息
        public static final String LESSON_CONSUME_PATH   = "/parent/lessonComsume";
        //查看学生作业
        public static final String MY_HOMEWORK_PATH      = "/parent/myHomework";
        //查看学生的课时
        public static final String MY_LESSON_HOUR_PATH   = "/parent/myLessonHour";
        //查看学生的假期
        public static final String STU_VACATIONS_PATH    = "/parent/stu/vacations";
        //申请学生假期
        public static final String STU_ASK_VACATION_PATH = "/parent/stu/ask/vacation";

        //传递学生信息
        public static final String KEY_STU_INFO = "stuInfo";
    }

    /**
     * Three paths under /etv. MY_ETV_PATH is all lower case (/etv/myetv) while the other two use
     * camel case, so copy the values exactly.
     */
    public static class Etv {
        //ETV发布页面
        public static final String ETV_PUBLISH_PATH = "/etv/etvPublish";
        //ETV播放页面
        public static final String ETV_PLAY_PATH = "/etv/etvPlay";
        //我的ETV页面
        public static final String MY_ETV_PATH = "/etv/myetv";
    }

    /**
     * A single path, with no keys of its own.
     */
    public static class Schedule {
        //课程列表页面
        public static final String SCHEDULE_LIST_PATH = "/schedule/list";
    }

    /**
     * Six paths under /clue and four keys. KEY_CLUE_ID matches Common.KEY_CLUE_ID and
     * Leaner.KEY_CLUE_ID, and KEY_CLUE_RESP matches Leaner.KEY_LEANER_CLUE_RESP. A parameter set
     * with one group's constant can therefore be read with the other's.
     */
    public static class Clue {
        //详情
        public static final String CLUE_DETAIL_PATH = "/clue/detail";
        //列表
        public static final String CLUE_LIST_PATH   = "/clue/list";
        //新增
        public static final String CREATE_PATH      = "/clue/create";
        //添加跟进记录
        public static final String ADD_FOLLOW_PATH  = "/clue/addFollow";
        //搜索
        public static final String SEARCH_PATH      = "/clue/search";
        //安排体验课
        public static final String INVITE_DEMO_PATH = "/clue/inviteDemo";
        //线索id
        public static final String KEY_CLUE_ID      = "clueId";
        //线索数据
        public static final String KEY_CLUE_RESP    = "clueResp";
        //线索类型
        public static final String KEY_CLUE_TYPE    = "clueType";
        //电话
        public static final String KEY_CONTACT      = "contact";
    }

    /**
     * ADD_FOLLOW_PATH has the same constant name as Clue.ADD_FOLLOW_PATH but a different value
     * (/leaner/addFollow vs /clue/addFollow), so the group prefix decides which page is meant.
     */
    public static class Leaner {
        //列表
        public static final String LEANER_LIST_PATH     = "/leaner/list";
        //搜索
        public static final String LEANER_SEARCH_PATH   = "/leaner/search";
        //详情
        public static final String LEANER_DETAIL_PATH   = "/leaner/detail";
        //编辑
        public static final String LEANER_EDIT_PATH     = "/leaner/edit";
        //leaner info
        public static final String KEY_LEANER_INFO      = "leanerInfo";
        //添加跟进记录
        public static final String ADD_FOLLOW_PATH      = "/leaner/addFollow";
        //顾问详情
        public static final String KEY_LEANER_CLUE_RESP = "clueResp";
        //安排课程
        public static final String ARRANGE_LESSON_PATH  = "/leaner/arrangeLesson";

        /**
         * The value is "studentId", equal to Common.KEY_STUDENT_ID, even though the constant name
         * differs.
         */
        public static final String KEY_LEANER_ID = "studentId";
        /**
         * "categoryId" appears only here in this class.
         */
        public static final String KEY_CATEGORY_ID = "categoryId";
        /**
         * Third constant holding "clueId", alongside Common and Clue.
         */
        public static final String KEY_CLUE_ID = "clueId";//线索id;
    }

    /**
     * COURSEWARE_DETAIL_PATH sits in this group but starts with /courseware, the prefix of the
     * Courseware group's paths. COURSE_DETAIL_PATH starts with /course.
     */
    public static class Course {
        public static final String COURSEWARE_DETAIL_PATH = "/courseware/detail";
        public static final String COURSE_DETAIL_PATH     = "/course/detail";
        public static final String KEY_COURSE_POSTER      = "coursePoster";
        public static final String KEY_COURSE_TITLE       = "courseTitle";
        public static final String KEY_COURSE_INTRO       = "courseIntro";
        /**
         * "encryptId" is distinct from Courseware.KEY_ALI_ENCRYPT_ID ("aliEncryptId") and
         * Video.KEY_VIDEO_ENCRYPT_ID ("videoEncryptId"). Each names its own parameter.
         */
        public static final String KEY_ENCRYPTID          = "encryptId";
        public static final String KEY_COURSE_CODE        = "courseCode";
    }

    /**
     * Three paths and four keys. Most key constants end in _PARAM, but their values carry no such
     * suffix; for example, KEY_SOURCE_PARAM is "isAliyunSource".
     */
    public static class Courseware {
        //课件列表
        public static final String COURSEWARE_PATH     = "/courseware/list";
        //课件提供器
        public static final String COURSEWARE_PROVIDER = "/courseware/provider";
        //课件播放
        public static final String COURSEWARE_VOD_PLAY = "/courseware/play";
        public static final String KEY_ALI_ENCRYPT_ID  = "aliEncryptId";
        //是否阿里云资源
        public static final String KEY_SOURCE_PARAM    = "isAliyunSource";
        /**
         * "url" is a different key from Common.KEY_URI, which is "uri".
         */
        public static final String KEY_URL_PARAM       = "url";
        public static final String KEY_VID_PARAM       = "vid";
    }

    /**
     * Most paths here start with /clazz, but STU_CLAZZ_DETAIL_PATH uses /stuClazz.
     * STU_CLAZZ_FINISHED_HOUR has no leading slash, so it is a parameter key, not a path.
     */
    public static class Clazz {
        public static final String CLAZZ_LIST_PATH = "/clazz/list";
        public static final String CLAZZ_DETAIL_PATH = "/clazz/detail";
        //查看或编辑课程表现评价
        public static final String LESSON_PERFORMANCE_EDIT_PATH = "/clazz/performanceEdit";
        //切换班级
        public static final String CLAZZ_SWITCH = "/clazz/switch";


        //查看学生班级列表
        public static final String CLAZZ_MY_CLAZZ = "/clazz/myclazz";
        //学生查看班级详情
        public static final String STU_CLAZZ_DETAIL_PATH = "/stuClazz/detail";
        //学生查看班级的已完成课程
        public static final String LESSON_DETAIL_PATH = "/clazz/lessonDetail";
        //position
        public static final String KEY_POSITION = "position";
        //学生已完成课时数
        public static final String STU_CLAZZ_FINISHED_HOUR = "stuFinishedHour";
    }

    /**
     * 朋友圈
     */
    public static class Moment {
        //发布朋友圈
        public static final String MOMENT_PUBLISH         = "/moment/publish";
        //朋友圈列表
        public static final String MOMENT_LIST_PATH       = "/moment/list";
        //通知作业详情
        public static final String NOTIFY_WORK_DETAIL_PATH = "/moment/notifywork/detail";
        //type
        public static final String KEY_TYPE               = "type";
        //作业提交
        public static final String HOMEWORK_STU_PATH     = "/moment/homework/student";
        //课程作业提交
        public static final String LESSON_HOMEWORK     = "/moment/homework/lessonHomework";
        //作业评分
        public static final String HOMEWORK_SCORE_PATH    = "/moment/homework/score";
        //发布朋友圈信息
        public static final String KEY_PUBLISH_PARAM      = "publishParam";
        //默认圈子Id
        public static final String KEY_DEF_CIRCLE_ID      = "defCircleId";
        //作业id
        public static final String KEY_STU_HOMEWORK_ID = "stuHomeworkId";
        //提交id
        public static final String KEY_SUBMIT_ID = "submitId";
        //老师打分id
        public static final String KEY_TEACHER_SCORE_ID = "teacherScoreId";
        //是否进行提交作业
        public static final String KEY_IS_INIT_SUBMIT = "isInitSubmit";
    }

    /**
     * Three paths, all under /weekly, with no keys.
     */
    public static class Weekly {
        //填写周计划
        public static final String WRITE_PATH        = "/weekly/write";
        //列表
        public static final String WEEKLY_LIST_PATH  = "/weekly/list";
        //阅读周计划
        public static final String READ_PATH         = "/weekly/read";
    }

    /**
     * Two paths and five keys. TYPE_PARAM is "type", the same string as Common.KEY_TYPE and
     * Moment.KEY_TYPE. KEY_APPROVE_DETAIL_TAG holds approveDetailBean, which does not follow its
     * constant name.
     */
    public static class Approve {
        //审批列表
        public static final String APPROVE_LIST_PATH     = "/approve/list";
        //审批详情
        public static final String APPROVE_DETAIL_PATH   = "/approve/detail";
        //审批列表参数
        public static final String TYPE_PARAM            = "type";
        //审批详情参数
        public static final String APPROVE_DETAIL_PARAM  = "detail";
        //自定义审批申请TId
        public static final String KEY_APPROVE_TID_PARAM = "tid";
        //自定义审批申请Pid
        public static final String KEY_APPROVE_PID_PARAM = "pid";
        //详情内部处理标记
        public static final String KEY_APPROVE_DETAIL_TAG = "approveDetailBean";
    }

    /**
     * One path, with no keys.
     */
    public static class Setting {
        public static final String SETTING_PATH = "/setting/main";
    }

    /**
     * One path, with no keys.
     */
    public static class Debug {
        public static final String DEBUG_MAIN_PATH = "/debug/main";
    }

    /**
     * KEY_IS_QR holds just "qr", so any other parameter named "qr" on the same route would collide
     * with it.
     */
    public static class QRCode {
        //二维码扫描
        public static final String QRCODE_SCAN_PATH = "/qrcode/scan";

        //是否是二维码扫描
        public static final String  KEY_IS_QR = "qr";
    }

    /**
     * Six paths and seven keys. GALLERY_VIDEO_SEEK_TO carries the path-style GALLERY_ prefix but
     * holds "seekTo" with no slash, so it is a key. Check for the leading slash in each value to
     * tell paths from keys.
     */
    public static class Gallery {
        //查看图片
        public static final String GALLERY_PREVIEW_PATH         = "/gallery/preview";
        //选择图片
        public static final String GALLERY_PICKER_PATH          = "/gallery/picker";
        //拍摄照片界面
        public static final String GALLERY_TAKE_PHOTO_PATH      = "/gallery/takephoto";
        //拍摄视频界面
        public static final String GALLERY_TAKE_VIDEO_PATH      = "/gallery/takevideo";
        //上传视频路径
        public static final String GALLERY_VIDEO_THUMB_UPLOAD_PATH = "/gallery/videoThumbUpload";
        //查看PDF
        public static final String GALLERY_PDF_PATH             = "/gallery/pdf";

        //构建拍摄照片需要的参数
        public static final String KEY_TAKE_PHOTO_PARAM = "takePhotoParam";
        //构建拍摄视频需要的参数
        public static final String KEY_TAKE_VIDEO_PARAM = "takeVideoParam";
        //构建图库需要的参数
        public static final String KEY_GALLERY_PARAM            = "galleryParam";
        //视频seekTo
        public static final String GALLERY_VIDEO_SEEK_TO        = "seekTo";
        //构建图片选择的参数
        public static final String KEY_PICKER_PARAM             = "pickerParam";
        //pdf的url
        public static final String KEY_PDF_PARAM                = "pdfUrl";
        //pdf标题
        public static final String KEY_PDF_TITLE                = "pdfTitle";
    }

    /**
     * Six keys and one path. ALI_VIDEO_PLAY_PATH is the only value here starting with "/", and it
     * lies under /video.
     */
    public static class Video {
        //普通视频播放地址（视频Id）
        public static final String KEY_VIDEO_ID = "videoId";
        //普通视频播放凭证
        public static final String KEY_VIDEO_PLAY_PARAM = "videoPlayParam";
        //普通视频加密密钥
        public static final String KEY_VIDEO_ENCRYPT_ID = "videoEncryptId";
        //是否允许下载
        public static final String KEY_VIDEO_ALLOW_DOWNLOAD = "videoAllowDownload";
        //播放本地视频Uri
        public static final String KEY_VIDEO_LOCAL_URI = "videoLocalUri";
        //是否使用本地播放
        public static final String KEY_VIDEO_URL_AUTH = "videoUrlAuth";
        //阿里云播放
        public static final String ALI_VIDEO_PLAY_PATH = "/video/aliPay";
    }

    /**
     * 销售空包
     */
    public static class SaleKit {
        //销售空包主界面
        public static final String PATH_SALE_KIT_MAIN = "/salekit/main";
        //课程列表
        public static final String PATH_SALE_KIT_COURSE_LIST = "/salekit/courseList";
    }

    /**
     * 问卷
     */
    public static class SurveyM {
        //问卷列表
        public static final String PATH_SURVEY_LIST = "/survey/list";
        //问卷填写
        public static final String PATH_SURVEY_FILL = "/survey/fill";
        //继续问卷填写
        public static final String PATH_SURVEY_AUDITION_BATCH_FILL = "/survey/auditionFill";
        //问卷填写详情
        public static final String PATH_SURVEY_ANSWER_DETAIL = "/survey/answerDetail";
        //问卷code
        public static final String KEY_SURVEY_CODE = "surveyCode";
        //问卷填写id， 可能更新id，也可能新增id
        public static final String KEY_ANSWER_ID = "answerId";
        //引流表id 当有线索或者学员的时候传递这个id，其余的就不传递
        public static final String KEY_REFER_ID = "referId";
    }
}
