/*
 * Sets up the app at launch: it configures ARouter in the main process, loads the saved user, and
 * registers itself on the default EventBus. Crash reporting and upgrade checks are held back until
 * a ProtocolAgreedEvent arrives on the main thread. That event triggers the Bugly and Beta setup,
 * and the handler then unregisters, so later events cannot run the setup again. Whether ARouter
 * logs and runs in debug mode, and the debug flag passed to Bugly, both come from Engine's debug
 * flag.
 */
package com.qualaren.ycl

import android.os.Environment
import android.os.Process

import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.BaseApplication
import com.teltalor.base.event.ProtocolAgreedEvent
import com.teltalor.reventon.Engine
import com.teltalor.reventon.util.AppUtils
import com.tencent.bugly.Bugly
import com.tencent.bugly.BuglyStrategy
import com.tencent.bugly.beta.Beta
import com.qualaren.ycl.user.manager.UserManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YCLApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()

        // Only the main process initializes ARouter; other processes skip it but still load the
        // user and register for the agreement event.
        if (isMainProcess) {
            if (Engine.getInstance().isDebug) {
                ARouter.openLog()    // 打印日志
                ARouter.openDebug()  // 开启调试模式
            }
            ARouter.init(this)
        }

        UserManager.getInstance().loadUser()

        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProtocolAgreedEvent(event: ProtocolAgreedEvent) {
        initBugly()
        // Unregistering after the first event keeps a repeated agreement event from initializing
        // Bugly a second time.
        EventBus.getDefault().unregister(this)
    }

    private fun initBugly() {
        Beta.autoInit = true
        Beta.autoCheckUpgrade = true
        // 60 * 1000 = 60000 milliseconds, so upgrade checks recur every minute, and the first
        // check waits 1000 milliseconds.
        Beta.upgradeCheckPeriod = 60 * 1000
        Beta.initDelay = 1 * 1000
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        Beta.showInterruptedStrategy = true

        val strategy =  BuglyStrategy()
        val packageName = applicationContext.packageName
        val processName = AppUtils.getProcessName(Process.myPid())
        // Reports are uploaded only when the process name matches the package name, which is the
        // main process by default, or when the name cannot be resolved and comes back null.
        strategy.setUploadProcess(
            processName == null || processName == packageName
        )

        val context = this
        val appId = Config.KEY_BUGLY_ID
        Bugly.init(context, appId, Engine.getInstance().isDebug, strategy)
    }

    /**
     * Tells BaseApplication it is not a debug build, separately from the Engine debug flag used
     * above.
     */
    override fun isDebug(): Boolean {
        return false
    }
}
