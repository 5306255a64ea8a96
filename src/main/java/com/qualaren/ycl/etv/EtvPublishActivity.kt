/*
 * Screen for writing a short description for a chosen video and handing it off for publishing.
 * ARouter fills the video Uri and an optional thumbnail path in initData, which shows either that
 * thumbnail or a frame taken from the video, with rounded corners. Tapping the preview plays the
 * video. initViews sets up the title bar, a 40-character limit with a live counter, and the
 * publish button. That button shows loading and passes the text, Uri and thumbnail to
 * EtvPublishPresenter, which closes the screen through goBack.
 */
package com.qualaren.ycl.etv

import com.alibaba.android.arouter.facade.annotation.Route
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltalor.base.utils.VideoThumbUtils
import com.teltalor.base.view.RoundedCorners
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.floo.Floo
import kotlinx.android.synthetic.main.etv_activity_publish.*

@Route(path = "/etv/etvPublish")
class EtvPublishActivity : BaseMvpActivity() {

    companion object {
        const val MAX_LENGTH = 40
    }

    // @JvmField exposes the property as a plain field, so the ARouter injector can assign it
    // directly from the intent.
    @JvmField
    var mVideoUri: Uri? = null

    @JvmField
    var mVideoThumb: String? = null

    lateinit var mPresenter : EtvPublishPresenter

    override fun getLayoutResource(): Int {
        return R.layout.etv_activity_publish
    }

    override fun initViews(savedInstanceState: Bundle?) {

        view_title.txtLeft
            .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener { sendBackKeyEvent() }
        view_title.txtTitle.text = ResUtils.getString(R.string.etv_publish)

        // The counter reads "typed/limit", starting at 0/40.
        txt_count.text = "0/$MAX_LENGTH"
        edit_desc.addTextChangedListener(object : TextWatcher{

            override fun afterTextChanged(s: Editable?) {
                // Over-long text, such as a 45-character paste, is cut to its first 40 characters
                // and the cursor is placed at the end; setText runs the watcher again, which then
                // sees 40 and stops.
                if(s != null && s.length > MAX_LENGTH){
                    edit_desc.setText(s.subSequence(0, MAX_LENGTH).toString())
                    Selection.setSelection(edit_desc.text as Spannable, MAX_LENGTH)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs before afterTextChanged trims, so a 45-character paste briefly shows
                // 45/40 until the trimming setText brings it to 40/40.
                txt_count.text = "${s?.length?: 0}/$MAX_LENGTH"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
        txt_publish.setOnClickListener {
            showLoading()
            val desc = edit_desc.text.toString()
            // A missing thumbnail path is passed on as an empty string.
            mPresenter.publish(desc, mVideoUri!!, mVideoThumb?: "")
        }

        mPresenter = EtvPublishPresenter(this, this)
        mPresenter.attach()
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        mVideoUri?.let { uri ->
            if(mVideoThumb.isNullOrBlank()){
                Glide.with(img_video)
                    .load(VideoThumbUtils.getVideoThumbBitmap(this, uri))
                    .transform(RoundedCorners(ResUtils.getDimen(R.dimen.reventon_6dp)))
                    .apply(RequestOptions()
                        .placeholder(R.drawable.base_img_holder)
                        .error(R.drawable.base_img_holder)
                    ).into(
                        img_video
                    )
            }else{
                Glide.with(img_video)
                    .load(mVideoThumb)
                    .transform(RoundedCorners(ResUtils.getDimen(R.dimen.reventon_6dp)))
                    .apply(RequestOptions()
                        .placeholder(R.drawable.base_img_holder)
                        .error(R.drawable.base_img_holder)
                    ).into(
                        img_video
                    )
            }

            // Playback is opened from the Uri's string form.
            frame_video.setOnClickListener { Floo.toVodHttpPlay(this, uri.toString()) }
        }
    }

    // Called by EtvPublishPresenter once the publish request has been queued.
    fun goBack(){
        finish()
    }

}
