/*
 * Serves enumeration lists by type key, fetched from EnumApi and cached in a companion map that
 * lives as long as the process. Each public getter passes a fixed key to getEnum. getEnum returns
 * the cached list when it is non-empty; otherwise it fetches, stores and emits the result. A
 * failed fetch emits an empty list and caches nothing. getStudentStatusFiltered removes a fixed
 * set of codes, filterClazzStatus is built locally without the network, and reset empties the
 * cache so the next calls fetch again.
 */
package com.teltalor.base.repository

import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.api.EnumApi
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.manager.SingletonServer
import com.teltalor.reventon.Engine
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

/** 所有的枚举数据的提供者，静态存储  */
class EnumRepo private constructor() : SingletonServer() {

    /**
     * Created once in init and bound to the application-wide Retrofit instance.
     */
    private val mApi: EnumApi

    init {
        // Throws ClassCastException if the application context does not implement
        // IApplicationComponent. This runs when the companion creates the singleton.
        val app = (Engine.getInstance().context.applicationContext as IApplicationComponent)
                .getApplicationComponent()
        mApi = EnumApi(app.retrofit)
    }

    fun getClueSource(): Observable<List<EnumResp>> {
        return getEnum("ClueSourceEnum")
    }

    fun getClueStateSource(): Observable<List<EnumResp>> {
        return getEnum("ClueStateEnum")
    }

    fun getClueTypeList(): Observable<List<EnumResp>> {
        return getEnum("ClueQueryTypeEnum")
    }

    fun getClueDesireLevel(): Observable<List<EnumResp>> {
        return getEnum("ClueDesireLevelEnum")
    }

    fun getRelation(): Observable<List<EnumResp>> {
        return getEnum("RelationEnum")
    }

    private fun getStudentStatus(): Observable<List<EnumResp>> {
        return getEnum("StudentStatusEnum")
    }

    fun getStudentStatusFiltered(): Observable<List<EnumResp>> {

        // Removes every code listed in studentStatusCodeFiltered. For example, codes N, U and F
        // become U and F. An empty list, including the one emitted after a failed fetch, stays
        // empty.
        return getStudentStatus()
                .flatMap { enums ->
                    val result = ArrayList<EnumResp>()
                    for (resp in enums) {
                        if (!studentStatusCodeFiltered.contains(resp.code)) {
                            result.add(resp)
                        }
                    }
                    Observable.just<List<EnumResp>>(result)
                }
    }

    fun getCommunicateType(): Observable<List<EnumResp>> {
        return getEnum("CommunicateTypeEnum")
    }

    fun getClassStatus(): Observable<List<EnumResp>> {
        return getEnum("ClassStatusEnum")
    }

    fun getClassInsStatus(): Observable<List<EnumResp>> {
        return getEnum("ClassInsStatusEnum")
    }

    fun getInsType(): Observable<List<EnumResp>> {
        return getEnum("InsTypeEnum")
    }

    fun getClazzLevel(): Observable<List<EnumResp>> {
        return getEnum("CLassLevelEnum")
    }

    fun getInsOperType(): Observable<List<EnumResp>> {
        return getEnum("InsOperTypeEnum")
    }

    fun getOrderType(): Observable<List<EnumResp>> {
        return getEnum("OrderTypeEnum")
    }

    /**
     * 根据枚举的code查询枚举对象，未找到返回null
     */
    fun findEnum(enums: List<EnumResp>, code: String): EnumResp? {
        // Linear scan. If codes repeat, the first match wins.
        for (resp in enums) {
            if (resp.code == code) {
                return resp
            }
        }
        return null
    }

    private fun getEnum(type: String): Observable<List<EnumResp>> {
        // hasEnum runs when this Observable is built, not when it is subscribed. A reset between
        // building and subscribing is therefore not seen.
        return Observable.just(hasEnum(type))
                .flatMap { has ->
                    if (has) {
                        Observable.just<List<EnumResp>>(REPO[type])
                    } else {
                        // Reached on a cache miss. The list produced by ZflApiFunction is stored
                        // under the type key before it is emitted.
                        mApi.fetchEnum(type)
                                .map(ZflApiFunction())
                                .map { resp ->
                                    REPO[type] = resp
                                    resp
                                }
                                .onErrorResumeNext { _: Throwable ->
                                    Observable.just<List<EnumResp>>(emptyList())
                                }
                    }
                }
    }

    private fun hasEnum(type: String): Boolean {
        // An empty cached list counts as missing, so an empty successful response is fetched again
        // on every call.
        return REPO.containsKey(type) && !REPO[type]!!.isEmpty()
    }

    /**
     * Builds a new list on every read, with no cache or network: U, M, F, in that order.
     */
    val filterClazzStatus: Observable<List<EnumResp>>
        get() {
            val source = ArrayList<EnumResp>()
            var resp = EnumResp()
            resp.code = "U"
            resp.name = "开课中"
            source.add(resp)
            resp = EnumResp()
            resp.code = "M"
            resp.name = "已满班"
            source.add(resp)
            resp = EnumResp()
            resp.code = "F"
            resp.name = "已结课"
            source.add(resp)
            return Observable.just(source)
        }

    // Property forms of the getters above, for callers that read them as properties.
    val clueSource @JvmName("clueSourceProperty") get() = getClueSource()
    /**
     * Each read calls the matching function and gets a new Observable. JvmName keeps these JVM
     * getters from clashing with the same-named functions.
     */
    val clueStateSource @JvmName("clueStateSourceProperty") get() = getClueStateSource()
    val clueDesireLevel @JvmName("clueDesireLevelProperty") get() = getClueDesireLevel()
    val relation @JvmName("relationProperty") get() = getRelation()
    val studentStatusFiltered @JvmName("studentStatusFilteredProperty") get() = getStudentStatusFiltered()
    val communicateType @JvmName("communicateTypeProperty") get() = getCommunicateType()
    val classStatus @JvmName("classStatusProperty") get() = getClassStatus()
    val classInsStatus @JvmName("classInsStatusProperty") get() = getClassInsStatus()
    val insType @JvmName("insTypeProperty") get() = getInsType()
    val orderType @JvmName("orderTypeProperty") get() = getOrderType()

    /**
     * After the base reset, clears the shared cache so every getter fetches from the network
     * again.
     */
    override fun reset() {
        super.reset()
        REPO.clear()
    }

    companion object {

        /**
         * Shared by all calls. It is filled only from successful fetches and emptied only by
         * reset.
         */
        private val REPO = HashMap<String, List<EnumResp>>()
        /**
         * Created eagerly when the companion initializes.
         */
        val instance = EnumRepo()
        /**
         * Renamed on the JVM because the instance property already generates a getInstance getter.
         */
        @JvmName("obtainInstance")
        fun getInstance() = instance
        /**
         * Codes removed by getStudentStatusFiltered.
         */
        val studentStatusCodeFiltered = arrayOf("N", "I", "A", "M")
    }
}
