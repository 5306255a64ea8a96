/*
 * Drives a screen that publishes notices, homework or student work, choosing behaviour from the
 * injected PublishParam. attach() sets the title, the starting editor elements and which class and
 * lesson pickers are shown; for a single homework lesson it also adds the default video and PDF
 * elements once they arrive. The submit methods pass the editor elements through
 * elementObservable, which uploads media elements in order and drops any without an upload result,
 * then call the matching publish API. On success they toast, post OnNotifyworkChangeEvent on
 * EventBus and navigate back. The picker loaders zip API results with enum lookups and cache what
 * they build, so later calls skip the network. Every chain subscribes on the io scheduler,
 * observes on the main thread and is bound to the activity's DESTROY event.
 */
package com.qualaren.ycl.moment

import android.util.Log

import com.teltalor.base.bean.PublishParam
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.api.CommonApi
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.http.resp.SchoolRoomResp
import com.teltalor.base.http.resp.StaffResp
import com.teltalor.base.repository.EnumRepo
import com.teltalor.reventon.http.IPConfig
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.ui.view.dialog.FilterOption
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.PdfElementBean
import com.qualaren.ycl.clazz_api.bean.VideoElementBean
import com.qualaren.ycl.clazz_api.bean.VoiceElementBean
import com.qualaren.ycl.clazz_api.http.resp.ClazzLevelResp
import com.qualaren.ycl.clazz_api.http.resp.ClazzResp
import com.qualaren.ycl.clazz_api.http.resp.DefaultHomeworkResp
import com.qualaren.ycl.moment.api.ClazzExExApi
import com.qualaren.ycl.moment.bean.ClazzLessonBean
import com.qualaren.ycl.moment.bean.LessonBean
import com.qualaren.ycl.moment.event.OnNotifyworkChangeEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import javax.inject.Inject

/**
 * All collaborators arrive through constructor injection. mParam's fields are only read in this
 * class, so every decision below (type, ids, title flags) is fixed for the presenter's lifetime.
 */
