/*
 * Callback for a click on the template-answer hint's dismiss control.
 */
package com.welvidor.qualaren.views

/**
 * 范本回答提示的点击
 */
interface OnTemplateAnswerHintClickListener {

    fun onTemplateAnswerHintClick()

}
