/*
 * Carries publishing options between Android components as a Parcelable. The type is fixed at
 * construction, and the other fields are mutable settings with defaults.
 */
package com.teltalor.base.bean

import android.os.Parcel
import android.os.Parcelable

class PublishParam(val type: Int) : Parcelable {
    var title: String = ""
    var clzId: String = ""
    var lessonId: String = ""
    var needTitleText: Boolean = true
    var needText: Boolean = true
    var initSubmitId: String = ""
    var defCircleId: String = ""
    var isInitSubmit: Boolean = false

    /**
     * Reads fields in exactly the order writeToParcel writes them, with type first so it can feed
     * the primary constructor. isInitSubmit comes before initSubmitId, and reordering either side
     * would shift every later value.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        title = parcel.readString() ?: ""
        clzId = parcel.readString() ?: ""
        lessonId = parcel.readString() ?: ""
        // Booleans travel as ints: 1 means true and any other value means false.
        needTitleText = parcel.readInt() == 1
        needText = parcel.readInt() == 1
        isInitSubmit = parcel.readInt() == 1
        initSubmitId = parcel.readString() ?: ""
        defCircleId = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeString(clzId)
        parcel.writeString(lessonId)
        parcel.writeInt(if (needTitleText) 1 else 0)
        parcel.writeInt(if (needText) 1 else 0)
        parcel.writeInt(if (isInitSubmit) 1 else 0)
        parcel.writeString(initSubmitId)
        parcel.writeString(defCircleId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the CREATOR name and uses it to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PublishParam> {
        override fun createFromParcel(parcel: Parcel): PublishParam {
            return PublishParam(parcel)
        }

        override fun newArray(size: Int): Array<PublishParam?> {
            return arrayOfNulls(size)
        }
    }
}
