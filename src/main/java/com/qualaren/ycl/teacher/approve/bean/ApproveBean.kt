/*
 * Carries one approval entry's display strings plus an optional EnumResp status, and implements
 * Parcelable by hand. Only title, name, clazzName and lessonTime go into the parcel, so a copy
 * rebuilt by CREATOR has a null status and an empty phone.
 */
package com.qualaren.ycl.teacher.approve.bean

import android.os.Parcel
import android.os.Parcelable

import com.teltalor.base.http.resp.EnumResp

class ApproveBean() : Parcelable {

    var title: String = ""
    var name: String = ""
    var clazzName: String = ""
    var lessonTime: String = ""
    var status: EnumResp? = null
    val phone: String = ""

    /**
     * Reads the four strings in the order writeToParcel writes them. Changing either order alone
     * would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        name = parcel.readString()
        clazzName = parcel.readString()
        lessonTime = parcel.readString()
    }

    /**
     * Falls back to an empty string while status is null, which is always the case after
     * unparcelling.
     */
    fun getStatusDesc(): String {
        return status?.name ?: ""
    }

    fun getStatusCode(): String {
        return status?.code ?: ""
    }

    /**
     * Field order here is the contract the parcel constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(clazzName)
        parcel.writeString(lessonTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Parcelable's creator by the static name CREATOR, so this companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<ApproveBean> {
        override fun createFromParcel(parcel: Parcel): ApproveBean {
            return ApproveBean(parcel)
        }

        override fun newArray(size: Int): Array<ApproveBean?> {
            return arrayOfNulls(size)
        }
    }
}
