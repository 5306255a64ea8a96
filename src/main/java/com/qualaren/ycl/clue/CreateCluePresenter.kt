/*
 * Builds the create-or-edit form for a clue, hands it to the view, and later sends the filled-in
 * values to the server. attach() asks the view to show a title and the list made by
 * createFormData(). In edit mode each form item is pre-filled from mClueResp. Choice items get an
 * Observable of FormMenu entries, loaded from EnumRepo or ClueApi, on the io scheduler, delivered
 * on the main thread and bound to the activity's DESTROY event. submitForm() uses the same
 * isUpdate() check to pick update or create, then posts an EventBus event and reports success to
 * the view.
 */
package com.qualaren.ycl.clue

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
import com.qualaren.ycl.clue.event.ClueEvent
import com.qualaren.ycl.clue.http.ClueApi
import com.qualaren.ycl.clue.http.resp.ClueResp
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
 * mClueResp decides the mode for the whole presenter: null means create and non-null means edit.
 * Every `mClueResp!!` below sits behind isUpdate(), so it runs only in edit mode and never throws.
 */
class CreateCluePresenter @Inject constructor(private val mView: CreateClueContract.View,
                                              private val mActivity: Activity,
                                              private val mLifecycle: LifecycleProvider<ActivityEvent>,
                                              private val mClueResp: ClueResp?,
                                              private val mClueApi: ClueApi) : CreateClueContract.Presenter {
    /**
     * The title is set before the form. The form list is rebuilt from scratch on every attach().
     */
    override fun attach() {
        mView.displayTitle(isUpdate())
        mView.displayForm(createFormData())
    }

    /**
     * Left empty because each Rx chain below is bound to ActivityEvent.DESTROY through mLifecycle,
     * which disposes it.
     */
    override fun detach() {
    }

    /**
     * Items are added in display order: a split header, the basic fields, another split header,
     * then the other fields. Each data item carries its own tag string, and option items also set
     * a secondaryTag for the display name.
     */
    private fun createFormData(): List<FormData> {
        val formList = ArrayList<FormData>()
        //1.基础信息
        val standardTip = ResUtils.getString(R.string.clue_standard_info)
        formList.add(SplitFormData(standardTip))
        //1.1 基础信息-姓名
        val nameTip = ResUtils.getString(R.string.clue_form_name)
        val nameTipInput = ResUtils.getString(R.string.clue_form_input_hint)
        formList.add(TextFormData(nameTip, nameTipInput, true, "name").apply {
            if (isUpdate()) {
                // The stored value is copied as-is, so a null name leaves the field's result null.
                result = mClueResp!!.name
            }
        })

        //1.2 基础信息-手机号
        val phoneTip = ResUtils.getString(R.string.clue_form_phone)
        val phoneTipInput = ResUtils.getString(R.string.clue_form_input_hint)
        formList.add(TextFormData(phoneTip, phoneTipInput, true, tag = "phone",
                inputType = InputType.TYPE_CLASS_PHONE).apply {
            if (isUpdate()) {
                result = mClueResp!!.phone
            }
        })

        //1.3 基础信息-性别
        val sexTip = ResUtils.getString(R.string.clue_form_sex)
        // Each FormMenu pairs a localized label with the code kept for it, "M"/"F" here and
        // "Y"/"N" for the visit question.
        formList.add(RadioFormData(sexTip, arrayListOf(
                FormMenu(ResUtils.getString(R.string.clue_form_sex_male), "M"),
                FormMenu(ResUtils.getString(R.string.clue_form_sex_female), "F")),
                true
                , "gender").apply {
            if (isUpdate()) {
                result = mClueResp!!.gender
            }
        })

        //1.4 基础信息-是否到访
        val isVisitTip = ResUtils.getString(R.string.clue_form_is_visit)
        formList.add(RadioFormData(isVisitTip, arrayListOf(
                FormMenu(ResUtils.getString(R.string.reventon_yes), "Y"),
                FormMenu(ResUtils.getString(R.string.reventon_no), "N")),
                tag = "visited").apply {
            if (isUpdate()) {
                result = mClueResp!!.visited
            }
        })
        //1.5 基础信息-到访时间
        val visitTimeTip = ResUtils.getString(R.string.clue_form_visit_time)
        val visitTimeTipInput = ResUtils.getString(R.string.clue_form_input_hint)
        formList.add(TimeFormData(visitTimeTip, visitTimeTipInput,
                format = "yyyy-MM-dd HH:mm",
                day = true,
                hour = true,
                minute = true,
                second = true,
                begin = Calendar.getInstance().let {
                    // Each bound takes a fresh Calendar. If now falls in year Y, begin is the same
                    // moment in Y-1, end is now, and the picker starts at now.
                    it.set(Calendar.YEAR, it.get(Calendar.YEAR) - 1)
                    it.time
                },
                end = Date(),
                select = Date(),
                context = mActivity,
                tag = "visitedAt"
        ).apply {
            if (isUpdate()) {
                // The stored timestamp is parsed with seconds ("yyyy-MM-dd HH:mm:ss") and
                // re-formatted with the item's "yyyy-MM-dd HH:mm", which drops the seconds. A null
                // or empty visitedAt leaves result unset.
                mClueResp!!.visitedAt?.let {
                    if (it.isNotEmpty()) {
                        result = TimeUtils.formatDate(it, "yyyy-MM-dd HH:mm:ss", format)
                    }
                }
            }
        })

        //1.6 基础信息-来源
        val sourceTip = ResUtils.getString(R.string.clue_form_source)
        val sourceTipInput = ResUtils.getString(R.string.clue_form_choose_hint)
        // The options list starts empty, and the choices come from the Observable assigned next.
        // In edit mode, select and the display-name result are set only when both sourceName and
        // source are non-blank. If either is missing, nothing is pre-selected.
        formList.add(OptionFormData(sourceTip, sourceTipInput, mutableListOf(), tag = "source").apply {
            observable = initSourceOption()
            secondaryTag = "sourceName"
            if (isUpdate()) {
                mClueResp!!.sourceName?.let {
                    if (it.isNotBlank()) {
                        // mClueResp is a private val, so after the `!!` above it is smart-cast to
                        // non-null, and no `!!` is needed on mClueResp inside. The inner `it`
                        // shadows the outer one.
                        mClueResp.source?.let {
                            if (it.isNotBlank()) {
                                select = FormMenu(mClueResp.sourceName!!, mClueResp.source!!)
                                secondaryResult = mClueResp.sourceName
                            }
                        }
                    }
                }
            }
        })

        //1.7 意向度
        val desireLevelTip = ResUtils.getString(R.string.clue_form_choose_hint)
        // This label is a hard-coded string, not a resource, unlike the other fields. The pre-fill
        // rule matches the source item: both desireLevelName and desireLevel must be non-blank.
        formList.add(OptionFormData("意向度", desireLevelTip, mutableListOf(), tag = "desireLevel").apply {
            observable = initDesireLevelOption()
            secondaryTag = "desireLevelName"
            if (isUpdate()) {
                mClueResp!!.desireLevelName?.let {
                    if (it.isNotBlank()) {
                        mClueResp.desireLevel?.let {
                            if (it.isNotBlank()) {
                                select = FormMenu(mClueResp.desireLevelName!!, mClueResp.desireLevel!!)
                                secondaryResult = mClueResp.desireLevelName
                            }
                        }
                    }
                }
            }
        })

        //是否公海
        val provider = ARouter.getInstance().navigation(UserProvider::class.java)
        val advisorOptions = mutableListOf(FormMenu(provider.user.name, "Y"),
                FormMenu(ResUtils.getString(R.string.clue_open_sea), "N"))
        val advisorTip = ResUtils.getString(R.string.clue_form_advisor)
        val advisorTipInput = ResUtils.getString(R.string.clue_form_choose_hint)
        formList.add(OptionFormData(advisorTip, advisorTipInput, advisorOptions, advisorOptions[0],
                tag = "advisorIsLoginCust").apply {
            if (isUpdate()) {
                // The edit-mode check reads UserProxy.user, not the provider used for the label
                // above. Any advisorId that differs from the current user's id, including null,
                // selects the "N" option.
                select = if (UserProxy.user.id == mClueResp!!.advisorId) {
                    options[0]
                } else {
                    options[1]
                }
            }
        })
        //1.8 基础信息-下次跟进时间
        val nextTraceTimeTip = ResUtils.getString(R.string.clue_form_next_trace_time)
        val nextTraceTimeTipInput = ResUtils.getString(R.string.clue_form_input_hint)
        formList.add(TimeFormData(nextTraceTimeTip, nextTraceTimeTipInput,
                format = "yyyy-MM-dd HH:mm",
                day = true,
                hour = true,
                minute = true,
                second = true,
                begin = Date(),
                end = Calendar.getInstance().let {
                    // This range is the mirror of the visit time. It runs from now to the same
                    // moment one year ahead, and the picker starts at now.
                    it.set(Calendar.YEAR, it.get(Calendar.YEAR) + 1)
                    it.time
                },
                select = Date(),
                context = mActivity,
                tag = "nextTraceAt"
        ).apply {
            if (isUpdate()) {
                mClueResp!!.nextTraceAt?.let {
                    if (it.isNotEmpty()) {
                        result = TimeUtils.formatDate(it, "yyyy-MM-dd HH:mm:ss", format)
                    }
                }
            }
        })

        //2.其他信息
        val otherTip = ResUtils.getString(R.string.clue_other_info)
        formList.add(SplitFormData(otherTip))

        //2.1 其他信息-家长姓名
        val parentTip = ResUtils.getString(R.string.clue_form_parent_name)
        val parentTipInput = ResUtils.getString(R.string.clue_form_input_hint)
        // Unlike name and phone, the other-info text items pass no third positional argument, so
        // the constructor's default applies.
        formList.add(TextFormData(parentTip, parentTipInput, tag = "parentName").apply {
            if (isUpdate()) {
                result = mClueResp!!.parentName
            }
        })

        //2.2 其他信息-与学生关系
        val relationTip = ResUtils.getString(R.string.clue_form_relation)
        val relationTipInput = ResUtils.getString(R.string.clue_form_choose_hint)
        formList.add(OptionFormData(relationTip, relationTipInput, mutableListOf(), tag = "relation").apply {
            observable = initRelationOption()
            secondaryTag = "relationName"
            if (isUpdate()) {
                mClueResp!!.relationName?.let {
                    if (it.isNotBlank()) {
                        mClueResp.relation?.let {
                            if (it.isNotBlank()) {
                                select = FormMenu(mClueResp.relationName!!, mClueResp.relation!!)
                                secondaryResult = mClueResp.relationName
                            }
                        }
                    }
                }
            }
        })

        //2.3 其他信息-出生年月
        val birthdayTip = ResUtils.getString(R.string.clue_form_birthday)
        val birthdayTipInput = ResUtils.getString(R.string.clue_form_input_hint)
        // This constructor uses positional arguments after the format: three trues and two falses.
        // The range runs from 20 years back to 1 year ahead of now.
        formList.add(TimeFormData(birthdayTip, birthdayTipInput, "yyyy-MM-dd", true, true, true, false, false,
                begin = Calendar.getInstance().let {
                    it.set(Calendar.YEAR, it.get(Calendar.YEAR) - 20)
                    it.time
                },
                end = Calendar.getInstance().let {
                    it.set(Calendar.YEAR, it.get(Calendar.YEAR) + 1)
                    it.time
                },
                select = Date(),
                context = mActivity,
                tag = "birth"
        ).apply {
            if (isUpdate()) {
                mClueResp!!.birth?.let {
                    if (it.isNotEmpty()) {
                        // The same pattern is used to parse and to format, so a stored
                        // "yyyy-MM-dd" value passes through unchanged in shape.
                        result = TimeUtils.formatDate(it, format, format)
                    }
                }
            }
        })

        //2.4 其他信息-就读学校
        val schoolTip = ResUtils.getString(R.string.clue_form_school)
        val schoolTipInput = ResUtils.getString(R.string.clue_form_input_hint)
        formList.add(TextFormData(schoolTip, schoolTipInput, tag = "school").apply {
            if (isUpdate()) {
                result = mClueResp!!.school
            }
        })

        //2.5 其他信息-年级
        val levelTip = "就读年级"
        val levelTipInput = ResUtils.getString(R.string.clue_form_choose_hint)
        // isNecessary is explicitly false here. The level code is a Long, not a String, so a level
        // of 0L counts as unset and skips pre-selection, just as a blank levelName does.
        formList.add(OptionFormData(levelTip, levelTipInput, mutableListOf(), isNecessary = false, tag = "level")
                .apply {
                    secondaryTag = "levelName"
                    observable = initClazzLevelOption()
                    if (isUpdate()) {
                        mClueResp!!.levelName?.let {
                            if (it.isNotBlank()) {
                                mClueResp.level?.let {
                                    if (it != 0L) {
                                        select = FormMenu(mClueResp.levelName!!, mClueResp.level!!)
                                        secondaryResult = mClueResp.levelName
                                    }
                                }
                            }
                        }
                    }
                })

        //2.6 其他信息-居住地址
        val addressTip = ResUtils.getString(R.string.clue_form_home_address)
        val addressTipInput = ResUtils.getString(R.string.clue_form_input_hint)
        formList.add(TextFormData(addressTip, addressTipInput, tag = "homeAddress").apply {
            if (isUpdate()) {
                result = mClueResp!!.homeAddress
            }
        })

        //2.7 其他信息-邮箱
        val emailTip = ResUtils.getString(R.string.clue_form_email)
        val emailTipInput = ResUtils.getString(R.string.clue_form_input_hint)
        formList.add(TextFormData(emailTip, emailTipInput, tag = "email",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS).apply {
            if (isUpdate()) {
                result = mClueResp!!.email
            }
        })

        //2.8 其他信息-备注
        val remarkTip = ResUtils.getString(R.string.clue_form_remark)
        val remarkTipInput = ResUtils.getString(R.string.clue_form_input_hint)
        formList.add(TextFormData(remarkTip, remarkTipInput, tag = "remark").apply {
            if (isUpdate()) {
                result = mClueResp!!.remark
            }
        })
        return formList
    }

    private fun initClazzLevelOption(): Observable<List<FormMenu>> {
        // The server response goes through ZflApiFunction first. It is then split into single
        // items, each mapped to FormMenu(name, id), and gathered back by toList() into one list.
        // That list is emitted only after the source completes and is re-wrapped as an Observable.
        // If the source is empty, the result is an empty list.
        return mClueApi.fetchClazzLevel()
                .map(ZflApiFunction())
                .flatMap { t -> Observable.fromIterable(t) }
                .map { t -> FormMenu(t.name, t.id) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    private fun initSourceOption(): Observable<List<FormMenu>> {
        // This follows the same flatten-map-collect pattern as the class-level loader. It starts
        // from EnumRepo instead of ClueApi, has no ZflApiFunction step, and keys each menu by code
        // rather than id.
        return EnumRepo.instance.getClueSource()
                .flatMap { t -> Observable.fromIterable(t) }
                .map { t -> FormMenu(t.name, t.code) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    private fun initDesireLevelOption(): Observable<List<FormMenu>> {
        // This matches initSourceOption but reads the desire-level enum. An error from EnumRepo
        // reaches whoever subscribes to this Observable.
        return EnumRepo.instance.getClueDesireLevel()
                .flatMap { t -> Observable.fromIterable(t) }
                .map { t -> FormMenu(t.name, t.code) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    private fun initRelationOption(): Observable<List<FormMenu>> {
        // This matches the other EnumRepo loaders but reads the relation enum that feeds the
        // relation item.
        return EnumRepo.instance.getRelation()
                .flatMap { t -> Observable.fromIterable(t) }
                .map { t -> FormMenu(t.name, t.code) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    override fun submitForm(map: Map<String, Any>) {
        // isUpdate() is read once, when submitForm is called. flatMap then chooses updateClue with
        // the existing id or createClue with only the map. Both paths go through ZflApiFunction
        // and the same schedulers and lifecycle binding.
        Observable.just(isUpdate())
                .flatMap {
                    if (it) {
                        mClueApi.updateClue(map, mClueResp!!.id)
                    } else {
                        mClueApi.createClue(map)
                    }
                }
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    // Only the success callback is overridden, and the Long result t is not used.
                    override fun onApiNext(t: Long) {
                        // When editing, the event carries the existing clue id. When creating,
                        // mClueResp is null, so it carries 0 instead of the new id.
                        EventBus.getDefault().post(ClueEvent.OnClueUpdateEvent(mClueResp?.id ?: 0))
                        mView.submitSuccess(isUpdate())
                    }
                })
    }

    private fun isUpdate(): Boolean {
        // This null check is the single test for edit mode used by attach, createFormData and
        // submitForm.
        return mClueResp != null
    }
}
