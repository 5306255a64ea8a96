/*
 * Shows one clue's detail screen: a contact card, summary rows, a list of follow-up records and a
 * "more" options menu, with data and actions going through ClueDetailPresenter. initViews sets up
 * the title bar, the record list and the contact card, and hides the menu and material-detail
 * buttons. initData then reads the routed clue id, builds the Dagger graph and attaches the
 * presenter. The ClueDetailContract.View callbacks fill the screen and reveal the hidden controls
 * once their data arrives, and choices made in dialogs go back to the presenter. The activity also
 * acts as IClueDetail, so ClueDetailFragment can read the loaded ClueBean from it.
 */
package com.qualaren.ycl.clue

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.bean.ContactBean
import com.teltalor.base.view.dialog.YCLSimpleDialog
import com.teltalor.base.view.dialog.YCLSimpleOptionsDialog
import com.teltalor.base.view.dialog.YCLSimpleSelectorDialog
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu
import com.teltalor.reventon.util.ActivityUtils
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.teltalor.reventon.util.ToastUtils
import com.qualaren.ycl.clue.bean.ClueBean
import com.qualaren.ycl.clue.http.resp.AssignClueResp
import com.qualaren.ycl.clue_api.bean.FollowBean
import com.qualaren.ycl.clue_api.view.RecordAdapter
import com.qualaren.ycl.floo.Floo
import kotlinx.android.synthetic.main.clue_activity_clue_detail.*
import javax.inject.Inject

@Route(path = "/clue/detail")
class ClueDetailActivity : BaseMvpActivity(), ClueDetailContract.View, IClueDetail {

    /**
     * Stays 0 until ARouter.inject fills it from the route's extras in initData.
     */
    @Autowired
    @JvmField
    var mClueId = 0L //线索id

    @Inject
    lateinit var mPresenter: ClueDetailPresenter

    private val mAdapter = RecordAdapter()

    /**
     * Null while there are no menu options. Each createMenu call rebuilds it, and the "more"
     * button's visibility follows it.
     */
    private var mDialog: SimpleOptionsDialog? = null


    override fun getLayoutResource(): Int = R.layout.clue_activity_clue_detail


    override fun initViews(savedInstanceState: Bundle?) {
        val txtLeft = view_title.txtLeft
        txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        txtLeft.setOnClickListener { sendBackKeyEvent() }

        val txtRight = view_title.txtRight
        // Stays hidden until createMenu supplies at least one option.
        txtRight.visibility = View.INVISIBLE
        txtRight.setText(R.string.clue_more)
        CommonUtils.setTextAppearance(txtRight, R.style.reventon_font_16sp_00aecb)
        txtRight.setOnClickListener {
            // Ignores taps when no menu was built, and does not show a dialog fragment that is
            // already added, since adding the same fragment twice throws.
            val dialog = mDialog ?: return@setOnClickListener
            if (dialog.isAdded) return@setOnClickListener
            dialog.show(supportFragmentManager, "more")
        }

        val txtTitle = view_title.txtTitle
        txtTitle.setText(R.string.clue_detail)

        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = mAdapter

        val txtOperate = view_contact.txtOperate
        txtOperate.setText(R.string.clue_material_detail)
        txtOperate.setOnClickListener { displayMaterial() }
        //线索详情获取后再显示按钮
        txtOperate.visibility = View.INVISIBLE
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before the Dagger build below. ClueDetailPresenterModule receives mClueId as a
        // value, so injecting later would hand it 0.
        ARouter.getInstance().inject(this)

        // Builds the activity-scoped component on top of the application's component and fills
        // mPresenter. attach is called only after this, because mPresenter is lateinit.
        DaggerClueDetailActivityComponent.builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .clueDetailPresenterModule(ClueDetailPresenterModule(this, this, mClueId))
                .build()
                .inject(this)
        mPresenter.attach()
    }


    override fun displayContact(contact: ContactBean) {
        view_contact.setContact(contact, this)
    }

