/*
 * Shows a pull-to-refresh list of MyClazzBean entries, or an empty-state text when there are none.
 * initViews wires the title bar, pull-to-refresh handler and recycler, and initData builds the
 * Dagger component, injects the presenter and attaches it. A pull calls the presenter's refresh,
 * and results come back through displayClazz, which always ends the refresh animation. Tapping an
 * item opens its detail page through Floo with that item's id and finished class hours.
 */
package com.qualaren.ycl.clazz

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.recycler.HLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.view.MyClazzAdapter
import com.qualaren.ycl.clazz_api.bean.MyClazzBean
import com.qualaren.ycl.floo.Floo
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import javax.inject.Inject

@Route(path = "/clazz/myclazz")
class MyClazzPageActivity : BaseMvpActivity(), MyClazzContract.View {
    @Inject
    lateinit var mPresenter: MyClazzPresenter

    private lateinit var mRecycler: RecyclerView
    private lateinit var mPtrContent: PtrClassicFrameLayout
    private lateinit var mTxtEmpty: TextView
    private var mAdapter = MyClazzAdapter()

    override fun getLayoutResource(): Int {
        return R.layout.clazz_activity_my_clazz
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val mBackBtn = findViewById<TextTitleView>(R.id.view_title).txtLeft
        mBackBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        mBackBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                sendBackKeyEvent()
            }
        })
        findViewById<TextTitleView>(R.id.view_title).txtTitle.text = getString(R.string.clazz_my_clazz)
        mPtrContent = findViewById(R.id.ptr_content)
        mPtrContent.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // Uses the lateinit presenter, which exists only after initData has run the
                // injection.
                mPresenter.refresh()
            }
        })

        mTxtEmpty = findViewById(R.id.txt_empty)
        mTxtEmpty.text = "暂无内容"

        mRecycler = findViewById(R.id.recycler)
        mRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRecycler.addItemDecoration(HLinearSpacingItemDecoration(ResUtils.getDimen(R.dimen.reventon_16dp)
                , 0
                , ResUtils.getDimen(R.dimen.reventon_16dp)
                , 0))
        mRecycler.adapter = mAdapter
        // Reads id and hours from the adapter's current data at click time, so positions refer to
        // the list last set in displayClazz.
        mAdapter.setOnItemClickListener { position ->
            Floo.toStuClazzDetail(this, mAdapter.data[position].id
                    , mAdapter.data[position].finishedClazzHour)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The activity passes itself as both the view and the lifecycle provider, and attach must
        // follow inject because mPresenter is lateinit.
        DaggerMyClazzComponent.builder()
                .applicationComponent((getApplication() as IApplicationComponent).getApplicationComponent())
                .myClazzModule(MyClazzModule(this, this))
                .build()
                .inject(this)
        mPresenter.attach()
    }

    override fun displayClazz(t: MutableList<MyClazzBean>) {
        // An empty result hides the recycler but leaves the adapter's previous data in place; only
        // a non-empty result replaces it.
        if (t.isEmpty()) {
            mTxtEmpty.visibility = View.VISIBLE
            mRecycler.visibility = View.GONE
        } else {
            mTxtEmpty.visibility = View.GONE
            mRecycler.visibility = View.VISIBLE
            mAdapter.setData(t);
            mAdapter.notifyDataSetChanged()
        }
        // Called on both branches so the pull-to-refresh header is released whether or not data
        // arrived.
        mPtrContent.refreshComplete()
    }
}
