/*
 * Declares the approval endpoints for Retrofit. The two list queries post an ApproveListReq body,
 * while the detail, status and student lookups put their identifiers into URL path segments.
 * approveOpt posts an OptReq and returns only a SimpleCodeResp, while the other calls wrap their
 * payload in ZflBaseApiResult.
 */
package com.qualaren.ycl.teacher.approve.http

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.resp.SimpleCodeResp
import com.qualaren.ycl.teacher.approve.bean.ApproveResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL of the instance that
 * creates this interface. The two detail paths share a prefix and differ only in whether taskId is
 * appended.
 */
interface ApproveService{
    /**未处理审批list**/
    @POST("api/edu/v1/wf/task/actor/page/list")
    fun queryUnHandleApprove(@Body body: ApproveListReq): Observable<ZflBaseApiResult<MutableList<ApproveResp>>>
    /**审批item详情**/
    @GET("api/edu/v1/wf/proc/inst/detail/{proInsId}/{taskId}")
    fun queryDetail(@Path("proInsId") proInsId:Long,@Path("taskId") taskId:Long): Observable<ZflBaseApiResult<ApproveDetailResp>>
    /**审批流程详情**/
    @GET("api/edu/v1/wf/proc/inst/detail/{proInsId}")
    fun queryPDetail(@Path("proInsId") proInsId:Long): Observable<ZflBaseApiResult<ApproveDetailResp>>
    /**审批状态**/
    @GET("api/edu/v1/cfg/type/TaskStatusEnum")
    fun queryStatus():Observable<ZflBaseApiResult<MutableList<ApproveStatusResp>>>
    /**用户信息**/
    @GET("api/edu/v1/student/{sid}")
    fun queryLeanerInfo(@Path("sid") sid:String):Observable<ZflBaseApiResult<LeanerResp>>
    /**已处理审批list**/
    @POST("api/edu/v1/wf/actor/task/hist/my/done")
    fun queryDoneList(@Body body: ApproveListReq): Observable<ZflBaseApiResult<MutableList<ApproveResp>>>
    /**去操作审批**/
    @POST("api/edu/v1/wf/task/{code}")
    fun approveOpt(@Body body: OptReq, @Path("code") code: String): Observable<SimpleCodeResp>

}