    /**
     * Fills the card's three rows: advisor, source, and the last follow date in a year/month/day
     * pattern using the 年月日 characters. It then reveals the material and survey buttons, which
     * stay hidden until a clue is shown. The survey tap passes the clue id as a string, together
     * with its name.
     */
    override fun displayClue(clue: ClueBean) {
        val info = ArrayList<Pair<String, String>>()
        info.add(Pair(ResUtils.getString(R.string.clue_advisor_title), clue.advisor))
        info.add(Pair(ResUtils.getString(R.string.clue_source_title), clue.source))
        info.add(Pair(ResUtils.getString(R.string.clue_last_follow_date_title), TimeUtils.formatDate(clue.modifyDate, "yyyy年MM月dd日")))
        view_contact.setInfo(info)
        view_contact.txtOperate.visibility = View.VISIBLE
        view_contact.txtSurvey.visibility = View.VISIBLE
        view_contact.txtSurvey.setOnClickListener {
            Floo.toSurveyList(this,clue.id.toString(),clue.name)
        }
    }

    /**
     * Replaces the whole list and redraws every row, with no item diffing.
     */
    override fun displayRecord(follow: List<FollowBean>) {
        mAdapter.data = follow
        mAdapter.notifyDataSetChanged()
    }

    /**
     * An empty list leaves no dialog and a hidden "more" button; otherwise the button is shown. A
     * tapped option's index goes straight to handleMenu, so it is the position within menus.
     */
    override fun createMenu(menus: List<SimpleOptionMenu>) {
        mDialog = if (menus.isEmpty()) null else YCLSimpleOptionsDialog.Builder()
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setOnCancelClickListener { dialog, _ -> dialog.dismiss() }
                .setOptionMenus(menus)
                .setOnOptionClickListener { dialog, which ->
                    dialog.dismiss()
                    mPresenter.handleMenu(which)
                }
                .build()

        //显示和隐藏更多按钮
        if (mDialog != null) {
            view_title.txtRight.visibility = View.VISIBLE
        } else {
            view_title.txtRight.visibility = View.INVISIBLE
        }
    }

    /**
     * Does nothing while there is no ClueBean, because the fragment reads the bean through
     * provideClueBean. Otherwise the fragment is placed on the activity's content root.
     */
    private fun displayMaterial() {
        provideClueBean() ?: return

        ActivityUtils.addFragmentToActivity(supportFragmentManager, ClueDetailFragment(), android.R.id.content)
    }

    /**
     * The clue is deleted only on the positive button. showAllowingStateLoss lets the dialog be
     * shown even after the activity state has been saved.
     */
    override fun displayDeleteDialog() {
        YCLSimpleDialog.Builder()
                .setTitle(ResUtils.getString(R.string.clue_delete_hint))
                .setPositiveText(ResUtils.getString(R.string.reventon_sure))
                .setOnPositiveClickListener { dialog, _ ->
                    dialog.dismiss()
                    mPresenter.deleteClue()
                }
                .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
                .setOnNegativeClickListener { dialog, _ -> dialog.dismiss() }
                .build()
                .showAllowingStateLoss(supportFragmentManager, "delete")
    }

    override fun afterDelete() {
        ToastUtils.shortToast(R.string.clue_delete_success)
        finish()
    }

    /**
     * The menus are built in the same order as sales, so the selected position indexes sales
     * directly. For example, picking the second row assigns sales[1]'s staffCustId and name.
     */
    override fun displayColleagueDialog(sales: List<AssignClueResp>) {
        val selectorMenus = ArrayList<SimpleSelectorMenu>()
        sales.forEach {
            selectorMenus.add(SimpleSelectorMenu(it.name, 0L, R.style.reventon_font_16sp_333333, R.drawable.reventon_selector_check))
        }

        YCLSimpleSelectorDialog.Builder()
                .setSelectorMenus(selectorMenus)
                .setOnCancelClickListener { it.dismiss() }
                .setOnSelectedClickListener {
                    Log.e("zzzzzz", "position = $it")
                    val staff = sales[it]
                    mPresenter.assignClueToSale(staff.staffCustId, staff.name)
                }
                .setTitleText(ResUtils.getString(R.string.clue_assign))
                .build()
                .show(supportFragmentManager, "colleague")

    }

    override fun assignClueSuccess() {
        ToastUtils.longToast(R.string.clue_assign_success)
    }

    override fun onDestroy() {
        // Pairs with the attach call in initData and runs before the base class tears the activity
        // down.
        mPresenter.detach()

        super.onDestroy()
    }

    /**
     * May be null. Both displayMaterial and ClueDetailFragment check for null before using it.
     */
    override fun provideClueBean(): ClueBean? = mPresenter.getClueBean()

}
