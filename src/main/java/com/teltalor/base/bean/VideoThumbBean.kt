/*
 * Parcelable pair of a video Uri and an optional thumbnail path. The Parcel constructor reads the
 * fields in the same order that writeToParcel writes them, Uri first and then the path, and
 * CREATOR uses that constructor to rebuild instances.
 */
package com.teltalor.base.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class VideoThumbBean(val videoUri: Uri, var thumbPath: String? = "") : Parcelable {
    /**
     * The !! throws if the parcel holds a null Uri where videoUri was written.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable<Uri>(VideoThumbBean::class.java.classLoader)!!, parcel.readString()) {

    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeParcelable(videoUri, flags)
        // A null thumbPath is written as an empty string, so after a round trip it comes back as
        // "" rather than null.
        parcel?.writeString(thumbPath.orEmpty())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoThumbBean> {
        override fun createFromParcel(parcel: Parcel): VideoThumbBean {
            return VideoThumbBean(parcel)
        }

        override fun newArray(size: Int): Array<VideoThumbBean?> {
            return arrayOfNulls(size)
        }
    }
}
