/*
 * Supplies structure lists by type key, with getClue as the only public query. getStruct serves
 * the cached list if it is non-empty; otherwise it fetches from StructApi, caches and emits the
 * result. A failure emits an empty list and caches nothing, so a later call retries. reset clears
 * the companion cache.
 */
package com.teltalor.base.repository

import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.api.StructApi
import com.teltalor.base.http.resp.StructResp
import com.teltalor.base.manager.SingletonServer
import com.teltalor.reventon.Engine
import io.reactivex.Observable
import java.util.HashMap

/**
 * 所有的结构数据的提供者，静态存储
 */
class StructRepo private constructor() : SingletonServer() {

    private val mApi: StructApi

    init {
        val app = (Engine.getInstance().context.applicationContext as IApplicationComponent)
                .getApplicationComponent()
        mApi = StructApi(app.retrofit)
    }

    fun getClue(): Observable<List<StructResp>> {
        return getStruct("Clue")
    }

    private fun getStruct(type: String): Observable<List<StructResp>> {
        // The cache check runs when the Observable is built, not when it is subscribed.
        return Observable.just(hasStruct(type))
                .flatMap { has ->
                    if (has) {
                        Observable.just<List<StructResp>>(REPO[type])
                    } else {
                        mApi.fetchStruct(type)
                                .map(ZflApiFunction())
                                .map { resp ->
                                    REPO[type] = resp
                                    resp
                                }
                                .onErrorResumeNext { _: Throwable -> Observable.just<List<StructResp>>(emptyList()) }
                    }
                }
    }

    private fun hasStruct(type: String): Boolean {
        // Empty lists are treated as absent and fetched again.
        return REPO.containsKey(type) && !REPO[type]!!.isEmpty()
    }

    override fun reset() {
        super.reset()
        REPO.clear()
    }

    companion object {

        private val REPO = HashMap<String, List<StructResp>>()
        /**
         * Eager singleton created when the companion initializes.
         */
        val instance = StructRepo()
    }
}
