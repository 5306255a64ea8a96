/*
 * Uploads images, files, audio and videos through one Retrofit service and returns RxJava
 * Observables that end in an UploadBean or a ZflBaseApiResult<UploadResp>. Images and plain files
 * go up as a multipart part named "file". Audio and non-V2 videos first ask the server for an
 * upload strategy, then send the raw file body to the URL that the strategy returns. V2 videos
 * fetch upload credentials and hand the file to the Alibaba VOD client. The optional video
 * pipeline runs in this order: compress at a server-chosen quality, rewrite the file with
 * QtFastStart, upload the video zipped with its thumbnail, then delete the generated files.
 */
package com.teltalor.base.http.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import com.alibaba.sdk.android.vod.upload.VODUploadCallback
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo
import com.alibaba.sdk.android.vod.upload.model.VodInfo
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult
import com.hw.videoprocessor.VideoProcessor
import com.teltalor.base.BaseApplication
import com.teltalor.base.bean.UploadBean
import com.teltalor.base.fileupload.BitmapRequestBody
import com.teltalor.base.fileupload.UploadFileRequestBody
import com.teltalor.base.fileupload.UploadProgressListener
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.api.resp.UploadResp
import com.teltalor.base.http.api.resp.VideoUploadStrategyResp
import com.teltalor.base.http.req.VideoUploadAuthReq
import com.teltalor.base.utils.FileUtil
import com.teltalor.base.utils.PathUtils
import com.teltalor.base.utils.VideoThumbUtils
import com.teltalor.base.video.VideoCompressProgressListener
import com.teltalor.base.video.VideoUtils
import com.teltalor.reventon.Engine
import com.teltalor.reventon.http.UploadRetrofitWrap
import com.teltalor.reventon.http.subscriber.ApiException
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import javax.inject.Inject
import net.ypresto.qtfaststart.QtFastStart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Has no mutable state of its own apart from the service proxy. Every Observable built here does
 * its work only when it is subscribed, except transferVideoFile, which does its work when it is
 * called.
 */
class CommonApi @Inject constructor(retrofitWrap: UploadRetrofitWrap) {

    val TAG = "CommonApi"

    /**
     * Created once from the injected Retrofit instance. Every request in this class goes through
     * this proxy.
     */
    private val mService: CommonService = retrofitWrap.retrofit.create(CommonService::class.java)

    /**
     * Delegates to upload, so the part is labelled image/jpg whatever the file actually contains.
     */
    fun uploadImage(file: File): Observable<ZflBaseApiResult<UploadResp>> =
        upload(file)


    /**
     * A blank, unresolvable or missing path does not raise an error. It emits a default
     * UploadBean, so callers have to check fileUrl themselves.
     */
    fun uploadFile(inputPath: String): Observable<UploadBean> {
        val path = PathUtils.getPath(inputPath)
        if (path.isNullOrBlank() || !File(path).exists()) {
            return Observable.just(UploadBean())
        }

        return uploadFile(File(path))
    }

    /**
     * ZflApiFunction unwraps the base result to its UploadResp payload. Only the url is copied
     * into the bean, so mediaId and videoId keep their defaults.
     */
    private fun uploadFile(file: File): Observable<UploadBean> {
        return upload(file).map(ZflApiFunction())
            .flatMap {
                Observable.just(UploadBean().apply {
                    fileUrl = it.url
                })
            }
    }

    /**
     * Audio uses the strategy-based upload in uploadFile2Ali, not the multipart endpoint. This
     * lets the optional listener receive byte progress.
     */
    fun uploadAudio(
        filePath: String,
        progressListener: UploadProgressListener? = null
    ): Observable<UploadBean> {
        val path = PathUtils.getPath(filePath)
        if (path.isNullOrBlank() || !File(path).exists()) {
            return Observable.just(UploadBean())
        }
        return uploadFile2Ali(File(path), progressListener)
            .map(ZflApiFunction())
            .flatMap {
                Observable.just(UploadBean().apply {
                    fileUrl = it.url
                })
            }
    }


    /**
     * Sends the thumbnail under the same "file" form field as plain uploads. The given name
     * becomes the part's filename.
     */
    private fun uploadBitmap(bitmap: Bitmap, name: String): Observable<ZflBaseApiResult<UploadResp>> {
        val body = BitmapRequestBody(bitmap)
        val part = MultipartBody.Part.createFormData("file", name, body)
        return mService.upload(part)
    }

