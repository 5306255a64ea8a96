/*
 * Shows the signed-in teacher's profile page: a header image sized to the screen width, the
 * avatar, name, phone and optional school, plus settings and logout entries. initViews sizes the
 * header, wires the clicks, registers with EventBus and fills the profile from UserProxy.
 * onDestroyView unregisters, so the EventBus registration lasts as long as the view. A successful
 * ProfileUpdatedEvent fills the profile again. Confirming the logout dialog calls
 * UserProvider.logout and posts a ReLoginEvent when that call emits.
 */
package com.qualaren.ycl.teacher

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltalor.base.event.ProfileUpdatedEvent
import com.teltalor.base.event.ReLoginEvent
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.reventon.ui.BaseFragment
import com.teltalor.reventon.ui.view.dialog.SimpleDialog
import com.teltalor.reventon.util.DeviceUtils
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.user_api.UserProvider
import com.qualaren.ycl.user_api.UserProxy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 主界面--我的
 */
class MyFragment : BaseFragment() {

    /**
     * Created in initData; because it is lateinit, reading it before then throws.
     */
    lateinit var mPresenter: MyFragmentPresenter

    override fun getLayoutResource(): Int {
        return R.layout.teacher_fragment_my
    }

    override fun initViews(view: View) {
        super.initViews(view)
        val options = BitmapFactory.Options()
        // Only the bitmap's bounds are decoded, so outWidth and outHeight are filled without
        // allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, R.mipmap.teacher_my_header, options)
        // Scales the header to the full screen width while keeping the image's aspect ratio;
        // multiplying before dividing keeps integer precision, e.g. a width of 1080 with a 750x300
        // image gives 1080*300/750 = 432.
        val imgHeight = DeviceUtils.getScreenWidth() * options.outHeight / options.outWidth
        requireView().findViewById<ImageView>(R.id.img_header).layoutParams.apply {
            height = imgHeight
        }

        requireView().findViewById<TextView>(R.id.txt_setting).setOnClickListener {
            Floo.toSetting(requireContext())
        }
        requireView().findViewById<TextView>(R.id.txt_logout).setOnClickListener {
            showLogoutDialog()
        }
        // EventBus rejects a second registration of the same subscriber, so this check stops a
        // repeated initViews from failing; onDestroyView removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        showBasicInfo()
    }

    override fun initData() {
        super.initData()
        mPresenter = MyFragmentPresenter(this, this)
    }

    private fun showBasicInfo() {
        val user = UserProxy.getUser()
        // Only "F" selects the female default avatar; any other value, including null, gets the
        // male one.
        val defAvatarId = if ("F" == user.gender) R.drawable.base_female_avatar else R.drawable.base_male_avatar
        // With no avatar URL the default drawable is loaded directly; otherwise it serves as
        // placeholder and error image for the remote load, and both paths circle-crop.
        if (user.avatar.isNullOrBlank()) {
            Glide.with(this).load(defAvatarId).apply(RequestOptions.circleCropTransform()).into(requireView().findViewById<ImageView>(R.id.img_avatar))
        } else {
            Glide.with(this).load(user.avatar)
                    .apply(RequestOptions().error(defAvatarId)
                            .placeholder(defAvatarId)
                            .circleCrop()).into(requireView().findViewById<ImageView>(R.id.img_avatar))
        }

        requireView().findViewById<TextView>(R.id.txt_name).text = user.name
        requireView().findViewById<TextView>(R.id.txt_phone).text = user.teacherPhone
        // The card is set visible explicitly because this method runs again on profile updates and
        // may need to undo an earlier GONE.
        if (user.teacherSchool.isNullOrBlank()) {
            requireView().findViewById<CardView>(R.id.card_school).visibility = View.GONE
        } else {
            requireView().findViewById<CardView>(R.id.card_school).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_school).text = user.teacherSchool
        }
    }

    /**
     * 退出登录的弹窗
     */
    private fun showLogoutDialog() {
        // The positive button is labeled cancel and only dismisses; the negative button, labeled
        // sure, dismisses and then logs out.
        SimpleDialog.Builder().setTitle(ResUtils.getString(R.string.teacher_logout_hint))
                .setPositiveText(ResUtils.getString(R.string.reventon_cancel))
                .setPositiveAppearance(R.style.reventon_font_16sp_00aecb)
                .setOnPositiveClickListener(DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                })
                .setNegativeText(ResUtils.getString(R.string.reventon_sure))
                .setNegativeAppearance(R.style.reventon_font_16sp_fa1919)
                .setOnNegativeClickListener(DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    logout()
                }).build().showAllowingStateLoss(childFragmentManager, "logout")
    }

    /**
     * 退出登录
     */
    private fun logout() {
        // The logout stream runs on the io scheduler, delivers on the main thread and is disposed
        // when the fragment's view is destroyed, so no ReLoginEvent is posted after that.
        ARouter.getInstance().navigation(UserProvider::class.java)
                .logout(true)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<Boolean>(this) {
                    // Posts ReLoginEvent whatever Boolean value t holds.
                    override fun onApiNext(t: Boolean) {
                        EventBus.getDefault().post(ReLoginEvent())
                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 刷新基本信息
     */
    @Subscribe
    fun onProfileUpdatedEvent(event: ProfileUpdatedEvent) {
        // Failed updates leave the shown profile unchanged.
        if (event.isSuccess) {
            showBasicInfo()
        }
    }

}
