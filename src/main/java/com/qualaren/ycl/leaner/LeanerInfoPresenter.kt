/*
 * Builds the learner-information edit form, fills it from an injected record, and sends the user's
 * edits back to the API. When `attach` is called, `fetchData` waits for four option lists: class
 * levels from `LeanerApi`, and clue source, desire level and relation from `EnumRepo`. It stores
 * them in the presenter's menu fields, then builds the form rows on the main thread and hands them
 * to the view. `createFormData` relies on those fields already being filled, so it must run after
 * the zip succeeds. `submitForm` sends the view's tag-keyed map to `updateLeanerInfo`, posts a
 * `ClueEvent` and tells the view it succeeded.
 */
package com.qualaren.ycl.leaner

import android.app.Activity
import android.text.InputType

import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.repository.EnumRepo
import com.teltalor.base.view.form.FormData
import com.teltalor.base.view.form.FormMenu
import com.teltalor.base.view.form.OptionFormData
import com.teltalor.base.view.form.RadioFormData
import com.teltalor.base.view.form.SplitFormData
import com.teltalor.base.view.form.TextFormData
import com.teltalor.base.view.form.TimeFormData
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.leaner.event.ClueEvent
import com.qualaren.ycl.leaner.http.LeanerApi
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class LeanerInfoPresenter @Inject constructor(
        private val mView: LeanerInfoContract.View,
        private val mActivity: Activity,
        private val mLifecycle: LifecycleProvider<ActivityEvent>,
        private val mLeanerApi: LeanerApi,
        private val mLeanerInfo: LeanerDetailResp.LeanerInfo,
        private val mLeanerId: String
) : LeanerInfoContract.Presenter {
    /**
     * The form is not shown here. `displayForm` runs only after all four option lists arrive in
     * `fetchData`.
     */
    override fun attach() {
        fetchData()
    }

    /**
     * These four menu caches are filled once by the `fetchData` zip. `createFormData` reads them
     * to preselect each option row's current value. The `init*Option` methods return them
     * directly, without a new request, once they are non-empty.
     */
    private val mClazzLevelMenu = mutableListOf<FormMenu>()
    private val mSourceMenu = mutableListOf<FormMenu>()
    private val mDesireLevelMenu = mutableListOf<FormMenu>()
    private val mRelationMenu = mutableListOf<FormMenu>()

    /**
     * Rows are added in display order. Each row's `tag` is the key its value is stored under, and
     * `secondaryTag` is the key for the selected option's title. Name and phone are filled from
     * the record but disabled, so the user cannot edit them.
     */
    private fun createFormData(): List<FormData> {
        val formData = mutableListOf<FormData>()
        formData.add(SplitFormData(ResUtils.getString(R.string.leaner_standard_info)))
        val nameFormData = TextFormData(ResUtils.getString(R.string.leaner_form_name), ResUtils.getString(R.string.leaner_form_input_hint),
                true, "name")
        // A null name is shown as an empty field.
        nameFormData.result = mLeanerInfo.name ?: ""
        nameFormData.isEnabled = false
        formData.add(nameFormData)

        val leanerFormPhone = TextFormData(ResUtils.getString(R.string.leaner_form_phone), ResUtils.getString(R.string.leaner_form_input_hint),
                true, "phone", inputType = InputType.TYPE_CLASS_PHONE)
        leanerFormPhone.result = mLeanerInfo.phone
        leanerFormPhone.isEnabled = false
        formData.add(leanerFormPhone)

        val leanerSex = RadioFormData(ResUtils.getString(R.string.leaner_form_sex), arrayListOf(
                FormMenu(ResUtils.getString(R.string.leaner_form_sex_male), "M"),
                FormMenu(ResUtils.getString(R.string.leaner_form_sex_female), "F")
        ), true, "gender")
        // The record's gender is used as the radio result. It selects a choice only when it equals
        // one of the menu tags, "M" or "F".
        leanerSex.result = mLeanerInfo.gender
        formData.add(leanerSex)

        val clueSource = OptionFormData(ResUtils.getString(R.string.leaner_source_title),
                ResUtils.getString(R.string.leaner_form_choose_hint),
                arrayListOf(), tag = "source")
        // This observable is the row's own source of options. Once `fetchData` has filled the
        // source cache, it simply replays that cached list.
        clueSource.observable = initSourceOption()
        clueSource.secondaryTag = "sourceName"
        // Preselects the record's current source from the cache, which `fetchData` has already
        // populated at this point.
        initMenu(clueSource, mSourceMenu, mLeanerInfo.source)

        formData.add(clueSource)

        val clueDesireLevel = OptionFormData("意向度", ResUtils.getString(R.string.leaner_form_choose_hint),
                arrayListOf(), tag = "desireLevel")
        clueDesireLevel.observable = initDesireLevelOption()
        clueDesireLevel.secondaryTag = "desireLevelName"
        initMenu(clueDesireLevel, mDesireLevelMenu, mLeanerInfo.desireLevel)
        formData.add(clueDesireLevel)

        formData.add(SplitFormData(ResUtils.getString(R.string.leaner_other_info)))

        val parentName = TextFormData(ResUtils.getString(R.string.leaner_form_parent_name),
                ResUtils.getString(R.string.leaner_form_input_hint),
                tag = "parentName")
        parentName.result = mLeanerInfo.parentName ?: ""
        formData.add(parentName)

        val relation = OptionFormData(ResUtils.getString(R.string.leaner_form_relation),
                ResUtils.getString(R.string.leaner_form_choose_hint),
                arrayListOf(), tag = "relation")
        relation.observable = initRelationOption()
        relation.secondaryTag = "relationName"
        initMenu(relation, mRelationMenu, mLeanerInfo.relation)
        formData.add(relation)

        // Selectable birth dates run from twenty years ago to one year ahead, starting at today.
        val birth = TimeFormData(ResUtils.getString(R.string.leaner_class_birth),
                ResUtils.getString(R.string.leaner_form_input_hint), "yyyy-MM-dd",
                true, true, true, false, false,
                begin = Calendar.getInstance().let { c ->
                    c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 20)
                    c.time
                },
                select = Date(),
                end = Calendar.getInstance().let { c ->
                    c.set(Calendar.YEAR, c.get(Calendar.YEAR) + 1)
                    c.time
                },
                context = mActivity, tag = "birth")
        // The row keeps its empty result when the record has no birth date. Otherwise the stored
        // value is parsed and re-formatted with the same "yyyy-MM-dd" pattern on both sides.
        if (!mLeanerInfo.birth.isNullOrEmpty()) {
            birth.result = TimeUtils.formatDate(mLeanerInfo.birth, birth.format, birth.format)
        }
        formData.add(birth)

        val school = TextFormData(ResUtils.getString(R.string.leaner_form_school),
                ResUtils.getString(R.string.leaner_form_input_hint), tag = "school")
        school.result = mLeanerInfo.school ?: ""
        formData.add(school)

        val gradeFormData = OptionFormData("就读年级", ResUtils.getString(R.string.leaner_form_choose_hint),
                arrayListOf(), tag = "level")
        gradeFormData.secondaryTag = "levelName"
        gradeFormData.observable = initClazzLevelOption()
        // Level menu tags are built from `id.toString()` in `clazzLevelObservable`, so the
        // record's level is converted to a string to match. For example, level 3 selects the menu
        // entry whose id is 3.
        initMenu(gradeFormData, mClazzLevelMenu, mLeanerInfo.level.toString())
        formData.add(gradeFormData)

        val address = TextFormData(ResUtils.getString(R.string.leaner_form_home_address),
                ResUtils.getString(R.string.leaner_form_input_hint), tag = "homeAddress")
        address.result = mLeanerInfo.homeAddress
        formData.add(address)

        val email = TextFormData(ResUtils.getString(R.string.leaner_form_email),
                ResUtils.getString(R.string.leaner_form_input_hint), tag = "email",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        email.result = mLeanerInfo.email
        formData.add(email)

        val remark = TextFormData(ResUtils.getString(R.string.leaner_form_remark),
                ResUtils.getString(R.string.leaner_form_input_hint), tag = "remark")
        remark.result = mLeanerInfo.remark
        formData.add(remark)

        return formData
    }

    /**
     * Selects the menu entry whose tag equals `initTag` and falls back to the first entry when
     * none matches. For example, with tags ["1","2"] and initTag "5", entry "1" is selected. An
     * empty menu leaves the row unselected and its secondary result untouched.
     */
    private fun initMenu(formData: OptionFormData, menus: MutableList<FormMenu>, initTag: String) {
        if (menus.isNotEmpty()) {
            val pair = menus.find { it.tag == initTag } ?: menus.first()
            formData.select = pair
            formData.secondaryResult = pair.title
        }
    }

    /**
     * `zip` emits only after each of the four sources has produced its list. An error from any of
     * them ends the stream before the zipper runs, so no menu cache is filled and no form is
     * shown.
     */
    private fun fetchData() {
        Observable.zip(clazzLevelObservable(), clueSourceObservable(),
                desireLevelObservable(), relationObservable(),
                Function4<List<FormMenu>, List<FormMenu>, List<FormMenu>, List<FormMenu>, Int> { t1, t2, t3, t4 ->
                    mClazzLevelMenu.addAll(t1)
                    mSourceMenu.addAll(t2)
                    mDesireLevelMenu.addAll(t3)
                    mRelationMenu.addAll(t4)
                    // The returned 1 only signals completion; `onApiNext` ignores the value.
                    return@Function4 1
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Int>(mView) {
                    override fun onApiNext(t: Int) {
                        // The form is built only here, after every menu cache is populated, so
                        // `initMenu` can preselect values.
                        mView.displayForm(createFormData())
                    }
                })
    }

    /**
     * Flattens the class-level items, maps each to a `FormMenu` with its name as the title and its
     * id as the string tag, and collects them back into one list with `toList`.
     */
    private fun clazzLevelObservable(): Observable<List<FormMenu>> {
        return mLeanerApi.fetchClazzLevel()
                .map(ZflApiFunction())
                .flatMap { Observable.fromIterable(it) }
                .map { FormMenu(it.name, it.id.toString()) }.toList().toObservable()
    }

    /**
     * Reuses the cached level list when `fetchData` has filled it and refetches otherwise. The
     * same threading and lifecycle binding as `fetchData` apply.
     */
    private fun initClazzLevelOption(): Observable<List<FormMenu>> {
        return (if (mClazzLevelMenu.isEmpty()) clazzLevelObservable() else Observable.just(mClazzLevelMenu))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    /**
     * Clue-source entries become menu items, with `name` as the title and `code` as the tag that
     * `initMenu` matches against the record's source.
     */
    private fun clueSourceObservable(): Observable<List<FormMenu>> {
        return EnumRepo.instance.clueSource
                .flatMap { Observable.fromIterable(it) }
                .map { FormMenu(it.name, it.code) }.toList().toObservable()
    }

    /**
     * Returns the cached source list if it is present, or fetches it again on the IO thread.
     */
    private fun initSourceOption(): Observable<List<FormMenu>> {
        return (if (mSourceMenu.isEmpty()) clueSourceObservable() else Observable.just(mSourceMenu))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    /**
     * Desire-level entries map the same way, with `code` as the tag compared against the record's
     * `desireLevel`.
     */
    private fun desireLevelObservable(): Observable<List<FormMenu>> {
        return EnumRepo.instance.clueDesireLevel
                .flatMap { Observable.fromIterable(it) }
                .map { FormMenu(it.name, it.code) }.toList().toObservable()
    }

    /**
     * Returns the cached desire-level list if it is present, or fetches it again.
     */
    private fun initDesireLevelOption(): Observable<List<FormMenu>> {
        return (if (mDesireLevelMenu.isEmpty()) desireLevelObservable() else Observable.just(mDesireLevelMenu))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    /**
     * Relation entries map to menus with `code` as the tag compared against the record's
     * `relation`.
     */
    private fun relationObservable(): Observable<List<FormMenu>> {
        return EnumRepo.instance.relation
                .flatMap { Observable.fromIterable(it) }
                .map { FormMenu(it.name, it.code) }.toList().toObservable()
    }

    /**
     * Returns the cached relation list if it is present, or fetches it again.
     */
    private fun initRelationOption(): Observable<List<FormMenu>> {
        return (if (mRelationMenu.isEmpty()) relationObservable() else Observable.just(mRelationMenu))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    /**
     * Nothing is released here. Every subscription in this presenter is bound to the activity's
     * DESTROY event instead.
     */
    override fun detach() {
    }

    /**
     * `Observable.just(1).flatMap` defers the update call until subscription, so the request runs
     * on the IO scheduler. It also means a non-numeric `mLeanerId` throws inside `flatMap` and
     * reaches the subscriber as a stream error rather than crashing the caller.
     */
    override fun submitForm(map: Map<String, Any>) {
        Observable.just(1).flatMap { mLeanerApi.updateLeanerInfo(map, mLeanerId.toLong(), mLeanerInfo.custId) }
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        // The event is posted before `submitSuccess`, so EventBus subscribers
                        // receive the updated learner's id before the view reacts to success.
                        EventBus.getDefault().post(ClueEvent.OnClueUpdateEvent(mLeanerId.toLong()))
                        mView.submitSuccess()
                    }
                })
    }

}
