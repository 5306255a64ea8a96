/*
 * Holds the photo-view limits that ReadActivity passes to view_photo.init.
 */
package com.qualaren.ycl.weekly

class Constants {

    companion object {
        const val PHOTO_MAX_SIZE = 8
        const val PHOTO_SPAN = 4
    }
}
