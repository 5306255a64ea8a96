/*
 * Builds and submits the create-or-edit form for a clue. The mode is set once by whether mClueResp
 * is null: non-null means edit, and its fields prefill the form. attach shows the title and then
 * an ordered list of FormData. Option fields get their choices from observables that load from
 * LeanerApi or EnumRepo off the main thread and stop when the activity is destroyed. submitForm
 * sends the collected map to updateClue or createClue, then posts a ClueEvent and reports success
 * to the view.
 */
package com.qualaren.ycl.leaner

import android.app.Activity
import android.text.InputType

import com.alibaba.android.arouter.launcher.ARouter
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
import com.qualaren.ycl.user_api.UserProvider
import com.qualaren.ycl.user_api.UserProxy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * All collaborators are injected. mClueResp is the clue being edited, or null when a new clue is
 * created, and every edit-mode branch below depends on that.
 */
class CreateCluePresenter @Inject constructor(private val mView: CreateClueContract.View,
                                              private val mActivity: Activity,
                                              private val mLifecycle: LifecycleProvider<ActivityEvent>,
                                              private val mClueResp: LeanerDetailResp.ClueBean?,
                                              private val mLeanerApi: LeanerApi) : CreateClueContract.Presenter {


    /**
     * The title is shown before the form. A fresh list is built on each call, so calling attach
     * again rebuilds every field and its prefilled values.
     */
    override fun attach() {
        mView.displayTitle(isUpdate())
        mView.displayForm(createFormData())
    }

    /**
     * Nothing is released here, because each request below is bound to the activity's DESTROY
     * event through mLifecycle.
     */
    override fun detach() {
    }

    /**
     * Fields are appended in a fixed order with SplitFormData section headers between them, and
     * the view gets the list in that order. Each field carries a key string, and in edit mode most
     * fields copy the matching property of mClueResp into result.
     */
    private fun createFormData(): MutableList<FormData> {
        val dataList: MutableList<FormData> = mutableListOf()
        val standardInfo = ResUtils.getString(R.string.leaner_standard_info)
        dataList.add(SplitFormData(standardInfo))
        val nameTitle = ResUtils.getString(R.string.leaner_form_name)
        val nameHint = ResUtils.getString(R.string.leaner_form_input_hint)
        val nameFormData = TextFormData(nameTitle, nameHint, true, "name")
        if (isUpdate()) {
            // isUpdate() has just shown that mClueResp is non-null. Because it is a val, the !!
            // here and in the later edit branches cannot throw.
            nameFormData.result = mClueResp!!.name
        }
        dataList.add(nameFormData)
        val sexTitle = ResUtils.getString(R.string.leaner_form_sex)
        val items: MutableList<FormMenu> = mutableListOf()
        val manOption = ResUtils.getString(R.string.leaner_form_sex_male)
        items.add(FormMenu(manOption, "M"))
        val fmOption = ResUtils.getString(R.string.leaner_form_sex_female)
        items.add(FormMenu(fmOption, "F"))
        val sexFormData = RadioFormData(sexTitle, items, true, "gender")
        if (isUpdate()) {
            sexFormData.result = mClueResp!!.gender
        }
        dataList.add(sexFormData)
        val phoneTitle = ResUtils.getString(R.string.leaner_form_phone)
        val phoneHint = ResUtils.getString(R.string.leaner_form_input_hint)
        val phoneFormData = TextFormData(phoneTitle, phoneHint, true, "phone", InputType.TYPE_CLASS_PHONE)
        if (isUpdate()) {
            phoneFormData.result = mClueResp!!.phone
        }
        dataList.add(phoneFormData)
        val gradeTitle = ResUtils.getString(R.string.leaner_form_grade)
        val gradeHint = ResUtils.getString(R.string.leaner_form_choose_hint)
        val gradeFormData = OptionFormData(gradeTitle, gradeHint,
                mutableListOf(), null, true, "level")
        // The level field keeps the selected id under key "level" and its display name under
        // secondaryTag "levelName", which is why edit mode sets both select and secondaryResult.
        gradeFormData.secondaryTag = "levelName"
        // The options list starts empty, and the choices come from this observable.
        gradeFormData.observable = initClazzLevelOption()
        // Prefill only when the clue has a non-blank level name and a non-zero level, so level 0
        // counts as unset. After mClueResp!! in the && chain, Kotlin smart-casts the private val,
        // so the later accesses need no !!.
        if (isUpdate() && !mClueResp!!.levelName.isNullOrBlank() && mClueResp.level != 0L) {
            gradeFormData.select = FormMenu(mClueResp.levelName, mClueResp.level)
            gradeFormData.secondaryResult = mClueResp.levelName
        }
        dataList.add(gradeFormData)
        val isVisitTitle = ResUtils.getString(R.string.leaner_form_is_visit)
        val isVisitItems: MutableList<FormMenu> = mutableListOf()
        val yesLabel = ResUtils.getString(R.string.reventon_yes)
        isVisitItems.add(FormMenu(yesLabel, "Y"))
        val noLabel = ResUtils.getString(R.string.reventon_no)
        isVisitItems.add(FormMenu(noLabel, "N"))
        val isVisitFormData = RadioFormData(isVisitTitle, isVisitItems, key = "visited")
        if (isUpdate()) {
            isVisitFormData.result = mClueResp!!.visited
        }
        dataList.add(isVisitFormData)
        val visitTimeTitle = ResUtils.getString(R.string.leaner_form_visit_time)
        val visitTimeHint = ResUtils.getString(R.string.leaner_form_input_hint)
        // Calendar is lenient by default, so on Feb 29 moving to a non-leap year rolls the date to
        // Mar 1.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1)
        val minDate: Date = calendar.time
        val nowDate = Date()
        val maxDate = Date()
        // Visit time can be picked from one year ago up to now, and it starts at now. For example,
        // with now in year Y, min is the same moment in year Y-1 and max is now.
        val visitTimeFormData = TimeFormData(visitTimeTitle, visitTimeHint, "yyyy-MM-dd HH:mm", true,
                isLimitOneDay = true,
                isLimitNow = true,
                isFuture = true,
                isPast = true,
                min = minDate,
                max = maxDate,
                select = nowDate,
                activity = mActivity,
                key = "visitedAt"
        )
        if (isUpdate() && !mClueResp!!.visitedAt.isNullOrEmpty()) {
            // The stored value uses "yyyy-MM-dd HH:mm:ss" and is reformatted to the field's own
            // pattern, which drops the seconds. For example, a time of 10:30:45 becomes 10:30.
            visitTimeFormData.result = TimeUtils.formatDate(mClueResp.visitedAt, "yyyy-MM-dd HH:mm:ss", visitTimeFormData.format)
        }
        dataList.add(visitTimeFormData)
        val clueSourceTitle = ResUtils.getString(R.string.leaner_source_title)
        val clueSourceHint = ResUtils.getString(R.string.leaner_form_choose_hint)
        val clueSourceFormData = OptionFormData(clueSourceTitle, clueSourceHint, mutableListOf(),
                null, key = "source")
        clueSourceFormData.observable = initSourceOption()
        clueSourceFormData.secondaryTag = "sourceName"
        // Both the source name and the source code must be non-blank, so a clue with only one of
        // them starts with no selection.
        if (isUpdate() && !mClueResp!!.sourceName.isNullOrBlank() && !mClueResp.source.isNullOrBlank()) {
            clueSourceFormData.select = FormMenu(mClueResp.sourceName, mClueResp.source)
            clueSourceFormData.secondaryResult = mClueResp.sourceName
        }
        dataList.add(clueSourceFormData)
        val desireLevelTitle = ResUtils.getString(R.string.leaner_form_desire_level)
        val desireLevelHint = ResUtils.getString(R.string.leaner_form_choose_hint)
        val desireLevelFormData = OptionFormData(desireLevelTitle, desireLevelHint,
                mutableListOf(), null, key = "desireLevel")
        desireLevelFormData.observable = initDesireLevelOption()
        desireLevelFormData.secondaryTag = "desireLevelName"
        if (isUpdate() && !mClueResp!!.desireLevelName.isNullOrBlank() && !mClueResp.desireLevel.isNullOrBlank()) {
            desireLevelFormData.select = FormMenu(mClueResp.desireLevelName, mClueResp.desireLevel)
            desireLevelFormData.secondaryResult = mClueResp.desireLevelName
        }
        dataList.add(desireLevelFormData)
        val advisorFormDataOptions: MutableList<FormMenu> = mutableListOf()
        // The advisor choice has only two entries: the logged-in user's name with value "Y", and
        // the open-sea label with value "N". That matches the boolean-like key
        // "advisorIsLoginCust".
        val currentAdvisor = ARouter.getInstance().navigation(UserProvider::class.java).user.name
        advisorFormDataOptions.add(FormMenu(currentAdvisor, "Y"))
        val openClue = ResUtils.getString(R.string.leaner_open_sea)
        advisorFormDataOptions.add(FormMenu(openClue, "N"))
        val advisorTitle = ResUtils.getString(R.string.leaner_form_advisor)
        val advisorHint = ResUtils.getString(R.string.leaner_form_choose_hint)
        val advisorFormData = OptionFormData(advisorTitle, advisorHint, advisorFormDataOptions,
                advisorFormDataOptions[0], key = "advisorIsLoginCust")
        // Edit mode replaces that default. The string template turns advisorId into text so it can
        // be compared with the user's id string; for example, advisorId 42 matches id "42".
        if (isUpdate()) {
            // Current user when they are the clue's advisor, otherwise the open sea
            if (UserProxy.getUser().id == "${mClueResp!!.advisorId}") {
                advisorFormData.select = advisorFormData.options[0]
            } else {
                advisorFormData.select = advisorFormData.options[1]
            }
        }
        dataList.add(advisorFormData)
        val nextTraceTitle = ResUtils.getString(R.string.leaner_form_next_trace_time)
        val nextTraceHint = ResUtils.getString(R.string.leaner_form_input_hint)
        // Next trace time runs the opposite way from visit time: from now to one year ahead,
        // starting at now.
        val nextTraceMinDate = Date()
        val nextTraceNowDate = Date()

        val calendarMax = Calendar.getInstance()
        calendarMax.set(Calendar.YEAR, calendarMax.get(Calendar.YEAR) + 1)
        val nextTraceMaxDate: Date = calendarMax.time

        val nextTraceFormData = TimeFormData(nextTraceTitle, nextTraceHint, "yyyy-MM-dd HH:mm", true,
                isLimitOneDay = true,
                isLimitNow = true,
                isFuture = true,
                isPast = true,
                min = nextTraceMinDate,
                max = nextTraceMaxDate,
                select = nextTraceNowDate,
                activity = mActivity,
                key = "nextTraceAt")
        if (isUpdate() && !mClueResp!!.nextTraceAt.isNullOrEmpty()) {
            // Same conversion as for visit time: seconds are dropped to fit "yyyy-MM-dd HH:mm".
            nextTraceFormData.result = TimeUtils.formatDate(mClueResp.nextTraceAt, "yyyy-MM-dd HH:mm:ss", nextTraceFormData.format)
        }
        dataList.add(nextTraceFormData)
        val otherInfo = ResUtils.getString(R.string.leaner_other_info)
        dataList.add(SplitFormData(otherInfo))
        val emailTitle = ResUtils.getString(R.string.leaner_form_email)
        val emailHint = ResUtils.getString(R.string.leaner_form_input_hint)
        val emailFormData = TextFormData(emailTitle, emailHint, key = "email", inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        if (isUpdate()) {
            emailFormData.result = mClueResp!!.email
        }
        dataList.add(emailFormData)
        val patrialTitle = ResUtils.getString(R.string.leaner_form_parent_name)
        val patrialHint = ResUtils.getString(R.string.leaner_form_input_hint)
        val partialFormData = TextFormData(patrialTitle, patrialHint, key = "parentName")
        if (isUpdate()) {
            partialFormData.result = mClueResp!!.parentName
        }
        dataList.add(partialFormData)
        val partialRelationTitle = ResUtils.getString(R.string.leaner_form_relation)
        val partialRelationHint = ResUtils.getString(R.string.leaner_form_choose_hint)
        val partialRelationFormData = OptionFormData(partialRelationTitle, partialRelationHint, mutableListOf(),
                null, key = "relation")
        partialRelationFormData.observable = initRelationOption()
        partialRelationFormData.secondaryTag = "relationName"
        // The response holds only the relation value, so it serves as the menu label, the value
        // and the secondary name all at once.
        if (isUpdate() && !mClueResp!!.relation.isNullOrBlank()) {
            partialRelationFormData.select = FormMenu(mClueResp.relation, mClueResp.relation)
            partialRelationFormData.secondaryResult = mClueResp.relation
        }
        dataList.add(partialRelationFormData)
        val birthdayTitle = ResUtils.getString(R.string.leaner_class_birth)
        val birthdayHint = ResUtils.getString(R.string.leaner_form_input_hint)
        // Birthday uses a date-only pattern and allows dates from twenty years ago to one year
        // ahead. Unlike the two time fields, isFuture and isPast are false here.
        val birthdayFormData = TimeFormData(birthdayTitle, birthdayHint, "yyyy-MM-dd",
                true, isLimitOneDay = true, isLimitNow = true, isFuture = false, isPast = false,
                min = Calendar.getInstance().apply { set(Calendar.YEAR, get(Calendar.YEAR) - 20) }.time,
                max = Calendar.getInstance().apply { set(Calendar.YEAR, get(Calendar.YEAR) + 1) }.time,
                select = Date(), activity = mActivity, key = "birth")

        if (isUpdate() && !mClueResp!!.birth.isNullOrEmpty()) {
            // The input and output patterns are both the field's "yyyy-MM-dd", so the stored birth
            // is parsed with that same pattern.
            birthdayFormData.result = TimeUtils.formatDate(mClueResp.birth, birthdayFormData.format, birthdayFormData.format)
        }

        dataList.add(birthdayFormData)
        val partialSchoolTitle = ResUtils.getString(R.string.leaner_form_school)
        val partialSchoolHint = ResUtils.getString(R.string.leaner_form_input_hint)
        val partialSchoolFormData = TextFormData(partialSchoolTitle, partialSchoolHint, key = "school")
        if (isUpdate()) {
            partialSchoolFormData.result = mClueResp!!.school
        }
        dataList.add(partialSchoolFormData)
        val partialHomeAddressTitle = ResUtils.getString(R.string.leaner_form_home_address)
        val partialHomeAddressHint = ResUtils.getString(R.string.leaner_form_input_hint)
        val partialHomeAddressFormData = TextFormData(partialHomeAddressTitle, partialHomeAddressHint, key = "homeAddress")
        if (isUpdate()) {
            partialHomeAddressFormData.result = mClueResp!!.homeAddress
        }
        dataList.add(partialHomeAddressFormData)
        val remarkTitle = ResUtils.getString(R.string.leaner_form_remark)
        val remarkHint = ResUtils.getString(R.string.leaner_form_input_hint)
        val remarkFormData = TextFormData(remarkTitle, remarkHint, key = "remark")
        if (isUpdate()) {
            remarkFormData.result = mClueResp!!.remark
        }
        dataList.add(remarkFormData)
        return dataList
    }

    /**
     * The API response is unwrapped by ZflApiFunction, and each item becomes FormMenu(name, id).
     * The items are gathered into one list, which is emitted on the main thread. Nothing runs
     * until the form subscribes, and toList emits only after the source completes.
     */
    private fun initClazzLevelOption(): Observable<List<FormMenu>> {
        return mLeanerApi.fetchClazzLevel().map(ZflApiFunction())
                .flatMap { Observable.fromIterable(it) }
                .map { FormMenu(it.name, it.id) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    /**
     * Built like the level options, but from EnumRepo's clue sources, using code rather than id as
     * the menu value. If the source never completes, no list is emitted.
     */
    private fun initSourceOption(): Observable<List<FormMenu>> {
        return EnumRepo.instance
                .clueSource
                .flatMap { Observable.fromIterable(it) }
                .map { FormMenu(it.name, it.code) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    /**
     * Same pipeline as the source options, fed by the desire-level enum.
     */
    private fun initDesireLevelOption(): Observable<List<FormMenu>> {
        return EnumRepo.instance
                .clueDesireLevel
                .flatMap { Observable.fromIterable(it) }
                .map { FormMenu(it.name, it.code) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    /**
     * Same pipeline, fed by the relation enum used by the parent-relation field.
     */
    private fun initRelationOption(): Observable<List<FormMenu>> {
        return EnumRepo.instance
                .relation
                .flatMap { Observable.fromIterable(it) }
                .map { FormMenu(it.name, it.code) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    /**
     * Wrapping isUpdate() in Observable.just lets the create and update requests share one chain
     * for unwrapping, threading and lifecycle binding. In edit mode the clue's id is converted
     * with toLong() to pick the record to update.
     */
    override fun submitForm(map: Map<String, Any>) {
        Observable.just(isUpdate())
                .flatMap {
                    if (it) {
                        mLeanerApi.updateClue(map, mClueResp!!.id.toLong())
                    } else {
                        mLeanerApi.createClue(map)
                    }
                }.map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        // Falls back to id 0 when there is no clue, so listeners always get an
                        // event.
                        EventBus.getDefault().post(ClueEvent.OnClueUpdateEvent(mClueResp?.id?.toLong() ?: 0L))
                        // The view is told which mode succeeded, so it can tell a create apart
                        // from an update.
                        mView.submitSuccess(isUpdate())
                    }
                })
    }


    /**
     * The mode is derived only from whether mClueResp is null. Because that is a constructor val,
     * the answer stays the same for the presenter's lifetime.
     */
    private fun isUpdate(): Boolean {
        return mClueResp != null
    }

}
