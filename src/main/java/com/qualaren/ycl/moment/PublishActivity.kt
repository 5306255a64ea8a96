/*
 * A screen for composing and publishing a post, with a text and media editor, an optional list of
 * chosen classes with their lessons, and a publish button in the title bar. initData gets the
 * launch argument through ARouter injection, then builds the Dagger graph and attaches the
 * presenter; without an argument the screen finishes at once. The presenter drives the view
 * through the PublishContract.View callbacks, which open pickers for classes, lessons and filters.
 * The adapter holds the chosen classes as shared state: the picker callbacks rewrite it and the
 * publish path reads it. Publishing checks the editor content, then either submits directly or, in
 * batch mode, asks for confirmation and sends class and lesson ids gathered from the adapter.
 */
package com.qualaren.ycl.moment

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.bean.PublishParam
import com.teltalor.base.view.TextTitleView
import com.teltalor.base.view.dialog.YCLSimpleDialog
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.CheckOptionsDialog
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.ui.view.dialog.OptionsBean
import com.teltalor.reventon.ui.view.dialog.SimpleFilterDialog
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.DeviceUtils
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.ToastUtils
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.moment.bean.ClazzLessonBean
import com.qualaren.ycl.moment.bean.LessonBean
import com.qualaren.ycl.moment.view.ClazzLessonAdapter
import com.qualaren.ycl.moment.view.MediaBarView
import com.qualaren.ycl.moment.view.NoticeWorkView
import com.qualaren.ycl.moment.view.OnMediaRequestListener
import javax.inject.Inject

/**
 * Registers the screen under the route path that ARouter uses to find both this activity and its
 * generated injector.
 */
@Route(path = "/moment/publish")
class PublishActivity : BaseMvpActivity(), PublishContract.View {

    /**
     * Exposed as a plain JVM field so the generated injector can assign it directly; it stays null
     * when the intent carries no publishParam extra.
     */
    @JvmField
    var mParam: PublishParam? = null

    @Inject
    lateinit var mPresenter: PublishPresenter
    /**
     * Created only by showClazzBatch(true); the publish click, showClazzOptions and
     * showLessonsOptions dereference it with !!, so those paths need batch mode to have been shown
     * first.
     */
    private var mClazzAdapter: ClazzLessonAdapter? = null

    override fun getLayoutResource(): Int = R.layout.moment_activity_publish

    override fun initViews(savedInstanceState: Bundle?) {
        // Fixes the lesson group height at 55% of the screen height, truncated by toInt; a 2000 px
        // screen gives 1100 px.
        findViewById<LinearLayout>(R.id.group_lesson)
                .layoutParams.height = (DeviceUtils.getScreenHeight() * 0.55).toInt()

        initTitleAction()

        findViewById<MediaBarView>(R.id.view_media_bar)
                .init(this, findViewById<ViewGroup>(android.R.id.content), true)

        // Media returned by the bar goes straight into the editor, the same view that addElements
        // fills with elements from the presenter.
        findViewById<MediaBarView>(R.id.view_media_bar)
                .setOnMediaRequestListener(object : OnMediaRequestListener {
                    override fun onMediaRequestSuccessful(medias: List<ElementBean>) {
                        findViewById<NoticeWorkView>(R.id.view_notice_work).addElements(medias)
                    }
                })

        findViewById<NoticeWorkView>(R.id.view_notice_work).setEditor(true)
    }

