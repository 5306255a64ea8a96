/*
 * Application base class that sets up process-wide services at startup. It stores itself and its
 * application context in static fields, initialises Engine, registers common HTTP headers, builds
 * the Dagger ApplicationComponent and starts Foreground tracking. Other code reaches these through
 * the static getters or through IApplicationComponent. Subclasses override isDebug to change the
 * flag passed to Engine.
 */
package com.teltalor.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.teltalor.base.http.OkHttpClientCreator;
import com.teltalor.base.http.manager.HeaderManager;
import com.teltalor.base.manager.Foreground;
import com.teltalor.reventon.Engine;
import com.teltalor.reventon.http.HttpModule;
import com.teltalor.reventon.http.IPConfig;
import com.teltalor.reventon.util.AppUtils;

public class BaseApplication extends Application implements IApplicationComponent {
    public static String ALIYUN_DEVICE_ID;

    private static Context mContext;
    private static BaseApplication mInstance;
    private ApplicationComponent mApplicationComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before onCreate runs, so that classes
        // in secondary dex files can load.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this.getApplicationContext();
        mInstance = this;

        Engine.getInstance().init(this, isDebug());

        // The headers are registered before initComponent creates the HTTP clients.
        initHttpHeader();
        initComponent();
        Foreground.init(this);
    }

    public static Context getContext() {
        return mContext;
    }

    private void initComponent() {
        // The two OkHttpClientCreator calls differ only in their flag: false builds the client for
        // ordinary API calls, and true builds the one given to setUploadOkHttpClient.
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .httpModule(new HttpModule.Builder()
                        .setBaseUrl(IPConfig.getInstance().getApiIP())
                        .setOkHttpClient(OkHttpClientCreator.create(false))
                        .setUploadOkHttpClient(OkHttpClientCreator.create(true)).build())
                .build();
    }

    private void initHttpHeader() {
        HeaderManager.getInstance().addHeader("app-version", AppUtils.getVersionName());
        HeaderManager.getInstance().addHeader("app-identifier", "iArtm");
    }

    /**
     * 判断是否是主进程
     */
    protected boolean isMainProcess() {
        String packName = getPackageName();
        String processName = AppUtils.getProcessName(android.os.Process.myPid());
        // A null process name counts as the main process.
        return processName == null || processName.equals(packName);
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }

    @Override
    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    /**
     * Returns false here, and subclasses override it to pass a different flag to Engine.init.
     */
    protected boolean isDebug() {
        return false;
    }

}