    private fun upload(file: File): Observable<ZflBaseApiResult<UploadResp>> {
        // The media type is fixed at image/jpg for every file sent through this helper, including
        // files that arrive via uploadFile.
        val body = file.asRequestBody("image/jpg".toMediaTypeOrNull())
        /**
         *  注意 ！！！！！！！
         *  文件类型"file" 一定要和服务端上传参数名称一致，否则上传不过去
         */
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        return mService.upload(part)
    }


    /**
     * isCompress chooses the full compress pipeline. isV2 chooses the VOD-client upload over the
     * strategy upload in both branches. The path resolved here is used only by the non-compress
     * branch; compressStepByStep resolves it again from the Uri.
     */
    fun uploadVideo(
        uriPath: String,
        thumbLocalPath: String,
        progressListener: UploadProgressListener? = null,
        isCompress: Boolean,
        isV2: Boolean = false,
    ): Observable<UploadBean> {
        Log.d(TAG, "==>uploadVideo.  uriPath = $uriPath, thumbLocalPath = $thumbLocalPath")
        // A null result from resolving the Uri becomes "", so the blank check below catches it.
        val path = PathUtils.getPathFromUri(Uri.parse(uriPath)) ?: ""
        if (path.isNullOrBlank() || !File(path).exists()) {
            //  empty file
            return Observable.just(UploadBean())
        }

        val videoFile = File(path)

        return if (isCompress) {
            val uri = Uri.parse(uriPath)
            compressStepByStep(uri, thumbLocalPath, progressListener, isV2)
        } else {
            // A null bitmap makes toUploadVideo upload only the video, leaving thumbUrl unset.
            val bitmap: Bitmap? = getVideoThumbBitmap(videoFile, thumbLocalPath)
            toUploadVideo(bitmap, videoFile.absolutePath, progressListener, isV2)
        }
    }

    /**
     * Prefers the caller's local thumbnail and extracts a frame from the video only when
     * thumbLocalPath is blank. BitmapFactory.decodeFile returns null for an unreadable file
     * instead of throwing, so that null is returned as is. Only a thrown exception triggers the
     * extraction fallback.
     */
    private fun getVideoThumbBitmap(videoFile: File, thumbLocalPath: String): Bitmap? =
        try {
            if (thumbLocalPath.isNotBlank()) {
                BitmapFactory.decodeFile(thumbLocalPath)
            } else {
                VideoThumbUtils.getVideoThumbBitmap(Uri.parse(videoFile.path))
            }
        } catch (e: Exception) {
            Log.d(TAG, "uploadVideo => exception = ${e.localizedMessage}")
            VideoThumbUtils.getVideoThumbBitmap(Uri.parse(videoFile.path))
        }

    /**
     * deleteAllGenVideos runs only after an upload bean is emitted. An error anywhere earlier in
     * the chain skips it, so generated files stay on disk.
     */
    private fun compressStepByStep(
        videoUri: Uri,
        thumbLocalPath: String,
        progressListener: UploadProgressListener? = null,
        isV2: Boolean,
    ): Observable<UploadBean> {
        // The source file is used for the thumbnail fallback. It is also the key from which
        // deleteAllGenVideos derives the paths of the generated files.
        val path = PathUtils.getPathFromUri(videoUri) ?: ""
        val videoFile = File(path)
        return compressByMediaCodecThan20Mb(videoUri)
            .flatMap { compressFilePath ->
                transferVideoFile(compressFilePath)
            }
            .flatMap { transferVideoFilePath ->

                val bitmap: Bitmap? = getVideoThumbBitmap(videoFile, thumbLocalPath)
                toUploadVideo(bitmap, transferVideoFilePath, progressListener,isV2)
            }
            .flatMap { bean ->
                deleteAllGenVideos(videoFile)
                Observable.just(bean)
            }
    }

