/*
 * Drives a registration form. On attach it fetches schools and groups them by city into menus,
 * then gives the view a form with phone, SMS code, student name, gender, city and campus fields.
 * Choosing a city swaps the campus options in place. On submit, register turns the chosen campus
 * into its custId and clears the old user and cookies before posting the form. It then stores the
 * login result, loads roles, and loads student or staff details before posting
 * RegisterSuccessEvent. Every stream is bound to the activity's DESTROY event.
 */
package com.qualaren.ycl.user

import com.teltalor.base.event.RegisterSuccessEvent
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.view.form.FormData
import com.teltalor.base.view.form.FormMenu
import com.teltalor.base.view.form.OptionFormData
import com.teltalor.base.view.form.RadioFormData
import com.teltalor.base.view.form.SmsVerifyData
import com.teltalor.base.view.form.SplitFormData
import com.teltalor.base.view.form.TextFormData
import com.teltalor.reventon.Engine
import com.teltalor.reventon.http.subscriber.ApiException
import com.teltalor.reventon.util.AppUtils
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.StringUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.user.http.UserApi
import com.qualaren.ycl.user.http.resp.LoginResp
import com.qualaren.ycl.user.http.resp.SchoolResp
import com.qualaren.ycl.user.http.resp.VerifyCodeResp
import com.qualaren.ycl.user.manager.UserManager
import com.qualaren.ycl.user_api.bean.Role
import com.qualaren.ycl.user_api.bean.User
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * mPhone fills the phone field at start and is saved as the account once registration succeeds.
 */
