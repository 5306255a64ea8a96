/*
 * Shows a settings screen with the current user's avatar, name and app version, and links to the
 * contract and privacy pages, logout, profile editing and account cancellation. Editing starts in
 * showUpdateOptions. A name choice goes through showNameInputDialog to updateName. An avatar
 * choice asks GalleryProxy for an image under a fresh tag; the result comes back over EventBus to
 * onMediaPickedEvent, and updateAvatar then compresses, uploads and saves the URL. Each successful
 * edit is written into UserManager, redrawn by showBasicInfo and announced with
 * ProfileUpdatedEvent. EventBus registration happens on the first tap of the update row and is
 * undone in onDestroy.
 */
package com.qualaren.ycl.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.event.ProfileUpdatedEvent
import com.teltalor.base.event.ReLoginEvent
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.api.CommonApi
import com.teltalor.base.http.api.resp.UploadResp
import com.teltalor.base.http.resp.SimpleCodeResp
import com.teltalor.base.view.TextTitleView
import com.teltalor.base.view.dialog.YCLSimpleOptionsDialog
import com.teltalor.gallery_api.GalleryEvent
import com.teltalor.gallery_api.GalleryProxy
import com.teltalor.gallery_api.GalleryUtils
import com.teltalor.reventon.Engine
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.SimpleDialog
import com.teltalor.reventon.ui.view.dialog.SimpleInputDialog
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.util.AppUtils
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.user.manager.UserManager
import com.qualaren.ycl.user_api.UserProxy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.zibin.luban.Luban

/**
 * Registers the activity with ARouter under "/setting/main" so it can be opened by path.
 */
@Route(path = "/setting/main")
class SettingActivity : BaseMvpActivity() {

    /**
     * Tag of the newest avatar pick request, replaced before every pick so that only the event
     * answering that request is handled.
     */
    private var mAvatarTag = ""

    /**
     * Created on first use from the upload Retrofit wrapper; the cast requires the Application to
     * implement IApplicationComponent, otherwise first access throws ClassCastException.
     */
    private val mCommonApi by lazy {
        CommonApi((application as IApplicationComponent).getApplicationComponent().uploadRetrofitWrap)
    }

    /**
     * Same lazy pattern as mCommonApi but built on the regular Retrofit instance, used for the
     * name and avatar update calls.
     */
    private val mSettingApi by lazy {
        SettingApi((application as IApplicationComponent).getApplicationComponent().retrofit)
    }

    override fun getLayoutResource(): Int {
        return R.layout.setting_activity
    }

