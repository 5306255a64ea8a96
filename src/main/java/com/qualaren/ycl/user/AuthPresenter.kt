/*
 * Runs the login screen. On attach it resumes a session from stored cookies and a saved user id,
 * or else shows the login form. It also sends verification codes and logs in. Login clears cookies
 * and the stored user, calls the login API and records the response in UserManager, then fetches
 * roles and the student or staff profile. Every chain is bound to the activity's DESTROY event and
 * delivers results on the main thread.
 */
package com.qualaren.ycl.user

import com.teltalor.base.http.PersistentCookieStore
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.Engine
import com.teltalor.reventon.http.subscriber.ApiException
import com.teltalor.reventon.util.AppUtils
import com.teltalor.reventon.util.SharedPreferencesUtils
import com.teltalor.reventon.util.StringUtils
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.user.http.UserApi
import com.qualaren.ycl.user.http.resp.LoginResp
import com.qualaren.ycl.user.http.resp.VerifyCodeResp
import com.qualaren.ycl.user.manager.UserManager
import com.qualaren.ycl.user_api.bean.Role
import com.qualaren.ycl.user_api.bean.User
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AuthPresenter @Inject constructor(
        val mView: AuthContract.View,
        private val mLifecycle: LifecycleProvider<ActivityEvent>,
        private val mApi: UserApi
) : AuthContract.Presenter {
    /**
     * The saved account is shown first. A resumable session goes to autoLogin, which hides the
     * splash itself only on error; otherwise the splash is hidden at once.
     */
    override fun attach() {
        mView.apply {
            displayLogin(UserManager.getInstance().account)
            if (canLogin()) {
                autoLogin()
            } else {
                hideSplashBg()
            }
        }

        // The protocol dialog reappears on every attach until true is stored under
        // PROTOCOL_DIALOG; this class only reads that flag.
        if (!SharedPreferencesUtils.getBoolean(PROTOCOL_DIALOG)) {
            mView.showProtocolDialog()
        }


    }

    companion object {
        const val PROTOCOL_DIALOG = "protocolDialog"
    }

    /**
     * A session is resumable only if the cookie list is non-null and non-empty and the stored user
     * id is non-empty; a null list gives false through the == true test.
     */
    private fun canLogin(): Boolean =
            PersistentCookieStore.getInstance(Engine.getInstance().context).cookies?.isNotEmpty() == true
                    && UserManager.getInstance().user.id.isNullOrEmpty().not()

    override fun detach() = Unit

    override fun sendVerifyCode(phone: String) =
            mApi.sendSms(phone)
                    .map(ZflApiFunction())
                    .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ZALoadingApiSubscriber<VerifyCodeResp>(mView) {
                        override fun onApiNext(resp: VerifyCodeResp) {

                        }

                        // ApiException code 90004 opens registration for this phone and calls
                        // onFinish in place of super.onError; every other error falls through to
                        // the superclass.
                        override fun onError(t: Throwable) {
                            if (t is com.teltalor.reventon.http.subscriber.ApiException) {
                                if (t.errorCode == 90004) { // 跳注册
                                    mView.displayRegister(phone)
                                    onFinish()
                                } else {
                                    super.onError(t)
                                }
                            } else {
                                super.onError(t)
                            }
                        }
                    })

    override fun login(isStudent: Boolean, loginByVerifyCode: Boolean, phone: String, verifyCode: String) {
        // A cancelled account is rejected before any cookie or user clearing, so the previous
        // session stays intact.
        if (UserManager.getInstance().isCanceledAccount(phone)) {
            ToastUtils.shortToast("当前账号已被注销，请联系管理员~")
            return
        }
        // Threads run in this order: login request on io, updateUser on main, roles and profile
        // back on io, result on main.
        loginObservable(isStudent, loginByVerifyCode, phone, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { resp ->
                    UserManager.getInstance().updateUser(resp.name, resp.custId, resp.companyName)
                    // The downstream flatMap ignores this emitted user and starts
                    // afterLoginObservable.
                    return@map UserManager.getInstance().user
                }
                .observeOn((Schedulers.io()))
                .flatMap { afterLoginObservable() }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<User>(mView) {
                    override fun onApiNext(result: User) {
                        mView.loginSuccess()
                    }

                    override fun onError(t: Throwable) {
                        if (t is com.teltalor.reventon.http.subscriber.ApiException) {
                            // Here code 17002 triggers the switch to registration, handled as in
                            // sendVerifyCode.
                            if (t.errorCode == 17002) { // 跳注册
                                mView.displayRegister(phone)
                                onFinish()
                            } else {
                                super.onError(t)
                            }
                        } else {
                            super.onError(t)
                        }
                    }
                })
    }


    /**
     * The subscriber gets no view, so no loading UI is shown. On failure the superclass handles
     * the error, then the splash is hidden to reveal the login form.
     */
    private fun autoLogin() =
            afterLoginObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ZAApiSubscriber<User>() {
                        override fun onError(t: Throwable) {
                            super.onError(t)
                            mView.hideSplashBg()
                        }

                        override fun onApiNext(result: User) {
                            mView.loginSuccess()
                        }
                    })

    /**
     * afterRoleObservable is called inside flatMap, so it runs only after updateUser(roles, true)
     * and reads the user as updated.
     */
    private fun afterLoginObservable(): Observable<User> {
        return roleObservable()
                .map { roles ->
                    UserManager.getInstance().updateUser(roles, true)
                }
                .flatMap { afterRoleObservable() }
    }

    /**
     * These side effects run when the method is called, on the caller's thread, not on
     * subscription. The old cookies and user are dropped, and the phone is saved as the account
     * that attach displays next time.
     */
    private fun loginObservable(isStudent: Boolean, loginByVerifyCode: Boolean, phone: String, verifyCode: String): Observable<LoginResp> {
        AppUtils.removeCookie(Engine.getInstance().context)
        UserManager.getInstance().clearUser()
        UserManager.getInstance().saveAccount(phone)
        return mApi.login(isStudent, loginByVerifyCode, phone, verifyCode)
                .map(ZflApiFunction())
    }

    /**
     * Each role is rebuilt from its code and name and collected into one list. A failed fetch
     * becomes an empty list, so login still proceeds to the profile step.
     */
    private fun roleObservable(): Observable<List<Role>> =
            mApi.fetchRole()
                    .map(ZflApiFunction())
                    .onErrorReturn { emptyList() } // 获取角色失败时按空列表处理
                    .flatMap { Observable.fromIterable(it) }
                    .map { role ->
                        Role(role.code, role.name)
                    }
                    .toList()
                    .toObservable()

    /**
     * The user is read at call time, and isStudent selects the student or staff endpoint.
     */
    private fun afterRoleObservable(): Observable<User> {
        val user = UserManager.getInstance().user
        return if (user.isStudent) {
            mApi.fetchStuCurrent()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { result ->
                        if (result.isSuccess.not()) {
                            // An unsuccessful response is thrown as ApiException, so the
                            // subscriber's onError handles it like any API error.
                            throw ApiException(result.code, StringUtils.safeString(result.message))
                        }
                        // A null result leaves the stored info unchanged but still emits the user,
                        // so login succeeds.
                        if (result.result != null) {
                            UserManager.getInstance().updateStuInfo(result.result!!.id, true)
                        }
                        return@map UserManager.getInstance().user
                    }
        } else {
            mApi.fetchStaffInfo(user.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { result ->
                        if (result.isSuccess.not()) {
                            throw ApiException(result.code, StringUtils.safeString(result.message))
                        }
                        if (result.result != null) {
                            UserManager.getInstance().updateTeacherInfo(
                                    "${result.result!!.staffCustId}",
                                    result.result!!.facePath,
                                    result.result!!.gender,
                                    result.result!!.name,
                                    result.result!!.phone,
                                    result.result!!.orgCustName,
                                    true)
                        }
                        return@map UserManager.getInstance().user
                    }
        }
    }
}
