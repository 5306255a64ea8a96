/*
 * Wraps the Retrofit-generated UserService so callers get RxJava Observables for SMS codes, login,
 * logout, roles, schools, registration and staff or student lookups. Each method except login
 * passes its arguments straight to the matching UserService call. login first builds a LoginReq
 * from its flags and then sends it.
 */
package com.qualaren.ycl.user.http

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.req.EmptyReqBody
import com.qualaren.ycl.user.http.req.LoginReq
import com.qualaren.ycl.user.http.resp.LoginResp
import com.qualaren.ycl.user.http.resp.RoleResp
import com.qualaren.ycl.user.http.resp.SchoolResp
import com.qualaren.ycl.user.http.resp.StaffInfoResp
import com.qualaren.ycl.user.http.resp.StuResp
import com.qualaren.ycl.user.http.resp.VerifyCodeResp

import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.Retrofit

class UserApi @Inject constructor(retrofit: Retrofit) {

    /**
     * Created once per UserApi from the injected Retrofit, which supplies the base URL and
     * converters used by every call below.
     */
    private val mService: UserService = retrofit.create(UserService::class.java)


    fun sendSms(phone: String): Observable<ZflBaseApiResult<VerifyCodeResp>> {
        return mService.sendSms(phone)
    }

    fun sendRegisterSms(phone: String): Observable<ZflBaseApiResult<VerifyCodeResp>> {
        return mService.sendRegisterSms(phone)
    }

    fun login(
        isStudent: Boolean,
        loginByVerifyCode: Boolean,
        loginName: String,
        code: String
    ): Observable<ZflBaseApiResult<LoginResp>> {
        // The code argument is used two ways: as an SMS verify code or as a password. For example,
        // login(true, false, name, "secret") sends passwd "secret" with loginType "PASSWD", while
        // login(true, true, name, "1234") sends verifyCode "1234", sms true and loginType
        // "PHONE_VERIFY_CODE".
        val req = LoginReq(isStudent)
        req.loginName = loginName
        if (loginByVerifyCode) {
            req.verifyCode = code
            req.sms = true
            req.loginType = "PHONE_VERIFY_CODE"
        } else {
            req.loginName = loginName
            req.passwd = code
            req.loginType = "PASSWD"
        }
        // Set after the branch, so both login types carry the same source.
        req.source = "p"
        return mService.login(req)
    }

    fun logout(params: Map<String, Any>): Observable<ZflBaseApiResult<Any>> {
        return mService.logout(params)
    }

    fun fetchRole(): Observable<ZflBaseApiResult<List<RoleResp>>> {
        return mService.fetchRole()
    }

    fun fetchSchool(): Observable<ZflBaseApiResult<List<SchoolResp>>> {
        // The endpoint takes its filters from the query string, so only an empty body object is
        // sent.
        return mService.fetchSchool(EmptyReqBody())
    }

    fun register(form: MutableMap<String, Any>): Observable<ZflBaseApiResult<LoginResp>> {
        return mService.register(form)
    }

    fun fetchStaffInfo(staffId: String): Observable<ZflBaseApiResult<StaffInfoResp>> {
        return mService.fetchStaffInfo(staffId)
    }

    fun fetchStuCurrent(): Observable<ZflBaseApiResult<StuResp>> {
        return mService.fetchStuCurrent()
    }
}
