/*
 * Callback for a click on the control that applies template answers.
 */
package com.welvidor.qualaren.views

/**
 * 应用范本的回答的监听器
 */
interface OnApplyTemplateAnswerListener {

    fun onApplyTemplateClick()

}