class RegisterPresenter @Inject
constructor(private val mView: RegisterContract.View, private val mLifecycle: LifecycleProvider<ActivityEvent>,
            private val mPhone: String, private val mApi: UserApi) : RegisterContract.Presenter {

    // Assigned only in initFormData. getPhone reads it, so reading it before the form has been
    // built throws UninitializedPropertyAccessException.
    lateinit var mPhoneData: TextFormData

    /**
     * 城市集合，防止重复
     */
    private val mCityHashSet = mutableSetOf<String>()

    /**
     * 城市选择，全局保存
     */
    private val mCityOptions: MutableList<FormMenu> = mutableListOf()

    /**
     * 城市对应的机构选择，全局保存
     */
    private val mCitySchoolMap: HashMap<String, MutableList<FormMenu>> = hashMapOf()

    // Tracks the selected city. It is set to the first city in initFormData and then follows the
    // city field's select listener.
    private var mCityName: String = ""

    override fun attach() {
        loadSchoolOptions()
    }

    private fun loadSchoolOptions() {
        // The three fields are filled as a side effect. For schools A(Beijing), B(Beijing) and
        // C(Shanghai), mCityOptions becomes [Beijing→A, Shanghai→C] and the map becomes
        // Beijing→[A, B], Shanghai→[C]; each menu holds the SchoolResp itself.
        mApi.fetchSchool()
                .map(ZflApiFunction())
                .flatMap {
                    it.forEach { school ->
                        if (school.name.isBlank() || school.city.isBlank()
                                || school.address == null) {
                            // Works like continue: only this school is skipped, and the loop goes
                            // on with the next one.
                            return@forEach
                        }
                        val city = school.city
                        // The first school seen in a city creates that city's menu entry and list.
                        // Later schools in the same city are only appended to it.
                        if (!mCityHashSet.contains(city)) {
                            mCityHashSet.add(city)
                            mCityOptions.add(FormMenu(city, school))
                            mCitySchoolMap[city] = mutableListOf()
                            val schoolItem = FormMenu(school.name, school)
                            mCitySchoolMap[city]?.add(schoolItem)

                        } else {
                            val schoolItem = FormMenu(school.name, school)
                            mCitySchoolMap[city]?.add(schoolItem)
                        }
                    }
                    // The shared field map is emitted directly; it is not a copy.
                    return@flatMap Observable.just(mCitySchoolMap)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<HashMap<String, MutableList<FormMenu>>>(mView) {
                    override fun onApiNext(t: HashMap<String, MutableList<FormMenu>>) {
                        // An empty map means no school was valid. The form is not shown then,
                        // which keeps initFormData from indexing [0] on empty lists.
                        if (t.isNotEmpty()) mView.display(initFormData())
                    }

                })
    }

    private fun initFormData(): MutableList<FormData> {
        mPhoneData = TextFormData(
                title = ResUtils.getString(R.string.user_register_phone),
                hint = ResUtils.getString(R.string.user_register_input_hint),
                isNecessary = true,
                tag = "phone",
                inputType = 3
        ).apply {
            // Starts from the injected phone, but the user can edit it. getPhone and the submitted
            // map use the edited value.
            result = mPhone
        }

        // The first city that appeared in the response is the default selection.
        mCityName = mCityOptions[0].title

        // The campus options are a new list copied from the map. Because of this, the clear in the
        // city listener never empties the lists stored in mCitySchoolMap.
        val schoolData = OptionFormData(
                title = ResUtils.getString(R.string.user_register_campus),
                hint = ResUtils.getString(R.string.user_register_choose_hint),
                options = mutableListOf<FormMenu>().apply { addAll(mCitySchoolMap[mCityName]!!) },
                isNecessary = true,
                tag = "orgCustId",
                select = mCitySchoolMap[mCityName]!![0])

        val cityData = OptionFormData(
                title = ResUtils.getString(R.string.user_register_city),
                hint = ResUtils.getString(R.string.user_register_choose_hint),
                options = mutableListOf<FormMenu>().apply { addAll(mCityOptions) },
                isNecessary = true,
                tag = "city",
                select = mCityOptions[0])

        // Gives the same title as mCityOptions[0], since cityData.options is a copy of that list.
        mCityName = cityData.options[0].title

        // The listener gets the chosen city title and uses it as the map key. The campus list is
        // refilled in place, so anything holding that list sees the new schools. The selection
        // resets to the first school, then the view is told to redraw.
        cityData.onSelectListener = {
           (schoolData.options as MutableList<FormMenu>).clear()
            (schoolData.options as MutableList<FormMenu>).addAll(mCitySchoolMap[it]!!)
            mCityName = it
            schoolData.select = schoolData.options[0]
            mView.updateSchools()
        }
        return mutableListOf<FormData>().apply {
            add(mPhoneData)
            // The phone comes from getPhone at send time, so the code goes to whatever the phone
            // field holds then. The resend countdown is 60 seconds.
            add(SmsVerifyData(
                    title = ResUtils.getString(R.string.user_register_verify_code),
                    isNecessary = true,
                    hint = ResUtils.getString(R.string.user_register_input_hint),
                    tag = "verifyCode",
                    countDown = 60,
                    phoneSource = ::getPhone,
                    sendVerifyCode = ::sendVerifyCode))
            add(SplitFormData(ResUtils.getString(R.string.user_register_hint)))
            add(TextFormData(
                    title = ResUtils.getString(R.string.user_register_stu_name),
                    hint = ResUtils.getString(R.string.user_register_input_hint),
                    isNecessary = true,
                    tag = "name"))
            add(RadioFormData(
                    title = ResUtils.getString(R.string.user_register_stu_gender),
                    radio = mutableListOf<FormMenu>().apply {
                        // The gender field submits "M" or "F" under the tag "gender".
                        add(FormMenu(ResUtils.getString(R.string.base_gender_male), "M"))
                        add(FormMenu(ResUtils.getString(R.string.base_gender_female), "F"))
                    },
                    isNecessary = true,
                    tag = "gender"))
            add(cityData)
            add(schoolData)
        }
    }

    override fun sendVerifyCode(phone: String) {
        // onApiNext ignores the response. Only the subscriber base class reacts to this request.
        mApi.sendRegisterSms(phone).map(ZflApiFunction())
                .compose(mLifecycle.bindUntilEvent<VerifyCodeResp>(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<VerifyCodeResp>(mView) {
                    override fun onApiNext(t: VerifyCodeResp) {

                    }
                })
    }

    private fun getPhone(): String {
        // Returns an empty string when the phone field's result is not a String.
        return mPhoneData.result as? String ?: ""
    }

    // Unlike loadSchoolOptions, this does not check the city. It also uses the school name as both
    // the menu title and the value, instead of the SchoolResp.
    private fun initSchoolOptions(): Observable<List<FormMenu>> {
        return mApi.fetchSchool()
                .map(ZflApiFunction())
                .flatMap { Observable.fromIterable(it) }
                .filter { school -> school.name.isNotBlank() && school.address != null }
                .map { school -> FormMenu(school.name, school.name) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    override fun register(map: MutableMap<String, Any>) {
        // Map keys are the form tags. The campus entry holds the selected SchoolResp and is
        // replaced by its custId, or by "" if it is missing. The city entry is removed before
        // sending.
        val orgCustId = map["orgCustId"] as? SchoolResp
        val custId: String = orgCustId?.custId ?: ""
        map.remove("city")
        map["orgCustId"] = custId
        registerObservable(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Runs after registerObservable saved the form phone. It overwrites the
                    // account with the injected mPhone.
                    UserManager.getInstance().saveAccount(mPhone)
                    UserManager.getInstance().updateUser(it.name, it.custId, it.companyName)
                    UserManager.getInstance().user
                }
                .observeOn(Schedulers.io())
                .flatMap { afterLoginObservable() }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent<User>(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<User>(mView) {
                    override fun onApiNext(t: User) {
                        // The event is posted before the view's registerSuccess callback.
                        EventBus.getDefault().post(RegisterSuccessEvent())
                        mView.registerSuccess()
                    }
                })
    }

    private fun registerObservable(map: MutableMap<String, Any>): Observable<LoginResp> {
        val phone = map["phone"] as? String
        // The previous session's cookies and user are cleared before the request, so stored state
        // from an earlier login is dropped.
        AppUtils.removeCookie(Engine.getInstance().context)
        UserManager.getInstance().clearUser()
        // A null or blank phone leaves the saved account unchanged.
        if(phone != null && phone.isNotBlank()){
            UserManager.getInstance().saveAccount(phone)
        }
        return mApi.register(map)
                .map(ZflApiFunction())
    }

    private fun afterLoginObservable(): Observable<User> {
        return roleObservable()
                .map {
                    // The fetched roles are stored on the user here. afterRoleObservable then
                    // reads user.isStudent, which can depend on these roles.
                    UserManager.getInstance().updateUser(it, true)
                    UserManager.getInstance().user
                }
                .flatMap { afterRoleObservable() }
    }

    private fun roleObservable(): Observable<List<Role>> {
        return mApi.fetchRole()
                .map(ZflApiFunction())
                .onErrorReturn { listOf() }
                .flatMap { Observable.fromIterable(it) }
                .map { Role(it.code, it.name) }
                .toList()
                .toObservable()
    }

    private fun afterRoleObservable(): Observable<User> {
        val user = UserManager.getInstance().user
        // Students get their current student record; everyone else gets staff info looked up by
        // the stored user id.
        return if (user.isStudent) {
            mApi.fetchStuCurrent()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { result ->
                        if (!result.isSuccess) throw ApiException(result.code, StringUtils.safeString(result.message))
                        if (result.result != null) {
                            UserManager.getInstance().updateStuInfo(result.result!!.id, true)
                        }
                        UserManager.getInstance().user
                    }
        } else {
            mApi.fetchStaffInfo(user.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { result ->
                        if (!result.isSuccess) throw ApiException(result.code, StringUtils.safeString(result.message))
                        if (result.result != null) {
                            UserManager.getInstance()
                                    .updateTeacherInfo(
                                            result.result!!.staffCustId.toString(),
                                            result.result!!.facePath,
                                            result.result!!.gender,
                                            result.result!!.name,
                                            result.result!!.phone,
                                            result.result!!.orgCustName,
                                            true)
                        }
                        UserManager.getInstance().user
                    }
        }
    }

    // Nothing needs releasing here. Every stream is already bound to the activity's DESTROY event.
    override fun detach() {
    }
}
