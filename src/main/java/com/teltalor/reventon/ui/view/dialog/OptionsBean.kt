/*
 * Plain holder for a checkable item: an id, a name, a description and extra data.
 */
package com.teltalor.reventon.ui.view.dialog

class OptionsBean(val id: String, val name: String = "", val desc: String = "", var checked: Boolean = false, var extra: Any? = null)