    private fun initTitleAction() {
        val txtLeft = findViewById<TextTitleView>(R.id.view_title).txtLeft
        txtLeft.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        txtLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                sendBackKeyEvent()
            }
        })

        val txtRight = findViewById<TextTitleView>(R.id.view_title).txtRight
        txtRight.visibility = View.VISIBLE
        CommonUtils.setTextAppearance(txtRight, R.style.reventon_font_14sp_white)
        txtRight.setBackgroundResource(R.drawable.reventon_round_00aecb_20dp_solid)
        txtRight.setPadding(ResUtils.getDimen(R.dimen.reventon_18dp), ResUtils.getDimen(R.dimen.reventon_5dp),
                ResUtils.getDimen(R.dimen.reventon_18dp), ResUtils.getDimen(R.dimen.reventon_5dp))
        txtRight.setText(R.string.moment_publish)
        txtRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Without a launch argument the click does nothing.
                if (mParam == null) {
                    return
                }

                if (mParam!!.needTitleText &&
                        findViewById<NoticeWorkView>(R.id.view_notice_work).isTitleEmpty()) {
                    ToastUtils.shortToast(R.string.moment_publish_need_title)
                    return
                }

                // With needText, content counts as present if there is text or any element outside
                // the excluded kinds; without needText, text alone is not enough and at least one
                // such element is required.
                if (mParam!!.needText) {
                    if (findViewById<NoticeWorkView>(R.id.view_notice_work).isTextEmpty() &&
                            findViewById<NoticeWorkView>(R.id.view_notice_work).getElementsExclude(
                                    listOf(1, 0)).isEmpty()) {
                        ToastUtils.shortToast(R.string.moment_publish_need_content)
                        return
                    }
                } else {
                    if (findViewById<NoticeWorkView>(R.id.view_notice_work).getElementsExclude(
                                    listOf(1, 0)).isEmpty()) {
                        ToastUtils.shortToast(R.string.moment_publish_need_content)
                        return
                    }
                }

                // The type picks the submit path. 1 sends the launch class id and lesson id, 0
                // sends only the class id with an empty lesson list, and 2 submits through
                // submitStuWork. In batch mode, 1 and 0 instead need at least one chosen class and
                // go through the confirmation dialog. Any other type does nothing.
                when (mParam!!.type) {
                    1 -> {
                        if (mPresenter.isBatchPublish()) {
                            if (mClazzAdapter!!.data.isEmpty()) {
                                ToastUtils.shortToast(R.string.moment_publish_need_cls)
                                return
                            }
                            showBatchPublishDialog()
                        } else {
                            mPresenter.submitNotifyTeacherWork(listOf(mParam!!.clzId), listOf(mParam!!.lessonId),
                                    findViewById<NoticeWorkView>(R.id.view_notice_work).getElements())
                        }
                    }

                    0 -> {
                        if (mPresenter.isBatchPublish()) {
                            if (mClazzAdapter!!.data.isEmpty()) {
                                ToastUtils.shortToast(R.string.moment_publish_need_cls)
                                return
                            }
                            showBatchPublishDialog()
                        } else {
                            mPresenter.submitNotifyTeacherWork(listOf(mParam!!.clzId), emptyList(),
                                    findViewById<NoticeWorkView>(R.id.view_notice_work).getElements())
                        }
                    }

                    2 -> {
                        mPresenter.submitStuWork(findViewById<NoticeWorkView>(R.id.view_notice_work).getElements())
                    }
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run first, because it fills mParam through the generated injector and the presenter
        // module below needs a non-null mParam.
        ARouter.getInstance().inject(this)

        if (mParam == null) {
            finish()
            return
        }

        // The application must implement IApplicationComponent or the cast throws; the injection
        // sets mPresenter, which attach then starts.
        DaggerPublishActivityComponent.builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .publishPresenterModule(PublishPresenterModule(this, this, mParam!!))
                .build()
                .inject(this)

        mPresenter.attach()
    }

    override fun displayTitle(title: String) {
        findViewById<TextTitleView>(R.id.view_title).txtTitle.text = title
    }

    override fun showClazzBatch(show: Boolean) {
        findViewById<LinearLayout>(R.id.linear_cls_lesson).visibility =
                if (show) View.VISIBLE else View.GONE

        if (show) {
            // The add button asks the presenter for classes with an empty filter map.
            findViewById<TextView>(R.id.txt_add).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    mPresenter.loadClazz(mapOf())
                }
            })

            findViewById<RecyclerView>(R.id.recycler_clazz).layoutManager = LinearLayoutManager(this)
            // A new adapter replaces any earlier one each time batch mode is shown, so previously
            // chosen classes are dropped.
            mClazzAdapter = ClazzLessonAdapter().apply {
                this.setOnClazzRemoveListener(object : ClazzLessonAdapter.OnClazzRemoveClickListener {
                    override fun onRemove(position: Int) {
                        this@apply.removeData(position)
                        this@apply.notifyItemRemoved(position)
                        // Rebinds every row after the removed one so their positions shift down;
                        // the count uses data.size read after removeData. With five rows, removing
                        // position 1 leaves size 4 and rebinds three rows starting at 1.
                        this@apply.notifyItemRangeChanged(position, this@apply.data.size - position)
                    }
                })
                this.setOnLessonClickListener(object : ClazzLessonAdapter.OnLessonClickListener {
                    override fun onAddLesson(clazzPosition: Int) {
                        // The class is passed to the presenter together with its adapter position,
                        // and showLessonsOptions looks the class up again by that position.
                        val clazz = data[clazzPosition]
                        mPresenter.loadLessons(clazzPosition, clazz)
                    }

                    override fun onRemoveLesson(clazzPosition: Int, lessonPosition: Int) {
                        val clazz = data[clazzPosition]
                        // Edits the bean in place and refreshes only that class row.
                        clazz.checkedLessons.removeAt(lessonPosition)
                        this@apply.notifyItemChanged(clazzPosition)
                    }
                })
            }

            findViewById<RecyclerView>(R.id.recycler_clazz).adapter = mClazzAdapter
        }
    }

    override fun showLessonBatch(show: Boolean) {
        mClazzAdapter?.setShowLesson(show)
    }

    override fun addElements(elementBeen: List<ElementBean>) {
        findViewById<NoticeWorkView>(R.id.view_notice_work).addElements(elementBeen)
    }

    /**
     * Offers the presenter's classes as a multi-select and pre-checks, by id, those already in the
     * adapter.
     */
    override fun showClazzOptions(clazzOptions: List<ClazzLessonBean>) {
        val original = mClazzAdapter!!.data
        val originalIds = mutableListOf<String>().apply {
            for (clazz in original) {
                this.add(clazz.id)
            }
        }
        val options = mutableListOf<OptionsBean>().apply {
            for (clazz in clazzOptions) {
                this.add(OptionsBean(clazz.id, clazz.name, "", originalIds.contains(clazz.id), clazz))
            }
        }

        val dialog = CheckOptionsDialog(getString(R.string.moment_add_class), options) {
            checkedOptionsList ->
            val checkedIds = mutableListOf<String>().apply {
                checkedOptionsList.forEach {
                    this.add(it.id)
                }
            }

            // Keeps the presenter's order and beans; classes left unchecked in the dialog drop out
            // when the adapter list is replaced below.
            val filteredClassList = mutableListOf<ClazzLessonBean>().apply {
                clazzOptions.forEach {
                    if (checkedIds.contains(it.id)) {
                        this.add(it)
                    }
                }
            }

            // For type 1 the freshly loaded beans would lose the lessons chosen earlier, so
            // lessons and checkedLessons are copied from the existing bean with the same id. If
            // class A already had L1 checked and stays checked, the new A bean keeps L1.
            if (mParam != null && 1 == mParam!!.type) {
                filteredClassList.forEach {
                    if (originalIds.contains(it.id)) {
                        var originalClass: ClazzLessonBean? = null
                        for (bean in original) {
                            if (bean.id == it.id) {
                                originalClass = bean
                                break
                            }
                        }

                        if (originalClass != null) {
                            it.lessons.clear()
                            it.lessons.addAll(originalClass.lessons)
                            it.checkedLessons.clear()
                            it.checkedLessons.addAll(originalClass.checkedLessons)
                        }
                    }
                }
            }

            showClazzList(filteredClassList)
        }

        // Each option row uses the class item layout, and the binder below fills it from the
        // ClazzLessonBean carried in extra.
        dialog.customViewFactory = { parent, _ -> LayoutInflater.from(this)
                .inflate(R.layout.moment_item_publish_clazz, parent, false) }

        dialog.customViewBinder = { item, options ->
            item.findViewById<ImageView>(R.id.img_check)
                    .setImageResource(if (options.checked) R.drawable.reventon_checked
                            else R.drawable.reventon_unchecked)
            if (options.extra is ClazzLessonBean) {
                val clazzBean = options.extra as ClazzLessonBean
                item.findViewById<TextView>(R.id.txt_name).text = clazzBean.name
                item.findViewById<TextView>(R.id.txt_during).text = clazzBean.during
                item.findViewById<TextView>(R.id.txt_status).apply {
                    // The status tag is hidden for an empty description; otherwise it takes the
                    // bean's background and text appearance.
                    if (clazzBean.statusDesc.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = clazzBean.statusDesc
                        setBackgroundResource(clazzBean.statusTagBgRes)
                        CommonUtils.setTextAppearance(this, clazzBean.statusTxtAppearance)
                    }
                }
                setTxtOrGone(item.findViewById<TextView>(R.id.txt_type), clazzBean.typeName,
                        R.string.moment_clazz_type)
                setTxtOrGone(item.findViewById<TextView>(R.id.txt_grade), clazzBean.grade,
                        R.string.moment_clazz_grade)
                // This runs after the raw during text was set above, so the formatted text and its
                // visibility are what remain.
                setTxtOrGone(item.findViewById<TextView>(R.id.txt_during), clazzBean.during,
                        R.string.moment_clazz_during)
            }
        }

        dialog.filterAction = {
            mPresenter.loadClazzFilters()
        }
        // Hint the dialog shows when it has no options.
        dialog.txtEmptyHint = "暂无可选班级"
        // Tagged so that showFilterDialog can find and dismiss this dialog later.
        dialog.show(supportFragmentManager, TAG_ADD_CLASS)
    }

    /**
     * Hides the view for empty content and otherwise fills the resource format with it; a format
     * "Grade: %s" with "3" gives "Grade: 3".
     */
    private fun setTxtOrGone(txtView: TextView, content: String, @StringRes formatId: Int) {
        if (content.isEmpty()) {
            txtView.visibility = View.GONE
        } else {
            txtView.visibility = View.VISIBLE
            txtView.text = String.format(ResUtils.getString(formatId), content)
        }
    }

    override fun showFilterDialog(filters: List<FilterGroup>) {
        val filterDialog = SimpleFilterDialog()
        filterDialog.setFilterOptions(filters)
        filterDialog.setFilterConfirmedListener(object : SimpleFilterDialog.OnFilterConfirmListener {
            override fun onFilterConfirmed(filters: List<FilterGroup>) {
                // Closes the open class picker, if any, before the classes are reloaded with the
                // chosen filters.
                val addClassDialog = supportFragmentManager.findFragmentByTag(TAG_ADD_CLASS) as? DialogFragment
                addClassDialog?.dismiss()

                // Merges all groups into one map, and a key in a later group overwrites the same
                // key from an earlier one; {grade=1} followed by {grade=2, type=a} yields
                // {grade=2, type=a}.
                val filterMap = mutableMapOf<String, String>().apply {
                    filters.forEach {
                        this.putAll(it.filterMap)
                    }
                }

                mPresenter.loadClazz(filterMap)
            }
        })
        filterDialog.show(supportFragmentManager, "filter_options")
    }

    /**
     * Replaces the adapter data wholesale and redraws all rows; it does nothing if batch mode was
     * never shown.
     */
    private fun showClazzList(clazzList: List<ClazzLessonBean>) {
        mClazzAdapter?.data = clazzList
        mClazzAdapter?.notifyDataSetChanged()
    }

    /**
     * Pre-checks, by id, the lessons already chosen for the class at this position.
     */
    override fun showLessonsOptions(position: Int, options: List<LessonBean>) {
        val clazz = mClazzAdapter!!.data[position]
        val originalIds = mutableListOf<String>().apply {
            clazz.checkedLessons.forEach {
                this.add(it.id)
            }
        }

        val optionsList = mutableListOf<OptionsBean>().apply {
            options.forEach {
                this.add(OptionsBean(it.id, it.name, it.time, originalIds.contains(it.id)))
            }
        }
        val checkDialog = CheckOptionsDialog(getString(R.string.moment_add_lesson), optionsList
        ) { checkedLessons ->
            val checkedIds = mutableListOf<String>().apply {
                checkedLessons.forEach {
                    this.add(it.id)
                }
            }
            clazz.checkedLessons.clear()
            // Checked lessons are rebuilt from the class's own lesson list, in that list's order,
            // so a checked option whose id is not in clazz.lessons is not kept.
            clazz.checkedLessons.addAll(clazz.lessons.filter { checkedIds.contains(it.id) })
            mClazzAdapter?.notifyItemChanged(position)
        }
        checkDialog.show(supportFragmentManager, "add_lesson")
    }

    private fun showBatchPublishDialog() {
        YCLSimpleDialog.Builder()
                .setTitle(ResUtils.getString(R.string.moment_publish_batch_title))
                .setTitleAppearance(R.style.reventon_font_16sp_333333)
                .setPositiveText(ResUtils.getString(R.string.moment_publish_confirm))
                .setOnPositiveClickListener(object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        di.dismiss()
                        // Closes the confirmation before submitting.
                        batchPublish()
                    }
                })
                .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
                .setOnNegativeClickListener(object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        di.dismiss()
                    }
                })
                .build()
                .showAllowingStateLoss(supportFragmentManager, "batch_publish")
    }

    /**
     * Type 0 sends every chosen class id with no lessons. Other types send one entry per checked
     * lesson, which keeps the two lists parallel: class A with L1 and L2 plus class B with L3
     * gives [A, A, B] and [L1, L2, L3], and a class with no checked lessons sends nothing.
     */
    private fun batchPublish() {
        val clazzIds = mutableListOf<String>()
        val lessonIds = mutableListOf<String>()
        val clazzList = mClazzAdapter?.data

        if (mParam?.type == 0) {
            clazzList?.forEach {
                clazzIds.add(it.id)
            }
        } else {
            clazzList?.forEach { clazz ->
                clazz.checkedLessons.forEach {
                    clazzIds.add(clazz.id)
                    lessonIds.add(it.id)
                }
            }
        }

        mPresenter.submitNotifyTeacherWork(clazzIds, lessonIds,
                findViewById<NoticeWorkView>(R.id.view_notice_work).getElements())
    }

    /**
     * Back leaves only after confirmation; the positive button calls the superclass handler and
     * the negative one just closes the dialog.
     */
    override fun onBackPressed() {
        YCLSimpleDialog.Builder()
                .setTitle(ResUtils.getString(R.string.moment_abandon_moments))
                .setPositiveText(ResUtils.getString(R.string.reventon_sure))
                .setOnPositiveClickListener(object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        di.dismiss()
                        super@PublishActivity.onBackPressed()
                    }
                })
                .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
                .setOnNegativeClickListener(object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        di.dismiss()
                    }
                })
                .build()
                .showAllowingStateLoss(supportFragmentManager, "back")

    }

    override fun onDestroy() {
        // The presenter is not injected when the activity finishes early for a missing param
        if (::mPresenter.isInitialized) {
            mPresenter.detach()
        }
        super.onDestroy()
    }

    /**
     * Presenter callback that closes the screen.
     */
    override fun goBack() {
        finish()
    }

    companion object {
        private const val TAG_ADD_CLASS = "add_class"
        private const val TAG_FILTERS = "filters"
        private const val THRESHOLD_RECORD_CANCEL = 220
    }
}
