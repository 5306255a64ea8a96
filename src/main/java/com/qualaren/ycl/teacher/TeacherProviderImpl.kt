package com.qualaren.ycl.teacher

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context

import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.Engine
import com.teltalor.reventon.util.StringUtils
import com.qualaren.ycl.teacher.http.TeacherApi
import com.qualaren.ycl.teacher_api.TeacherProvider
import com.qualaren.ycl.teacher_api.bean.EntryWrap
import com.qualaren.ycl.teacher_api.bean.TabWrap

import io.reactivex.Observable

@Route(path = "/teacher/teacherProvider")
class TeacherProviderImpl : TeacherProvider {
    private val api: TeacherApi
    /**
     * Cache of the last tab list built from the network. updateTabCache replaces its contents, and
     * fetchStructure serves it when a refresh is not forced.
     */
    private val tabWraps = mutableListOf<TabWrap>()

    init {
        // The cast assumes the engine's application context implements IApplicationComponent; if
        // it doesn't, construction throws before init runs.
        val applicationComponent = Engine.getInstance().context.applicationContext as IApplicationComponent
        api = TeacherApi(applicationComponent.applicationComponent.retrofit)
    }

    override fun init(context: Context) {

    }

    /**
     * The flag is evaluated when fetchStructure is called, not on subscribe. For example,
     * force=false with three cached tabs emits those three tabs without a request, and an empty
     * cache always goes to the network.
     */
    override fun fetchStructure(force: Boolean): Observable<List<TabWrap>> = Observable.just(force || tabWraps.isEmpty())
            .flatMap {
                if (it) fetchStructureFromNet() else Observable.just(tabWraps)
            }!!

    private fun fetchStructureFromNet(): Observable<List<TabWrap>> {
        return api.fetchStructure()
                .map(ZflApiFunction())
                .flatMap {
                    // The result of ZflApiFunction is iterated as the raw tab list, so each tab is
                    // processed on its own.
                    Observable.fromIterable(it)
                }
                .filter {
                    // A tab with a null or empty url is dropped together with all of its children.
                    !it.url.isNullOrEmpty()
                }
                .flatMap { tab ->
                    if (tab.children == null) {
                        // Null children become an empty list, so the tab still yields a TabWrap
                        // with no entries instead of fromIterable failing on null.
                        tab.children = emptyList()
                    }
                    Observable.fromIterable(tab.children)
                            .filter {
                                // Children without a url are skipped; the remaining children are
                                // collected into the tab's entry list.
                                !it.url.isNullOrEmpty()
                            }
                            .map {
                                EntryWrap(
                                        StringUtils.safeString(it.url),
                                        StringUtils.safeString(it.title),
                                        StringUtils.safeString(it.logo),
                                        StringUtils.safeString(it.miniLogo)
                                )
                            }
                            .toList()
                            .toObservable()
                            .map {
                                // Runs once per surviving tab and combines that tab's fields with
                                // its collected entries.
                                TabWrap(
                                        StringUtils.safeString(tab.url),
                                        StringUtils.safeString(tab.title),
                                        StringUtils.safeString(tab.logo),
                                        it
                                )
                            }
                }
                .toList()
                .toObservable()
                .map { updateTabCache(it) }

    }

    /**
     * Synchronized so that two network results cannot interleave clear and addAll. It returns its
     * argument so the stream emits the freshly built list.
     */
    private @Synchronized fun updateTabCache(tabWraps: List<TabWrap>) : List<TabWrap> {
        this.tabWraps.clear()
        this.tabWraps.addAll(tabWraps)
        return tabWraps
    }

    // Entries are taken from the first tab routed to the home controller
    override fun fetchEntries(): Observable<List<EntryWrap>> = fetchStructure(false)
            .flatMap { Observable.fromIterable(it) }
            .filter { it.url == "iart://home/controller" }
            .toList()
            .toObservable()
            .flatMap { if (it.isEmpty()) Observable.just(emptyList<EntryWrap>()) else Observable.just(it[0].entries) }
}