    /**
     * Nothing to load here; user data is read from UserProxy when the views are set up and again
     * on each redraw.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextTitleView>(R.id.view_title)
            .txtTitle
            .setText(R.string.setting_title)

        findViewById<TextTitleView>(R.id.view_title)
            .txtLeft
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54,
                0, 0, 0)

        findViewById<TextTitleView>(R.id.view_title)
            .txtLeft
            .setOnClickListener {
                // The title's left arrow behaves like the system back key.
                sendBackKeyEvent()
            }

        //读取协议
        findViewById<RelativeLayout>(R.id.linear_contract)
            .setOnClickListener {
                Floo.toUserContract(this)
            }

        findViewById<RelativeLayout>(R.id.linear_privacy)
            .setOnClickListener {
                Floo.toPrivacy(this)
            }

        //注销账号
        val cancelGroup = findViewById<RelativeLayout>(R.id.group_cancel_account)
        val user = UserManager.getInstance()
        // The cancel row keeps its layout visibility and gets a click listener only when
        // isTestCancelAccount returns true.
        if(user.isTestCancelAccount()) {
            cancelGroup.visibility = View.VISIBLE
            cancelGroup.setOnClickListener {
                showCancelAccountDialog()
            }
        }

        findViewById<TextView>(R.id.txt_version).text = AppUtils.getVersionName()

        // Logout is shown only to students; posting ReLoginEvent leaves the actual relogin to its
        // subscribers.
        if (UserProxy.getUser().isStudent()) {
            findViewById<TextView>(R.id.txt_logout).toShow()
            findViewById<TextView>(R.id.txt_logout).setOnClickListener {
                EventBus.getDefault().post(ReLoginEvent())
            }
        } else {
            findViewById<TextView>(R.id.txt_logout).hideG()
        }

        findViewById<RelativeLayout>(R.id.relative_update)
            .toShow()

        // Fills avatar and name once at start; later edits call showBasicInfo again.
        showBasicInfo()

        findViewById<RelativeLayout>(R.id.relative_update)
            .setOnClickListener {
                // Registering here means picked-photo events are received only after this row was
                // tapped; the isRegistered guard matters because EventBus throws when the same
                // subscriber registers twice.
                if(!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }

                showUpdateOptions(UserProxy.getUser().name)
            }

        //点击查看大图逻辑
        findViewById<ImageView>(R.id.img_avatar).setOnClickListener {
            // The user is read at click time, so the preview shows the avatar saved by a later
            // update.
            val userVal = UserProxy.getUser()
            if(!userVal.avatar.isNullOrBlank()) {
                GalleryProxy.getInstance().previewImage(listOf(userVal.avatar),
                    0, false, null, this)
            }
        }
    }

    /**
     * Builds the option list: the name option (tag 0) only for non-students, the avatar option
     * (tag 1) always, so a student sees a single avatar entry.
     */
    private  fun showUpdateOptions(name: String) {
        val options = ArrayList<SimpleOptionMenu>()
        if(!UserProxy.getUser().isStudent()) {
            val nameMenu = SimpleOptionMenu("修改姓名", 0, R.style.reventon_font_16sp_333333)
            options +=nameMenu
        }

        options += SimpleOptionMenu("修改头像", 1, R.style.reventon_font_16sp_333333)

        YCLSimpleOptionsDialog.Builder()
            .setOptionMenus(options)
            .setOnOptionClickListener { dialog, tag ->
                dialog.dismiss()
                when (tag) {
                    0 -> {
                        dialog.dismiss()
                        showNameInputDialog(name)
                    }

                    1 -> {
                        // Appending the current millis gives every pick request its own tag, so an
                        // event for an older request no longer matches.
                        mAvatarTag = "Setting_Avatar_${System.currentTimeMillis()}"
                        GalleryProxy.getInstance().pickImage(this, mAvatarTag, 1,  false)
                    }
                }
            }
            .setCancelText(ResUtils.getString(R.string.reventon_cancel))
            .setOnCancelClickListener { dialog, _ ->
                dialog.dismiss()
            }
            .build()
            .show(supportFragmentManager, "setting_update")
    }

    /**
     * name is the value at the time the options dialog opened and is used both as the prefilled
     * input and as the comparison base.
     */
    private fun showNameInputDialog(name: String)  {
        SimpleInputDialog.Builder()
            .setInitInput(name)
            .setTitle("请输入姓名")
            .setOnNegativeClickListener { dialog, _ ->
                dialog.dismiss()
            }
            .setOnPositiveClickListener { dialog, type ->
                val newName = (dialog as SimpleInputDialog).getInput()
                dialog.dismiss()

                // An unchanged name sends no request.
                if(name != newName) {
                    updateName(newName)
                }
            }
            .build()
            .show(supportFragmentManager, "update_name")
    }

    /**
     * Delivered on the main thread; acts only when the tag matches the newest request and the pick
     * reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaPickedEvent(event: GalleryEvent.OnPhotoPickedEvent) {
        if (mAvatarTag == event.tag && event.isSuccess()) {
            val tag = event.tag
            val uris = event.uris
            onReceive(tag, uris)
        }
    }

    /**
     * Only the first URI is used; an empty list leaves the avatar untouched.
     */
    private fun onReceive(tag: String, uris: List<Uri>) {
        if(uris.isNotEmpty()) {
            updateAvatar(uris.first())
        }
    }

