/*
 * Gives static access to the current user by looking up the UserProvider service through ARouter
 * on every read.
 */
package com.qualaren.ycl.user_api

import com.alibaba.android.arouter.launcher.ARouter
import com.qualaren.ycl.user_api.bean.User

class UserProxy {

    companion object {
        private val userProvider: UserProvider
            get() = ARouter.getInstance().navigation(UserProvider::class.java)

        val user: User
            /**
             * Renamed for Java callers so its getter does not clash with the getUser() function
             * below.
             */
            @JvmName("currentUser") get() = userProvider.user

        fun getUser(): User = userProvider.user
    }
}
