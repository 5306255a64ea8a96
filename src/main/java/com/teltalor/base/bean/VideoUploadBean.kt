/*
 * Parcelable holder for a video's local Uri together with its uploaded thumbnail, video URL and
 * media ids, so it can be passed between Android components.
 */
package com.teltalor.base.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class VideoUploadBean(val videoUri: Uri, var thumbUrl: String, var videoUrl: String, var mediaId: String, var videoId: String) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. A null Uri throws through !!, while null
     * strings become empty.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable<Uri>(VideoUploadBean::class.java.classLoader)!!, parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "") {}

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // When dest is null every write is skipped, so nothing is written.
        dest?.writeParcelable(videoUri, flags)
        dest?.writeString(thumbUrl)
        dest?.writeString(videoUrl)
        dest?.writeString(mediaId)
        dest?.writeString(videoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoUploadBean> {
        override fun createFromParcel(parcel: Parcel): VideoUploadBean {
            return VideoUploadBean(parcel)
        }

        override fun newArray(size: Int): Array<VideoUploadBean?> {
            return arrayOfNulls(size)
        }
    }

}