    /**
     * 视频压缩，用 MediaCodec 方式压缩
     */
    fun compressByMediaCodecThan20Mb(
        videoUri: Uri,
        compressListener: VideoCompressProgressListener? = null,
    ): Observable<String> {
        // If the quality query fails for any reason, the pipeline continues with "SD" instead of
        // failing.
        return mService.queryVideoCompressQuantity()
            .map(ZflApiFunction())
            .onErrorReturn {
                "SD"
            }.flatMap { quantity ->
                Log.d(TAG, "compressByMediaCodec.quantity:${quantity}")
                val path = PathUtils.getPathFromUri(Uri.parse(videoUri.toString())) ?: ""
                val sourceVideoFile = File(path)

                // These defaults match "SD", so an unrecognised quality string compresses to
                // 1280x720 at 1.5 Mbit/s.
                var targetWidth = 1280
                var targetHeight = 720
                var targetBitRate: Int = 1500 * 1000
                var oriWidth: String? = ""
                var oriHeight: String? = ""
                when (quantity) {
                    "LD" -> {
                        targetWidth = 960
                        targetHeight = 540
                        targetBitRate = 800 * 1000
                    }
                    "SD" -> {
                        targetWidth = 1280
                        targetHeight = 720
                        targetBitRate = 1500 * 1000
                    }
                    "HD" -> {
                        targetWidth = 1920
                        targetHeight = 1080
                        targetBitRate = 2000 * 1000
                    }
                }

                // If width or height metadata is missing, the !! or toInt calls throw. The catch
                // then keeps the landscape targets chosen above.
                try {
                    //  横纵反向时
                    MediaMetadataRetriever().apply {
                        setDataSource(BaseApplication.getContext(), videoUri)
                    }
                    MediaMetadataRetriever().apply {
                        setDataSource(BaseApplication.getContext(), videoUri)

                        oriWidth = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        oriHeight = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        Log.d(
                            TAG,
                            "===>compressByMediaCodec.oriWidth:${oriWidth},oriHeight:${oriHeight}"
                        )
                        //  如果是竖屏拍摄的，宽高反向
                        if (oriWidth!!.toInt() < oriHeight!!.toInt()) {
                            // The also idiom swaps the two values: the old height is read first,
                            // then height takes the old width, then width takes that old height.
                            // For a 1080x1920 portrait source with "HD", the targets become 1080
                            // wide by 1920 high.
                            targetWidth = targetHeight.also {
                                targetHeight = targetWidth
                            }
                        }
                    }

                } catch (e: Exception) {
                    Log.d(TAG, "===>compressByMediaCodec.exception.")
                    e.printStackTrace()
                }

                Log.d(
                    TAG, "===>compressByMediaCodec.targetWidth:${targetWidth}," +
                            "targetHeight:${targetHeight},targetBitRate=${targetBitRate}"
                )
                // Compression runs synchronously inside this create block, on whatever thread
                // subscribes to it. Nothing in this method switches schedulers.
                Observable.create<String> { emitter ->
                    if (VideoUtils.needCompress(path)) {
                        val destFile = File(FileUtil.getVideoCompressPath(sourceVideoFile))

                        Log.d(
                            TAG,
                            "===>compressByMediaCodec. destFile = ${destFile.absolutePath}," +
                                    "${destFile.exists()}"
                        )
                        // Removes a leftover output from an earlier run so the processor writes a
                        // fresh file.
                        if (destFile.exists()) {
                            destFile.delete()
                        }

                        // Any exception during processing becomes false and is reported as an
                        // error with the message "取消压缩". The onComplete that follows onError is
                        // ignored by the emitter.
                        val result = try {
                            // Output is resized to the chosen targets at 30 fps and the chosen
                            // bitrate. Progress goes to compressListener, which is null when
                            // called from compressStepByStep.
                            VideoProcessor.processor(Engine.getInstance().context)
                                .input(videoUri)
                                .outWidth(targetWidth)
                                .outHeight(targetHeight)
                                .output(destFile.absolutePath)
                                .frameRate(30)
                                .bitrate(targetBitRate)
                                .progressListener{
                                    compressListener?.onProgress(it)
                                }
                                .process()
                            true
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            false
                        }

                        if (result) {
                            emitter.onNext(destFile.absolutePath)
                            emitter.onComplete()
                        } else {
                            emitter.onError(Exception("取消压缩"))
                            emitter.onComplete()
                        }
                    } else {
                        Log.d("xxx", "video is too small.It doesn't need compress.")
                        emitter.onNext(sourceVideoFile.absolutePath)
                        emitter.onComplete()
                    }
                }

            }
    }

