/*
 * Builds the list of rows for a courseware detail screen and hands it to the view. The caller sets
 * either a ready response or an encrypt id, then calls attach(); the response becomes an info row,
 * an optional PDF row and a video row, the video row placed right after the info row, either empty
 * or filled once its play authorization has been fetched. On the attach path all rows collect in
 * one list field that is never cleared, and the view is always given that same list. One player is
 * created up front, shared by every filled video row, and released by detach().
 */
package com.qualaren.ycl.courseware;

import android.text.TextUtils;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.source.VidAuth;
import com.teltalor.base.BaseApplication;
import com.teltalor.base.http.ZAApiSubscriber;
import com.teltalor.base.http.ZflApiFunction;
import com.teltalor.reventon.Engine;
import com.teltalor.reventon.http.IPConfig;
import com.teltalor.reventon.http.subscriber.ApiException;
import com.teltalor.reventon.util.StringUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualaren.ycl.courseware.bean.PdfBean;
import com.qualaren.ycl.courseware.http.CoursewareApi;
import com.qualaren.ycl.courseware.http.CoursewareResp;
import com.qualaren.ycl.courseware.http.VideoAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CoursewareDetailPresenter {

    private LifecycleProvider<ActivityEvent> mLifecycleProvider;
    private CoursewareDetailView mView;

    /**
     * Created in the constructor with the engine's context; detach() releases it and sets the
     * field to null.
     */
    private AliPlayer mPlayer;
    private VidAuth mVidAuth;
    /**
     * Rows built by parseData; each parse appends, so a second attach with a preset response adds
     * a second set of rows.
     */
    private List<DetailBaseData> mBaseDataList;
    private CoursewareApi mApi;
    private String mEncryptId;
    private CoursewareResp mCoursewareResp;

    public CoursewareDetailPresenter(CoursewareDetailView view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        mView = view;
        mLifecycleProvider = lifecycleProvider;
        mBaseDataList = new ArrayList<>();
        mPlayer = AliPlayerFactory.createAliPlayer(Engine.getInstance().getContext());
        mVidAuth = new VidAuth();
        mApi = new CoursewareApi(BaseApplication.getInstance().getApplicationComponent().getRetrofit());
    }

    // 展示固定的示例数据
    public void start() {
        // Uses a fresh local list, so mBaseDataList is untouched; rows go info, video, PDF, then
        // alternating image and text, with only the first image flagged isFirst.
        List<DetailBaseData> baseDataList = new ArrayList<>();

        DetailInfoData infoData = new DetailInfoData();
        infoData.mCoursewareName = "童谣表演课";
        infoData.mCoursewareNum = "11";
        infoData.mCoursewareType = "演出课件";
        baseDataList.add(infoData);

        DetailVideoData videoData = new DetailVideoData();
        videoData.thumbsUrl = "http://media.example/wps/wp-content/uploads/2017/05/2017-05-17_17-30-43.jpg";
        videoData.videoUrl = "http://media.example/wps/wp-content/uploads/2017/05/2017-05-17_17-33-30.mp4";
        baseDataList.add(videoData);

        DetailPdfData pdfData = new DetailPdfData();
        List<PdfBean> pdfBeanList = new ArrayList<>();
        // Runs for i = 1, 2, 3, giving three PDF entries named with their index and sharing one
        // URL.
        for (int i = 1; i < 4; i++) {
            PdfBean pdfBean = new PdfBean("课件" + i, "https://files.example/14/20200608/96302669b39302f0a5e701e234d6c202.pdf");
            pdfBeanList.add(pdfBean);
        }
        pdfData.mPdfBeanList = pdfBeanList;
        baseDataList.add(pdfData);

        DetailImgData imgData = new DetailImgData();
        imgData.isFirst = true;
        imgData.imgUrl = "http://t9.baidu.com/it/u=86853839,3576305254&fm=79&app=86&f=JPEG?w=750&h=390";
        baseDataList.add(imgData);

        DetailTxtData txtData = new DetailTxtData();
        txtData.illustrateTxt = "Ant Design是一个服务于企业级产品的设计体系，基于『确定』和『自然』的设计价值观和模块化的解决方案，让设计者专注于更好的用户体验。Ant Design是一个服务于企业级产品的设计体系，基于『确定』和『自然』的设计价值观和模块化的解决方案，让设计者专注于更好的用户体验。";
        baseDataList.add(txtData);

        imgData = new DetailImgData();
        imgData.imgUrl = "http://t9.baidu.com/it/u=86853839,3576305254&fm=79&app=86&f=JPEG?w=750&h=390";
        baseDataList.add(imgData);

        txtData = new DetailTxtData();
        txtData.illustrateTxt = "Ant Design是一个服务于企业级产品的设计体系，基于『确定』和『自然』的设计价值观和模块化的解决方案，让设计者专注于更好的用户体验。Ant Design是一个服务于企业级产品的设计体系，基于『确定』和『自然』的设计价值观和模块化的解决方案，让设计者专注于更好的用户体验。";
        baseDataList.add(txtData);

        mView.showList(baseDataList);
    }

    public void setCoursewareResp(CoursewareResp coursewareResp) {
        // A null argument is ignored, so an earlier response stays in place.
        if (coursewareResp != null) {
            mCoursewareResp = coursewareResp;
        }
    }

    public void setEncryptId(String encryptId) {
        mEncryptId = encryptId;
    }

    /**
     * A preset response wins over the encrypt id. If there is neither, nothing is shown. A failed
     * query shows the current list.
     */
    public void attach() {
        // A preset response is parsed at once on the calling thread, with no network call.
        if (mCoursewareResp != null) {
            parseData();
        } else if (!TextUtils.isEmpty(mEncryptId)) {
            // The request runs on the io scheduler and everything after observeOn, including the
            // unwrapping map, runs on the main thread; bindUntilEvent ends the stream at DESTROY
            // so neither callback reaches the view after the activity is gone.
            mApi.queryCourseware(mEncryptId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .map(new ZflApiFunction<CoursewareResp>())
                    .subscribe(new Consumer<CoursewareResp>() {
                        @Override
                        public void accept(CoursewareResp coursewareResp) throws Exception {
                            mCoursewareResp = coursewareResp;
                            parseData();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The view gets the list as it stands, which is empty unless an
                            // earlier parse filled it.
                            mView.showList(mBaseDataList);
                        }
                    });
        }
    }

    private void parseData() {
        if (mCoursewareResp == null) {
            return;
        }
        //课件基础信息
        DetailInfoData infoData = new DetailInfoData();
        infoData.mCoursewareName = StringUtils.safeString(mCoursewareResp.getName());
        infoData.mCoursewareNum = StringUtils.safeString(String.valueOf(mCoursewareResp.getSortNo()));
        infoData.mCoursewareType = mCoursewareResp.getCourseTypeDesc();
        mBaseDataList.add(infoData);

        //老师/学生相关授课pdf信息
        CoursewareResp.TutorialBean tutorialBean = mCoursewareResp.getTutorial();
        CoursewareResp.TutorialBean studentTutorialBean = mCoursewareResp.getStudentTutorial();
        // A PDF row is added only when at least one of the two tutorials has a non-empty name.
        if ((tutorialBean != null && !TextUtils.isEmpty(tutorialBean.getName()))
                || (studentTutorialBean != null && !TextUtils.isEmpty(studentTutorialBean.getName()))) {
            DetailPdfData pdfData = new DetailPdfData();
            List<PdfBean> pdfBeanList = new ArrayList<>();
            //老师pdf
            CoursewareResp.TutorialBean tutorial = mCoursewareResp.getTutorial();
            // The teacher entry needs both an encrypt id and a name, while the student entry needs
            // only a name and gets an empty URL without an id. Example: teacher {name "A", id ""}
            // and student {name "B", id "x"} give a single entry "B" with URL prefix + "x".
            if (tutorial != null && !TextUtils.isEmpty(tutorial.getEncryptId())) {
                if (!TextUtils.isEmpty(tutorial.getName())) {
                    String url = getUrlPre() + tutorial.getEncryptId();
                    PdfBean pdfBean = new PdfBean(tutorial.getName(), url);
                    pdfBeanList.add(pdfBean);
                }
            }
            //学生pdf
            CoursewareResp.TutorialBean studentTutorial = mCoursewareResp.getStudentTutorial();
            if (studentTutorial != null && !TextUtils.isEmpty(studentTutorial.getName())) {
                String url = "";
                if (!TextUtils.isEmpty(studentTutorial.getEncryptId())) {//这个有可能为空
                    url = getUrlPre() + studentTutorial.getEncryptId();
                }
                PdfBean pdfBean = new PdfBean(studentTutorial.getName(), url);
                pdfBeanList.add(pdfBean);
            }
            pdfData.mPdfBeanList = pdfBeanList;
            mBaseDataList.add(pdfData);
        }

        //视频信息
        if (!TextUtils.isEmpty(mCoursewareResp.getVideoAuthId())) {
            fetchVideoAuth(mCoursewareResp.getVideoAuthId());
        } else {
            //没有对应视频ID的情况下，默认插入一个空视频信息
            DetailVideoData videoData = new DetailVideoData();
            insertVideoData(videoData);
            mView.showList(mBaseDataList);
        }
    }

    private String getUrlPre() {
        String apiIP = IPConfig.getInstance().getApiIP();
        if (!apiIP.endsWith("/")) {
            apiIP += "/";
        }
        apiIP += "api/edu/v1/attch?id=";
        return apiIP;
    }

    private void fetchVideoAuth(String videoId) {
        // Here the map comes before subscribeOn, so unwrapping runs on the io thread, unlike the
        // query in attach().
        mApi.queryVideoAuth(videoId).map(new ZflApiFunction<VideoAuth>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ZAApiSubscriber<VideoAuth>() {
                    @Override
                    public void onApiFailed(ApiException ex) {
                        super.onApiFailed(ex);
                        // On failure the list is shown without any video row.
                        mView.showList(mBaseDataList);
                    }

                    @Override
                    public void onApiNext(VideoAuth videoAuth) {
                        // Every filled video row references the same mPlayer and mVidAuth
                        // instances and carries the video id and play auth from the response.
                        if (videoAuth != null) {
                            DetailVideoData data = new DetailVideoData();
                            data.player = mPlayer;
                            data.vidAuth = mVidAuth;
                            data.videoAuthId = videoAuth.getVideoId();
                            data.playAuth = videoAuth.getPlayAuth();
                            insertVideoData(data);
                            mView.showList(mBaseDataList);
                        }
                    }
                });
    }

    /**
     * parseData always adds the info row first, so index 1 puts the video right after it: [info,
     * pdf] becomes [info, video, pdf]; an empty list takes the video at index 0.
     */
    private void insertVideoData(DetailVideoData data) {
        if (mBaseDataList.size() > 0) {
            mBaseDataList.add(1, data);
        } else {
            mBaseDataList.add(0, data);
        }
    }

    public void detach() {
        // Stops before releasing; nulling the field makes a repeat call do nothing, though video
        // rows already built still reference the released player.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

}
