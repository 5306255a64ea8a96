/*
 * Loads the user's class list by zipping the class fetch with the class-status enum list. Each
 * class is paired with its status, and the result goes to the view on the main thread. attach()
 * runs one load and refresh() can run it again. Each subscription ends at activity DESTROY.
 */
package com.qualaren.ycl.clazz

import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.repository.EnumRepo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.bean.MyClazzBean
import com.qualaren.ycl.clazz_api.http.ClazzExApi
import com.qualaren.ycl.clazz_api.http.resp.MyClazzResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MyClazzPresenter @Inject constructor(
        private val mView: MyClazzContract.View,
        private val mLifecycleProvider: LifecycleProvider<ActivityEvent>,
        private val mClazzExApi: ClazzExApi
) : MyClazzContract.Presenter {

    override fun attach() {
        refresh()
    }

    override fun refresh() {
        // zip emits only once both sources have emitted, so an error from either one ends the load
        // without any list reaching the view.
        Observable.zip(mClazzExApi.fetchMyClazz().map(ZflApiFunction()),
                EnumRepo.getInstance().classStatus,
                BiFunction<List<MyClazzResp>, List<EnumResp>, List<MyClazzBean>> { clazzes, enums ->
                    val beans = mutableListOf<MyClazzBean>()
                    for (clazz in clazzes) {
                        val clazzBean = MyClazzBean(clazz)
                        // The status is looked up in the enum list by the class's classStatus
                        // code, and that lookup is done once per class.
                        clazzBean.status = EnumRepo.getInstance().findEnum(enums, clazz.classStatus)
                        beans.add(clazzBean)
                    }
                    return@BiFunction beans
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<MyClazzBean>>(mView) {
                    override fun onApiNext(t: List<MyClazzBean>) {
                        // toMutableList hands the view a new mutable list rather than the list
                        // built in the zip function.
                        mView.displayClazz(t.toMutableList())
                    }
                })
    }

    override fun detach() {
    }

}