    /**
     *  修改视频元数据
     */
    @Throws(
        IOException::class,
        QtFastStart.MalformedFileException::class,
        QtFastStart.UnsupportedFileException::class
    )
    /**
     * Runs QtFastStart as soon as the method is called, not when the result is subscribed. Inside
     * compressStepByStep it is called from a flatMap lambda, so a thrown exception reaches the
     * stream as an error there.
     */
    fun transferVideoFile(source: String): Observable<String> {

        val sourceVideoFile = File(source)
        val destFile = File(FileUtil.getVideoCompressQtPath(sourceVideoFile))
        Log.d(TAG, "===> transferVideoFile. destFile = ${destFile.absolutePath}," +
                "${destFile.exists()}")
        // Clears a stale output so QtFastStart writes into an empty destination.
        if (destFile.exists()) {
            destFile.delete()
        }

        val qtResult = QtFastStart.fastStart(sourceVideoFile, destFile)
        Log.d(TAG, "==>transferVideoFile success.${destFile.absolutePath},qtResult = $qtResult")
        // When fastStart returns false, the untouched input path is emitted and the destination
        // file is not used.
        return if (!qtResult) {
            Observable.just(sourceVideoFile.absolutePath)
        } else {
            Observable.just(destFile.absolutePath)
        }
    }

    /**
     * 上传视频
     */
    fun toUploadVideo(
        thumbBitmap: Bitmap?,
        videoPath: String,
        progressListener: UploadProgressListener? = null,
        isV2: Boolean = false,
    ): Observable<UploadBean> {
        // One bean per call; the mapping step below fills it in.
        val bean = UploadBean()
        // Without a thumbnail only the video is uploaded. Null url, mediaId or videoId become "".
        // The strategy path sets only url, and the V2 path sets only mediaId and videoId.
        return if (thumbBitmap == null) {
            (if(isV2) uploadVideoV2(File(videoPath), progressListener) else uploadFile2Ali(File(videoPath), progressListener))
                .map(ZflApiFunction())
                .flatMap {
                    bean.fileUrl = it.url ?: ""
                    bean.mediaId = it.mediaId ?: ""
                    bean.videoId = it.videoId ?: ""
                    Observable.just(bean)
                }
        } else {
            // zip waits for both uploads. A thumbnail failure becomes an UploadResp with an empty
            // url so it cannot fail the zip, but a video failure fails the whole result. Both
            // sources are subscribed on the io scheduler.
            Observable.zip(
                (if(isV2) uploadVideoV2(File(videoPath), progressListener) else uploadFile2Ali(File(videoPath), progressListener))
                    .map(ZflApiFunction())
                    .doOnNext {
                        Log.d("test", "===> video uploaded.")
                    },
                uploadBitmap(thumbBitmap, "thumb")
                    .map(ZflApiFunction())
                    .onErrorReturn {
                        val uploadResp = UploadResp().apply {
                            this.url = ""
                        }
                        uploadResp
                    }.doOnNext {
                        Log.d("test", "===> thumb uploaded.url = ${it.url}")
                    },
                BiFunction<UploadResp, UploadResp, UploadBean> { videoUploadResp, thumbUploadResp ->
                    bean.fileUrl = videoUploadResp.url ?: ""
                    bean.thumbUrl = thumbUploadResp.url ?: ""
                    bean.mediaId = videoUploadResp.mediaId ?: ""
                    bean.videoId = videoUploadResp.videoId ?: ""
                    bean
                }

            ).subscribeOn(Schedulers.io())
        }
    }

