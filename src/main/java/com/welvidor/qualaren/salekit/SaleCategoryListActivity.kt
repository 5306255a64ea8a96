/*
 * Shows the course categories for one code in a two-column grid, each cell an image and a bold
 * name that opens that category's course list when tapped. initViews builds the title bar, grid
 * and adapter. initData then injects code from the intent and starts the presenter, which calls
 * showContent with the fetched list. showContent switches between the grid and the empty-state
 * text, so an empty list or a failed fetch shows only the empty text.
 */
package com.welvidor.qualaren.salekit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.ui.view.recycler.GridSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.welvidor.qualaren.salekit_api.bean.SaleCourseCategory
import com.qualaren.ycl.floo.Floo

@Route(path = "/salekit/main")
class SaleCategoryListActivity : BaseMvpActivity() {

    private lateinit var presenter: SaleCategoryListPresenter

    private lateinit var adapter: CategoryAdapter

    @JvmField
    @Autowired
    var code = ""

    override fun getLayoutResource(): Int {
        return R.layout.salekit_activity_category_list
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextTitleView>(R.id.txt_title_view).txtLeft.also { txtLeft ->
            txtLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            txtLeft.setOnClickListener { sendBackKeyEvent() }
        }

        findViewById<TextTitleView>(R.id.txt_title_view).txtTitle.also { txtTitle ->
            txtTitle.text = "课程介绍"
        }
        findViewById<RecyclerView>(R.id.rv).also { rv ->
            rv.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        }
        // The span count of 2 here must match the grid layout manager's span count set just above.
        findViewById<RecyclerView>(R.id.rv).also { rv ->
            rv.addItemDecoration(
                    GridSpacingItemDecoration(2, ResUtils.getDimen(R.dimen.reventon_15dp), true)
            )
        }

        adapter = CategoryAdapter()
        findViewById<RecyclerView>(R.id.rv).also { rv ->
            rv.adapter = adapter
        }
        // The listener gets an adapter position. If no item is found there, an empty code and a
        // null name are sent to the course list screen.
        adapter.setOnItemClickListener { i ->
            val bean = adapter.getItemAt(i)
            Floo.toSaleCourseList(this, bean?.code ?: "", bean?.name)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Injection must run before the presenter is built, because the presenter copies code when
        // it is constructed and never sees later changes.
        ARouter.getInstance().inject(this)
        presenter = SaleCategoryListPresenter(this, this, code)
        presenter.attach()
    }

    fun showContent(t: List<SaleCourseCategory>) {
        if (t.isEmpty()) {
            findViewById<RecyclerView>(R.id.rv).also { rv -> rv.hideG() }
            findViewById<TextView>(R.id.txt_empty).also { tv -> tv.toShow() }
        } else {
            findViewById<TextView>(R.id.txt_empty).also { tv -> tv.hideG() }
            findViewById<RecyclerView>(R.id.rv).also { rv -> rv.toShow() }
            // notifyDataSetChanged redraws every cell after the adapter receives the new list.
            adapter.setData(t)
            adapter.notifyDataSetChanged()
        }
    }

    class CategoryViewHolder(mItemView: View) : BaseViewHolder<SaleCourseCategory>(mItemView) {

        private val imgCategory: ImageView = mItemView.findViewById(R.id.img_category)
        private val txtName: TextView = mItemView.findViewById(R.id.txt_name)

        /**
         * Glide shows the placeholder drawable until bigIcon loads into the image view.
         */
        override fun onBindViewHolder(t: SaleCourseCategory, position: Int) {
            Glide.with(imgCategory)
                    .load(t.bigIcon)
                    .placeholder(R.drawable.base_img_holder)
                    .into(imgCategory)
            // Bold is set on every bind, so a recycled cell always draws its name in bold.
            txtName.paint.isFakeBoldText = true
            txtName.text = t.name
        }
    }

    class CategoryAdapter : BaseRecyclerAdapter<SaleCourseCategory, CategoryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            // The parent supplies layout params, but the view is not attached because RecyclerView
            // attaches it itself.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.salekit_item_category, parent, false)
            return CategoryViewHolder(itemView)
        }
    }
}
