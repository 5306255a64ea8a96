/*
 * Callback that delivers a list of element beans after a media request succeeds.
 */
package com.qualaren.ycl.moment.view

import com.qualaren.ycl.clazz_api.bean.ElementBean

interface OnMediaRequestListener {

    fun onMediaRequestSuccessful(medias: List<ElementBean>)
}
