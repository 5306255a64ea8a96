/*
 * Holds one student's identity and lesson-hour balances, built from a student response, or from a
 * student response paired with an available-lesson response, and passed between Android components
 * through Parcel. The response-based constructors clamp balances at zero. The parcel constructor
 * restores fields in the same order that writeToParcel writes them.
 */
package com.qualaren.ycl.parent.bean

import android.os.Parcel
import android.os.Parcelable
import com.qualaren.ycl.parent.R
import com.qualaren.ycl.parent.http.resp.AvailableLessonResp
import com.qualaren.ycl.user.http.resp.StuResp

/**
 * Des: 当前学生
 */

class StuBean : Parcelable {
    val id: String
    val name: String
    // M - 男 ; F - 女
    val gender: String
    var avatar: String
    var totalLessons = 0f//总课时
    var finishedLessons = 0f//已上课时
    var giveLessons = 0f//赠送课时

    /**
     * Full constructor. The response-based constructors delegate here with zero balances, then
     * overwrite the three balances.
     */
    constructor(id: String, name: String, gender: String, avatar: String, totalLessons: Float, finishedLessons: Float, giveLessons: Float) {
        this.id = id
        this.name = name
        this.gender = gender
        this.avatar = avatar
        this.totalLessons = totalLessons
        this.finishedLessons = finishedLessons
        this.giveLessons = giveLessons
    }

    /**
     * Placeholder student with empty id, name and avatar and gender "M", so defaultAvatar picks
     * the male drawable.
     */
    constructor() : this("", "", "M", "", 0f, 0f, 0f)

    constructor(stuResp: StuResp) : this(stuResp.id, stuResp.name, stuResp.gender, stuResp.avator, 0f, 0f, 0f) {
        // Negative hours become 0, e.g. -2 gives 0f. giveClassHour is clamped as a double before
        // narrowing to Float.
        totalLessons = stuResp.totalClassHour.toFloat().coerceAtLeast(0f)
        finishedLessons = stuResp.finishedClassHour.toFloat().coerceAtLeast(0f)
        giveLessons = stuResp.giveClassHour.coerceAtLeast(0.0).toFloat()
    }

    constructor(stuResp: StuResp, availableLessonResp: AvailableLessonResp) : this(stuResp.id, stuResp.name, stuResp.gender, stuResp.avator, 0f, 0f, 0f) {
        // Balances come from the available-lesson response, not from the student response.
        totalLessons = availableLessonResp.total.coerceAtLeast(0f)
        finishedLessons = availableLessonResp.finished.coerceAtLeast(0f)
        giveLessons = availableLessonResp.give.coerceAtLeast(0f)
    }

    /**
     * Only an exact "F" selects the female drawable. Any other value, including empty, gets the
     * male one.
     */
    val defaultAvatar: Int
        get() = if ("F" == gender)
            R.drawable.base_female_avatar
        else
            R.drawable.base_male_avatar

    /**
     * Field order must match the parcel constructor, which reads the same seven values back in
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(gender)
        dest.writeString(avatar)
        dest.writeFloat(totalLessons)
        dest.writeFloat(finishedLessons)
        dest.writeFloat(giveLessons)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) {
        // A null string becomes empty, so a restored gender may be empty rather than "M", which
        // still maps to the male avatar.
        id = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        gender = parcel.readString() ?: ""
        avatar = parcel.readString() ?: ""
        totalLessons = parcel.readFloat()
        finishedLessons = parcel.readFloat()
        giveLessons = parcel.readFloat()
    }

    companion object CREATOR : Parcelable.Creator<StuBean> {
        override fun createFromParcel(parcel: Parcel): StuBean {
            return StuBean(parcel)
        }

        override fun newArray(size: Int): Array<StuBean?> {
            return arrayOfNulls(size)
        }
    }
}
