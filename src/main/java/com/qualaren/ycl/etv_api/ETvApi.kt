/*
 * Wraps the Retrofit ETvService for the TV feature and turns plain arguments into request bodies.
 * List and like calls return the ZflBaseApiResult envelope unchanged, so callers inspect it
 * themselves. Comment-send, create and delete calls map the envelope through ZflApiFunction into
 * an Observable of Long. The service is created once per instance from the injected Retrofit, and
 * no call is made until a caller subscribes to the returned Observable.
 */
package com.qualaren.ycl.etv_api

import com.teltalor.base.BaseDefine
import com.teltalor.base.GsonUtil
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.req.CommentReq
import com.teltalor.base.http.req.EmptyReqBody
import com.teltalor.base.http.resp.CommentResp
import com.teltalor.reventon.http.IPConfig
import com.qualaren.ycl.etv_api.bean.EtvPublishContent
import com.qualaren.ycl.etv_api.req.PageReq
import com.qualaren.ycl.etv_api.req.PublishParam
import com.qualaren.ycl.etv_api.resp.MyEtvResp
import com.qualaren.ycl.parent_api.resp.EtvResp
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.Retrofit

class ETvApi @Inject constructor(retrofit: Retrofit) {
    private val mService: ETvService = retrofit.create(ETvService::class.java)

    fun fetchRecommendEtv(): Observable<ZflBaseApiResult<MyEtvResp>> =
        mService.fetchRecommendEtv(EmptyReqBody())

    fun fetchEtvs(
        lastId: Long,
        pageSize: Int
    ): Observable<ZflBaseApiResult<List<EtvResp>>> {
        // The paged fetches build the same PageReq body from lastId and pageSize and differ only
        // in endpoint and result type.
        val req = PageReq(lastId, pageSize)
        return mService.fetchEtvWorks(req)
    }

    fun fetchMyEtvWorks(
        lastId: Long,
        pageSize: Int
    ): Observable<ZflBaseApiResult<List<EtvResp>>> {
        val req = PageReq(lastId, pageSize)
        return mService.fetchMyEtvWorks(req)
    }

    fun fetchMyEtvLiked(
        lastId: Long,
        pageSize: Int
    ): Observable<ZflBaseApiResult<MyEtvResp>> {
        val req = PageReq(lastId, pageSize)
        return mService.fetchMyEtvLiked(req)
    }

    /**
     * flag is marked with BaseDefine.Bool and is sent as the flag query parameter, not in a body.
     */
    fun switchLike(eId: String, @BaseDefine.Bool flag: String): Observable<ZflBaseApiResult<Int>> =
        mService.switchLike(eId, flag)

    fun loadComments(
        etvId: String,
        lastId: Long,
        pageSize: Int
    ): Observable<ZflBaseApiResult<List<CommentResp>>> {
        val req = PageReq(lastId, pageSize)
        // The full URL is built from IPConfig's apiIP at call time and passed through @Url, which
        // replaces Retrofit's base URL; for example, etvId "42" ends in "/comment/42".
        val url = IPConfig.getInstance().apiIP + "/api/edu/v1/class/student/tv/comment/" + etvId
        return mService.loadComments(url, req)
    }

    fun sendComment(
        etvId: String,
        content: String,
        toUserId: String,
        toName: String
    ): Observable<Long> {
        // The reply's text, target user id and target name travel in the body, while etvId goes in
        // the path.
        val req = CommentReq(content, toUserId, toName)
        return mService.sendHomeworkComment(etvId, req)
            .map(ZflApiFunction<Long>())
    }

    fun createEtv(content: EtvPublishContent): Observable<Long> {
        // The publish content is first serialized to a JSON string with GsonUtil, and PublishParam
        // carries that string.
        val param = PublishParam(GsonUtil.object2Json(content))
        return mService.createEtv(param)
            .map(ZflApiFunction<Long>())
    }

    fun deleteEtv(etvId: String): Observable<Long> {
        return mService.deleteEtv(etvId)
            .map(ZflApiFunction<Long>())
    }
}