    /**
     * First fetches upload credentials for the file name, then creates a new VOD client for each
     * subscription. The emitted ids come from the credentials response, not from VodUploadResult,
     * and url is left unset.
     */
    private fun uploadVideoV2(
        file: File,
        progressListener: UploadProgressListener?
    ): Observable<ZflBaseApiResult<UploadResp>> {
        val name = file.name
        return mService.queryVideoUploadAuth(VideoUploadAuthReq(name))
            .map(ZflApiFunction())
            .flatMap { authResp ->
                Observable.create<ZflBaseApiResult<UploadResp>> { emitter ->
                    Log.d(TAG, "==> authResp:$authResp")
                    val vodUploadClient = VODUploadClientImpl(BaseApplication.getContext())
                    vodUploadClient.init(object : VODUploadCallback() {
                        override fun onUploadSucceed(info: UploadFileInfo?,result: VodUploadResult) {
                            val apiResult = ZflBaseApiResult<UploadResp>()
                            val uploadResp = UploadResp().apply {
                                mediaId = authResp.mediaId ?: ""
                                videoId = authResp.videoId ?: ""
                            }

                            apiResult.result = uploadResp
                            emitter.onNext(apiResult)
                            emitter.onComplete()

                        }

                        override fun onUploadFailed(info: UploadFileInfo?, code: String, message: String?) {
                            emitter.onError(ApiException(-99999, "上传失败，请稍后重试(${code})"))
                        }

                        // An expired token is not refreshed. The stream simply ends with the same
                        // generic error code as a failure.
                        override fun onUploadTokenExpired() {
                            super.onUploadTokenExpired()
                            emitter.onError(ApiException(-99999, "上传失败，请稍后重试~"))
                        }


                        // Credentials are attached only when the client reports that this file has
                        // started. Without this call the client has no auth or address to upload
                        // with.
                        override fun onUploadStarted(uploadFileInfo: UploadFileInfo) {
                            vodUploadClient.setUploadAuthAndAddress(
                                uploadFileInfo,
                                authResp.uploadAuth,
                                authResp.uploadAddress
                            );
                        }

                        // Reports raw byte counts, for example 5242880 of 10485760, straight to
                        // the optional listener.
                        override fun onUploadProgress(info: UploadFileInfo?, uploadedSize: Long, totalSize: Long) {
                            progressListener?.uploadProgress(uploadedSize, totalSize)
                        }
                    })

                    // An empty VodInfo adds the file without any title or other metadata.
                    val vodInfo = VodInfo()
                    vodUploadClient.addFile(file.absolutePath, vodInfo)
                    vodUploadClient.start();
                }
            }.subscribeOn(Schedulers.io())
    }


    /**
     * 删除所有生成的视频
     */
    fun deleteAllGenVideos(sourceVideoFile: File) {
        val compressedVideo = File(FileUtil.getVideoCompressPath(sourceVideoFile))
        if (compressedVideo.exists()) {
            compressedVideo.delete()
        }

        val compressedQtVideo = File(FileUtil.getVideoCompressQtPath(sourceVideoFile))
        if (compressedQtVideo.exists()) {
            compressedQtVideo.delete()
        }

        val qtVideo = File(FileUtil.getVideoCompressQtPath(compressedVideo))
        if (qtVideo.exists()) {
            qtVideo.delete()
        }
    }


    /**
     * Passes the file name through unchanged; the server's reply supplies the name, public url and
     * upload url used in uploadFile2Ali.
     */
    private fun queryVideoUploadStrategy(fileName: String): Observable<ZflBaseApiResult<VideoUploadStrategyResp>> {
        return mService.queryVideoUploadStrategy(fileName)
    }

    /**
     * uploadResp and url are captured, and set inside flatMapCompletable. The fromCallable after
     * andThen runs only once that Completable has completed, so it reads the filled-in values.
     */
    private fun uploadFile2Ali(
        file: File,
        progressListener: UploadProgressListener?
    ): Observable<ZflBaseApiResult<UploadResp>> {
        val uploadResp = UploadResp()
        var url: String? = ""

        val name = file.name
        return queryVideoUploadStrategy(name)
            .map(ZflApiFunction())
            .flatMapCompletable { strategyResp ->
                Log.d(TAG, "==> strategyResp.url = ${strategyResp.url}")
                uploadResp.name = strategyResp.name
                url = strategyResp.url
                val strategyName = strategyResp.name
                Log.d(TAG, "==> name = $strategyName")
                // The subtype comes from the server-returned name, not from the local file.
                // "clip.mov" gives video/mov, "a.b.mp4" gives mp4 via lastIndexOf, and a name
                // without a dot falls back to mp4.
                val subType = if (strategyName.contains(".")) {
                    val sub = strategyName.substring(strategyName.lastIndexOf(".") + 1)
                    sub
                } else {
                    "mp4"
                }
                Log.d(TAG, "==> subType = $subType")
                // The progress wrapper is added only when a listener is supplied; otherwise the
                // plain file body is sent.
                val body = if (progressListener == null) {
                    file.asRequestBody("video/$subType".toMediaTypeOrNull())
                } else {
                    UploadFileRequestBody(
                        file.asRequestBody("video/$subType".toMediaTypeOrNull()),
                        progressListener
                    )
                }

                // The returned url is the strategy's public url, not anything read from this
                // upload's response.
                mService.uploadVideo(strategyResp.uploadUrl, body)
            }.andThen(Observable.fromCallable {
                val result: ZflBaseApiResult<UploadResp> = ZflBaseApiResult()
                uploadResp.url = url
                Log.d(TAG, "==> uploadResp.url = $url")
                result.result = uploadResp
                result
            }).subscribeOn(Schedulers.io())
    }


}
