/*
 * ARouter service contract that exposes the current user and a logout whose Boolean result is
 * delivered through an Observable.
 */
package com.qualaren.ycl.user_api

import com.alibaba.android.arouter.facade.template.IProvider
import com.qualaren.ycl.user_api.bean.User
import io.reactivex.Observable

interface UserProvider: IProvider {

    val user: User

    /**
     * 登出
     *
     * @param notifyServer 是否需要通讯通知服务端登出
     */
    fun logout(notifyServer: Boolean = false): Observable<Boolean>
}
