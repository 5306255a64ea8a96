/*
 * Wraps the approval Retrofit service behind plain methods. Construction takes the application
 * context from Engine, reaches its application component, and builds ApproveService from that
 * component's Retrofit instance. Each method passes its arguments straight to the matching service
 * call and returns that Observable unchanged, so nothing is sent until a caller subscribes.
 */
package com.qualaren.ycl.teacher.approve.http

import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.resp.SimpleCodeResp
import com.teltalor.reventon.Engine
import com.qualaren.ycl.teacher.approve.bean.ApproveResp

import io.reactivex.Observable

class ApproveApi {

    val service: ApproveService

    init {
        val context = Engine.getInstance().context.applicationContext
        // The cast throws ClassCastException unless the application object implements
        // IApplicationComponent, so this class can only be built inside such an application.
        val component = (context as IApplicationComponent).applicationComponent
        service = component.retrofit.create(ApproveService::class.java)
    }

  fun queryUnHandleApprove(approveListReq: ApproveListReq):Observable<ZflBaseApiResult<MutableList<ApproveResp>>>{
      return service.queryUnHandleApprove(approveListReq)
  }

    fun queryDetail(proInsId:Long,taskId:Long):Observable<ZflBaseApiResult<ApproveDetailResp>>{
        return service.queryDetail(proInsId,taskId)
    }

    fun queryPDetail(proInsId:Long):Observable<ZflBaseApiResult<ApproveDetailResp>>{
        return service.queryPDetail(proInsId)
    }

    fun queryStatus():Observable<ZflBaseApiResult<MutableList<ApproveStatusResp>>>{
        return service.queryStatus()
    }
    fun queryLeanerInfo(sid:String):Observable<ZflBaseApiResult<LeanerResp>>{
        return service.queryLeanerInfo(sid)
    }
    fun queryDoneList(approveListReq: ApproveListReq):Observable<ZflBaseApiResult<MutableList<ApproveResp>>>{
        return service.queryDoneList(approveListReq)
    }
    /**
     * code is passed through as the final URL path segment, which selects the task operation the
     * server performs.
     */
    fun approveOpt(req: OptReq, code:String):Observable<SimpleCodeResp> =service.approveOpt(req, code)

}
