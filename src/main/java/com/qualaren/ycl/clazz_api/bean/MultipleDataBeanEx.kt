/*
 * Converts in both directions between the server's MultipleDataBean/MultipleDataResp format and
 * ElementBean lists. toElements splits text and media into elements, while toMultipleDataResp and
 * the toTitle/toText helpers fold element lists back, routing by the integer type: 0 is text, 1 is
 * title, and anything else is media. toHomeworkMedias sorts the media into visual and voice
 * groups.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.GsonUtil
import com.teltalor.base.bean.MultipleDataBean
import com.teltalor.base.http.resp.MultipleDataResp

/**
 * Text comes first, and only when it is non-blank; media follow in order.
 */
fun MultipleDataBean.toElements(): List<ElementBean>{
    val blocks = mutableListOf<ElementBean>()
    if (!text.isNullOrBlank()){
        val bean = ElementBean(0)
        bean.text = text!!
        blocks.add(bean)
    }
    if (medias.isNullOrEmpty().not()) {
        medias.forEach {
            val bean = when (it.mode) {
                "PDF" -> {
                    PdfElementBean("课件").also { bean -> bean.url = it.url }
                }
                "VIDEO" -> {
                    VideoElementBean().also { bean ->
                        bean.url = it.url
                        bean.thumbUrl = it.thumbUrl ?: ""
                    }
                }
                "VOICE" -> {
                    VoiceElementBean().also { bean ->
                        bean.url = it.url
                        bean.duration = it.duration
                    }
                }
                else -> {
                    // Any mode other than PDF, VIDEO or VOICE, including IMAGE, becomes an image
                    // element.
                    ImageElementBean().also { bean -> bean.url = it.url }
                }
            }
            blocks.add(bean)
        }
    }
    return blocks
}

/**
 * Types 2 to 5 map to IMAGE, VIDEO, VOICE and PDF; any other type returns a response with only
 * default values.
 */
fun ElementBean.toMultipleDataResp(): MultipleDataResp{
    return MultipleDataResp().apply {
        when(type){
            2 -> {
                mode = "IMAGE"
                url = this@toMultipleDataResp.url
            }
            3 -> {
                mode = "VIDEO"
                url = this@toMultipleDataResp.url
                // Video fields fall back to empty strings when the element is not a
                // VideoElementBean.
                thumbUrl = (this@toMultipleDataResp as? VideoElementBean)?.thumbUrl ?: ""
                mediaId = (this@toMultipleDataResp as? VideoElementBean)?.mediaId ?: ""
                videoId = (this@toMultipleDataResp as? VideoElementBean)?.videoId ?: ""
            }
            4 -> {
                mode = "VOICE"
                url = this@toMultipleDataResp.url
                duration = (this@toMultipleDataResp as VoiceElementBean).duration
            }
            5 -> {
                mode = "PDF"
                url = this@toMultipleDataResp.url
            }
        }
    }
}

/**
 * Same as toTitleMultipleData, but returns the media bean serialised to JSON.
 */
fun List<ElementBean>.toTitleMultipleDataJson(): Pair<String, String>{
    return toTitleMultipleData().let {
        it.first to GsonUtil.object2Json(it.second)
    }
}

/**
 * 提取标题和多媒体资源
 */
fun List<ElementBean>.toTitleMultipleData(): Pair<String, MultipleDataBean>{
    val data = MultipleDataBean()
    val medias = mutableListOf<MultipleDataResp>()
    data.medias = medias
    var title = ""
    // If several type 0 or type 1 elements appear, the last one wins; with no title the result is
    // an empty string.
    forEach {
        when (it.type) {
            0 -> {
                data.text = it.text
            }
            1 -> {
                title = it.text
            }else -> {
            medias.add(it.toMultipleDataResp())
            }
        }
    }
    return title to data
}

/**
 * 这里没有title
 */
fun List<ElementBean>.toTextMultipleData(): Pair<String, MultipleDataBean>{
    val data = MultipleDataBean()
    val medias = mutableListOf<MultipleDataResp>()
    data.medias = medias
    var text = ""
    forEach {
        when (it.type) {
            0 -> {
                text = it.text
            }
            // Title elements are dropped, so the returned string is the last type 0 text, or
            // empty.
            1 -> {}else -> {
            medias.add(it.toMultipleDataResp())
        }
        }
    }
    return text to data
}

/**
 * Images, videos and PDFs go into imgVideoPdfs, voice into voices, and other media are skipped;
 * each MediaData receives genTime and isOutDated.
 */
fun MultipleDataBean.toHomeworkMedias(genTime: Long, isOutDated: Boolean): HomeworkMedias{
    return HomeworkMedias().also { media ->
        media.text = this.text
        medias.forEach {
            if (it.isImage || it.isVideo || it.isPdf){
                media.imgVideoPdfs.add(MediaData(it, genTime, isOutDated))
            }else if (it.isVoice){
                media.voices.add(MediaData(it, genTime, isOutDated))
            }
        }
    }
}
