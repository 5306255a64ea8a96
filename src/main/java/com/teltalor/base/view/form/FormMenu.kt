package com.teltalor.base.view.form

/**
 * 即下拉菜单的内容保存模型类
 */
class FormMenu(val title: String, val tag: Any)
