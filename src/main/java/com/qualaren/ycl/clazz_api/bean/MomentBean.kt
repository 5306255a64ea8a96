/*
 * Turns a moment response into a display model: the secondary constructor copies the ids and
 * title, parses the JSON content into a MultipleDataBean, derives a summary and reformats the
 * modification time. contentElements then flattens this into an ordered ElementBean list, title
 * first, then summary, then one element per attached media.
 */
package com.qualaren.ycl.clazz_api.bean

import com.google.gson.JsonSyntaxException
import com.teltalor.base.GsonUtil
import com.teltalor.base.bean.MultipleDataBean
import com.teltalor.base.http.resp.MultipleDataResp
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.resp.MomentResp

/**
 * Being a data class, equals, hashCode and copy consider only id, title and sender, so the var
 * fields declared in the body never affect equality.
 */
data class MomentBean(
    val id: String = "",
    val title: String,
    val sender: String //发送者
) {

    /**
     * The body properties are initialised with the primary constructor, before this body runs, so
     * the values assigned here replace their defaults.
     */
    constructor(momentResp: MomentResp):this(momentResp.id, momentResp.title, momentResp.creator){
        clzDefId = momentResp.clsDefId.toString()
        try {
            content = GsonUtil.json2Object(momentResp.content, MultipleDataBean::class.java)
        }catch (e: JsonSyntaxException){ }
        // If the JSON failed to parse, content stays null and summary falls back to an empty
        // string.
        summary = content?.text?:""
        date = TimeUtils.changeDateStyle(momentResp.gmtModified, "yyyy-MM-dd HH:mm:ss","yyyy/MM/dd HH:mm")
    }

    /**
     * Holds clsDefId as a string, so a null id in the response becomes the text "null".
     */
    var clzDefId: String = ""

    /**
     * 接口返回的内容
     */
    var content: MultipleDataBean? = null
    /**
     * 摘要
     */
    var summary: String = ""
    var date: String = ""

    /**
     * Rebuilt on every read: a type 1 element holding the title, an optional type 0 element
     * holding the summary, then the media elements in their original order.
     */
    val contentElements: List<ElementBean> get() {
        val datas = mutableListOf<ElementBean>()
        datas.add(
            ElementBean(1).also { it.text = title }
        )
        if (summary.isNotBlank()) {
            datas.add(
                ElementBean(0).also { it.text = summary }
            )
        }
        content?.medias?.forEach {
            datas.add(parse2ElementBean(it))
        }
        return datas
    }

    /**
     * 附件类型：IMAGE图片，VIDEO视频，VOICE语音
     */
    private fun parse2ElementBean(resp: MultipleDataResp): ElementBean{
        // Unlike toElements, PDF and any other unknown mode become an empty type 0 element.
        return when(resp.mode){
            "IMAGE" -> {
                ImageElementBean().also { it.url = resp.url }
            }
            "VIDEO" -> {
                VideoElementBean().also {
                    it.url = resp.url
                    it.thumbUrl = resp.thumbUrl
                }
            }
            "VOICE" -> {
                VoiceElementBean().also {
                    it.url = resp.url
                    it.duration = resp.duration
                }
            }
            else -> {
                ElementBean(0)
            }
        }
    }


}
