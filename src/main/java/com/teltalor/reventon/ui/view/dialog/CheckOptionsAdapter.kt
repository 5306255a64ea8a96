/*
 * Shows OptionsBean items as checkable rows, using a built-in layout unless the caller supplies
 * hooks. If customViewFactory is set, it builds each row view instead of the layout. If
 * customViewBinder is set, it fills each row instead of the default binding. The two hooks are
 * checked separately, so a custom binder must suit whatever view was built, whether by the factory
 * or by the default layout. Both hooks are read on every create or bind call, so they should be
 * set before rows are shown.
 */
package com.teltalor.reventon.ui.view.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.teltalor.reventon.R
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter

class CheckOptionsAdapter : BaseRecyclerAdapter<OptionsBean, CheckOptionsViewHolder>() {

    var customViewFactory: ((ViewGroup, Int) -> View)? = null
    var customViewBinder: ((View, OptionsBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckOptionsViewHolder {
        val view = when (val viewFactory = customViewFactory) {
            null -> LayoutInflater.from(parent.context)
                .inflate(R.layout.reventon_item_check_option, parent, false)
            else -> viewFactory.invoke(parent, viewType)
        }
        return CheckOptionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: CheckOptionsViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val itemView = holder.itemView
        val optionsBean = data[holder.adapterPosition]
        when (val viewBinder = customViewBinder) {
            null -> {
                val imgCheck = itemView.findViewById<ImageView>(R.id.img_check)
                val txtName = itemView.findViewById<TextView>(R.id.txt_name)
                val txtDesc = itemView.findViewById<TextView>(R.id.txt_desc)
                val viewLine = itemView.findViewById<View>(R.id.view_line)
                // Both branches set an icon because rows are recycled; setting only one would
                // leave the previous item's icon showing.
                if (optionsBean.checked) {
                    imgCheck.setImageResource(R.drawable.reventon_checked)
                } else {
                    imgCheck.setImageResource(R.drawable.reventon_unchecked)
                }
                // Visibility is reset both ways for the same reason, so a recycled row never keeps
                // a stale or wrongly hidden description.
                if (optionsBean.desc.isEmpty()) {
                    txtDesc.visibility = View.GONE
                } else {
                    txtDesc.visibility = View.VISIBLE
                    txtDesc.text = optionsBean.desc
                }
                txtName.text = optionsBean.name
                // Hide the divider below the last item
                viewLine.visibility = when (position) {
                    // With 3 items, position 2 gets GONE while positions 0 and 1 keep their
                    // divider.
                    data.size - 1 -> View.GONE
                    else -> View.VISIBLE
                }
            }
            else -> viewBinder.invoke(itemView, optionsBean)
        }
    }
}
