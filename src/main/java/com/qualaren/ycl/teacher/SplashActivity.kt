/*
 * Launch screen: it routes straight to "/user/auth" through ARouter and then finishes itself, so
 * it does not stay in the back stack.
 */
package com.qualaren.ycl.teacher

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.reventon.ui.BaseActivity

class SplashActivity : BaseActivity() {

    override fun getLayoutResource(): Int {
        return R.layout.teacher_activity_splash
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().build("/user/auth").navigation(this)
        finish()
    }
}
