/*
 * Exposes the logged-in user held by UserManager and a logout stream to other modules through a
 * routed provider. The API client is built once, at construction, from the application component's
 * Retrofit instance, so the engine context must already be set up.
 */
package com.qualaren.ycl.user

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.event.AppLifeCycleEvent
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.Engine
import com.teltalor.reventon.util.AppUtils
import com.qualaren.ycl.user.http.UserApi
import com.qualaren.ycl.user.manager.UserManager
import com.qualaren.ycl.user_api.UserProvider
import com.qualaren.ycl.user_api.bean.User
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

@Route(path = "/user/userProvider")
class UserProviderImpl : UserProvider {

    private val mApi: UserApi

    init {
        mApi =
                UserApi((Engine.getInstance().context.applicationContext as IApplicationComponent).applicationComponent.retrofit)

    }

    override fun init(context: Context) {}

    override val user: User get() {
        return UserManager.getInstance().user
    }

    /**
     * Nothing happens until subscription; the single emitted Boolean is true unless the server
     * call fails.
     */
    override fun logout(notifyServer: Boolean): Observable<Boolean> {

        // Cookies are always cleared; a failed server logout yields false
        return Observable.just(notifyServer)
                .flatMap {
                    AppUtils.removeCookie(Engine.getInstance().context)
                    if (notifyServer) {
                        // The current user's channelId is read at subscription time and sent as
                        // the only request field.
                        mApi.logout(mapOf(Pair("channelId", user.channelId)))
                                .map(ZflApiFunction())
                                .flatMap { Observable.just(true) }
                                .onErrorResumeNext(
                                        { _: Throwable ->
                                            Observable.just(false)
                                        })
                    } else {
                        Observable.just(true)
                    }
                }
                .map {
                    // The exit event is posted for both true and false, so listeners tear down
                    // even after a failed server logout.
                    EventBus.getDefault().post(AppLifeCycleEvent.OnExitEvent())
                    it
                }

    }

}
