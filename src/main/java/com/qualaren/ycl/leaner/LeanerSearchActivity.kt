/*
 * Runs the leaner search screen. ARouter fills mCategoryId, which is then handed to a
 * LeanerSearchPresenter, and the presenter is driven by the input field. Typed text flows to the
 * presenter, which calls back setLeanerBeen for each new search and addLeanerBeen for each further
 * page. A scroll listener requests more pages near the list end. A separate text subscriber only
 * recolours the cancel button as the input empties or fills. Tapping a row opens that student's
 * detail page.
 */
package com.qualaren.ycl.leaner

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.teltalor.base.view.SimpleInputView
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.leaner.bean.LeanerBean
import com.qualaren.ycl.leaner.view.LeanerAdapter

@Route(path = "/leaner/search")
class LeanerSearchActivity : BaseActivity(), LeanerSearchView {

    private lateinit var mRecycler: RecyclerView
    private lateinit var mEmptyView: TextView

    private lateinit var mPresenter: LeanerSearchPresenter

    private val mLeanerAdapter = LeanerAdapter()

    @JvmField
    var mCategoryId = "a"

    override fun initViews(savedInstanceState: Bundle?) {

        //实例化的时候注入进去
        ARouter.getInstance().inject(this)

        // This must come after inject, because the presenter copies the category id once at
        // construction and never rereads it.
        mPresenter = LeanerSearchPresenter(this, this, mCategoryId)

        val inputView = findViewById<SimpleInputView>(R.id.view_input)
        inputView.editText.apply {
            CommonUtils.setTextAppearance(this, R.style.reventon_font_16sp_333333)
            setHintTextColor(ResUtils.getColor(R.color.reventon_cccccc))
            setHint(ResUtils.getString(R.string.leaner_search_clue_by_name_or_phone))
            compoundDrawablePadding = ResUtils.getDimen(R.dimen.reventon_11dp)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_search_gray_54, 0, 0, 0)
            // skipInitialValue means the colour subscriber reacts only to edits. The presenter's
            // own textChanges stream in startSearch keeps the initial value.
            RxTextView.textChanges(this)
                    .skipInitialValue()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(SearchTextSubscriber(showOnDialog = false, activity = this@LeanerSearchActivity))
        }

        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            sendBackKeyEvent()
        }


        // The same input view is looked up again here only to hide its bottom divider.
        findViewById<SimpleInputView>(R.id.view_input).bottomLine.visibility = View.GONE

        mRecycler = findViewById(R.id.recycler_view)
        mEmptyView = findViewById(R.id.txt_empty)

        mRecycler.layoutManager = LinearLayoutManager(this)
        mRecycler.adapter = mLeanerAdapter
        mRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                //最后可见项接近列表末尾时加载更多
                val layoutManager = recyclerView.layoutManager
                val lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // This fires on every scroll event, so it repeats many times. The presenter
                // decides whether a request actually starts. Example: with 20 items, any last
                // visible position of 15 or more triggers it.
                if (lastVisibleItemPosition >= recyclerView.adapter!!.itemCount - LOAD_THRESHOLD) {
                    //接近底部了
                    mPresenter.loadMoreData()
                }
            }
        })

        // The item is force-unwrapped and cast, so a null or non-LeanerBean entry at that position
        // throws.
        mLeanerAdapter.setOnItemClickListener { position ->
            with(mLeanerAdapter.getItemAt(position)!! as LeanerBean) {
                Floo.toStudentDetail(applicationContext, this.studentId)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs in initData after initViews has created mPresenter, so the presenter is in place
        // before the debounced search stream starts.
        mPresenter.startSearch(findViewById<SimpleInputView>(R.id.view_input).editText)
    }

    override fun getLayoutResource() = R.layout.leaner_activity_clue_search


    /**
     * A blank keyword hides both the list and the empty text without clearing the adapter. A
     * non-blank keyword either shows the empty text or replaces the adapter data wholesale.
     */
    override fun setLeanerBeen(leanerBeen: List<LeanerBean>, keyWord: String?) {
        //如果没有输入搜索词，输出默认页面
        if (keyWord.isNullOrEmpty()) {
            mEmptyView.visibility = View.GONE
            mRecycler.visibility = View.GONE
        } else {
            if (leanerBeen.isEmpty()) {
                //如果搜索得到的结果是空，显示空页面
                mEmptyView.visibility = View.VISIBLE
                mRecycler.visibility = View.GONE
            } else {
                //如果搜索得到的结果不为空，显示结果页面
                mEmptyView.visibility = View.GONE
                mRecycler.visibility = View.VISIBLE
                mLeanerAdapter.data = leanerBeen
                mLeanerAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Appends a page without changing visibility, relying on setLeanerBeen having already shown
     * the list.
     */
    override fun addLeanerBeen(leanerBeen: List<LeanerBean>) {
        mLeanerAdapter.addData(leanerBeen)
        mLeanerAdapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * The number of trailing items that counts as near the end of the list.
         */
        const val LOAD_THRESHOLD = 5
    }
}
