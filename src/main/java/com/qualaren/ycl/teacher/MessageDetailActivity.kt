/*
 * Shows one message on a screen with a header. The header's left text sends a back key event, and
 * the screen has a fixed title. initViews fills the title, date and content views, and initData
 * does nothing.
 */
package com.qualaren.ycl.teacher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.ActivityUtils
import kotlinx.android.synthetic.main.teacher_activity_message_detail_layout.*

class MessageDetailActivity : BaseActivity() {
    companion object {
        /**
         * Builds an explicit intent with no extras and starts it through ActivityUtils with the
         * caller's context.
         */
        fun enter(context: Context) {
            val intent = Intent(context, MessageDetailActivity::class.java)
            ActivityUtils.startActivity(context, intent)
        }
    }

    override fun getLayoutResource(): Int = R.layout.teacher_activity_message_detail_layout

    override fun initViews(savedInstanceState: Bundle?) {
        // Puts the gray left arrow at the start of the header's left text and leaves the other
        // three drawable slots empty.
        head_view.getTxtLeft()
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54,
                        0, 0, 0)
        head_view.getTxtLeft().setOnClickListener { sendBackKeyEvent() }
        head_view.txtTitle.setText(R.string.teacher_msg_detail)
        txt_title_m.text = "我是谁"
        txt_date.text = "xxxx-xx-xx xx:xx:xx"
        txt_content.text = "哈哈哈，明天放假啦，开不开心？我去，明天星期四"
    }

    override fun initData(savedInstanceState: Bundle?) {
    }


}
