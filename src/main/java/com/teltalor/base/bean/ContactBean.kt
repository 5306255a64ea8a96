/*
 * Holds a contact's name and phone number, with sex defaulting to 1.
 */
package com.teltalor.base.bean

import com.teltalor.base.BaseDefine

data class ContactBean(val name: String, val phone: String, @BaseDefine.Sex val sex: Int = 1) {
}
