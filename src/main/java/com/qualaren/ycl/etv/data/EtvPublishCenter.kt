/*
 * Publishes queued videos one at a time. add stores each video's text and cover under its URI's
 * hashCode string and appends the URI to a list; the first entry starts the chain at once. Each
 * video goes through three steps: the cover is uploaded (or reused if already a URL), then the
 * video is uploaded, then the post is created with createEtv. The subscriber of the running step
 * is kept in workingDisposable, and progress is reported through ProgressHelper under the URI's
 * hashCode. Any step's error, and a successful post, end in uploadNext, which drops the head URI
 * and starts the next one.
 */
package com.qualaren.ycl.etv.data

import android.net.Uri
import android.util.Log
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.bean.UploadBean
import com.teltalor.base.http.ProgressBean
import com.teltalor.base.http.ProgressHelper
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.api.CommonApi
import com.teltalor.base.http.api.resp.UploadResp
import com.teltalor.base.utils.VideoThumbUtils
import com.teltalor.reventon.Engine
import com.qualaren.ycl.etv_api.ETvApi
import com.qualaren.ycl.etv_api.bean.EtvPublishContent
import com.qualaren.ycl.etv_api.event.EtvPublishEvent
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object EtvPublishCenter {
    const val TAG = "EtvPublishCenter"
    private val mCommonApi = CommonApi(
        (Engine.getInstance().context.applicationContext as IApplicationComponent).applicationComponent.uploadRetrofitWrap
    )
    private val mEtvApi: ETvApi = ETvApi(
        (Engine.getInstance().context.applicationContext as IApplicationComponent).applicationComponent.retrofit
    )
    /**
     * Queued content keyed by uri.hashCode().toString(). The same number, as an Int, is the id in
     * every ProgressBean, so progress and content for one video line up.
     */
    private val workingContentMap = ConcurrentHashMap<String, EtvPublishContent>()
    /**
     * FIFO of queued videos. Index 0 is the one being worked on, and uploadNext removes it before
     * starting the new head.
     */
    private val workingUriList = arrayListOf<Uri>()
    private var workingUri: Uri? = null
    /**
     * Set in each step's onStart to that step's subscriber, so ready() can tell whether a step is
     * still running and reset() or uploadNext() can cancel it.
     */
    private var workingDisposable: Disposable? = null

    fun ready() {
        Log.d(
            TAG,
            "==>ready . workingUri = ${workingUri}," +
                "  workingDisposable = ${workingDisposable}," +
                " workingUriList = ${workingUriList}" +
                ", workingContentMap = $workingContentMap"
        )
        // A step is still running, so only the current video's progress is posted again, at 0,
        // with its cover URL.
        if (workingUri != null && workingDisposable != null && !workingDisposable!!.isDisposed) {
            val content = workingContentMap[workingUri.hashCode().toString()]
            if (content != null) {
                ProgressHelper.getInstance().setProgressBean(
                    ProgressBean(
                        workingUri.hashCode(),
                        content.thumbUrl,
                        0f
                    )
                )
            }
        } else if (!workingUriList.isNullOrEmpty() && !workingContentMap.isNullOrEmpty()) {
            uploadNext()
        } else {
            // Nothing queued or running: state is cleared so a stale map entry can't block add's
            // size check.
            reset()
        }
    }

    private fun reset() {
        workingContentMap.clear()
        workingUriList.clear()
        // Cancels any running step, so its callbacks no longer drive the queue.
        workingDisposable?.dispose()
        workingUri = null
    }

    /**
     * thumbLocalPath may be a local file path, a blank string, or an http URL of a cover already
     * uploaded.
     */
    fun add(videoUri: Uri, text: String, thumbLocalPath: String) {
        workingContentMap[videoUri.hashCode().toString()] = EtvPublishContent("", "", text, thumbLocalPath)
        workingUriList.add(videoUri)
        // Size 1 means no other video is queued, so this one starts now. Adding A starts A; adding
        // B while A runs gives size 2, and B waits for uploadNext.
        if (workingContentMap.size == 1) {
            publish(videoUri)
        }
    }

    // Drops the head of the queue and starts publishing the next queued video, if any.
    fun uploadNext() {
        // Cancels the current step first, so a late callback from it can't start another publish.
        workingDisposable?.dispose()
        if (!workingUriList.isNullOrEmpty()) {
            val workingUri = workingUriList[0]
            workingUriList.remove(workingUri)
            workingContentMap.remove(workingUri.hashCode().toString())
            // Publishing starts only if another URI remains after the head is removed.
            if (!workingUriList.isNullOrEmpty()) {
                publish(workingUriList[0])
            }
        }
    }

    private fun publish(uri: Uri) {
        uploadImg(uri)
    }

    private fun uploadImg(uri: Uri) {
        val mContext = Engine.getInstance().context
        val uriHashCode = uri.hashCode().toString()
        val content = workingContentMap[uriHashCode]
        // A cover chosen on the cover screen comes uploaded already: its URL is the thumbnail.
        if (content != null && content.thumbLocalPath.startsWith("http")) {
            content.thumbUrl = content.thumbLocalPath
            uploadVideo(uri)
            return
        }
        // Picks the cover file: a non-blank local path, otherwise a thumbnail that VideoThumbUtils
        // produces from the video, named with the hash string.
        val imgPath = if (content != null) {
            if (content.thumbLocalPath.isNotBlank()) {
                content.thumbLocalPath
            } else {
                VideoThumbUtils.getVideoThumbPath(mContext, uri, uriHashCode)
            }
        } else {
            VideoThumbUtils.getVideoThumbPath(mContext, uri, uriHashCode)
        }
        val file = File(imgPath)
        mCommonApi.uploadImage(file)
            .map(ZflApiFunction())
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(object : ZAApiSubscriber<UploadResp>() {
                // Stores the uploaded cover URL on the content and posts progress 0 with it, then
                // starts the video upload.
                override fun onApiNext(t: UploadResp) {
                    val content = workingContentMap[uriHashCode]
                    if (content != null) {
                        content.thumbUrl = t.url
                    }
                    ProgressHelper.getInstance().setProgressBean(
                        ProgressBean(
                            uri.hashCode(),
                            t.url,
                            0f
                        )
                    )
                    uploadVideo(uri)
                }

                override fun onStart() {
                    super.onStart()
                    workingDisposable = this
                }

                override fun onComplete() {
                    super.onComplete()
                }

                // The cover failed, so this video is dropped and the queue moves to the next one.
                override fun onError(e: Throwable) {
                    Log.d(TAG, "==> onError in uploadImg. " + e.localizedMessage)
                    workingUri = null
                    uploadNext()
                }
            })
    }

    private fun uploadVideo(videoUri: Uri) {
        // From this point ready() treats this URI as the one in progress, together with
        // workingDisposable.
        workingUri = videoUri

        val uriHashCode = videoUri.hashCode().toString()
        val content = workingContentMap[uriHashCode]
        // With no entry for the key, no upload starts and uploadNext is not called.
        if (content != null) {
            // Read before the upload starts, so the start and end progress events show the cover
            // found here.
            val thumbUrl = content.thumbUrl
            val video = videoUri.toString()
            mCommonApi.uploadVideo(
                video, "", null, false
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : ZAApiSubscriber<UploadBean>() {
                    // Records the uploaded video URL, reports progress 1 (done), then creates the
                    // post from the filled-in content.
                    override fun onApiNext(t: UploadBean) {
                        Log.d(TAG, "===> onEnd. url = ${t.fileUrl}")
                        val content = workingContentMap[uriHashCode]
                        if (content != null) {
                            content.url = t.fileUrl
                        }
                        ProgressHelper.getInstance().setProgressBean(
                            ProgressBean(
                                videoUri.hashCode(),
                                thumbUrl,
                                1f
                            )
                        )
                        publishContent(uriHashCode)
                    }

                    override fun onStart() {
                        Log.d(TAG, "===> onStart.")
                        super.onStart()
                        ProgressHelper.getInstance().setProgressBean(
                            ProgressBean(
                                videoUri.hashCode(),
                                thumbUrl,
                                0f
                            )
                        )
                        workingDisposable = this
                    }

                    // The video upload failed, so the whole item is dropped and uploadNext starts
                    // the next queued video.
                    override fun onError(e: Throwable) {
                        Log.d(TAG, "==> onError in uploadVideo. " + e.localizedMessage)
                        workingUri = null
                        uploadNext()
                    }

                })
        }
    }

    private fun publishContent(uriHashCode: String) {
        val content = workingContentMap[uriHashCode]

        if (content != null) {
            // Sends the content with both url and thumbUrl filled in by the two earlier steps.
            mEtvApi.createEtv(content)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : ZAApiSubscriber<Long>() {
                    override fun onApiNext(t: Long) {
                        // Removed before uploadNext, which then drops this URI from the list. Its
                        // own map removal finds nothing.
                        workingContentMap.remove(uriHashCode)
                        workingDisposable = null // kept alive for onComplete, which posts the event
                        uploadNext()
                    }

                    override fun onStart() {
                        super.onStart()
                        workingDisposable = this
                    }

                    override fun onComplete() {
                        // Runs after onApiNext, so the event is posted once this post is created
                        // and the next video may already be starting.
                        EventBus.getDefault().post(EtvPublishEvent())
                        super.onComplete()
                    }

                    // On failure no event is posted, and the item is dropped like in the other
                    // steps.
                    override fun onError(e: Throwable) {
                        Log.d(TAG, "==> onError in publishContent. " + e.localizedMessage)
                        workingUri = null
                        uploadNext()
                    }

                })
        }

    }
}
