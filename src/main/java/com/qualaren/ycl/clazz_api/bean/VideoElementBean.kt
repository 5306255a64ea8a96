/*
 * A video attachment element that adds thumbnail and media identifiers to ElementBean. It can copy
 * itself, choose a preview image and an open target, and upload the local video together with its
 * local thumbnail.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.bean.UploadBean
import com.teltalor.base.http.api.CommonApi
import io.reactivex.Observable

class VideoElementBean : ElementBean (3){
    var thumbUrl: String = ""
    var thumbLocalPath: String = ""

    var mediaId: String = ""

    var videoId: String = ""

    /**
     * The copy leaves out thumbLocalPath, so a clone's preview falls to thumbUrl, url or path.
     */
    override fun clone(): ElementBean {
        val bean = VideoElementBean()
        bean.text = text
        bean.path = path
        bean.url = url
        bean.thumbUrl = thumbUrl
        bean.mediaId = mediaId
        bean.videoId = videoId
        return bean
    }

    /**
     * After the base update, only thumbUrl is taken from the upload result, and thumbLocalPath is
     * kept.
     */
    override fun updateBy(uploadBean: UploadBean) {
        super.updateBy(uploadBean)
        thumbUrl = uploadBean.thumbUrl
    }

    /**
     * The preview uses the first non-blank value in this order: local thumbnail, remote thumbnail,
     * video url, then local video path.
     */
    override val imageUrl: String
        get() = when {
            thumbLocalPath.isNotBlank() -> thumbLocalPath
            thumbUrl.isNotBlank() -> thumbUrl
            url.isNotBlank() -> url
            else -> path
        }
    /**
     * Opens the uploaded url when there is one, otherwise the local file path.
     */
    override val openUrl: String
        get() = if(url.isBlank()){
            path
        }else{
            url
        }

    override fun uploadBy(api: CommonApi, isVideoV2: Boolean): Observable<UploadBean> {
        return api.uploadVideo(path, thumbLocalPath, null, true, isVideoV2)
    }

}
