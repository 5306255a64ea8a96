/*
 * A FrameLayout that shows form rows in a vertical RecyclerView with dividers.
 * init(fragmentManager) must run before setFormData or getFromResult. Otherwise the lateinit
 * mFormAdapter throws UninitializedPropertyAccessException. getFromResult passes one HashMap
 * through every row's loadInto in list order and returns the collected values.
 */
package com.teltalor.base.view.form

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.R
import com.teltalor.reventon.ui.view.recycler.LineItemDecoration
import com.teltalor.reventon.util.ResUtils

class FormView @JvmOverloads constructor(context: Context,
                                         attrs: AttributeSet? = null,
                                         defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mFormAdapter: FormAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.base_view_form, this, true)
        findViewById<RecyclerView>(R.id.recycler_form).apply {
            layoutManager = LinearLayoutManager(context)
        }
        findViewById<RecyclerView>(R.id.recycler_form).addItemDecoration(LineItemDecoration(context, R.drawable.reventon_divider_eeeeee, ResUtils.getDimen(R.dimen.reventon_16dp)))
    }

    /**
     * 初始化适配器
     */
    fun init(fragmentManager: FragmentManager) {
        // On a repeat call the first adapter is kept and the new fragment manager is ignored. If
        // some other adapter is already set, mFormAdapter stays unassigned.
        if (findViewById<RecyclerView>(R.id.recycler_form).adapter == null) {
            mFormAdapter = FormAdapter(fragmentManager)
            findViewById<RecyclerView>(R.id.recycler_form).adapter = mFormAdapter
        }
    }

    /**
     * 设置数据
     */
    fun <T : FormData> setFormData(formData: List<T>) {
        mFormAdapter.setData(formData)
        // A full refresh follows, because setData alone does not redraw the rows.
        mFormAdapter.notifyDataSetChanged()
    }

    /**
     * 更新对应的Item数据
     */
    fun notifyItemChanged(position: Int) {
        // This reads the adapter from the RecyclerView with a null check, so calling it before
        // init does nothing instead of throwing.
        findViewById<RecyclerView>(R.id.recycler_form).adapter?.notifyItemChanged(position)
    }

    /**
     * 获取FormView中输入的信息
     */
    @Throws(NullPointerException::class)
    fun getFromResult(): Map<String?, Any> {
        val result = HashMap<String?, Any>()
        // Rows with the same tag overwrite earlier ones. The first required row without a value
        // throws and discards the partial map.
        mFormAdapter.data.forEach {
            it.loadInto(result)
        }
        return result
    }

    /** Property form of getFromResult(). */
    val fromResult: Map<String?, Any>
        /**
         * The JVM name is changed because the default getter name would clash with
         * getFromResult().
         */
        @JvmName("fromResultProperty") get() = getFromResult()
}
