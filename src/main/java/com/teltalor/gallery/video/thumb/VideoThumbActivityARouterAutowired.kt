/*
 * Copies intent extras into VideoThumbActivity's fields when ARouter injects it: "uris" becomes
 * the URI list and "seekTo" the seek position.
 */
package com.teltalor.gallery.video.thumb

import android.net.Uri
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `VideoThumbActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VideoThumbActivity
    substitute.mVideoUris = (substitute.intent.getSerializableExtra("uris") as ArrayList<Uri>?)
    // Falls back to the field's current value when "seekTo" is absent, and relies on that value
    // being non-null.
    substitute.mSeekPosition =
        (substitute.intent.getIntExtra("seekTo", substitute.mSeekPosition!!))
  }
}
