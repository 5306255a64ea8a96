/*
 * Declares the user endpoints that Retrofit turns into HTTP calls for UserApi. Each call returns
 * an Observable of ZflBaseApiResult wrapping its typed payload.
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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserService {

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
     * base URL's path instead of the host root.
     */
    @POST("api/edu/v1/verify/code/send/{phone}")
    fun sendSms(@Path("phone") phone: String): Observable<ZflBaseApiResult<VerifyCodeResp>>

    @POST("/api/edu/v1/verify/code/register/send/{phone}")
    fun sendRegisterSms(@Path("phone") phone: String): Observable<ZflBaseApiResult<VerifyCodeResp>>

    @POST("/api/edu/v1/login")
    fun login(@Body loginReq: LoginReq): Observable<ZflBaseApiResult<LoginResp>>

    /**
     * The body is declared as Any, so the map from UserApi is serialized by the configured
     * converter as a plain object.
     */
    @POST("/api/edu/v1/logout")
    fun logout(@Body any: Any): Observable<ZflBaseApiResult<Any>>

    @GET("/api/edu/v1/role/my")
    fun fetchRole(): Observable<ZflBaseApiResult<List<RoleResp>>>

    /**
     * companyType and head are fixed in the URL, and the caller cannot change them.
     */
    @POST("/api/edu/v2/address/listRootByDomain?companyType=1&head=N")
    fun fetchSchool(@Body req: EmptyReqBody): Observable<ZflBaseApiResult<List<SchoolResp>>>

    @POST("/api/edu/v1/crm/clue/public/register")
    fun register(@Body body: MutableMap<String, Any>): Observable<ZflBaseApiResult<LoginResp>>

    /**
     * The staffId passed by UserApi is sent under the query name staffCustId.
     */
    @GET("/api/edu/v1/employee/queryCurrentByStaffCustId")
    fun fetchStaffInfo(@Query("staffCustId") staffCustId: String): Observable<ZflBaseApiResult<StaffInfoResp>>

    @GET("/api/edu/v1/student/current")
    fun fetchStuCurrent(): Observable<ZflBaseApiResult<StuResp>>

}