    private fun updateAvatar(uri: Uri) {
        Observable.fromCallable {
            // Runs on an io thread because of subscribeOn below, so path lookup and compression
            // stay off the main thread.
            var tempPath = GalleryUtils.getPathFromUri(uri)

            // 压缩失败时沿用原图路径
            var compressPath = try {
                // Luban's get() compresses synchronously and returns the new file; any exception
                // here makes the original path be used instead.
                Luban.with(Engine.getInstance().context).load(File(tempPath)).get().absolutePath
            } catch (e: Exception) {
                null
            }
            // A null or blank compressed path falls back to the picked path; a null picked path
            // becomes "" because fromCallable must not emit null, and the subscriber then skips
            // it.
            tempPath = if(compressPath.isNullOrBlank()) tempPath else compressPath
            tempPath ?: ""
        }
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tempPath ->
                if(!tempPath.isNullOrBlank()) {
                    val file = File(tempPath)
                    // A missing file is skipped without a message to the user.
                    if(file.exists()) {
                        // Holds the uploaded URL because after flatMap the stream carries only the
                        // update response, yet the success handler needs the URL.
                        var imageUrl = ""
                        // Chain: upload the file, unwrap the response with ZflApiFunction, take
                        // its url, then send that url to the avatar update endpoint.
                        mCommonApi.uploadImage(file)
                            .map(ZflApiFunction())
                            .map(Function<UploadResp, String> { resp ->
                                imageUrl = resp.url
                                resp.url
                            })
                            .flatMap { url: String ->
                                mSettingApi.updateAvatar(url)
                            }
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : ZALoadingApiSubscriber<SimpleCodeResp>(this) {
                                override fun onApiNext(t: SimpleCodeResp) {
                                    if(t.isSuccess()) {
                                        // The local user is changed only after the server
                                        // confirms, so a failed save leaves the shown avatar as it
                                        // was.
                                        UserManager.getInstance().updateUserAvatar(imageUrl, true)
                                        showBasicInfo()
                                        EventBus.getDefault().post(ProfileUpdatedEvent())
                                    }
                                }
                            })
                    }
                }
            }, { })
    }

    private fun updateName(name: String) {
        // Same pattern as the avatar save: the new name reaches UserManager, the screen and
        // ProfileUpdatedEvent only after a success response.
        mSettingApi.updateName(name)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ZALoadingApiSubscriber<SimpleCodeResp>(this) {
                override fun onApiNext(t: SimpleCodeResp) {
                    if(t.isSuccess()) {
                        UserManager.getInstance().updateUserName(name, true)
                        showBasicInfo()
                        EventBus.getDefault().post(ProfileUpdatedEvent())
                    }
                }
            })
    }

    /**
     * Redraws avatar and name from the current user; called at start and after each successful
     * edit.
     */
    private fun showBasicInfo() {
        val userVal = UserProxy.getUser()

        // Any gender other than "M", null included, gets the female default drawable.
        val resId = if("M" == userVal.gender) R.drawable.base_male_avatar else R.drawable.base_female_avatar
        // With no avatar URL the default drawable is loaded; otherwise it serves as placeholder
        // while loading and as fallback on error, all circle-cropped.
        if(userVal.avatar.isNullOrBlank()) {
            Glide.with(this)
                .load(resId)
                .apply(RequestOptions.circleCropTransform())
                .into(findViewById<ImageView>(R.id.img_avatar))
        } else {
            Glide.with(this)
                .load(userVal.avatar)
                .apply(RequestOptions()
                    .error(resId)
                    .placeholder(resId)
                    .circleCrop())
                .into(findViewById(R.id.img_avatar))
        }

        findViewById<TextView>(R.id.txt_name).text = userVal.name
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because registration happens only if the update row was tapped.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Confirmation step; only the positive button leads on to toCancelAccount.
     */
    private fun showCancelAccountDialog() {
        SimpleDialog.Builder()
            .setTitle("真的要注销账号吗?")
            .setSubTitle("注销账号后个人信息将会被删除，可能导致课程信息和个人成长记录丢失等情况，慎重考虑哦~")
            .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
            .setOnNegativeClickListener { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveText("我要注销")
            .setPositiveAppearance(R.style.reventon_font_15sp_fa1919)
            .setOnPositiveClickListener { dialog, _ ->
                dialog.dismiss()

                toCancelAccount()
            }
            .build()
            .show(supportFragmentManager, "cancel_account")
    }

    private fun toCancelAccount() {
        // Shows loading, waits two seconds on the timer, then on the main thread marks the account
        // canceled, clears the stored user and opens the auth screen.
        showLoading()
        Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dismissLoading()
                UserManager.getInstance().updateCanceledAccount()
                UserManager.getInstance().clearUser()

                Floo.toAuth(this)
            }
    }
}
