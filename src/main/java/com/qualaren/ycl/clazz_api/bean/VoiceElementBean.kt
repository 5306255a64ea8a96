/*
 * A voice attachment element that copies itself, uploads its local audio file, and formats its
 * duration and playback progress, both counted in seconds, as minutes:seconds text.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.bean.UploadBean
import com.teltalor.base.http.api.CommonApi
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class VoiceElementBean : ElementBean (4) {
    var duration = 0
    /**
     * clone copies duration but not progress or status, so a copy starts at progress 0 and status
     * 1.
     */
    override fun clone(): ElementBean {
        val bean = VoiceElementBean()
        bean.text = text
        bean.path = path
        bean.url = url
        bean.duration = duration
        return bean
    }

    override fun uploadBy(api: CommonApi, isVideoV2: Boolean): Observable<UploadBean> {
        return api.uploadAudio(path)
    }

    /**
     * Minutes are the whole minutes and seconds are the remainder, so a duration of 125 gives
     * 02:05.
     */
    val durationDesc: String
        get() = String.format(
            "%02d:%02d",
            TimeUnit.SECONDS.toMinutes(duration.toLong()),
            TimeUnit.SECONDS.toSeconds(duration - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(duration.toLong())))
        )

    var progress = 0

    /**
     * Splits progress the same way, so a progress of 59 gives 00:59.
     */
    val progressDesc: String
        get() = String.format(
            "%02d:%02d",
            TimeUnit.SECONDS.toMinutes(progress.toLong()),
            TimeUnit.SECONDS.toSeconds(progress - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(progress.toLong())))
        )
    var status = 1
}