class PublishPresenter @Inject constructor(
    internal val mView: PublishContract.View,
    private val mLifecycle: LifecycleProvider<ActivityEvent>,
    private val mParam: PublishParam,
    internal val mCommonApi: CommonApi,
    private val mClazzExExApi: ClazzExExApi
) : PublishContract.Presenter {


    /**
     * Runs in a fixed order: title first, then the initial elements, then picker visibility. For a
     * single homework lesson it also starts an asynchronous fetch whose elements are appended
     * after the ones added here.
     */
    override fun attach() {
        mView.displayTitle(getTitle())

        // element type 1 is the title, 0 is the text
        mView.addElements(arrayListOf<ElementBean>().also {
            // Checked before needText, so when both flags are set the title element comes before
            // the text element in the list.
            if (mParam.needTitleText) {
                it += ElementBean(1)
            }
            if (mParam.needText) {
                it += ElementBean(0)
            }
        })
        // publish type: 0 notice, 1 homework, 2 student work
        when (mParam.type) {
            // For a batch notice only the class picker is shown. For a single-class notice
            // showLessonBatch is not called, so the lesson picker keeps whatever visibility the
            // view already has.
            0 -> {
                if (isBatchPublish()) {
                    mView.showClazzBatch(true)
                    mView.showLessonBatch(false)
                } else {
                    mView.showClazzBatch(false)
                }
            }
            1 -> {
                if (isBatchPublish()) {
                    mView.showClazzBatch(true)
                    mView.showLessonBatch(true)
                } else {
                    // Only single-lesson homework loads defaults. mParam.lessonId is non-blank
                    // here whenever isBatchPublish() is false for type 1, unless clzId alone is
                    // blank and lessonId is set.
                    fetchDefaultResources(mParam.lessonId)
                    mView.showClazzBatch(false)
                    mView.showLessonBatch(false)
                }
            }
            // Student work never offers either picker.
            2 -> {
                mView.showClazzBatch(false)
                mView.showLessonBatch(false)
            }
        }
    }

    /**
     * A non-blank mParam.title always wins. Otherwise the string resource for the type is used,
     * and any type outside 0..2 yields an empty title.
     */
    private fun getTitle(): String = if (mParam.title.isNotBlank()) {
        mParam.title
    } else {
        when (mParam.type) {
            0 -> {
                ResUtils.getString(R.string.moment_publish_notice)
            }
            1 -> {
                ResUtils.getString(R.string.moment_publish_homework)
            }
            2 -> {
                ResUtils.getString(R.string.moment_publish_stu_work)
            }
            else -> ""
        }
    }

    /**
     * Example: type 1 with clzId "" and lessonId "" is batch, but type 1 with clzId "" and
     * lessonId "L1" is not. Type 0 depends only on clzId, and type 2 or any other type is never
     * batch.
     */
    override fun isBatchPublish(): Boolean = (mParam.type == 1 && mParam.clzId.isBlank() && mParam.lessonId.isBlank()) ||
            (mParam.type == 0 && mParam.clzId.isBlank())

    private fun fetchDefaultResources(lessonId: String) {
        Log.d(TAG, "==> fetchDefaultResources.")
        // The response is mapped through ZflApiFunction before the subscriber sees it, and the
        // subscriber receives the view so it can tie its loading handling to it.
        mClazzExExApi.fetchDefaultHomework(lessonId)
            .map(ZflApiFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object :
                ZALoadingApiSubscriber<DefaultHomeworkResp>(mView) {
                override fun onApiNext(resp: DefaultHomeworkResp) {
                    // add video\pdf to pager
                    val list = arrayListOf<ElementBean>()
                    // A null or blank video auth id adds no video element. Otherwise the id itself
                    // is stored as the element's url, so elementObservable later treats this video
                    // as already uploaded.
                    val videoEncryptId = resp.studentVideoAuthId ?: ""
                    if (videoEncryptId.isNotBlank()) {
                        list += VideoElementBean().apply {
                            url = videoEncryptId
                        }
                    }
                    // A PDF element is added only when the tutorial exists and has a non-blank
                    // encryptId. A missing tutorial name becomes an empty title.
                    val pdfEncryptId = resp.studentTutorial?.encryptId ?: ""
                    if (pdfEncryptId.isNotBlank()) {
                        list += PdfElementBean(resp.studentTutorial?.name ?: "").apply {
                            url = getPdfUrl(pdfEncryptId)
                        }
                    }
                    // Avoids calling addElements with an empty list when the lesson has neither
                    // default resource.
                    if (list.isNotEmpty()) {
                        mView.addElements(list)
                    }
                }

                // Overrides the superclass error handling: a failed default-resource fetch only
                // calls onFinish, and the editor keeps its title and text elements.
                override fun onError(e: Throwable) {
                    super.onFinish()
                }
            })
    }

    /**
     * Joins the configured API host and the attachment path with exactly one slash. Example: apiIP
     * "host:8080" with id "X" gives "host:8080/api/edu/v1/attch?id=X", and apiIP "host:8080/"
     * gives the same result.
     */
    private fun getPdfUrl(encryptId: String): String {
        val hostUrl: String = IPConfig.getInstance().apiIP
        val fixed = if (hostUrl.endsWith("/")) {
            hostUrl
        } else {
            "$hostUrl/"
        }
        return "${fixed}api/edu/v1/attch?id=$encryptId"
    }

    /**
     * First uploads and filters the elements, then sends a notice when type is 0 and homework for
     * any other type. Only the homework request carries the lesson ids; the id lists are copied
     * into mutable lists for the API calls.
     */
    override fun submitNotifyTeacherWork(
        clsDefIds: List<String>,
        clsInsIds: List<String>,
        elementBeen: List<ElementBean>
    ) {
        elementObservable(elementBeen)
            .flatMap {
                if (mParam.type == 0) {
                    mClazzExExApi.publishNotify(clsDefIds.toMutableList(), it)
                } else {//if homework
                    mClazzExExApi.publishHomework(clsDefIds.toMutableList(), clsInsIds.toMutableList(), it)
                }
            }
            .map(ZflApiFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                // Posting the event before goBack lets other screens refresh their notice and
                // homework lists while this one closes.
                override fun onApiNext(t: Long) {
                    ToastUtils.shortToast(R.string.moment_publish_success)
                    EventBus.getDefault().post(OnNotifyworkChangeEvent())
                    mView.goBack()
                }
            })
    }

    /**
     * Elements still go through the upload step first; if any upload fails the chain errors and
     * neither the append nor the submit request is sent. A blank initSubmitId selects
     * appendHomework, otherwise submitHomework is sent with that id.
     */
    override fun submitStuWork(elementBeen: List<ElementBean>) {
        elementObservable(elementBeen)
            .flatMap {
                if (mParam.initSubmitId.isBlank()) {
                    mClazzExExApi.appendHomework(mParam.defCircleId, elementBeen)
                } else {
                    mClazzExExApi.submitHomework(
                        mParam.initSubmitId,
                        mParam.defCircleId,
                        elementBeen
                    )
                }
            }
            .map(ZflApiFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                override fun onApiNext(t: Long) {
                    ToastUtils.shortToast(
                        if (mParam.isInitSubmit || mParam.initSubmitId.isBlank()) {
                            R.string.moment_submit_success
                        } else {
                            R.string.moment_update_success
                        }
                    )
                    EventBus.getDefault().post(OnNotifyworkChangeEvent())
                    mView.goBack()
                }
            })
    }

    /**
     * concatMap keeps the user's element order and runs uploads one after another rather than in
     * parallel. toList then emits exactly one list, which is empty for empty input, so the
     * downstream flatMap always runs once. Any upload error ends the whole chain before toList.
     */
    private fun elementObservable(elementBeen: List<ElementBean>): Observable<MutableList<ElementBean>> {
        return Observable.fromIterable(elementBeen)
            .concatMap {
                // element type: 0 text, 1 title, 3 video
                when (it.type) {
                    // Text and title carry no media, so they pass through unchanged and are never
                    // uploaded.
                    0, 1 -> {
                        Observable.just(it)
                    }
                    // A video is uploaded only when it has neither a url nor a mediaId, which lets
                    // default videos (url set) and previously uploaded videos (mediaId set) skip
                    // the upload.
                    3 -> {
                        //视频上传
                        if (it.url.isNotBlank()) {
                            Observable.just(it)
                        } else {
                            val videoMediaId = (it as? VideoElementBean)?.mediaId
                            // The safe cast makes a type-3 element that is not a VideoElementBean
                            // give a null id, which counts as blank and sends it to upload.
                            if (videoMediaId.isNullOrBlank().not()) {
                                Observable.just(it)
                            } else {
                                // updateBy fills the same element from the upload result, and that
                                // mutated element is emitted, so the caller's list objects change
                                // too.
                                Observable.just(it).flatMap { element ->
                                    element.uploadBy(mCommonApi, true)
                                        .map { uploadBean ->
                                            element.updateBy(uploadBean)
                                            element
                                        }
                                }
                            }
                        }

                    }
                    else -> {
                        // Every other element type is uploaded even if it already has a url.
                        Observable.just(it).flatMap { element ->
                            element.uploadBy(mCommonApi, true).map { uploadBean ->
                                element.updateBy(uploadBean)
                                element
                            }
                        }
                    }
                }
            }.filter {
                // Text and title elements survive; any other element only with its uploaded url
                // (a video also with its mediaId).
                when {
                    it.type == 0 || it.type == 1 -> true
                    it is VoiceElementBean -> it.url.isNotBlank()
                    it is VideoElementBean -> it.url.isNotBlank() || it.mediaId.isNotBlank()
                    else -> it.url.isNotBlank()
                }
            }
            .toList()
            .toObservable()
    }


    /**
     * zip emits only when both the class list and the class status enums arrive, and fails if
     * either fails. Each class is wrapped in a ClazzLessonBean with its status code resolved
     * against those enums.
     */
    override fun loadClazz(filters: Map<String, String>) {
        Observable.zip(
            mClazzExExApi.fetchClazzListByFilters(filters)
                .map(ZflApiFunction()),
            EnumRepo.getInstance().getClassStatus(),
            BiFunction<List<ClazzResp>, List<EnumResp>, MutableList<ClazzLessonBean>>
            { clazzs, clazzEnums ->
                arrayListOf<ClazzLessonBean>().also { list ->
                    clazzs.forEach { clazz ->
                        if (clazz.name.isNullOrBlank()) {
                            // Normalizes a null or blank name to "" in place on the response
                            // object before wrapping it.
                            clazz.name = ""
                        }
                        list += ClazzLessonBean(clazz).also {
                            it.status =
                                EnumRepo.getInstance().findEnum(clazzEnums, clazz.status)
                        }
                    }
                }
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<List<ClazzLessonBean>>(mView) {
                override fun onApiNext(t: List<ClazzLessonBean>) {
                    mView.showClazzOptions(t)
                }
            })
    }

    /**
     * Cache for the filter dialog. It is filled once by the first successful load and never
     * cleared, so later calls reuse it without a network request.
     */
    private val mAllFilters: MutableList<FilterGroup> = arrayListOf()
    override fun loadClazzFilters() {
        // On a cache hit the dialog opens immediately with copies, and no request is made.
        if (mAllFilters.isNotEmpty()) {
            mView.showFilterDialog(cloneAllFilterGroups())
            return
        }
        // All three lists must load; if any request fails, no dialog is shown and the cache stays
        // empty so the next call retries.
        Observable.zip(
            mClazzExExApi.fetchTeachers().map(ZflApiFunction()),
            mClazzExExApi.fetchClazzLevel().map(ZflApiFunction()),
            mClazzExExApi.fetchSchoolRooms().map(ZflApiFunction()),
            Function3<List<StaffResp>, List<ClazzLevelResp>, List<SchoolRoomResp>, List<FilterGroup>> { staffList, levelList, roomList ->
                arrayListOf<FilterGroup>().also { filterGroups ->
                    //staff
                    run {
                        // Each option maps the group's single value code to the selected id, and
                        // that code is the key the filter map uses. Staff and level ids are
                        // converted with toString; room ids are passed as they are. rowWeight
                        // differs per group: 2, 4 and 3.
                        val staffFilterGroup = FilterGroup(
                            id = "staff",
                            title = "主教老师",
                            valueCodes = arrayListOf("mainTeacherCust"),
                            options = mutableListOf<FilterOption>().also { options ->
                                options.addAll(staffList.map {
                                    FilterOption(
                                        it.name,
                                        mapOf("mainTeacherCust" to it.staffCustId.toString()),
                                        false
                                    )
                                })
                            },
                            rowWeight = 2
                        )
                        filterGroups.add(staffFilterGroup)
                    }
                    //level
                    run {
                        val staffFilterGroup = FilterGroup(
                            id = "level",
                            title = "课程级别",
                            valueCodes = arrayListOf("level"),
                            options = mutableListOf<FilterOption>().also { options ->
                                options.addAll(levelList.map {
                                    FilterOption(
                                        it.name,
                                        mapOf("level" to it.id.toString()),
                                        false
                                    )
                                })
                            },
                            rowWeight = 4
                        )
                        filterGroups.add(staffFilterGroup)
                    }
                    //room
                    run {
                        val staffFilterGroup = FilterGroup(
                            id = "room",
                            title = "课程班级",
                            valueCodes = arrayListOf("roomId"),
                            options = mutableListOf<FilterOption>().also { options ->
                                options.addAll(roomList.map {
                                    FilterOption(
                                        it.name,
                                        mapOf("roomId" to it.id),
                                        false
                                    )
                                })
                            },
                            rowWeight = 3
                        )
                        filterGroups.add(staffFilterGroup)
                    }
                }
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<List<FilterGroup>>(mView) {
                override fun onApiNext(t: List<FilterGroup>) {
                    if (t.isNotEmpty()) {
                        // The groups are cached before the dialog is shown, so the next call takes
                        // the early-return path.
                        mAllFilters += t
                        mView.showFilterDialog(cloneAllFilterGroups())
                    } else {
                        ToastUtils.shortToast("暂无筛选条件")
                    }
                }
            })
    }

    /**
     * Passes the dialog the result of clone() for each cached group rather than the cached
     * instances themselves. Order matches mAllFilters: staff, level, room.
     */
    private fun cloneAllFilterGroups(): List<FilterGroup> {
        return arrayListOf<FilterGroup>().also { list ->
            mAllFilters.forEach {
                list += it.clone()
            }
        }
    }

    /**
     * Lessons are cached on the passed bean. A non-empty list is reused, while an empty one
     * triggers a fetch, including when an earlier fetch matched no lessons.
     */
    override fun loadLessons(position: Int, clazzLessonBean: ClazzLessonBean) {
        if (clazzLessonBean.lessons.isEmpty()) {
            Observable.zip(
                mClazzExExApi.fetchClazzDetail(clazzLessonBean.id)
                    .map(ZflApiFunction()),
                EnumRepo.getInstance().getClassInsStatus(),
                BiFunction<ClazzResp, List<EnumResp>, List<LessonBean>> { clazzResp, lessonEnums ->
                    val list = mutableListOf<LessonBean>()
                    // Keeps only lessons whose status enum code is "F" and whose workAt is null or
                    // blank; a status missing from the enums gives a null code and is skipped.
                    for (ins in clazzResp.inss) {
                        if (EnumRepo.getInstance()
                                .findEnum(lessonEnums, ins.status)?.code == "F" && (ins.workAt.isNullOrBlank() )
                        ) {
                            list.add(LessonBean(ins))
                        }
                    }
                    // The bean is filled from the zipper on the io thread, before the result
                    // reaches the main thread, and position is carried back so the view updates
                    // the right row.
                    clazzLessonBean.lessons.addAll(list)
                    return@BiFunction list
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object :
                    ZALoadingApiSubscriber<List<LessonBean>>(mView) {
                    override fun onApiNext(t: List<LessonBean>) {
                        mView.showLessonsOptions(position, t)
                    }
                })
        } else {
            // Cached lessons are shown synchronously, without a loading state.
            mView.showLessonsOptions(position, clazzLessonBean.lessons)
        }
    }

    override fun detach() {
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val TAG = "PublishPresenter"
    }
}
